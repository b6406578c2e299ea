/*
 * Runs an Android screen whose buttons back up and restore the user database pkuser.db, download
 * or clear large card images, and close the screen. The lifecycle methods keep one live instance
 * in the static mostCurrent, wait for the first real layout before any views are built, and pass
 * each lifecycle step on to processBA as named events and hooks. Each button that needs dialogs,
 * file pickers or downloads runs a ResumableSub class. Its resume method is a loop over an integer
 * state: it stores the next state, starts a wait with WaitFor and returns, and the next resume
 * call continues at that case with the awaited values in result. The backup and restore paths
 * close the SQL connection held by starter before copying the database file and reopen it
 * afterwards. The image download shares the static _loadingimages and _cancelrequested flags with
 * the overlay panel and the Cancel button.
 */
package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actbackup extends Activity implements B4AActivity{
	/**
	 * Points at the instance now in front. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The static subs below reach every view through it, so they
	 * assume a live instance.
	 */
	public static actbackup mostCurrent;
	/**
	 * Set once WaitForLayout has handled the first real layout. Each onCreate resets it to false,
	 * so every new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised, and passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate and kept across instances. Every static sub below
	 * raises events and waits through it.
	 */
	public static BA processBA;
	/**
	 * Belongs to one instance and stays null until afterFirstLayout runs; onResume checks this
	 * before posting a resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it if it
     * is still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Static, so the chooser outlives any one instance. _process_globals creates it and
     * _activity_create initializes it with the CC prefix, which matches the cc_result wait in the
     * restore flow.
     */
    public static Phone.ContentChooser _contentchooser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale from the
		// display density. Later creations finish any earlier instance that is still alive, so
		// only one stays.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actbackup");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actbackup).");
				p.finish();
			}
		}
        // Stays paused until the layout is ready and afterFirstLayout raises the resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activityBA reference; afterFirstLayout sets it again once the new one
        // exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true. The same
        // WaitForLayout is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies the measured size
	 * into the layout params and runs afterFirstLayout once. It returns at once if that has
	 * already happened or if no instance is current, so extra posts end there.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and the activity wrapper, runs the process globals and then the instance
	 * globals, raises activity_create with the first-time flag and then raises the resume. The
	 * order matters: _activity_create calls Initialize on wrappers that only _globals creates, and
	 * before that the fields are null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actbackup");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// In shell mode the SHELL event is raised on the first creation only. CREATE is then
			// raised with this instance's objects, and the wrapper is reinitialized.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "uk.co.lanvevan.pokemon.actbackup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actbackup) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to another instance becoming current, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actbackup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with any items added during activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items in call order and creates the list on first use. onCreateOptionsMenu
	 * turns them into real menu entries.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);    
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM and is applied only to
				        // items with addToBar set. Reflection keeps the call away from older APIs.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; any other
    // item goes to the default handling.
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
       // Raised only when a handler exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lower-cased event name chosen when the menu was built. A click raises <name>_click
	 * from the UI with the menu title as sender, and the click always counts as handled.
	 */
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
    /**
     * Returns the class itself; _getba and the httpjob setup use it to reach this activity's
     * static members.
     */
    public static Class<?> getObject() {
		return actbackup.class;
	}
    /**
     * Cached subExists results, looked up on the first key event of each instance. Null means the
     * lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key. Otherwise keys reach activity_keypress only
        // when that handler exists; with no handler the default handling runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is reported as consumed at once and handled in a
			// later handler message. The event decides there whether the activity finishes.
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
			// A null or true reply from activity_keypress consumes the key. A false reply for the
			// back key finishes the activity; for any other key it returns false, so onKeyDown
			// falls through to the default handling.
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
        // Same pattern as onKeyDown without the delayed path. A null or true reply from
        // activity_keyup consumes the key, and false lets the default handling run.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it, then runs the hook.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if the instance never got past its first layout, or if another
        // instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actbackup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actbackup) Pause event (activity is not paused). **");
        // The pause event gets the finishing state as its user-closed flag. Only without dontPause
        // is processBA paused and mostCurrent cleared.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference to any paused instance so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns and only if this instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly. When it runs it unpauses processBA and raises
     * activity_resume only if that activity is still mostCurrent; a message for a replaced or
     * collected instance does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actbackup current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actbackup) Resume **");
            if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
            // processBA receives the full result first; the hook gets only the request and result
            // codes, not the data intent.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which creates this instance's view wrappers; afterFirstLayout
		// calls it before activity_create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, in array order, with true where the
        // grant code is 0, which is PackageManager.PERMISSION_GRANTED. For two permissions with
        // results [0, -1], the first event carries true and the second false.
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
                // Calls the static initializeProcessGlobals of the class named from the
                // application package plus ".main" by reflection. Any failure, including a missing
                // class or method, is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The view fields below are per-instance: _globals replaces them for each new instance and
 * _activity_create lays them out.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnbackup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrestore = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloadallimages = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclearcache = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclose = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnoldbackup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnoldrestore = null;
/**
 * Full-screen cover that holds the progress text and the Cancel button; it is hidden except while
 * images download.
 */
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _messagebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
/**
 * Static so they outlive any one instance. _loadingimages is true while DownloadAllImages runs,
 * and _cancelrequested is set by Cancel and read once per card.
 */
