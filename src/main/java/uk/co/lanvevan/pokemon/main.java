/*
 * Runs the app's start screen: three tab buttons with a card list under each, and a menu that
 * opens other screens or asks for list and deck names. onCreate polls the layout through
 * WaitForLayout, then afterFirstLayout builds the activity BA, runs the process globals of every
 * module named in initializeProcessGlobals once, creates this instance's tab, panel and list
 * objects in _globals, and raises activity_create and activity_resume. The static mostCurrent and
 * processBA fields and the starter fields carry state between instances and modules, and
 * starter._currenttab decides which tab is shown. Every resume rebuilds all three lists, and
 * leaving a tab saves its first visible item.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that the static subs reach through mostCurrent; onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set, so stale instances can tell they are no longer
	 * current.
	 */
	public static main mostCurrent;
	/**
	 * Static, so it is reset in each onCreate; once WaitForLayout sets it, further runs of any
	 * WaitForLayout return at once and afterFirstLayout runs a single time per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as FirstTime; later
	 * instances see false.
	 */
	static boolean isFirst = true;
    /**
     * Set by initializeProcessGlobals before it calls the modules, so their process globals run
     * once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances; it holds the sub
	 * table loaded from this class and the paused flag that holds events back.
	 */
	public static BA processBA;
	/**
	 * Stays null in a new instance until afterFirstLayout builds it; onResume uses that to skip
	 * the resume message during creation.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled through addMenuItem and turned into menu rows in onCreateOptionsMenu; while it is
	 * null that method returns false and no menu is shown.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing; the next onCreate
     * finishes it if it is another instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first create in the process builds processBA and sets the device scale; any
		// later create instead finishes the remembered previous instance, so only one copy stays
		// alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Events are held as paused until the first layout completes and activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Until this instance's layout is ready the shared process BA points at no activity BA;
        // afterFirstLayout sets it again.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // afterFirstLayout is static, so a true value left by an earlier instance would otherwise
        // make this instance's WaitForLayout return without creating anything.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter service is already running, the layout poll is started here. Otherwise
        // the starter helper takes over the WaitForLayout runnable.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width is 0 until the first layout pass, so the check is polled every 5 ms until real
			// dimensions exist.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout is pinned to its measured size so later percentage-based positioning uses
			// fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance whose layout completes after a newer instance was created does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.main");
        
        // Held weakly so the shared process BA does not keep this activity alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "uk.co.lanvevan.pokemon.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the activity globals and activity_create, which read
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity, in which case this instance must not
		// raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // On the first create onResume has already run with activityBA still null and posted no
        // ResumeMessage, so activity_resume is raised here instead.
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilding the menu after activity_create lets rows added during it appear, since an
        // earlier onCreateOptionsMenu could have found menuItems null.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection because the method does not exist before API 11.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when the module has an activity_actionbarhomeclick
            // sub, which onOptionsItemSelected raises for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);    
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over the menu, and the rows below are not added.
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
				        // 1 is SHOW_AS_ACTION_IF_ROOM, so the item is shown in the action bar when
				        // there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased so the click reaches the lower-case sub: mnuFilters
            // becomes mnufilters, raised as mnufilters_click and handled by _mnufilters_click.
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
			// The item title is passed as the sender; returning true marks the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null means not yet looked up; the first key event stores whether the keypress sub exists.
     * main declares no _activity_keypress or _activity_keyup sub, so unless a hook takes a key it
     * goes to the default handling.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether the event sub exists is looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+, Back is handled on a posted message and always consumed here. Whether
			// the activity closes is decided later by the keypress event's result.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// For other keys, or Back before API 18, the event runs at once and its result
				// decides whether super sees the key; a false for a volume key, for example,
				// passes it on.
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
			// A null or true result consumes the key. An explicit false on Back finishes the
			// activity.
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
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until the first layout finishes, so a pause during creation raises no
        // pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised but the activity stays current and
        // unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as UserClosed; main's _activity_pause saves the current
        // tab's position.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a later create can finish it.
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
        	// ResumeMessage holds only a weak reference, and activity_resume is raised from the
        	// message queue after onResume has returned.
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
            main current = mostCurrent;
			// A resume message is dropped if another instance became current before it ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
            // processBA handles the result and its data; the hook gets only the two codes.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per permission: for two permissions with grantResults {0, -1}, two events are
        // raised, (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PERMISSION_GRANTED; every other code is reported as false.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
               o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                        
        }
            
    }
public static void initializeProcessGlobals() {
    // Runs each module's process globals once per process, main first so _tabkeys exists;
    // actcardview reaches this method through reflection, so whichever activity is created first
    // runs all seven and later calls do nothing.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
statemanager._process_globals();
pkcommon._process_globals();
actfiltermenu._process_globals();
actbackup._process_globals();
actcardview._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Keys of tabs 0, 1 and 2, the values starter._currenttab takes, in the order BA.switchObjectToInt
 * maps back to an index; each list also gets its key when initialized.
 */
