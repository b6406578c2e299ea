/*
 * Shows one card, read from the static card cursor, as a text panel or as a large image in the
 * same area, with a button below that switches between the two. onCreate sets up the process-wide
 * BA once and installs an empty layout. WaitForLayout then polls until that layout has a measured
 * width, and afterFirstLayout builds the activity BA, runs the globals and raises activity_create
 * and then activity_resume. The static subs at the end reach every view through mostCurrent, which
 * the lifecycle methods set and clear. Menu, key, permission and lifecycle callbacks are forwarded
 * to the matching subs or to processBA hooks.
 */
package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actcardview extends Activity implements B4AActivity{
	/**
	 * The instance whose events are dispatched. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set; the static subs read all their views through it.
	 */
	public static actcardview mostCurrent;
	/**
	 * Keeps WaitForLayout from running afterFirstLayout twice; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and set to false after that sub returns, so it is
	 * true only for the first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it when it is still alive, so two instances do not stay open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only on the first creation in this process, so the sub table and the
		// device scale are loaded once.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actcardview");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcardview).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has created the views they would touch.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is handed to the starter helper; when the helper returns true, the poll
        // is also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll is posted again
			// in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params, so later layout passes keep this
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actcardview");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for the views this activity adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "uk.co.lanvevan.pokemon.actcardview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The globals must run before activity_create, because _globals makes the wrapper objects
        // that _activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcardview) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have handed control to another instance, so resume runs only when
		// this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcardview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection on API 11 and later, so the menu is
        // rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected here and are turned into menu entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected raises it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);    
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook returning true has built the menu itself, so the stored items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which shows the item on the action
				        // bar when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased with BA.cul, and the listener raises that name plus
            // "_click" with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return actcardview.class;
	}
    /**
     * Cached results of subExists, null until the first key event asks for them.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key's KeyPress event is posted to the handler and the
			// key is reported as consumed at once.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on the back key finishes the
			// activity, and any other key returning false falls through to the system.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with KeyPress, a null or true result from activity_keyup consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, not the one that created the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before then has nothing to
        // report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcardview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcardview) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks events as paused and drops mostCurrent; with dontPause the
        // instance keeps receiving events.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actcardview current = mostCurrent;
			// The message is dropped when the activity was collected or another instance became
			// current after it was posted.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actcardview) Resume **");
            if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission; a grantResults value of 0
        // is PackageManager.PERMISSION_GRANTED and is passed as true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
               o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                        
        }
            
    }
public static void initializeProcessGlobals() {
             try {
                // Looks up the package's main class and invokes its static
                // initializeProcessGlobals by reflection; any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }

public anywheresoftware.b4a.keywords.Common __c = null;
// set by pkulv at the tapped row before it starts this activity
public static SQL.CursorWrapper _cardcursor = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public uk.co.lanvevan.pokemon.clscardtext _cardtext = null;
public uk.co.lanvevan.pokemon.clscardimage _cardimage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnswitch = null;
public boolean _imageshown = false;
public uk.co.lanvevan.pokemon.main _main = null;
public uk.co.lanvevan.pokemon.dbutils _dbutils = null;
public uk.co.lanvevan.pokemon.actfiltermenu _actfiltermenu = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public uk.co.lanvevan.pokemon.pkcommon _pkcommon = null;
public uk.co.lanvevan.pokemon.actbackup _actbackup = null;
public uk.co.lanvevan.pokemon.acthelpscreen _acthelpscreen = null;
public uk.co.lanvevan.pokemon.starter _starter = null;
public uk.co.lanvevan.pokemon.actsearch _actsearch = null;
public uk.co.lanvevan.pokemon.httputils2service _httputils2service = null;
/**
 * Lays the card panel over the full width and over the full height minus a 48 dip button strip,
 * with the button in that strip. For example, with an 800 px activity height at density 2, the
 * button is 96 px high, the panel is 704 px high and the button starts at y = 704.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _buttonheight = 0;
int _width = 0;
int _height = 0;
// The title is the card's trimmed cardname column from the current cursor row.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._pkcommon._gettrimmedcolumn(mostCurrent.activityBA,_cardcursor,"cardname")));
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_buttonheight);
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainpanel.getObject()),(int) (0),(int) (0),_width,_height);
// text and image take the same area; only one of them is visible
mostCurrent._cardtext._initialize(mostCurrent.activityBA,mostCurrent._mainpanel,(int) (0),(int) (0),_width,_height);
// Only the text is bound here; the image is loaded each time _showimage shows it.
mostCurrent._cardtext._bindcard(_cardcursor);
mostCurrent._cardimage._initialize(mostCurrent.activityBA,mostCurrent._mainpanel,(int) (0),(int) (0),_width,_height);
mostCurrent._btnswitch.Initialize(mostCurrent.activityBA,"btnSwitch");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnswitch.getObject()),(int) (0),_height,_width,_buttonheight);
// The card text is shown first.
_showimage(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnswitch_click() throws Exception{
// Toggles on the stored state, so each click shows the other view.
_showimage(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._imageshown));
return "";
}
/**
 * Shows the large image (loaded from the cache or the image server each time) or the card text.
 */
public static String  _showimage(boolean _show) throws Exception{
// Records the shown view so that _btnswitch_click can invert it.
mostCurrent._imageshown = _show;
mostCurrent._cardtext._setpanelvisible(anywheresoftware.b4a.keywords.Common.Not(_show));
mostCurrent._cardimage._setimagevisible(_show);
if (_show) { 
// The button label always names the view the next click will show.
mostCurrent._btnswitch.setText(BA.ObjectToCharSequence("Card Text"));
mostCurrent._cardimage._loadimage(mostCurrent._pkcommon._getlargecardimagefile(mostCurrent.activityBA,_cardcursor));
 }else {
mostCurrent._btnswitch.setText(BA.ObjectToCharSequence("Large Image"));
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance; they stay uninitialized until _activity_create calls
// Initialize on them.
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cardtext = new uk.co.lanvevan.pokemon.clscardtext();
mostCurrent._cardimage = new uk.co.lanvevan.pokemon.clscardimage();
mostCurrent._btnswitch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageshown = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _process_globals() throws Exception{
// A new empty cursor wrapper for the process; it is not positioned on any row.
_cardcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
}