public static boolean _loadingimages = false;
public static boolean _cancelrequested = false;
/**
 * Holds the event proxy made in _startactivityforresult for the document picker result.
 */
public Object _ionevent = null;
public uk.co.lanvevan.pokemon.main _main = null;
public uk.co.lanvevan.pokemon.dbutils _dbutils = null;
public uk.co.lanvevan.pokemon.actfiltermenu _actfiltermenu = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public uk.co.lanvevan.pokemon.pkcommon _pkcommon = null;
public uk.co.lanvevan.pokemon.acthelpscreen _acthelpscreen = null;
public uk.co.lanvevan.pokemon.starter _starter = null;
public uk.co.lanvevan.pokemon.actcardview _actcardview = null;
public uk.co.lanvevan.pokemon.actsearch _actsearch = null;
public uk.co.lanvevan.pokemon.httputils2service _httputils2service = null;
/**
 * Sets the title, then creates the six option buttons and Done and stacks them on a full-screen
 * main panel. Above it goes a hidden overlay with a message button and Cancel, and the content
 * chooser is initialized last. Positions and sizes come from percentages of the activity's width
 * and height, so the layout follows the screen size.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _buttoncolour = null;
double _heightleft = 0;
float _height = 0f;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Database for Pokemon TCG Utilities"));
_buttoncolour = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_heightleft = 0;
_height = 0f;
mostCurrent._btnbackup.Initialize(mostCurrent.activityBA,"btnBackup");
mostCurrent._btnbackup.setText(BA.ObjectToCharSequence("BACKUP (New Version)"+anywheresoftware.b4a.keywords.Common.CRLF+"Back up your Decks & Lists"));
mostCurrent._btnrestore.Initialize(mostCurrent.activityBA,"btnRestore");
mostCurrent._btnrestore.setText(BA.ObjectToCharSequence("RESTORE (New Version)"+anywheresoftware.b4a.keywords.Common.CRLF+"Restore your Decks & Lists from a Backup"));
mostCurrent._btnloadallimages.Initialize(mostCurrent.activityBA,"btnLoadAllImages");
mostCurrent._btnloadallimages.setText(BA.ObjectToCharSequence("DOWNLOAD LARGE CARD IMAGES"+anywheresoftware.b4a.keywords.Common.CRLF+"Download all large Card Images"));
mostCurrent._btnclearcache.Initialize(mostCurrent.activityBA,"btnClearCache");
mostCurrent._btnclearcache.setText(BA.ObjectToCharSequence("CLEAR CARD IMAGE CACHE"+anywheresoftware.b4a.keywords.Common.CRLF+"Delete all large Card Images"));
mostCurrent._btnoldbackup.Initialize(mostCurrent.activityBA,"btnOldBackup");
mostCurrent._btnoldbackup.setText(BA.ObjectToCharSequence("BACKUP (Old Version)"+anywheresoftware.b4a.keywords.Common.CRLF+"Back up your Decks & Lists"));
mostCurrent._btnoldrestore.Initialize(mostCurrent.activityBA,"btnOldRestore");
mostCurrent._btnoldrestore.setText(BA.ObjectToCharSequence("RESTORE (Old Version)"+anywheresoftware.b4a.keywords.Common.CRLF+"Restore your Decks & Lists from a Backup"));
mostCurrent._btnclose.Initialize(mostCurrent.activityBA,"btnClose");
mostCurrent._btnclose.setText(BA.ObjectToCharSequence("Done"));
mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA,"");
// six equal button rows share what is left after the margins and the Done button
_heightleft = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)*6);
// On a screen 1000 px tall: 1000 - 140 - 20 × 6 leaves 740 px, so each row is about 123 px tall.
// Done gets its own 10% height.
_height = (float) (_heightleft/(double)6);
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Each row's top is 1%y plus one row height and one 1%y gap for every row above it. With the 1000
// px example the integer casts put the tops at 10, 143, 276, 410, 543 and 676 px, and Done at 810
// px ending at 910 px.
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnbackup.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)+(int)((_height*0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnrestore.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*2+_height),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnloadallimages.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (_height*2+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*3),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnclearcache.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (_height*3+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*4),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnoldbackup.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (_height*4+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnoldrestore.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (_height*5+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*6),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (_height));
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._btnclose.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (_height*6+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*7),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// Light grey rounded background with a 20 dip corner radius for the message button.
_buttoncolour.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._messagebutton.Initialize(mostCurrent.activityBA,"");
mostCurrent._messagebutton.setBackground((android.graphics.drawable.Drawable)(_buttoncolour.getObject()));
mostCurrent._messagebutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (192),(int) (192),(int) (192),(int) (192)));
mostCurrent._messagebutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._messagebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._messagebutton.setTextSize((float) (24));
mostCurrent._messagebutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._overlaypanel.AddView((android.view.View)(mostCurrent._messagebutton.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._btncancel.Initialize(mostCurrent.activityBA,"btnCancel");
mostCurrent._btncancel.setText(BA.ObjectToCharSequence("Cancel"));
mostCurrent._overlaypanel.AddView((android.view.View)(mostCurrent._btncancel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The overlay is added after the main panel and brought to the front, so when shown it lies over
// the option buttons.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._overlaypanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._overlaypanel.BringToFront();
_contentchooser.Initialize("CC");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Shows the overlay again only if a download is still running, for example after the activity was
// recreated during one.
mostCurrent._overlaypanel.setVisible(_loadingimages);
return "";
}
public static void  _btnbackup_click() throws Exception{
// Starts the backup sub. Its first resume call runs until the name dialog opens and then returns.
ResumableSub_btnBackup_Click rsub = new ResumableSub_btnBackup_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for a backup name and checks it. It copies pkuser.db to a temporary pkuser.pkbk, lets the
 * user save that copy through a document picker and reports the outcome. The temporary file is
 * then deleted.
 */