public static String[] _tabkeys = null;
/**
 * _tabs, _panels and _lists are parallel: index i holds the button, the panel and the list of one
 * tab, and _globals creates all three for each instance.
 */
public uk.co.lanvevan.pokemon.tabbutton[] _tabs = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
public uk.co.lanvevan.pokemon.pkulv[] _lists = null;
/**
 * Three tabs across the top (Cards, Lists, Decks) and a card list per tab below them; only the
 * tab in starter._currenttab is shown. The lists are filled on resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String[] _titles = null;
int _tabheight = 0;
int _i = 0;
_titles = new String[]{"Cards","Lists","Decks"};
_tabheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Filters"),"mnuFilters");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Backup"),"mnuBackup");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("New List"),"mnuNewList");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Load List"),"mnuLoadList");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("New Deck"),"mnuNewDeck");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Load Deck"),"mnuLoadDeck");
for (_i = 0; _i < 3; _i++) {
// Each tab takes a third of the width: on a 1000 px screen tab 1 starts at int(1000*1/3) = 333 and
// tab 2 at 666, each 333 wide, leaving the last pixel empty.
mostCurrent._tabs[_i]._initialize(mostCurrent.activityBA,mostCurrent._activity,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*_i/(double)3),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)3),_tabheight);
mostCurrent._tabs[_i]._settitle(_titles[_i]);
mostCurrent._panels[_i].Initialize(mostCurrent.activityBA,"");
// All three panels share the area below the tabs, full width and PerY(100) minus the tab height
// tall; _showtab makes only the matching one visible.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panels[_i].getObject()),(int) (0),_tabheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_tabheight));
mostCurrent._lists[_i]._initialize(mostCurrent.activityBA,mostCurrent._panels[_i],(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_tabheight),_tabkeys[_i]);
}
return "";
}
/**
 * switchObjectToInt gives the index of starter._currenttab among card, fav and deck, so fav gives
 * 1; _currenttab must hold one of the three keys.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// the hidden lists kept the position saved when they were left
mostCurrent._lists[BA.switchObjectToInt(starter._currenttab,"card","fav","deck")]._savefirstitem();
return "";
}
/**
 * Rebuilds every list, so saved filters and a restored database show at once; after a restore
 * (starter._reloaddeck) the lists start at the top.
 */
public static String  _activity_resume() throws Exception{
boolean _reset = false;
int _i = 0;
// The flag is read and cleared together, so the reset to the top applies to this resume only and
// later resumes keep positions.
_reset = starter._reloaddeck;
starter._reloaddeck = anywheresoftware.b4a.keywords.Common.False;
// Hidden tabs are rebuilt as well, so a later tab switch shows current data without another query.
for (_i = 0; _i < 3; _i++) {
_buildtab(_i,_reset);
}
_showtab();
return "";
}
/**
 * Fills list _i (0 cards, 1 loaded list, 2 loaded deck) with its filtered query and shows its row
 * count on the tab.
 */