public static class ResumableSub_btnBackup_Click extends BA.ResumableSub {
public ResumableSub_btnBackup_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlgsave = null;
String _savename = "";
Object _sf = null;
int _result = 0;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dlgsave = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_savename = "";
_sf = _dlgsave.ShowAsync("Backup Name ","Backup (New Version)","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
// The button the user pressed arrives as result[0] in state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 17;
return;
case 17:
this.state = 1;
_result = (Integer) result[0];
mostCurrent._pkcommon._afterinputdialog(mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 16;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The typed name is cleaned by _stripillegalsavenamecharacters. A result that is empty or exactly
// "CANCEL" is rejected in the next step.
_savename = mostCurrent._pkcommon._stripillegalsavenamecharacters(mostCurrent.activityBA,_dlgsave.getInput());
if (true) break;

case 4:
this.state = 15;
if (_savename.length()==0 || (_savename).equals("CANCEL")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Save Name is invalid"),BA.ObjectToCharSequence("Error"),processBA);
 if (true) break;

case 8:
this.state = 9;
// The connection held by starter is closed while pkuser.db is copied, then reopened at once. The
// app's SQL object is open again before the picker is shown.
mostCurrent._starter._fav_deck_sql.Close();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkbk");
mostCurrent._starter._fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.False);
// _savefile writes the temporary copy to the picked document. Its true or false result comes back
// in state 18 and chooses the message.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _savefile(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkbk"),"application/octet-stream",_savename+".pkbk"));
this.state = 18;
return;
case 18:
this.state = 9;
_success = (Boolean) result[0];
if (true) break;

case 9:
this.state = 14;
if (_success) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup succeeded"),BA.ObjectToCharSequence("Success"),processBA);
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup failed"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 14:
this.state = 15;
// The temporary copy is deleted after a success or a failure. Invalid names never reach this step
// because no copy was made.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkbk");
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _btncancel_click() throws Exception{
// Only sets the flag. DownloadAllImages reads it after its Sleep(0) before each card.
_cancelrequested = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static void  _btnclearcache_click() throws Exception{
ResumableSub_btnClearCache_Click rsub = new ResumableSub_btnClearCache_Click(null);
rsub.resume(processBA, null);
}
/**
 * Confirms with the user, then deletes the stored large card images through _deletecachefiles
 * behind a progress dialog and reports completion.
 */
public static class ResumableSub_btnClearCache_Click extends BA.ResumableSub {
public ResumableSub_btnClearCache_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
int _response = 0;
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_response = (int) (0);
_sf = new Object();
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Large Card Images are downloaded as required, so they can be viewed offline."+anywheresoftware.b4a.keywords.Common.CRLF+"This will delete these stored images."),BA.ObjectToCharSequence("Delete all large Card Images?"),"OK","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 5;
return;
case 5:
this.state = 1;
_response = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_response!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// A declined dialog ends the sub here, with no progress dialog and no message.
if (true) return ;
if (true) break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Clearing Image Cache"));
// The 250 ms sleeps give the message loop a turn, so the progress dialog is shown before the files
// are deleted and hidden before the final message.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 6;
return;
case 6:
this.state = -1;
mostCurrent._pkcommon._deletecachefiles(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 7;
return;
case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Card Image Cache has been cleared"),BA.ObjectToCharSequence("Complete"),processBA);
if (true) break;

            }
        }
    }
}
public static String  _btnclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _btnloadallimages_click() throws Exception{
ResumableSub_btnLoadAllImages_Click rsub = new ResumableSub_btnLoadAllImages_Click(null);
rsub.resume(processBA, null);
}
/**
 * Stops on devices that report an Android version below 21. It then lets the user choose between
 * the filtered cards and all cards, and waits for DownloadAllImages to finish.
 */
public static class ResumableSub_btnLoadAllImages_Click extends BA.ResumableSub {
public ResumableSub_btnLoadAllImages_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
boolean _filteredcards = false;
anywheresoftware.b4a.objects.collections.List _dloptions = null;
Object _sf = null;
int _choice = 0;
Object _aobject = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (mostCurrent._pkcommon._getandroidversion(mostCurrent.activityBA)<21) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Due to changes beyond our control, we are no longer able to download large image files on versions of Android below 5.0"),BA.ObjectToCharSequence("Android Version Is Too Old"),processBA);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_filteredcards = anywheresoftware.b4a.keywords.Common.True;
_dloptions = new anywheresoftware.b4a.objects.collections.List();
_dloptions.Initialize();
_dloptions.Add((Object)("Filtered Cards"));
_dloptions.Add((Object)("All Cards"));
// Index 0 is "Filtered Cards" and 1 is "All Cards". The choice returns in state 15, and the chosen
// text becomes the first line of the confirmation message.
_sf = anywheresoftware.b4a.keywords.Common.InputListAsync(_dloptions,BA.ObjectToCharSequence("Select Images to Download"),(int) (0),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf);
this.state = 15;
return;
case 15:
this.state = 5;
_choice = (Integer) result[0];
if (true) break;

case 5:
this.state = 14;
if (_choice!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
switch (_choice) {
case 0: {
this.state = 10;
 break; }
case 1: {
this.state = 12;
 break; }
}
if (true) break;

case 10:
this.state = 13;
_filteredcards = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 12:
this.state = 13;
_filteredcards = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 13:
this.state = 14;
// Waits for the download sub to finish; its null result ends up in _aobject.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _downloadallimages(_filteredcards,BA.ObjectToString(_dloptions.Get(_choice))));
this.state = 16;
return;
case 16:
this.state = 14;
_aobject = result[0];
if (true) break;

case 14:
this.state = -1;
 if (true) break;

            }
        }
    }
}
public static void  _btnoldbackup_click() throws Exception{
ResumableSub_btnOldBackup_Click rsub = new ResumableSub_btnOldBackup_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for a name and copies pkuser.db straight into a backups folder as <name>.pkbk. It reports
 * success, failure, or that external storage is not writable.
 */
public static class ResumableSub_btnOldBackup_Click extends BA.ResumableSub {
public ResumableSub_btnOldBackup_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlgbackup = null;
String _backupname = "";
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dlgbackup = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_backupname = "";
_sf = _dlgbackup.ShowAsync("Backup Name ","Backup (Old Version)","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 19;
return;
case 19:
this.state = 1;
_result = (Integer) result[0];
mostCurrent._pkcommon._afterinputdialog(mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 18;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_backupname = mostCurrent._pkcommon._stripillegalsavenamecharacters(mostCurrent.activityBA,_dlgbackup.getInput());
if (true) break;

case 4:
this.state = 17;
// Invalid names are rejected before any file work. If external storage is not writable, the
// database is left untouched and an error is shown.
if (_backupname.length()==0 || (_backupname).equals("CANCEL")) { 
this.state = 6;
}else if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) {
this.state = 8;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup Name is invalid"),BA.ObjectToCharSequence("Error"),processBA);
 if (true) break;

case 8:
this.state = 9;
mostCurrent._starter._fav_deck_sql.Close();
// The target folder is "/backups" under the path _getinternalstoragelocation returns. The
// connection stays closed until state 14 reopens it.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",mostCurrent._pkcommon._getinternalstoragelocation(mostCurrent.activityBA)+"/backups",_backupname+".pkbk");
if (true) break;

case 9:
this.state = 14;
// Success is judged by whether <name>.pkbk exists in the backups folder after the copy.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._pkcommon._getinternalstoragelocation(mostCurrent.activityBA)+"/backups",_backupname+".pkbk")) { 
this.state = 11;
}else {
this.state = 13;
}
if (true) break;

case 11:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup to "+_backupname+" completed to :-"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._pkcommon._getinternalstoragelocation(mostCurrent.activityBA)+"/backups/"+_backupname+".pkbk"+anywheresoftware.b4a.keywords.Common.CRLF+"You should now follow the instructions on the Help screen to copy the Backup to a PC"),BA.ObjectToCharSequence("Success"),processBA);
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup to "+_backupname+" failed"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 14:
this.state = 17;
// The connection is reopened whether or not the backup file was found.
mostCurrent._starter._fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Unable to write Backup File"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
 if (true) break;

            }
        }
    }
}
public static void  _btnoldrestore_click() throws Exception{
ResumableSub_btnOldRestore_Click rsub = new ResumableSub_btnOldRestore_Click(null);
rsub.resume(processBA, null);
}
/**
 * After confirmation, lists the .pkbk files in the backups folder and lets the user pick one. It
 * saves the current database as pkuser.dbk and copies the pick over pkuser.db. If reopening
 * throws, it puts pkuser.dbk back. Either way it clears the current deck and list names and flags
 * a reload.
 */
public static class ResumableSub_btnOldRestore_Click extends BA.ResumableSub {
public ResumableSub_btnOldRestore_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
int _response = 0;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _allfiles = null;
anywheresoftware.b4a.objects.collections.List _pkbkfiles = null;
String _sfile = "";
int _i = 0;
boolean _success = false;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_response = (int) (0);
_sf = new Object();
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Restore will overwrite your existing Card and Deck Lists"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 43;
return;
case 43:
this.state = 1;
_response = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_response!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
if (true) return ;
if (true) break;

case 4:
this.state = 5;
_allfiles = new anywheresoftware.b4a.objects.collections.List();
_allfiles.Initialize();
_pkbkfiles = new anywheresoftware.b4a.objects.collections.List();
_pkbkfiles.Initialize();
_pkbkfiles.Add((Object)("CANCEL"));
_sfile = "";
_i = (int) (0);
if (true) break;

case 5:
this.state = 42;
if (anywheresoftware.b4a.keywords.Common.File.getExternalReadable()) { 
this.state = 7;
}else {
this.state = 41;
}if (true) break;

case 7:
this.state = 8;
// Files a.pkbk, notes.txt and b.pkbk give the list CANCEL, a, b. Names without the .pkbk ending
// are skipped.
_allfiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._pkcommon._getinternalstoragelocation(mostCurrent.activityBA)+"/backups");
if (true) break;