public static String  _buildtab(int _i,boolean _resetposition) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _query = null;
switch (_i) {
case 0: {
_query = pkcommon._buildcardquery(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_query = pkcommon._buildfavcardquery(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
_query = pkcommon._builddeckcardquery(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
// _buildlist runs the query and returns the value that the tab button displays.
mostCurrent._tabs[_i]._setvalue(mostCurrent._lists[_i]._buildlist(_query.ToString(),_resetposition));
return "";
}
public static String  _showtab() throws Exception{
int _i = 0;
for (_i = 0; _i < 3; _i++) {
// Exact string match: each key matches one tab, so one button is selected and one panel visible; a
// value matching no key leaves every panel hidden.
if ((starter._currenttab).equals(_tabkeys[_i])) { 
mostCurrent._tabs[_i]._setselected();
 }else {
mostCurrent._tabs[_i]._setnotselected();
 };
mostCurrent._panels[_i].setVisible((starter._currenttab).equals(_tabkeys[_i]));
}
return "";
}
public static String  _selecttab(String _key) throws Exception{
// The position of the tab being left is saved before _currenttab changes, since the index comes
// from the old value.
mostCurrent._lists[BA.switchObjectToInt(starter._currenttab,"card","fav","deck")]._savefirstitem();
starter._currenttab = _key;
_showtab();
return "";
}
public static String  _tabselected(uk.co.lanvevan.pokemon.tabbutton _tab) throws Exception{
int _i = 0;
for (_i = 0; _i < 3; _i++) {
// Compared by reference to find which button raised the event; a tab not in _tabs selects nothing.
if (mostCurrent._tabs[_i] == _tab) { 
_selecttab(_tabkeys[_i]);};
}
return "";
}
/**
 * After a card was added to or removed from the loaded list (true) the list is rebuilt; after a
 * quantity change (false) its rows are only redrawn.
 */
public static String  _updatefav(boolean _rebuild) throws Exception{
if (_rebuild) { 
_buildtab((int) (1),anywheresoftware.b4a.keywords.Common.False);
 }else {
// RefreshContent redraws the existing rows without running the query again.
mostCurrent._lists[(int) (1)]._lstview.RefreshContent();
 };
return "";
}
/**
 * Same as _updatefav, for the deck list at index 2.
 */
public static String  _updatedeck(boolean _rebuild) throws Exception{
if (_rebuild) { 
_buildtab((int) (2),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lists[(int) (2)]._lstview.RefreshContent();
 };
return "";
}
/**
 * Makes _name the loaded deck (or list), shows it from the top and switches to its tab.
 */
public static String  _loadname(boolean _deck,String _name) throws Exception{
if (_deck) { 
starter._currentdeckname = _name;
// The list is rebuilt from the top before the switch, and _selecttab then saves the position of
// the tab being left.
_buildtab((int) (2),anywheresoftware.b4a.keywords.Common.True);
_selecttab("deck");
 }else {
starter._currentfavname = _name;
_buildtab((int) (1),anywheresoftware.b4a.keywords.Common.True);
_selecttab("fav");
 };
return "";
}
public static String  _mnufilters_click() throws Exception{
// Opening another activity pauses main; its next resume rebuilds every tab, so filter changes made
// there appear on return.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"actFilterMenu");
return "";
}
public static String  _mnubackup_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"actBackup");
return "";
}
public static void  _mnunewlist_click() throws Exception{
// parent is passed as null and the sub reads mostCurrent instead; resume runs state 0 up to
// WaitFor and returns, and the dialog result later calls resume again at state 5.
ResumableSub_NewName rsub = new ResumableSub_NewName(null,anywheresoftware.b4a.keywords.Common.False);
rsub.resume(processBA, null);
}
public static void  _mnunewdeck_click() throws Exception{
ResumableSub_NewName rsub = new ResumableSub_NewName(null,anywheresoftware.b4a.keywords.Common.True);
rsub.resume(processBA, null);
}
/**
 * Asks a name, adds it to the user database's lists (or decks) and loads it. A name that already
 * exists is loaded as it is.
 */
public static class ResumableSub_NewName extends BA.ResumableSub {
public ResumableSub_NewName(uk.co.lanvevan.pokemon.main parent,boolean _deck) {
this.parent = parent;
this._deck = _deck;
}
uk.co.lanvevan.pokemon.main parent;
boolean _deck;
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlg = null;
Object _sf = null;
int _result = 0;
String _name = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // States: 0 shows the dialog and waits, 5 reads the result, 1 chooses, 3 saves and loads,
        // 4 ends at -1. OK with the name Fire runs 0, 5, 1, 3, 4; Cancel skips 3.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_sf = _dlg.ShowAsync((_deck ? "Deck Name" : "List Name"),(_deck ? "New Deck" : "New List"),"OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
pkcommon._afterinputdialog(mostCurrent.activityBA);
// Trimmed, so a name of only spaces becomes empty and fails the length check in state 1.
_name = _dlg.getInput().trim();
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _name.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The name is bound as a parameter, so quotes in it cannot change the statement; only the table
// name is joined in, chosen from a fixed pair.
starter._fav_deck_sql.ExecNonQuery2("INSERT OR IGNORE INTO "+(_deck ? "decks" : "favlists")+" (name) VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name)}));
_loadname(_deck,_name);
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _mnuloadlist_click() throws Exception{
ResumableSub_LoadName rsub = new ResumableSub_LoadName(null,anywheresoftware.b4a.keywords.Common.False);
rsub.resume(processBA, null);
}
public static void  _mnuloaddeck_click() throws Exception{
ResumableSub_LoadName rsub = new ResumableSub_LoadName(null,anywheresoftware.b4a.keywords.Common.True);
rsub.resume(processBA, null);
}
/**
 * Lets the user pick one of the saved lists (or decks) and loads it.
 */
public static class ResumableSub_LoadName extends BA.ResumableSub {
public ResumableSub_LoadName(uk.co.lanvevan.pokemon.main parent,boolean _deck) {
this.parent = parent;
this._deck = _deck;
}
uk.co.lanvevan.pokemon.main parent;
boolean _deck;
anywheresoftware.b4a.objects.collections.List _names = null;
Object _sf = null;
int _p = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (_deck) { 
_names = pkcommon._getdecknames(mostCurrent.activityBA);
 }else {
_names = pkcommon._getfavnames(mostCurrent.activityBA);
 };
// The dialog starts on the loaded name; IndexOf gives -1 when that name is not among those
// returned.
_sf = anywheresoftware.b4a.keywords.Common.InputListAsync(_names,BA.ObjectToCharSequence((_deck ? "Load Deck" : "Load List")),_names.IndexOf((Object)((_deck ? starter._currentdeckname : starter._currentfavname))),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf);
this.state = 5;
return;
case 5:
this.state = 1;
_p = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// _p is the chosen row index or DialogResponse.CANCEL; picking the third name gives 2 and loads
// _names.Get(2).
if (_p!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_loadname(_deck,BA.ObjectToString(_names.Get(_p)));
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _globals() throws Exception{
// A new set of objects for each instance, made before activity_create initializes them, so no view
// objects from an earlier instance are reused.
mostCurrent._tabs = new uk.co.lanvevan.pokemon.tabbutton[(int) (3)];
mostCurrent._panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (3)];
mostCurrent._lists = new uk.co.lanvevan.pokemon.pkulv[(int) (3)];
{
int d0 = 3;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tabs[i0] = new uk.co.lanvevan.pokemon.tabbutton();
mostCurrent._panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lists[i0] = new uk.co.lanvevan.pokemon.pkulv();
}
}
return "";
}
public static String  _process_globals() throws Exception{
_tabkeys = new String[]{"card","fav","deck"};
return "";
}
/**
 * Event subs for the two WaitFor calls; their bodies are empty, and the waiting resumable subs
 * read the results from result[0].
 */
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _inputlist_result(int _result) throws Exception{
}
}