case 8:
this.state = 15;
this.step17 = 1;
this.limit17 = (int) ((_allfiles.getSize()-1));
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 44:
this.state = 15;
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 10;
if (true) break;

case 45:
this.state = 44;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 10:
this.state = 11;
_sfile = BA.ObjectToString(_allfiles.Get(_i));
if (true) break;

case 11:
this.state = 14;
if (_sfile.endsWith(".pkbk")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_sfile = _sfile.replace(".pkbk","");
_pkbkfiles.Add((Object)(_sfile));
 if (true) break;

case 14:
this.state = 45;
 if (true) break;

case 15:
this.state = 39;
// A size of 1 means only the CANCEL entry is there, so no backups were found.
if (_pkbkfiles.getSize()==1) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 39;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No Backup Files Found"),BA.ObjectToCharSequence("Restore Failed"),processBA);
 if (true) break;

case 19:
this.state = 20;
_sf = anywheresoftware.b4a.keywords.Common.InputListAsync(_pkbkfiles,BA.ObjectToCharSequence("Select Backup to Restore"),(int) (0),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf);
this.state = 46;
return;
case 46:
this.state = 20;
_i = (Integer) result[0];
if (true) break;

case 20:
this.state = 38;
// entry 0 is the CANCEL item
if (_i>0 && _i!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_sfile = BA.ObjectToString(_pkbkfiles.Get(_i));
mostCurrent._starter._fav_deck_sql.Close();
// The current database is copied to pkuser.dbk before the chosen backup replaces pkuser.db; that
// copy is what a failed restore rolls back to.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.dbk");
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._pkcommon._getinternalstoragelocation(mostCurrent.activityBA)+"/backups",_sfile+".pkbk",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db");
_success = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 23:
this.state = 28;
// catchState 27 covers only the reopen. If Initialize throws, the catch below moves to state 27,
// which marks the restore as failed, instead of rethrowing.
this.catchState = 27;
this.state = 25;
if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
mostCurrent._starter._fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 28:
this.state = 31;
this.catchState = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
// put the previous database back
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.dbk",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.dbk");
mostCurrent._starter._fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
this.state = 32;
// These resets run whether the restore worked or was rolled back.
mostCurrent._starter._currentfavname = "";
mostCurrent._starter._currentdeckname = "";
mostCurrent._starter._reloaddeck = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 32:
this.state = 37;
if (_success) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Backup File "+_sfile+" Restored"),BA.ObjectToCharSequence("Success"),processBA);
 if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("The restore file is not compatible with this device"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 39;
 if (true) break;

case 39:
this.state = 42;
 if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Unable to read Backup Files"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 42:
this.state = -1;
if (true) break;

            }
        } 
           catch (Exception e47) {
			// With catchState 0 the exception leaves resume. Otherwise the loop continues at
			// catchState, and the exception is kept on processBA.
			if (catchState == 0)
			    throw e47;
			state = catchState;
			processBA.setLastException(e47);}
    }
}
}
public static void  _btnrestore_click() throws Exception{
ResumableSub_btnRestore_Click rsub = new ResumableSub_btnRestore_Click(null);
rsub.resume(processBA, null);
}
/**
 * After confirmation, opens the content chooser and copies the chosen file into internal storage
 * as pkuser.pkrs. A file that passes _isvalidbackupfile replaces pkuser.db; otherwise the user is
 * told it is not a valid backup.
 */
public static class ResumableSub_btnRestore_Click extends BA.ResumableSub {
public ResumableSub_btnRestore_Click(uk.co.lanvevan.pokemon.actbackup parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.actbackup parent;
int _response = 0;
Object _sf = null;
boolean _success = false;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_response = (int) (0);
_sf = new Object();
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Restore will overwrite your existing Card and Deck Lists"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 17;
return;
case 17:
this.state = 1;
_response = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_response!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// A staging file left by an earlier restore is deleted before the chooser opens. The new one stays
// in place afterwards.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkrs");
_contentchooser.Show(processBA,"application/octet-stream","Select Backup file to Restore");
// The chooser reports success, folder and file name in result[0], result[1] and result[2] at state
// 18.
anywheresoftware.b4a.keywords.Common.WaitFor("cc_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 5;
_success = (Boolean) result[0];
_dir = (String) result[1];
_filename = (String) result[2];
if (true) break;

case 5:
this.state = 16;
if (_success) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_istream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_ostream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkrs",anywheresoftware.b4a.keywords.Common.False);
// The picked file is copied into internal storage so it can be checked and then copied by path.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_istream.getObject()),(java.io.OutputStream)(_ostream.getObject()));
_istream.Close();
_ostream.Close();
if (true) break;

case 8:
this.state = 13;
if (mostCurrent._pkcommon._isvalidbackupfile(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkrs")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// The connection is closed around the copy and reopened. The current deck and list names are
// cleared and a reload is flagged, as in the old restore.
mostCurrent._starter._fav_deck_sql.Close();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.pkrs",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db");
mostCurrent._starter._fav_deck_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pkuser.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._currentfavname = "";
mostCurrent._starter._currentdeckname = "";
mostCurrent._starter._reloaddeck = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Restore Succeeded"),BA.ObjectToCharSequence("Success"),processBA);
 if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Selected file is not a valid backup"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Restore Failed"),BA.ObjectToCharSequence("Failure"),processBA);
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _downloadallimages(boolean _filteredcards,String _msg) throws Exception{
// Starts the download sub and returns a wrapper around it so the caller can wait for its complete
// event. The first resume runs up to the first wait before this returns.
ResumableSub_DownloadAllImages rsub = new ResumableSub_DownloadAllImages(null,_filteredcards,_msg);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Counts the cards matched by the query and asks for confirmation with a size estimate. It then
 * makes up to four passes over the cursor positions, downloading each large image that is not
 * cached yet. Positions that fail go to the next pass. The overlay shows progress until the shared
 * cleanup at state 51.
 */
public static class ResumableSub_DownloadAllImages extends BA.ResumableSub {
public ResumableSub_DownloadAllImages(uk.co.lanvevan.pokemon.actbackup parent,boolean _filteredcards,String _msg) {
this.parent = parent;
this._filteredcards = _filteredcards;
this._msg = _msg;
}
uk.co.lanvevan.pokemon.actbackup parent;
boolean _filteredcards;
String _msg;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _query = "";
String _imgfile = "";
String _filter = "";
int _sortpos = 0;
int _i = 0;
int _numcards = 0;
Object _sf = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.List _lstimgfilespos = null;
uk.co.lanvevan.pokemon.clsimagecache _cimagecache = null;
uk.co.lanvevan.pokemon.httpjob _job = null;
String _url = "";
int _count = 0;
int _iattempts = 0;
int _a = 0;
anywheresoftware.b4a.objects.collections.List _lstimgfailspos = null;
String _imgfilepos = "";
int step24;
int limit24;
int step38;
int limit38;
anywheresoftware.b4a.BA.IterableList group41;
int index41;
int groupLen41;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_imgfile = "";
_query = "SELECT cardnumber FROM cards";
if (true) break;

case 1:
this.state = 11;
if (_filteredcards) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_filter = "";
// The saved cardFilter setting is appended verbatim to the query once any " ORDER BY" part is cut
// off, so it must carry its own leading space. A setting of " WHERE set='X' ORDER BY name" gives
// "SELECT cardnumber FROM cards WHERE set='X'".
_filter = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"cardFilter","");
_sortpos = _filter.indexOf(" ORDER BY");
if (true) break;

case 4:
this.state = 7;
if (_sortpos>-1) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_filter = _filter.substring((int) (0),_sortpos);
 if (true) break;

case 7:
this.state = 10;
if (_filter.length()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_query = _query+_filter;
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._cards_rules_sql.ExecQuery(_query));
_i = (int) (0);
_numcards = (int) (0);
_numcards = _cur.getRowCount();
// The estimate is the row count divided by 10, so 250 cards are announced as up to 25 Mb.
_msg = _msg+anywheresoftware.b4a.keywords.Common.CRLF+"Up to "+BA.NumberToString(_numcards/(double)10)+"Mb of data";
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Confirm Download"),BA.ObjectToCharSequence(_msg),"OK","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
this.state = 52;
return;
case 52:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 51;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_lstimgfilespos = new anywheresoftware.b4a.objects.collections.List();
_lstimgfilespos.Initialize();
if (true) break;

case 15:
this.state = 18;
this.step24 = 1;
// With zero rows, limit24 is -1 and the loop body never runs.
this.limit24 = (int) ((_numcards-1));
_i = (int) (0) ;
this.state = 53;
if (true) break;

case 53:
this.state = 18;
if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 17;
if (true) break;

case 54:
this.state = 53;
_i = ((int)(0 + _i + step24)) ;
if (true) break;

case 17:
this.state = 54;
// For a cursor with 3 rows this builds the list [0, 1, 2]. For 0 rows the list stays empty, and
// every pass does nothing.
_lstimgfilespos.Add((Object)(_i));
 if (true) break;

case 18:
this.state = 19;
// One cache object, one reusable http job and the overlay are set up once for all passes.
// _loadingimages is set before the first card, so a resume during the download shows the overlay
// again.
_cimagecache = new uk.co.lanvevan.pokemon.clsimagecache();
_cimagecache._initialize(processBA,"imagecache",-1);
_job = new uk.co.lanvevan.pokemon.httpjob();
_url = "";
_job._initialize(processBA,"job",actbackup.getObject());
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_loadingimages = anywheresoftware.b4a.keywords.Common.True;
_count = (int) (0);
_iattempts = (int) (4);
_a = 0;
if (true) break;

case 19:
this.state = 50;
this.step38 = 1;
// Four passes over the card positions (_a runs from 1 to 4 inclusive). The loop still runs
// all four passes even when the failure list empties early; an empty pass simply does nothing.
this.limit38 = _iattempts;
_a = (int) (1) ;
this.state = 55;
if (true) break;

case 55:
this.state = 50;
if ((step38 > 0 && _a <= limit38) || (step38 < 0 && _a >= limit38)) this.state = 21;
if (true) break;

case 56:
this.state = 55;
_a = ((int)(0 + _a + step38)) ;
if (true) break;

case 21:
this.state = 22;
_lstimgfailspos = new anywheresoftware.b4a.objects.collections.List();
_lstimgfailspos.Initialize();
if (true) break;

case 22:
this.state = 49;
group41 = _lstimgfilespos;
index41 = 0;
groupLen41 = group41.getSize();
this.state = 57;
if (true) break;

case 57:
this.state = 49;
if (index41 < groupLen41) {
this.state = 24;
_imgfilepos = BA.ObjectToString(group41.Get(index41));}
if (true) break;

case 58:
this.state = 57;
index41++;
if (true) break;

case 24:
this.state = 25;
// Sleep(0) gives the message loop a turn before each card, which lets the Cancel click and the
// progress text through.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 59;
return;
case 59:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
// Cancel ends the current pass at once. State 49 still swaps in the failure list, and each later
// pass stops the same way at its first card.
if (_cancelrequested) { 
this.state = 27;
}
if (true) break;

case 27:
this.state = 30;
this.state = 49;
if (true) break;

case 30:
this.state = 31;
mostCurrent._messagebutton.setText(BA.ObjectToCharSequence("Checking / Downloading Large Card Images"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_count+1)+"/"+BA.NumberToString(_numcards)));
// Positions come back from the list as text: 2 becomes "2" and is parsed back to 2 before the
// cursor moves there.
_cur.setPosition((int)(Double.parseDouble(_imgfilepos)));
_imgfile = mostCurrent._pkcommon._getlargecardimagefile(mostCurrent.activityBA,_cur);
if (true) break;

case 31:
this.state = 48;
// A card already in the cache only counts toward the progress figure; nothing is downloaded for
// it.
if (anywheresoftware.b4a.keywords.Common.Not(_cimagecache._iscached(_imgfile))) { 
this.state = 33;
}else {
this.state = 47;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 45;
// With no network, a toast is shown and the position is not added to the failure list, so later
// passes do not try it again.
if (mostCurrent._pkcommon._networkavailable(mostCurrent.activityBA)) { 
this.state = 36;
}else {
this.state = 44;
}if (true) break;

case 36:
this.state = 37;
// Spaces in the image file name are encoded as %20. The 2000 ms timeout is set on the request
// after _download has been called.
_url = mostCurrent._pkcommon._getimagebaseurl(mostCurrent.activityBA)+_imgfile;
_url = _url.replace(" ","%20");
_job._textconstc = mostCurrent._pkcommon._textconstc;
_job._textconstd = mostCurrent._pkcommon._textconstd;
_job._download(_url);
_job._getrequest().setTimeout((int) (2000));
// The finished job returns in state 60. On success the body is saved to the cache under the image
// file name and counted; on failure the position goes to the retry list. The job is released
// either way.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 60;
return;
case 60:
this.state = 37;
_job = (uk.co.lanvevan.pokemon.httpjob) result[0];
if (true) break;

case 37:
this.state = 42;
if (_job._success) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
_cimagecache._savedownload(_job,_imgfile);
// _count counts cached and downloaded cards across all passes and drives the shown progress. With
// 100 cards and 95 done after pass one, pass two starts at 96/100.
_count = (int) (_count+1);
 if (true) break;

case 41:
this.state = 42;
// retried on the next attempt
_lstimgfailspos.Add((Object)(_imgfilepos));
if (true) break;

case 42:
this.state = 45;
_job._release();
 if (true) break;

case 44:
this.state = 45;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to connect to the Internet"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 45:
this.state = 48;
 if (true) break;

case 47:
this.state = 48;
_count = (int) (_count+1);
 if (true) break;

case 48:
this.state = 58;
 if (true) break;

case 49:
this.state = 56;
// This pass's failures become the positions for the next pass; with none left, later passes have
// nothing to do.
_lstimgfilespos.Initialize2(_lstimgfailspos);
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
// Clean-up on every exit path (declined, finished or cancelled): it closes the cursor, hides the
// overlay and clears both flags, so the next run starts with Cancel unset.
this.state = -1;
_cur.Close();
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadingimages = anywheresoftware.b4a.keywords.Common.False;
_cancelrequested = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

            }
        }
    }
}
// resolves this activity's processBA through reflection ("class " prefix stripped from the class name)
public static Object  _getba() throws Exception{
JavaObject _jo = new JavaObject();
// getObject() turns into "class uk.co.lanvevan.pokemon.actbackup", and the first six characters
// are the "class " prefix.
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return _jo.GetField("processBA");
}
public static String  _globals() throws Exception{
// Gives each instance new view wrappers and a new _ionevent placeholder. afterFirstLayout calls
// this before activity_create, which initializes them.
mostCurrent._btnbackup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrestore = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloadallimages = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclearcache = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnoldbackup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnoldrestore = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._messagebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ionevent = new Object();
return "";
}
public static String  _process_globals() throws Exception{
// Resets both download flags and creates the content chooser; these statics belong to the process
// rather than to one instance.
_loadingimages = anywheresoftware.b4a.keywords.Common.False;
_cancelrequested = anywheresoftware.b4a.keywords.Common.False;
_contentchooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
/**
 * Starts the save sub with the stream, MIME type and suggested file name, and returns a wrapper
 * the caller waits on for complete.
 */
public static Common.ResumableSubWrapper  _savefile(File.InputStreamWrapper _source,String _mimetype,String _title) throws Exception{
ResumableSub_SaveFile rsub = new ResumableSub_SaveFile(null,_source,_mimetype,_title);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Opens a create-document picker with the suggested title and type. If the picker returns
 * RESULT_OK, it writes the source stream to the chosen document and completes with true; any other
 * result completes with false.
 */
public static class ResumableSub_SaveFile extends BA.ResumableSub {
public ResumableSub_SaveFile(uk.co.lanvevan.pokemon.actbackup parent,File.InputStreamWrapper _source,String _mimetype,String _title) {
this.parent = parent;
this._source = _source;
this._mimetype = _mimetype;
this._title = _title;
}
uk.co.lanvevan.pokemon.actbackup parent;
File.InputStreamWrapper _source;
String _mimetype;
String _title;
IntentWrapper _intent = null;
String _methodname = "";
Object[] _args = null;
IntentWrapper _result = null;
JavaObject _jo = null;
JavaObject _ctxt = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_intent = new IntentWrapper();
// CREATE_DOCUMENT with the OPENABLE category asks for a new document that can be opened as a
// stream; the title extra is the suggested file name.
_intent.Initialize("android.intent.action.CREATE_DOCUMENT","");
_intent.AddCategory("android.intent.category.OPENABLE");
_intent.PutExtra("android.intent.extra.TITLE",_title);
_intent.SetType(_mimetype);
_startactivityforresult(_intent);
// The picker result comes back through the proxy's ion_event as a method name and an argument
// array, which state 5 reads.
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
if (true) break;

case 1:
this.state = 4;
// first argument is the activity result code, -1 is RESULT_OK
if (-1.0 == BA.ObjectToNumber(_args[0])) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_result = new IntentWrapper();
_result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
_ctxt = new JavaObject();
_out = new File.OutputStreamWrapper();
// The document URI comes from getData on the returned intent and is opened for writing through the
// app context's ContentResolver. The source is copied into it and the output closed before the sub
// reports true.
_out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), (OutputStream) _ctxt.InitializeContext(processBA).RunMethodJO("getContentResolver", (Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethod("openOutputStream", new Object[]{_jo.RunMethod("getData", (Object[]) anywheresoftware.b4a.keywords.Common.Null)}));
anywheresoftware.b4a.keywords.Common.File.Copy2(_source.getObject(),_out.getObject());
_out.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = -1;
// A cancelled or failed picker reports false, and the source stream is closed unread.
_source.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

            }
        }
    }
}
public static String  _startactivityforresult(IntentWrapper _i) throws Exception{
// Uses this activity's processBA, found through _getba, and a proxy for IOnActivityResult with the
// "ion" prefix. Calls on that proxy come back as ion_event, which SaveFile waits on.
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
mostCurrent._ionevent = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent._ionevent,_i.getObject()});
return "";
}
/**
 * These handlers have empty bodies; the values they carry are read by the subs that wait for these
 * event names, through result in resume.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _inputlist_result(int _result) throws Exception{
}
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
	
}
