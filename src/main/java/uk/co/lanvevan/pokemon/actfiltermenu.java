/*
 * Shows the filter screen for whichever tab starter._currenttab names. Each choice is stored as a
 * setting whose key starts with that tab's prefix, and when the screen pauses the saved choices
 * are turned into a SQL WHERE and ORDER BY fragment. _activity_create fills paired label and code
 * lists, seeds missing settings through _loadfiltersets and builds four UltimateListView lists,
 * and _showlayout decides which one is visible and records it in _currentlayout. Row taps reach
 * _ulv_itemclick, which opens a checklist, an option list or a search box as resumable subs; these
 * write settings and then refresh the tapped row's summary label. Nearly all state is static and
 * reached through mostCurrent, so every handler assumes _globals has assigned the ids and
 * _activity_create has built the lists before it runs.
 */
package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Filter menu for the tab in starter._currenttab. It builds one main list of filter groups plus
 * Set, Pokemon and Trainer sub-lists, all sharing the same screen area.
 */
public class actfiltermenu extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. Every static handler below reaches views and
	 * lists through it. onCreate and onResume set it, and onPause clears it unless dontPause is
	 * set, so a handler that runs after pause would find it null.
	 */
	public static actfiltermenu mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a real layout width. It is reset for each new
	 * instance in onCreate, so every creation waits for its own first layout before
	 * activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * firstTime argument and then cleared, so later creations and rebuilds see false.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and kept for later instances; every event, hook
	 * and sub lookup in this class goes through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause only when the activity is not finishing, so that the next onCreate can finish
     * an older instance that is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA, loads its sub table and records
		// the display density. Any later creation instead finishes a still-living older instance
		// kept in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actfiltermenu");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actfiltermenu).");
				p.finish();
			}
		}
        // The activity counts as paused, and activityBA stays unset, until afterFirstLayout runs,
        // so no event can reach views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The create events wait for the first real layout. WaitForLayout polls every 5 ms until
        // the layout has a width, and the first poll is posted here only when startFromActivity
        // returns true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; in that case the
        // stale instance stops here and builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "uk.co.lanvevan.pokemon", "uk.co.lanvevan.pokemon.actfiltermenu");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is also sent to the shell with the process and activity
        // contexts, and the activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "uk.co.lanvevan.pokemon.actfiltermenu", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals from the main module run first, then _globals assigns the filter ids and
        // empty lists; _activity_create reads both, so this order has to stay.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actfiltermenu) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the activity, so the resume steps run only if this
		// instance is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actfiltermenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so that the
        // Reset All item added during create is built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items as they are added. onCreateOptionsMenu turns them into real entries, and
	 * _activity_create checks this list for null to add Reset All only once.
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
            // The action-bar home button is enabled only when a handler sub for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);    
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true has built the menu itself, so the items collected here are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is the platform's SHOW_AS_ACTION_IF_ROOM flag, which puts
				        // the item on the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The click event name is the item's event name in lower case plus "_click". For
            // example, Reset All is added with event "Reset", so clicking it raises "reset_click",
            // which reaches _reset_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event and is reported as handled; every other item goes to
    // the default handling.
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
    public static Class<?> getObject() {
		return actfiltermenu.class;
	}
    /**
     * Null means the sub lookup has not been done yet. The first key press stores the result, so
     * later presses skip the lookup.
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
			// On API 18 and later, the back key's keypress event is posted instead of raised at
			// once, and true is returned straight away. If the posted event is not handled,
			// HandleKeyDelayed finishes the activity itself.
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as handled, the same as true; only an explicit false passes the
			// key on to the default handling.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the old one, so later getIntent calls return the newest.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means create never reached afterFirstLayout, and a stale instance must
        // not raise events, so both cases skip the pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the activity pauses.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actfiltermenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actfiltermenu) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as its userClosed flag. Its handler rebuilds and stores
        // the filter query, so every pause publishes the current filters.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not finishing leaves this instance in previousOne, so that a later
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed activity is no longer a candidate for previousOne.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so that ResumeMessage can check,
        	// when it runs, that this instance is still the current one.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
            // Activity results go to processBA first, and the hook then sees the codes.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is the platform's PERMISSION_GRANTED. Each permission is raised as
        // its own activity_permissionresult event with its name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
               o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                        
        }
            
    }
/**
 * Finds the main class by the package name and runs its initializer. Any failure, such as a
 * missing class or method, is rethrown unchecked and stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }
    // "card", "fav" or "deck"; also the prefix of every stored filter key
	public static String _keyprefix = "";
	/**
	 * Format read in _activity_create. It decides the first set-series id, the extra Standard
	 * conditions in _buildfilterquery and the title of the Sets row.
	 */
	public static String _gameformat = "";
    /**
     * One of the _ilayout_ values, set only by _showlayout. _btnok_click and the Reset sub read it
     * to decide what to go back to or reset.
     */
    public static int _currentlayout;
    /**
     * The four selection states, assigned in _globals and returned by selectionState;
     * _applyfilterset turns them into a default for unset entries.
     */
    public static int noneState;
	public static int uncheckedState;
	public static int checkedState;
	public static int mixedState;
    /**
     * Indices of the four lists that _showlayout switches between; they are assigned in _globals.
     */
    public static int _ilayout_allfilters;
    public static int _ilayout_setfilters;
    public static int _ilayout_pokemonfilters;
    public static int _ilayout_trainerfilters;
    /**
     * Filter ids serve as UltimateListView item ids, as indexes into the switch lookups and as the
     * selector for a setting's key part. Their values come from _globals: 0 to 8 for the main
     * list, 1000 to 1006 for set series, 2000s and 3000s for the sub-lists.
     */
    public static int _id_format;
    public static int _id_sets;
    public static int _id_cardtypes;
    public static int _id_cardrarities;
    public static int _id_pokemon;
    public static int _id_trainers;
    public static int _id_searchcardname;
    public static int _id_sortby;
    public static int _id_thensortby;
    public static int _id_mesets;
    public static int _id_svsets;
    public static int _id_sssets;
    public static int _id_smsets;
    public static int _id_xysets;
    public static int _id_bwsets;
    public static int _id_hgsets;
    public static int _id_pokemontypes;
    public static int _id_pokemonstages;
    public static int _id_pokemonnamegroups;
    public static int _id_pokemonothergroups;
    public static int _id_pokemonsearchabilities;
    public static int _id_pokemonsearchattacks;
    public static int _id_trainertypes;
    public static int _id_trainergroups;
    public static int _id_trainersearchtext;
	//Lists to hold available filters
    public UltimateListViewWrapper _allfilterslist = null;
    public UltimateListViewWrapper _setfilterslist = null;
    public UltimateListViewWrapper _pokemonfilterslist = null;
    public UltimateListViewWrapper _trainerfilterslist = null;
    /**
     * Label lists and code lists come in pairs with matching positions. Entry i of a labels list
     * is what the user sees and what the setting key holds, and entry i of the paired codes list
     * is what goes into the SQL.
     */
    public List _cardtypelabels = null;
    public List _cardtypecodes = null;
    public List _pokemontypelabels = null;
    public List _pokemontypecodes = null;
    public List _pokemonstagelabels = null;
    public List _pokemonstagecodes = null;
    public List _namegrouplabels = null;
    public List _namegroupcodes = null;
    public List _othergrouplabels = null;
    public List _othergroupcodes = null;
	/**
	 * Concatenation of the four label lists for type, stage, name group and other group; it is the
	 * entry list of the _id_pokemon row.
	 */
	public anywheresoftware.b4a.objects.collections.List _pokemonfilterlabels = null;
    public List _trainertypelabels = null;
    public List _trainertypecodes = null;
    public List _trainergrouplabels = null;
    public List _trainergroupcodes = null;
	/**
	 * Concatenation of the trainer type and trainer group labels; it is the entry list of the
	 * _id_trainers row.
	 */
	public anywheresoftware.b4a.objects.collections.List _trainerfilterlabels = null;
	/**
	 * Rarity labels, paired by position with _raritycodes.
	 */
	public anywheresoftware.b4a.objects.collections.List _cardrarities = null;
    public List _raritycodes = null;
    /**
     * The order of this list is the order in which the clauses appear in the built query.
     */
    public List _allfilterids = null;
    /**
     * Ids in this list are built with _buildfilterclause as "IN (...)" clauses.
     */
    public List _listfilterids = null;
    /**
     * Ids in this list are built as OR groups of LIKE or = tests.
     */
    public List _checkfilterids = null;
    /**
     * Ids in this list hold free text that is split on "+".
     */
    public List _searchfilterids = null;
    /**
     * Ids in this list open the single-choice option dialog instead of a checklist.
     */
    public List _formatfilterids = null;
	//Activity UI views
	public anywheresoftware.b4a.objects.ButtonWrapper _okbtn = null;
    // Only used to measure text widths
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
/**
 * None of these module fields is assigned in this class. The module subs and fields used through
 * them, such as mostCurrent._statemanager._getsetting, are static, so Java resolves those calls
 * without reading the null field.
 */
public uk.co.lanvevan.pokemon.main _main = null;
public uk.co.lanvevan.pokemon.dbutils _dbutils = null;
public uk.co.lanvevan.pokemon.actbackup _actbackup = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public uk.co.lanvevan.pokemon.pkcommon _pkcommon = null;
public uk.co.lanvevan.pokemon.acthelpscreen _acthelpscreen = null;
public uk.co.lanvevan.pokemon.starter _starter = null;
public uk.co.lanvevan.pokemon.actcardview _actcardview = null;
public uk.co.lanvevan.pokemon.actsearch _actsearch = null;
public uk.co.lanvevan.pokemon.httputils2service _httputils2service = null;

/**
 * Builds the whole screen and may run more than once: on create, after Reset All on the main list,
 * and after a format change. Each run rebuilds the label lists, seeds missing settings and
 * recreates all four lists from empty.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
// The prefix is read again from the starter on every build, so every setting key written below
// belongs to the tab that opened this screen.
_keyprefix = starter._currenttab;
// A rebuild (new format, Reset All) starts from an empty screen, not on top of the old lists.
mostCurrent._activity.RemoveAllViews();
 //Card type filters and their codes
mostCurrent._cardtypelabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"CardType~Pokemon Cards","CardType~Trainer Cards","CardType~Special Energy Cards","CardType~Basic Energy Cards"}));
// The codes pair with the labels by position: "CardType~Trainer Cards" maps to "T", and
// _buildfilterquery tests it with cardtype LIKE '%T%'.
mostCurrent._cardtypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"P","T","S","B"}));
 //Pokemon filters and their codes
mostCurrent._pokemontypelabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonType~Colorless","PokemonType~Darkness","PokemonType~Dragon","PokemonType~Fairy","PokemonType~Fighting","PokemonType~Fire","PokemonType~Grass","PokemonType~Lightning","PokemonType~Metal","PokemonType~Psychic","PokemonType~Water"}));
// Paired by position with the type labels; for example, position 5, "PokemonType~Fire", maps to
// "R". Reordering one list without the other would filter on the wrong type.
mostCurrent._pokemontypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"C","D","N","Y","F","R","G","L","M","P","W"}));
// The 12 codes on the next line are these names without the "PokemonStage~" prefix, in the same
// order.
mostCurrent._pokemonstagelabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonStage~Basic","PokemonStage~Stage 1","PokemonStage~Stage 2","PokemonStage~Baby","PokemonStage~BREAK","PokemonStage~Legend","PokemonStage~Level-Up","PokemonStage~Mega","PokemonStage~RESTORED","PokemonStage~V-UNION","PokemonStage~VMAX","PokemonStage~VSTAR"}));
mostCurrent._pokemonstagecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Basic","Stage 1","Stage 2","Baby","BREAK","Legend","Level-Up","Mega","RESTORED","V-UNION","VMAX","VSTAR"}));
// The name group codes are used as name endings in _buildfilterquery (LIKE '%code', with no
// trailing wildcard). For example, " V" matches names that end in " V" but not in "VMAX".
mostCurrent._namegrouplabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonNameGroup~No Group","PokemonNameGroup~Pokemon ex ","PokemonNameGroup~Pokemon BREAK","PokemonNameGroup~Pokemon EX","PokemonNameGroup~Pokemon GX","PokemonNameGroup~Pokemon Mega","PokemonNameGroup~\u2662 (Prism Star)","PokemonNameGroup~V","PokemonNameGroup~VMAX","PokemonNameGroup~V-UNION"}));
// "NO GROUP" is not matched as text: _buildfilterquery replaces it with a NOT of all the other
// endings. "Mega%ex" holds its own wildcard, so it matches names that contain "Mega" and end in
// "ex".
mostCurrent._namegroupcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO GROUP"," ex","BREAK","-EX","-GX","Mega%ex","\u2662"," V","VMAX","V-UNION"}));
mostCurrent._othergrouplabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"PokemonOtherGroup~No Group","PokemonOtherGroup~Tera","PokemonOtherGroup~Prime","PokemonOtherGroup~Tag Team","PokemonOtherGroup~Team Plasma","PokemonOtherGroup~Ultra Beast","PokemonOtherGroup~Gigantamax","PokemonOtherGroup~Eternamax","PokemonOtherGroup~Dynamax","PokemonOtherGroup~Single Strike","PokemonOtherGroup~Rapid Strike","PokemonOtherGroup~Fusion Strike","PokemonOtherGroup~Ancient","PokemonOtherGroup~Future"}));
// These single-character codes are searched anywhere in cardgroup (LIKE '%code%'), paired by
// position with the labels above.
mostCurrent._othergroupcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-","A","M","T","P","B","G","E","D","S","R","F","N","U"}));
// The combined list lets the _id_pokemon row's All On and All Off buttons set all four groups at
// once. Keys stay distinct because each label carries its own group prefix before the "~".
mostCurrent._pokemonfilterlabels.Initialize();
mostCurrent._pokemonfilterlabels.AddAll(mostCurrent._pokemontypelabels);
mostCurrent._pokemonfilterlabels.AddAll(mostCurrent._pokemonstagelabels);
mostCurrent._pokemonfilterlabels.AddAll(mostCurrent._namegrouplabels);
mostCurrent._pokemonfilterlabels.AddAll(mostCurrent._othergrouplabels);
 //Trainer filters and their codes
mostCurrent._trainertypelabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TrainerType~Item","TrainerType~Tool","TrainerType~Supporter","TrainerType~Stadium"}));
mostCurrent._trainertypecodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"I","L","R","M"}));
mostCurrent._trainergrouplabels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TrainerGroups~No Group","TrainerGroups~Ace Spec","TrainerGroups~Team Plasma","TrainerGroups~\u2662 (Prism Star)"}));
mostCurrent._trainergroupcodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"NO GROUP","A","P","\u2662"}));
// The trainer rows are built the same way as the combined list above, so the _id_trainers buttons
// set both trainer groups.
mostCurrent._trainerfilterlabels.Initialize();
mostCurrent._trainerfilterlabels.AddAll(mostCurrent._trainertypelabels);
mostCurrent._trainerfilterlabels.AddAll(mostCurrent._trainergrouplabels);
 //Rarity filters and their codes
mostCurrent._cardrarities.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"CardRarity~ACE SPEC Rare","CardRarity~Amazing Rare","CardRarity~Black White Rare","CardRarity~Common","CardRarity~Double Rare","CardRarity~Holo Rare","CardRarity~Hyper Rare","CardRarity~Illustration Rare","CardRarity~Mega Attack Rare","CardRarity~Mega Hyper Rare","CardRarity~Promo","CardRarity~Radiant Rare","CardRarity~Rare","CardRarity~Secret Rare","CardRarity~Shining","CardRarity~Shiny Rare","CardRarity~Shiny Ultra Rare","CardRarity~Special Illustration Rare","CardRarity~Trainer Kit","CardRarity~Ultra Rare","CardRarity~Uncommon","CardRarity~No Rarity"}));
// Paired by position with _cardrarities; for example, "CardRarity~Common" maps to "C", the value
// that goes into cardrarity IN (...).
mostCurrent._raritycodes.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"ACE","A","BLW","C","DR","HR","HYR","IR","MAR","MHR","P","RR","R","SR","S","SHR","SHU","SIR","TK","UR","U","N"}));
 //Stored game format for the current tab, "Unlimited" when none is set
_gameformat = statemanager._getsetting2(mostCurrent.activityBA,_keyprefix+_key(_id_format),"Unlimited");
// This must run before the set list is built, because its return value sets how many set-series
// rows are created.
int _seriescount = pkcommon._loadformatcards(mostCurrent.activityBA,_gameformat);
// Runs after the format cards are loaded and before any row is filled, so the rows drawn below
// find a stored value for each entry.
_loadfiltersets();
// A 2×2 dip bitmap is enough, because the canvas only measures text widths for _describechecklist
// and never draws on screen.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
// The event prefix "btnOK" routes taps to _btnok_click.
mostCurrent._okbtn.Initialize(mostCurrent.activityBA,"btnOK");
mostCurrent._okbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._okbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._okbtn.setText(BA.ObjectToCharSequence("OK"));
// Only the three known prefixes set a title; any other prefix leaves the previous title.
if (_keyprefix.equals("card")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Cards"));
 }else if(_keyprefix.equals("fav")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Lists"));
 }else if(_keyprefix.equals("deck")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Decks"));
 };
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //Main list of all filters
mostCurrent._allfilterslist.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
// The main list uses event prefix "ULV", so row taps reach _ulv_itemclick. Each AddLayout names
// the creator and filler subs used to draw rows of that layout.
mostCurrent._allfilterslist.setColor(pkcommon._bluecolor);
mostCurrent._allfilterslist.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._allfilterslist.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._allfilterslist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Every list fills the full width and the screen height minus 50 dip. The OK button sits in that
// strip, 45 dip from the bottom and 40 dip tall, spanning 25% to 75% of the width. For example, on
// an 800-pixel-high screen at density 1 the list ends at 750 and the button spans 755 to 795.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._allfilterslist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._okbtn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._allfilterslist.AddLayout("OptionsLayout","Options_LayoutCreator","Options_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._allfilterslist.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Rows with consecutive ids, matching the values set in _globals: Format (0), then five checklist
// rows for ids 1 to 5 (_id_sets to _id_trainers), then the card-name search (6), then Sort By and
// Then Sort By (7 and 8).
mostCurrent._allfilterslist.BulkAddItems((int) (1),"OptionsLayout",_id_format);
mostCurrent._allfilterslist.BulkAddItems((int) (5),"ListLayout",_id_sets);
mostCurrent._allfilterslist.BulkAddItems((int) (1),"SearchLayout",_id_searchcardname);
mostCurrent._allfilterslist.BulkAddItems((int) (2),"OptionsLayout",_id_sortby);
 //Set filter list, item ids start at 1000 (1004 for Legacy)
mostCurrent._setfilterslist.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
// The set list shares the main list's event prefix, so its rows are also handled by
// _ulv_itemclick.
mostCurrent._setfilterslist.setColor(pkcommon._bluecolor);
mostCurrent._setfilterslist.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setfilterslist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._setfilterslist.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
if (_gameformat.equals("Legacy")) { 
// Legacy starts at the XY series id. For example, a _seriescount of 3 gives rows 1004 to 1006,
// titled XY, Black & White and HeartGold & SoulSilver by _titlefor.
mostCurrent._setfilterslist.BulkAddItems(_seriescount,"ListLayout",_id_xysets);}
else {
// Other formats start at the newest series. For example, a _seriescount of 4 gives rows 1000 to
// 1003, Mega Evolution down to Sun & Moon.
mostCurrent._setfilterslist.BulkAddItems(_seriescount,"ListLayout",_id_mesets);};
mostCurrent._activity.AddView((android.view.View)(mostCurrent._setfilterslist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //Pokemon filter list, item ids start at 2000
mostCurrent._pokemonfilterslist.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
// This sub-list also uses "ULV", so its rows reach _ulv_itemclick, which sends the two search ids
// to the search box and the four list ids to checklists.
mostCurrent._pokemonfilterslist.setColor(pkcommon._bluecolor);
mostCurrent._pokemonfilterslist.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pokemonfilterslist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pokemonfilterslist.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Pokemon ids: 2000-2003 are list rows and 2004-2005 are search rows. The search range starts
// right after the four list rows.
mostCurrent._pokemonfilterslist.BulkAddItems((int) (4),"ListLayout",_id_pokemontypes);
mostCurrent._pokemonfilterslist.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pokemonfilterslist.BulkAddItems((int) (2),"SearchLayout",_id_pokemonsearchabilities);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pokemonfilterslist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //Trainer filter list, item ids start at 3000
mostCurrent._trainerfilterslist.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
// The trainer sub-list is built the same way, with its one search row last.
mostCurrent._trainerfilterslist.setColor(pkcommon._bluecolor);
mostCurrent._trainerfilterslist.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._trainerfilterslist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._trainerfilterslist.AddLayout("ListLayout","List_LayoutCreator","List_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
// Trainer ids: 3000-3001 are list rows and 3002 is the single search row.
mostCurrent._trainerfilterslist.BulkAddItems((int) (2),"ListLayout",_id_trainertypes);
mostCurrent._trainerfilterslist.AddLayout("SearchLayout","Search_LayoutCreator","Search_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._trainerfilterslist.BulkAddItems((int) (1),"SearchLayout",_id_trainersearchtext);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._trainerfilterslist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The menu item is added only while no items exist, so a rebuild from Reset All or a format change
// does not add a second Reset All.
if (mostCurrent.menuItems == null) mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Reset All"),"Reset",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
// Opens on the main list; _showlayout also saves settings and refreshes that list's rows.
_showlayout(_ilayout_allfilters);
return "";
}
/**
 * Every pause, including the one caused by OK finishing the screen, rebuilds the query and stores
 * it under the tab's filter setting.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_buildfilterquery();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds an SQL " field IN (...)" clause from the values whose entries are switched on in the saved state.
 * When none or all are switched on, the clause lists every value if isAllClause is set, else it is empty.
 */
public static String  _buildfilterclause(String _fieldname,List _entries,List _databasevalues,int _filterid,boolean _isallclause) throws Exception{
// For list ids _key returns "", so each key is the prefix plus the entry text; for example, "card"
// + "CardRarity~Promo" gives the key "cardCardRarity~Promo".
String _returnstring = "";
int _icount = 0;
int _iindex = 0;
// Worked example: entries [X, Y, Z] with Y and Z stored as "true", and values [x, y, z], give "
// cardset IN ('y','z')" with each value passed through _escapesql. If all three or none are on,
// isAllClause decides between listing all three values and returning "".
_returnstring = " "+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,_fieldname)+" IN (";
{
final int step = 1;
final int limit = (int) (_entries.getSize()-1);
for (_iindex = (int) (0); (step > 0 && _iindex <= limit) || (step < 0 && _iindex >= limit); _iindex = ((int)(0 + _iindex + step))) {
// _databasevalues must be at least as long as _entries and in the same order, because entry i's
// value is read at the same index.
if ((mostCurrent._statemanager._getsetting /*String*/ (mostCurrent.activityBA,_keyprefix+_key(_filterid)+BA.ObjectToString(_entries.Get(_iindex)))).equals(BA.ObjectToString(true))) { 
if (_icount>0) { 
_returnstring = _returnstring+",";
 };
_returnstring = _returnstring+"'"+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,BA.ObjectToString(_databasevalues.Get(_iindex)))+"'";
_icount = (int) (_icount+1);
 };
 }
};
// A partial selection closes the list as it is. All on and none on are treated the same, because
// neither narrows the choice.
if (_icount>0 && _icount<_entries.getSize()) { 
_returnstring = _returnstring+")";
 }else if(_isallclause) { 
// The string and the count restart, so the full list replaces the values added above.
_returnstring = " "+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,_fieldname)+" IN (";
_icount = 0;
{
final int step = 1;
final int limit = (int) (_entries.getSize()-1);
for (_iindex = (int) (0); (step > 0 && _iindex <= limit) || (step < 0 && _iindex >= limit); _iindex = ((int)(0 + _iindex + step))) {
if (_icount>0) { 
_returnstring = _returnstring+",";
 };
_returnstring = _returnstring+"'"+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,BA.ObjectToString(_databasevalues.Get(_iindex)))+"'";
_icount = (int) (_icount+1);
 }
};
_returnstring = _returnstring+")";
 }else {
_returnstring = "";
 };
return _returnstring;
}
/**
 * The Clear button's tag holds the search filter id set by _search_contentfiller.
 */
public static String  _btnclear_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
clearSearch(_theclickedbutton);
return "";
}
/**
 * The All Off button of a list row; its tag holds the row's filter id.
 */
public static String  _btnoff_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
setFilterButtonState(_theclickedbutton,false);
return "";
}
/**
 * From any sub-list OK returns to the main list. From the main list it finishes the activity, and
 * the pause that follows builds and stores the query.
 */
public static String  _btnok_click() throws Exception{
if (_currentlayout==_ilayout_setfilters) { 
_showlayout(_ilayout_allfilters);
 }else if(_currentlayout==_ilayout_pokemonfilters) { 
_showlayout(_ilayout_allfilters);
 }else if(_currentlayout==_ilayout_trainerfilters) { 
_showlayout(_ilayout_allfilters);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * The All On button of a list row; its tag holds the row's filter id.
 */
public static String  _btnon_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
setFilterButtonState(_theclickedbutton,true);
return "";
}
    // Builds the WHERE and ORDER BY part of the card query from the saved filter settings
    // and stores it under the setting key of the current filter mode.
    public static String _buildfilterquery() throws Exception {
        StringBuilderWrapper query = new StringBuilderWrapper();
        StringBuilderWrapper clause = new StringBuilderWrapper();
        query.Initialize();
        // Walks _allfilterids in order and puts each id in the first category that contains it:
        // list, then check, then search. Ids in none of them add nothing.
        BA.IterableList filterIds = mostCurrent._allfilterids;
        int size = filterIds.getSize();
        boolean first = true;
        for (int i = 0; i < size; i++) {
            int filterId = (int) BA.ObjectToNumber(filterIds.Get(i));
            boolean isListFilter = mostCurrent._listfilterids.IndexOf(filterId) > -1;
            boolean isCheckFilter = !isListFilter && mostCurrent._checkfilterids.IndexOf(filterId) > -1;
            boolean isSearchFilter = !isListFilter && !isCheckFilter
                    && mostCurrent._searchfilterids.IndexOf(filterId) > -1;
            // The clause is rebuilt for each id and appended only if it is non-empty, so a filter
            // that narrows nothing leaves no trace.
            clause.Initialize();
            if (isListFilter) {
                List options = _filterlistfor(filterId);
                // Gives 0 for sets, 1 for rarities and -1 for any other id.
                int listType = BA.switchObjectToInt(filterId, _id_sets, _id_cardrarities);
                if (listType != 0) {
                    if (listType == 1) {
                        // Rarities pass isAllClause as false, so all or none ticked adds no rarity
                        // condition.
                        clause.Append(_buildfilterclause("cardrarity", options, mostCurrent._raritycodes, filterId,
                                false));
                    }
                } else {
                    // Sets pass isAllClause as true, so even with every set ticked the query is
                    // limited to the codes in pkcommon._setcodes. That list must line up by
                    // position with _allsetnames, which _filterlistfor returns for _id_sets.
                    clause.Append(_buildfilterclause("cardset", options, pkcommon._setcodes, filterId, true));
                    // The Standard formats add a plain string comparison on cardmark, and rows
                    // whose cardtype is 'BE' pass regardless of the mark.
                    if (_gameformat.equals("Standard 2025")) {
                        clause.Append(" and (cardmark>='G' or cardtype='BE') ");
                    }
                    if (_gameformat.equals("Standard 2026")) {
                        clause.Append(" and (cardmark>='H' or cardtype='BE') ");
                    }
                }
            } else if (isCheckFilter) {
                // A group with none or all of its options ticked adds no condition
                switch (BA.switchObjectToInt(filterId, _id_cardtypes, _id_pokemonothergroups, _id_pokemonnamegroups,
                        _id_pokemontypes, _id_pokemonstages, _id_trainertypes, _id_trainergroups)) {
                    // Case order follows the switch lookup: 0 card types, 1 other groups, 2 name
                    // groups, 3 types, 4 stages, 5 trainer types, 6 trainer groups.
                    case 0: {
                        // Worked example: with Trainer Cards and Basic Energy Cards ticked, the
                        // pieces join as " ( cardtype LIKE '%T%' OR cardtype LIKE '%B%')".
                        clause.Append(" (");
                        int last = mostCurrent._cardtypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._cardtypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" cardtype LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._cardtypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._cardtypelabels.getSize()) {
                            clause.Append(")");
                            break;
                        }
                        // When the count is 0 or equals the list size, the partial " (..." text is
                        // thrown away, so the group adds nothing.
                        clause.Initialize();
                        break;
                    }
                    case 1: {
                        clause.Append(" (");
                        int last = mostCurrent._othergrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._othergrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                clause.Append(" cardgroup LIKE ");
                                String code = BA.ObjectToString(mostCurrent._othergroupcodes.Get(j));
                                clause.Append("'%").Append(code).Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._othergrouplabels.getSize()) {
                            // The " OR NOT cardtype = 'P'" tail lets every row whose type is not
                            // 'P' through, so this group narrows only the rows of type 'P'.
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 2: {
                        clause.Append(" (");
                        int last = mostCurrent._namegrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._namegrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                String code = BA.ObjectToString(mostCurrent._namegroupcodes.Get(j));
                                // "NO GROUP" matches names that have none of the other name
                                // endings, built as one NOT over the same patterns the other codes
                                // use.
                                if (code.equals("NO GROUP")) {
                                    clause.Append(" NOT (cardname LIKE '%BREAK' OR cardname LIKE '%-EX' OR cardname LIKE '%-GX' OR cardname LIKE '%\u2662' OR cardname LIKE '% V' OR cardname LIKE '%VMAX' OR cardname LIKE '%V-UNION' OR cardname LIKE '% ex' OR cardname LIKE 'Mega % ex')");
                                } else {
                                    clause.Append(" cardname LIKE ");
                                    // There is no trailing wildcard, so the code must end the card
                                    // name; for example, "-GX" gives cardname LIKE '%-GX'.
                                    clause.Append("'%" + code).Append("'");
                                }
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._namegrouplabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 3: {
                        clause.Append(" (");
                        int last = mostCurrent._pokemontypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._pokemontypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                // Each ticked type adds a LIKE test on the pokemontypes column
                                // with its single-letter code anywhere in the text.
                                clause.Append(" pokemontypes LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._pokemontypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._pokemontypelabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 4: {
                        clause.Append(" (");
                        int last = mostCurrent._pokemonstagelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._pokemonstagelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                // Stages use exact equality, so the stored stage text has to match
                                // a code such as "Stage 1" exactly.
                                clause.Append(" pokemonstage = ");
                                String code = BA.ObjectToString(mostCurrent._pokemonstagecodes.Get(j));
                                clause.Append("'").Append(code).Append("'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._pokemonstagelabels.getSize()) {
                            clause.Append(" OR NOT cardtype = 'P')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 5: {
                        clause.Append(" (");
                        int last = mostCurrent._trainertypelabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._trainertypelabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                // Trainer types test cardtype with the letter anywhere; the tail
                                // below uses '%T%', so only rows whose cardtype contains 'T' are
                                // narrowed.
                                clause.Append(" cardtype LIKE ");
                                clause.Append("'%" + BA.ObjectToString(mostCurrent._trainertypecodes.Get(j)))
                                        .Append("%'");
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._trainertypelabels.getSize()) {
                            clause.Append(" OR NOT cardtype like '%T%')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    case 6: {
                        clause.Append(" (");
                        int last = mostCurrent._trainergrouplabels.getSize() - 1;
                        int selected = 0;
                        for (int j = 0; j <= last; j++) {
                            if (statemanager._getsetting(mostCurrent.activityBA,
                                    _keyprefix + _key(filterId)
                                    + BA.ObjectToString(mostCurrent._trainergrouplabels.Get(j)))
                                    .equals(BA.ObjectToString(Common.True))) {
                                if (selected > 0) {
                                    clause.Append(" OR");
                                }
                                String code = BA.ObjectToString(mostCurrent._trainergroupcodes.Get(j));
                                if (code.equals("NO GROUP")) {
                                    // No Group excludes the other three trainer groups: names with
                                    // the diamond mark, or cardgroup containing 'A' or 'P'.
                                    clause.Append(" NOT(cardname like '%\u2662%' OR cardgroup LIKE '%A%' OR cardgroup LIKE '%P%')");
                                } else if (code.equals("\u2662")) {
                                    // The diamond group is matched in the card name rather than in
                                    // cardgroup.
                                    clause.Append(" cardname like '%\u2662%'");
                                } else {
                                    clause.Append(" cardgroup LIKE ");
                                    clause.Append("'%" + code + "%'");
                                }
                                selected++;
                            }
                        }
                        if (selected != 0 && selected != mostCurrent._trainergrouplabels.getSize()) {
                            clause.Append(" OR NOT cardtype like '%T%')");
                            break;
                        }
                        clause.Initialize();
                        break;
                    }
                    default:
                        break;
                }
            } else if (isSearchFilter) {
                // Search ids have a non-empty _key part, for example "card" + "SearchCardName",
                // and the text is trimmed before use.
                String searchText = statemanager._getsetting(mostCurrent.activityBA,
                        _keyprefix + _key(filterId)).trim();
                if (searchText.length() > 0) {
                    List columns = new List();
                    columns.Initialize();
                    String[] terms = new String[0];
                    Arrays.fill(terms, "");
                    // Splits on "+"; for example, "heal + draw" gives "heal " and " draw", which
                    // the loop below trims.
                    terms = Common.Regex.Split("[+]", searchText);
                    if (terms.length != 0) {
                        // An empty term leaves this search filter out
                        boolean termsValid = true;
                        for (int t = 0; t < terms.length; t++) {
                            terms[t] = terms[t].trim();
                            if (terms[t].length() == 0) {
                                termsValid = false;
                                break;
                            }
                        }
                        if (termsValid) {
                            boolean pokemonOnly = false;
                            boolean trainerOnly = false;
                            // Ability, attack and trainer searches are limited to one card type
                            // through the tails below; the card-name search applies to every row.
                            switch (BA.switchObjectToInt(filterId, _id_pokemonsearchabilities,
                                    _id_pokemonsearchattacks, _id_trainersearchtext, _id_searchcardname)) {
                                case 0:
                                    columns.AddAll(Common.ArrayToList(new String[]{"pokemonabilitytext1",
                                            "pokemonabilitytext2", "pokemonabilityname1", "pokemonabilityname2"}));
                                    pokemonOnly = true;
                                    break;
                                case 1:
                                    columns.AddAll(Common.ArrayToList(new String[]{"pokemonattacktext1",
                                            "pokemonattacktext2", "pokemonattacktext3", "pokemonattackname1",
                                            "pokemonattackname2", "pokemonattackname3"}));
                                    pokemonOnly = true;
                                    break;
                                case 2:
                                    columns.AddAll(Common.ArrayToList(new String[]{"trainertext1", "trainertext2",
                                            "trainertext3", "trainertext4", "trainertext5", "trainertext6"}));
                                    trainerOnly = true;
                                    break;
                                case 3:
                                    columns.AddAll(Common.ArrayToList(new String[]{"cardname"}));
                                    break;
                                default:
                                    break;
                            }
                            // Worked example for ability text "heal+draw": " ((
                            // pokemonabilitytext1 LIKE '%heal%' AND pokemonabilitytext1 LIKE
                            // '%draw%') OR ( pokemonabilitytext2 LIKE ...) ... ) OR NOT cardtype =
                            // 'P')". All terms must appear in the same column, and any one column
                            // may match.
                            clause.Append(" ((");
                            int lastColumn = columns.getSize() - 1;
                            for (int c = 0; c <= lastColumn; c++) {
                                String column = BA.ObjectToString(columns.Get(c));
                                if (c > 0) {
                                    clause.Append(") OR (");
                                }
                                int lastTerm = terms.length - 1;
                                for (int t = 0; t <= lastTerm; t++) {
                                    if (terms[t].length() > 0) {
                                        if (t > 0) {
                                            clause.Append(" AND");
                                        }
                                        // Each term is passed through pkcommon._escapesearchterm
                                        // before it goes between the LIKE wildcards.
                                        clause.Append(" ").Append(column).Append(" LIKE '%")
                                                .Append(pkcommon._escapesearchterm(mostCurrent.activityBA, terms[t]))
                                                .Append("%'");
                                    }
                                }
                            }
                            // The closing text must balance the " ((" opened above. The card-name
                            // search closes with "))" because it has no type tail.
                            if (pokemonOnly) {
                                clause.Append(") OR NOT cardtype = 'P')");
                            } else if (trainerOnly) {
                                clause.Append(") OR NOT cardtype like '%T%')");
                            } else {
                                clause.Append("))");
                            }
                        }
                    }
                }
            }
            // The card tab starts its first clause with " WHERE"; for other tabs even the first
            // clause is joined with " AND".
            if (clause.getLength() > 0) {
                if (Common.Not(first)) {
                    query.Append(" AND");
                } else if (_keyprefix.equals("card")) {
                    query.Append(" WHERE");
                } else {
                    query.Append(" AND");
                }
                query.Append(BA.ObjectToString(clause));
                first = false;
            }
        }
        // A missing setting counts as "Card Name" (0); stored text that matches none of the five
        // options gives -1 and falls back to cardname.
        int sortChoice = BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,
                _keyprefix + _key(_id_sortby), "Card Name"), "Card Name", "Card Number", "Card Type",
                "Set Order (Newest First)", "Set Order (Oldest First)");
        // The default "cardpos" covers the "Card Number" choice, which the branches below leave
        // unchanged.
        String thenSort = "cardpos";
        String sort;
        if (sortChoice != 0) {
            if (sortChoice == 1) {
                sort = "cardpos";
            } else if (sortChoice == 2) {
                sort = "cardtype";
            } else if (sortChoice == 3) {
                // Newest first is done by sorting ascending on 100000 minus the set number. For
                // example, set 120 gives 99880 and set 50 gives 99950, so set 120 comes first.
                sort = "(100000-(select sets.number from sets where sets.abbreviation=cardset limit 1))";
            } else if (sortChoice == 4) {
                sort = "(select sets.number from sets where sets.abbreviation=cardset limit 1)";
            } else {
                sort = "cardname";
            }
        } else {
            sort = "cardname";
        }
        int thenSortChoice = BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,
                _keyprefix + _key(_id_thensortby), "Card Name"), "Card Name", "Card Number", "Card Type",
                "Set Order (Newest First)", "Set Order (Oldest First)");
        if (thenSortChoice != 0) {
            if (thenSortChoice != 1) {
                if (thenSortChoice != 2) {
                    if (thenSortChoice == 3) {
                        thenSort = "(100000-(select sets.number from sets where sets.abbreviation=cardset limit 1))";
                    } else if (thenSortChoice == 4) {
                        thenSort = "(select sets.number from sets where sets.abbreviation=cardset limit 1)";
                    } else {
                        thenSort = "cardname";
                    }
                } else {
                    thenSort = "cardtype";
                }
            }
        } else {
            thenSort = "cardname";
        }
        String orderBy = " ORDER BY ".concat(sort);
        // A secondary key equal to the first is skipped, so "Card Type" then "Card Type" gives
        // only cardtype.
        if (!thenSort.equals(sort)) {
            orderBy = orderBy + "," + thenSort;
        }
        // Card name is always the last sort key
        String fullOrderBy = (!sort.equals("cardname") && !thenSort.equals("cardname") ? orderBy + ",cardname"
                : orderBy) + " COLLATE NOCASE";
        // Examples: Card Type then Card Number gives " ORDER BY cardtype,cardpos,cardname COLLATE
        // NOCASE"; the defaults give " ORDER BY cardname COLLATE NOCASE". In SQLite the COLLATE
        // applies to the last term only.
        String filter = BA.ObjectToString(query) + fullOrderBy;
        // The result goes under a per-tab key; any other prefix stores nothing, but settings are
        // still saved.
        if (_keyprefix.equals("card")) {
            statemanager._setsetting(mostCurrent.activityBA, "cardFilter", filter);
        } else if (_keyprefix.equals("fav")) {
            statemanager._setsetting(mostCurrent.activityBA, "favFilter", filter);
        } else if (_keyprefix.equals("deck")) {
            statemanager._setsetting(mostCurrent.activityBA, "deckFilter", filter);
        }
        statemanager._savesettings(mostCurrent.activityBA);
        return "";
    }
// Counts the stored true, false and missing settings of the list's entries and returns the matching state.
public static int selectionState(anywheresoftware.b4a.objects.collections.List list, int id) throws Exception{
// Counts how many entries are stored as true, false or missing; the returned state decides the
// default that _applyfilterset gives to unset entries.
int noneCounter = 0;
int trueCounter = 0;
int falseCounter = 0;
String val = "";
{
final int step4 = 1;
final int limit4 = (int) (list.getSize()-1);
for (int i = 0;i <= limit4 ;i = i + step4 ) {
val = BA.ObjectToString(list.Get(i));
// Settings are compared as strings, so an entry counts as true or false only when its stored text
// equals that boolean's string form. Any other or absent value counts as missing. For list ids
// _key returns "", so the key is just _keyprefix plus the entry.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,_keyprefix+_key(id)+val)).equals(BA.ObjectToString(true))) { 
trueCounter = (int) (trueCounter+1);
 }else if((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,_keyprefix+_key(id)+val)).equals(BA.ObjectToString(false))) { 
falseCounter = (int) (falseCounter+1);
 }else {
noneCounter = (int) (noneCounter+1);
 };
 }
};
// Order matters. An empty list also matches here (0 == 0) and returns noneState. False mixed with
// missing and no true gives uncheckedState, and true mixed with missing and no false gives
// checkedState. For example, 2 true and 1 false gives mixedState.
if (noneCounter==list.getSize()) { 
return noneState;
 }else if(trueCounter==0) { 
return uncheckedState;
 }else if(falseCounter==0) { 
return checkedState;
 }else {
return mixedState;
 }
}
/**
 * Maps set-series ids to their set-code lists, which ShowChecklist shows under each set name. Any
 * other id gets a fresh empty list, so its checklist shows labels only.
 */
public static anywheresoftware.b4a.objects.collections.List  _setcodesfor(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
switch (BA.switchObjectToInt(_id,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets)) {
case 0: {
// This returns the _pkcommon list itself, not a copy, so a caller's changes show up there.
return mostCurrent._pkcommon._hgsssetcodes;
 }
case 1: {
return mostCurrent._pkcommon._bwsetcodes;
 }
case 2: {
return mostCurrent._pkcommon._xysetcodes;
 }
case 3: {
return mostCurrent._pkcommon._sunmoonsetcodes;
 }
case 4: {
return mostCurrent._pkcommon._swordshieldsetcodes;
 }
case 5: {
return mostCurrent._pkcommon._scarletsetcodes;
 }
case 6: {
return mostCurrent._pkcommon._megasetcodes;
 }
default: {
 break; }
}
;
_list.Initialize();
return _list;
}
/**
 * Maps a filter id to the entries its checklist and buttons work on. The lists are shared with
 * this class and pkcommon, not copied, and an unknown id gets an empty list, which gives an empty
 * checklist.
 */
public static anywheresoftware.b4a.objects.collections.List  _filterlistfor(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
_list = new anywheresoftware.b4a.objects.collections.List();
switch (BA.switchObjectToInt(_id,_id_sets,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets,_id_cardtypes,_id_pokemonothergroups,_id_pokemonnamegroups,_id_cardrarities,_id_pokemontypes,_id_pokemonstages,_id_pokemon,_id_trainertypes,_id_trainergroups,_id_trainers)) {
case 0: {
return mostCurrent._pkcommon._allsetnames;
 }
case 1: {
return mostCurrent._pkcommon._hgsssetnames;
 }
case 2: {
return mostCurrent._pkcommon._bwsetnames;
 }
case 3: {
return mostCurrent._pkcommon._xysetnames;
 }
case 4: {
return mostCurrent._pkcommon._sunmoonsetnames;
 }
case 5: {
return mostCurrent._pkcommon._swordshieldsetnames;
 }
case 6: {
return mostCurrent._pkcommon._scarletsetnames;
 }
case 7: {
return mostCurrent._pkcommon._megasetnames;
 }
case 8: {
return mostCurrent._cardtypelabels;
 }
case 9: {
return mostCurrent._othergrouplabels;
 }
case 10: {
return mostCurrent._namegrouplabels;
 }
case 11: {
return mostCurrent._cardrarities;
 }
case 12: {
return mostCurrent._pokemontypelabels;
 }
case 13: {
return mostCurrent._pokemonstagelabels;
 }
case 14: {
return mostCurrent._pokemonfilterlabels;
 }
case 15: {
return mostCurrent._trainertypelabels;
 }
case 16: {
return mostCurrent._trainergrouplabels;
 }
case 17: {
return mostCurrent._trainerfilterlabels;
 }
default: {
 break; }
}
;
return _list;
}
/**
 * Only the search, sort and format ids have a key part; for example, the deck tab's sort is stored
 * under "deckSortBy". Every list and check id returns "", so its keys are the prefix plus the
 * entry label. A series row and the Sets row therefore read and write the same key for the same
 * set name.
 */
public static String  _key(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_searchcardname,_id_pokemonsearchattacks,_id_pokemonsearchabilities,_id_trainersearchtext,_id_sortby,_id_thensortby,_id_format)) {
case 0: {
return "SearchCardName";
 }
case 1: {
return "PokemonSearchAttacks";
 }
case 2: {
return "PokemonSearchAbilities";
 }
case 3: {
return "TrainerSearchText";
 }
case 4: {
return "SortBy";
 }
case 5: {
return "ThenSortBy";
 }
case 6: {
return "Format";
 }
default: {
 break; }
}
;
return "";
}
/**
 * Row titles. ShowOptions and ShowSearchBox read a row's title label back as their dialog title,
 * so these strings also title the dialogs.
 */
public static String  _titlefor(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_id_sets,_id_hgsets,_id_bwsets,_id_xysets,_id_smsets,_id_sssets,_id_svsets,_id_mesets,_id_cardtypes,_id_pokemonothergroups,_id_pokemonnamegroups,_id_cardrarities,_id_pokemontypes,_id_pokemonstages,_id_pokemon,_id_trainertypes,_id_trainergroups,_id_trainers,_id_pokemonsearchabilities,_id_pokemonsearchattacks,_id_trainersearchtext,_id_sortby,_id_thensortby,_id_format,_id_searchcardname)) {
case 0: {
// For example, _gameformat "Expanded" gives "Sets (Expanded)".
return "Sets"+" ("+_gameformat+")";
 }
case 1: {
return "HeartGold & SoulSilver";
 }
case 2: {
return "Black & White";
 }
case 3: {
return "XY";
 }
case 4: {
return "Sun & Moon";
 }
case 5: {
return "Sword & Shield";
 }
case 6: {
return "Scarlet & Violet";
 }
case 7: {
return "Mega Evolution";
 }
case 8: {
return "Card Types";
 }
case 9: {
return "Other Pokemon Groups";
 }
case 10: {
return "Pokemon Name Groups";
 }
case 11: {
return "Card Rarities";
 }
case 12: {
return "Pokemon Types";
 }
case 13: {
return "Pokemon Stages";
 }
case 14: {
return "Pokemon Filters";
 }
case 15: {
return "Trainer Types";
 }
case 16: {
return "Trainer Groups";
 }
case 17: {
return "Trainer Filters";
 }
case 18: {
return "Search in Pokemon Abilities";
 }
case 19: {
return "Search in Pokemon Attacks";
 }
case 20: {
return "Search in Trainer Text";
 }
case 21: {
return "Sort By";
 }
case 22: {
return "ThenSortBy";
 }
case 23: {
return "FORMAT";
 }
case 24: {
return "Search in Card Name";
 }
default: {
 break; }
}
;
return "";
}
    /**
     * Resets the tab state and assigns every id and empty list for a new instance. The id lists at
     * the end copy the id values as they are at that moment, so the assignments must stay before
     * them.
     */
    public static String _globals() throws Exception {
        _keyprefix = "";
        _gameformat = "";

        // New wrappers and lists for each instance; _activity_create initializes them before use.
        mostCurrent._allfilterslist = new UltimateListViewWrapper();
        mostCurrent._setfilterslist = new UltimateListViewWrapper();
        mostCurrent._pokemonfilterslist = new UltimateListViewWrapper();
        mostCurrent._trainerfilterslist = new UltimateListViewWrapper();
        mostCurrent._cardtypecodes = new List();
        mostCurrent._pokemontypelabels = new List();
        mostCurrent._pokemonstagelabels = new List();
        mostCurrent._cardtypelabels = new List();
        mostCurrent._pokemontypecodes = new List();
        mostCurrent._pokemonfilterlabels = new List();
        mostCurrent._trainerfilterlabels = new List();
        mostCurrent._namegroupcodes = new List();
        mostCurrent._othergrouplabels = new List();
        mostCurrent._pokemonstagecodes = new List();
        mostCurrent._cardrarities = new List();
        mostCurrent._othergroupcodes = new List();
        mostCurrent._namegrouplabels = new List();
        mostCurrent._trainertypecodes = new List();
        mostCurrent._trainertypelabels = new List();
        mostCurrent._trainergrouplabels = new List();
        mostCurrent._trainergroupcodes = new List();
        mostCurrent._raritycodes = new List();
        // The main-list ids are 0 to 8 in the order _activity_create adds rows: format, five list
        // rows, card-name search, then the two sorts.
        _id_format = 0;
        _id_sets = 1;
        _id_cardtypes = 2;
        _id_cardrarities = 3;
        _id_pokemon = 4;
        _id_trainers = 5;
        _id_searchcardname = 6;
        _id_sortby = 7;
        _id_thensortby = 8;
        // Series ids run from the newest (1000) to the oldest (1006), so a set list that starts at
        // 1000 shows the newest first, while Legacy starts at 1004.
        _id_mesets = 1000;
        _id_svsets = 1001;
        _id_sssets = 1002;
        _id_smsets = 1003;
        _id_xysets = 1004;
        _id_bwsets = 1005;
        _id_hgsets = 1006;

        // The pokemon sub-list ids: four check groups, then two searches.
        _id_pokemontypes = 2000;
        _id_pokemonstages = 2001;
        _id_pokemonnamegroups = 2002;
        _id_pokemonothergroups = 2003;
        _id_pokemonsearchabilities = 2004;
        _id_pokemonsearchattacks = 2005;

        // The trainer sub-list ids: two check groups, then one search.
        _id_trainertypes = 3000;
        _id_trainergroups = 3001;
        _id_trainersearchtext = 3002;

        mostCurrent._allfilterids = new List();
        // The same id may appear in several of these lists; for example, _id_sets is in both
        // _allfilterids and _listfilterids. _id_format, _id_pokemon, _id_trainers and the two sort
        // ids are not in _allfilterids.
        mostCurrent._allfilterids = Common.ArrayToList(new int[]{_id_sets, _id_cardtypes, _id_cardrarities, _id_searchcardname,
                _id_pokemontypes, _id_pokemonstages, _id_pokemonothergroups, _id_pokemonnamegroups, _id_trainertypes,
                _id_trainergroups, _id_pokemonsearchabilities, _id_pokemonsearchattacks, _id_trainersearchtext
        });

        mostCurrent._listfilterids = new List();
        mostCurrent._listfilterids = Common.ArrayToList(new int[]{_id_sets, _id_cardrarities});

        mostCurrent._checkfilterids = new List();
        mostCurrent._checkfilterids = Common.ArrayToList(new int[]{_id_cardtypes, _id_pokemonnamegroups, _id_pokemonothergroups,
                _id_pokemontypes, _id_pokemonstages,
                _id_trainertypes, _id_trainergroups
        });

        mostCurrent._searchfilterids = new List();
        mostCurrent._searchfilterids = Common.ArrayToList(new int[]{_id_searchcardname, _id_pokemonsearchabilities, _id_pokemonsearchattacks, _id_trainersearchtext});

        mostCurrent._formatfilterids = new List();
        mostCurrent._formatfilterids = Common.ArrayToList(new int[]{_id_format, _id_sortby, _id_thensortby});

        // Selection states and layout indices are separate numbering schemes. noneState is 0,
        // while _ilayout_pokemonfilters is 2, so the two must not be swapped.
        noneState = 0;
        // In _applyfilterset's lookup, the unchecked and mixed states give a default of false, and
        // the none and checked states give true.
        uncheckedState = 1;
        mixedState = 2;
        checkedState = 3;

        // The four layout indices compared by _showlayout and _btnok_click.
        _ilayout_allfilters = 0;
        _ilayout_setfilters = 1;
        _ilayout_pokemonfilters = 2;
        _ilayout_trainerfilters = 3;

        // The OK button and the measuring canvas are recreated here and initialized in
        // _activity_create.
        mostCurrent._okbtn = new ButtonWrapper();
        mostCurrent._cvs = new CanvasWrapper();
        return "";
    }

    /**
     * Reopens the search box of the row that holds the button, starting blank. The stored text
     * changes only when that dialog closes.
     */
    public static String clearSearch(ButtonWrapper _button) throws Exception {
        PanelWrapper _btnpanel = new PanelWrapper();
        int _id = 0;
        Reflection _btnreflect = new Reflection();

        // The button tag must hold the numeric filter id; it selects which search is cleared.
        _id = (int) (BA.ObjectToNumber(_button.getTag()));

        // The parent panel is found through reflection, because the wrapper only holds the button.
        _btnreflect.Target = (Object) (_button.getObject());
        // The button's direct parent must be a ViewGroup; that panel is what showSearchBox
        // receives.
        _btnpanel.setObject((ViewGroup) (_btnreflect.RunMethod("getParent")));

        // Passing true opens the search box blank.
        showSearchBox(_btnpanel, true, _id);
        // Starting the dialog returns straight away; the resumable sub finishes the work after the
        // dialog closes.
        return "";
    }

    /**
     * Sets every entry of the button's group to on or off. For the Sets, pokemon and trainer rows
     * it then opens the matching sub-list; for any other row it opens the checklist, so single
     * entries can be adjusted.
     */
    public static String setFilterButtonState(ButtonWrapper _button, boolean _checked) throws Exception {
        List _filterList = new List();
        List _codeList = new List();
        PanelWrapper _btnpanel = new PanelWrapper();
        int _id = 0;
        Reflection _btnreflect = new Reflection();
        int _index = 0;
        _btnreflect.Target = (Object) (_button.getObject());
        _btnpanel.setObject((ViewGroup) (_btnreflect.RunMethod("getParent")));
        _filterList.Initialize();
        _id = (int) (BA.ObjectToNumber(_button.getTag()));
        _filterList = _filterlistfor(_id);

        // Non-empty only for set-series ids, where the checklist shows a code under each name.
        _codeList = _setcodesfor(_id);

        {
            final int step22 = 1;
            final int limit22 = (int) (_filterList.getSize() - 1);
            _index = 0;
            for (; _index <= limit22; _index = _index + step22) {
                // Each key is _keyprefix, then the prefix for this button's id, then the filter
                // entry as text. Every entry under the button gets the same value, so one
                // button sets or clears its whole group.
                statemanager._setsetting(mostCurrent.activityBA,
                        _keyprefix + _key(_id) + BA.ObjectToString(_filterList.Get(_index)), BA.ObjectToString(_checked));
            }
        }
        ;

        // Saved before the view changes, so the refreshed rows read the new values.
        statemanager._savesettings(mostCurrent.activityBA);

        // For _id_sets the group is every set name. The series rows share those keys, so the set
        // list shows the new state when it opens.
        if (_id == _id_sets) {
            _showlayout(_ilayout_setfilters);
        } else if (_id == _id_pokemon) {
            _showlayout(_ilayout_pokemonfilters);
        } else if (_id == _id_trainers) {
            _showlayout(_ilayout_trainerfilters);
        } else {
            // View 3 is the summary label added last by _list_layoutcreator; the checklist
            // rewrites it when it closes.
            _showchecklist(_filterList, _titlefor((int) (BA.ObjectToNumber(_button.getTag()))), _codeList, _id,
                    (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) (_btnpanel.GetView((int) (3)).getObject())));
        }
        ;
        return "";
    }
	/**
	 * Fills one row of "ListLayout". It reads the panel's children by the index order set in
	 * _list_layoutcreator (0 name, 1 On, 2 Off, 3 summary).
	 */
	public static String _list_contentfiller(long _itemid, String _layoutname, PanelWrapper _panel, int _position) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		ButtonWrapper _btnOn = null;
		ButtonWrapper _btnOff = null;
		int _filter = 0;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_btnOn = new ButtonWrapper();
		_btnOff = new ButtonWrapper();
		// The item id doubles as the filter id.
		_filter = (int)(_itemid);
		// Changing the child order in _list_layoutcreator would make these casts pick the wrong
		// view or fail.
		_lblName = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (0)).getObject())));
		_btnOn = (ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),(Button)(_panel.GetView((int) (1)).getObject())));
		_btnOff = (ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),(Button)(_panel.GetView((int) (2)).getObject())));
		_lblSummary = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (3)).getObject())));
		_btnOn.setText(BA.ObjectToCharSequence("All On"));
		_btnOff.setText(BA.ObjectToCharSequence("All Off"));
		_lblName.setText(BA.ObjectToCharSequence(_titlefor(_filter)));
		// Both buttons carry the item id as their tag so their shared click handlers can tell
		// which filter was pressed.
		_btnOn.setTag((Object)(_itemid));
		_btnOff.setTag((Object)(_itemid));
		// The summary lists the ticked entries, or All On, All Off or a count, for the row's
		// filter id.
		_describechecklist(_lblSummary,_filterlistfor(_filter),_filter);
		return "";
	}
	/**
	 * Creates the four children of a list row in a fixed order that _list_contentfiller and
	 * setFilterButtonState depend on. The name label leaves 100 dip on the right for two 50-dip
	 * buttons. For example, on a 360-dip row the label spans 0 to 260, On 260 to 310 and Off 310
	 * to 360.
	 */
	public static String _list_layoutcreator(String _layoutname,PanelWrapper _panel) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		ButtonWrapper _btnOn = null;
		ButtonWrapper _btnOff = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_lblName.Initialize(mostCurrent.activityBA,"");
		_lblSummary.Initialize(mostCurrent.activityBA,"");
		_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		// A white-to-light-grey gradient with rounded corners behind the row title.
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[] {anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
		_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		_lblName.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
		_lblName.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		_lblName.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		_lblName.setTextSize((float) (20));
		_lblName.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.STYLE_BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblName.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))));
		_btnOn = new ButtonWrapper();
		// The event prefix "btnOn" routes taps to _btnon_click.
		_btnOn.Initialize(mostCurrent.activityBA,"btnOn");
		_panel.AddView((android.view.View)(_btnOn.getObject()),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
		_btnOff = new ButtonWrapper();
		// The event prefix "btnOff" routes taps to _btnoff_click.
		_btnOff.Initialize(mostCurrent.activityBA,"btnOff");
		_panel.AddView((android.view.View)(_btnOff.getObject()),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
		_lblSummary.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
		_lblSummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		_lblSummary.setTextSize((float) (12));
		_lblSummary.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.STYLE_BOLD)).getObject()));
		// The summary is a 20-dip strip along the bottom of the row, under the title.
		_panel.AddView((android.view.View)(_lblSummary.getObject()),(int) (0),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_panel.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
		return "";
	}
	/**
	 * Seeds unset entries for each series and check group with a default that _applyfilterset
	 * picks from the group's current state. Sets are seeded through the series lists, whose keys
	 * are the same as those of the Sets row.
	 */
	public static String _loadfiltersets() throws Exception{
		_applyfilterset(mostCurrent._pkcommon._hgsssetnames,_id_hgsets);
		_applyfilterset(mostCurrent._pkcommon._bwsetnames,_id_bwsets);
		_applyfilterset(mostCurrent._pkcommon._xysetnames,_id_xysets);
		_applyfilterset(mostCurrent._pkcommon._sunmoonsetnames,_id_smsets);
		_applyfilterset(mostCurrent._pkcommon._swordshieldsetnames,_id_sssets);
		_applyfilterset(mostCurrent._pkcommon._scarletsetnames,_id_svsets);
		_applyfilterset(mostCurrent._pkcommon._megasetnames,_id_mesets);
		_applyfilterset(mostCurrent._cardtypelabels,_id_cardtypes);
		_applyfilterset(mostCurrent._pokemontypelabels,_id_pokemontypes);
		_applyfilterset(mostCurrent._pokemonstagelabels,_id_pokemonstages);
		_applyfilterset(mostCurrent._namegrouplabels,_id_pokemonnamegroups);
		_applyfilterset(mostCurrent._othergrouplabels,_id_pokemonothergroups);
		_applyfilterset(mostCurrent._cardrarities,_id_cardrarities);
		_applyfilterset(mostCurrent._trainertypelabels,_id_trainertypes);
		_applyfilterset(mostCurrent._trainergrouplabels,_id_trainergroups);
		return "";
	}
	/**
	 * Gives each entry of one group that has no stored value a default taken from the group's
	 * state. For example, a group with nothing stored yet is all on. If 3 entries are true and 2
	 * newer ones are missing, the new ones become true. If any entry is false, the new ones become
	 * false.
	 */
	public static String _applyfilterset(anywheresoftware.b4a.objects.collections.List _entries,int _filter) throws Exception{
		boolean _default = false;
		int _i = 0;
		String _entry = "";
		// Switch indices follow the order of the lookup list: 0 unchecked, 1 none, 2 mixed, 3
		// checked.
		switch (BA.switchObjectToInt(selectionState(_entries,_filter),uncheckedState,noneState,mixedState,checkedState)) {
			case 0:
				_default = false;
				break;
			case 1:
				_default = true;
				break;
			case 2:
				_default = false;
				break;
			case 3:
				_default = true;
				break;
		}
		// Only entries without a stored value get the default
		{
			final int step5 = 1;
			final int limit5 = (int) (_entries.getSize()-1);
			_i = 0 ;
			for (;_i <= limit5 ;_i = _i + step5 ) {
				_entry = BA.ObjectToString(_entries.Get(_i));
				// Each key is _keyprefix, then the filter's key part, then the entry name. An empty
				// stored string counts as unset, so values already stored are kept and only new
				// entries are seeded.
				if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,_keyprefix+_key(_filter)+_entry)).equals("")) {
					// Stores "true" or "false" as text, the form that selectionState and
					// _describechecklist compare against.
					mostCurrent._statemanager._setsetting(mostCurrent.activityBA,_keyprefix+_key(_filter)+_entry,BA.ObjectToString(_default));
				};
			}
		};
		// Saves after every group, so one build saves the settings fifteen times.
		mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
		return "";
	}
	/**
	 * Fills a Format or sort row: child 0 is the title and child 1 shows the stored choice or its
	 * default.
	 */
	public static String _options_contentfiller(long _itemid,String _layoutname,PanelWrapper _panel,int _position) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		int _filter = 0;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_filter = (int)(_itemid);
		_lblName = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (0)).getObject())));
		_lblSummary = (LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(_panel.GetView((int) (1)).getObject())));
		_lblName.setText(BA.ObjectToCharSequence(_titlefor(_filter)));
		setFilterLabel(_lblSummary,_filter);
		return "";
	}
	/**
	 * Creates the two children of an option row, both full width. ShowOptions and
	 * _options_contentfiller read them by index, 0 title and 1 summary.
	 */
	public static String _options_layoutcreator(String _layoutname,PanelWrapper _panel) throws Exception{
		LabelWrapper _lblName = null;
		LabelWrapper _lblSummary = null;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		_lblName = new LabelWrapper();
		_lblSummary = new LabelWrapper();
		_lblName.Initialize(mostCurrent.activityBA,"");
		_lblSummary.Initialize(mostCurrent.activityBA,"");
		_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[] {anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
		_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		_lblName.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
		_lblName.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		_lblName.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		_lblName.setTextSize((float) (20));
		_lblName.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.STYLE_BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblName.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panel.getWidth()),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))));
		_lblSummary.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
		_lblSummary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
		_lblSummary.setTextSize((float) (12));
		_lblSummary.setTypeface((android.graphics.Typeface) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.STYLE_BOLD)).getObject()));
		_panel.AddView((android.view.View)(_lblSummary.getObject()),(int) (0),(int) (_panel.getHeight()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_panel.getWidth()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
		return "";
	}
    /**
     * This class keeps no process globals of its own.
     */
    public static String _process_globals() throws Exception{
        return "";
    }
    /**
     * Runs when Reset All is clicked. The sub is started with a null parent and shows a
     * confirmation dialog for the list that is visible.
     */
    public static void _reset_click() throws Exception{
        new ResumableSub_Reset_Click(null).resume(processBA, null);
    }
    /**
     * Writes "true" for every entry of one group but does not save. The Reset sub saves once after
     * all its calls.
     */
    public static String _checkall(List items, int filterId) throws Exception {
        int last = items.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            String item = BA.ObjectToString(items.Get(index));
            statemanager._setsetting(mostCurrent.activityBA,
                    _keyprefix + _key(filterId) + item,
                    BA.ObjectToString(true));
        }
        return "";
    }

    /**
     * Stores "" under the search key, which _buildfilterquery and _hassearchtext treat as no
     * search.
     */
    public static String _clearfilter(int filterId) throws Exception {
        statemanager._setsetting(mostCurrent.activityBA,
                _keyprefix + _key(filterId), "");
        return "";
    }

    /**
     * Fills a search row. The Clear button's tag gets the filter id that clearSearch reads back,
     * and the description shows the stored search text.
     */
    public static String _search_contentfiller(long itemId, String layoutName, PanelWrapper panel, int position)
            throws Exception {
        LabelWrapper titleLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) panel.GetView(0).getObject());
        ButtonWrapper clearButton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) panel.GetView(1).getObject());
        LabelWrapper descriptionLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) panel.GetView(2).getObject());
        clearButton.setText(BA.ObjectToCharSequence("Clear"));
        clearButton.setTag(itemId);
        int filterId = (int) itemId;
        titleLabel.setText(BA.ObjectToCharSequence(_titlefor(filterId)));
        setSearchTextLabel(descriptionLabel, filterId);
        return "";
    }

    /**
     * Creates the three children of a search row in a fixed order (0 title, 1 Clear button, 2
     * description). ShowSearchBox reads child 0 and child 2 by index. The Clear button takes the
     * right-hand 100 dip.
     */
    public static String _search_layoutcreator(String layoutName, PanelWrapper panel) throws Exception {
        LabelWrapper titleLabel = new LabelWrapper();
        LabelWrapper descriptionLabel = new LabelWrapper();
        titleLabel.Initialize(mostCurrent.activityBA, "");
        descriptionLabel.Initialize(mostCurrent.activityBA, "");
        GradientDrawable background = new GradientDrawable();
        background.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), new int[] {Colors.White, Colors.LightGray});
        background.setCornerRadius(Common.DipToCurrent(10));
        titleLabel.setBackground(background.getObject());
        titleLabel.setGravity(Common.Gravity.CENTER);
        titleLabel.setTextColor(Colors.Black);
        titleLabel.setTextSize(20.0F);
        titleLabel.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, TypefaceWrapper.STYLE_BOLD));
        panel.AddView(titleLabel.getObject(), 0, Common.DipToCurrent(5), panel.getWidth() - Common.DipToCurrent(100),
                panel.getHeight() - Common.DipToCurrent(25));
        ButtonWrapper clearButton = new ButtonWrapper();
        // The event prefix "btnClear" routes taps to _btnclear_click.
        clearButton.Initialize(mostCurrent.activityBA, "btnClear");
        panel.AddView(clearButton.getObject(), panel.getWidth() - Common.DipToCurrent(100), 0,
                Common.DipToCurrent(100), Common.DipToCurrent(60));
        descriptionLabel.setGravity(Common.Gravity.TOP + Common.Gravity.LEFT);
        descriptionLabel.setTextColor(Colors.White);
        descriptionLabel.setTextSize(12.0F);
        descriptionLabel.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, TypefaceWrapper.STYLE_BOLD));
        panel.AddView(descriptionLabel.getObject(), 0, panel.getHeight() - Common.DipToCurrent(20),
                panel.getWidth() - Common.DipToCurrent(100), Common.DipToCurrent(20));
        return "";
    }

    /**
     * Only the _id_pokemon and _id_trainers rows look at search text; every other id returns
     * false. For _id_pokemon the abilities and attacks texts are joined, so either one being
     * non-blank counts.
     */
    public static boolean _hassearchtext(int filterId) throws Exception {
        int match = BA.switchObjectToInt(filterId, _id_pokemon, _id_trainers);
        String searchText;
        if (match != 0) {
            if (match != 1) {
                searchText = "";
            } else {
                searchText = statemanager._getsetting(mostCurrent.activityBA,
                        _keyprefix + _key(_id_trainersearchtext));
            }
        } else {
            String abilities = statemanager._getsetting(mostCurrent.activityBA,
                    _keyprefix + _key(_id_pokemonsearchabilities));
            searchText = abilities + statemanager._getsetting(mostCurrent.activityBA,
                    _keyprefix + _key(_id_pokemonsearchattacks));
        }
        return searchText.trim().length() > 0;
    }

    /**
     * Saves first, then shows one of the four stacked lists and hides the rest. The visible list
     * is refreshed so its summaries reflect changes made in other views. An unknown layout value
     * only updates _currentlayout.
     */
    public static String _showlayout(int layout) throws Exception {
        statemanager._savesettings(mostCurrent.activityBA);
        _currentlayout = layout;
        if (layout == _ilayout_allfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._allfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            if (_keyprefix.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Cards"));
            } else if (_keyprefix.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Lists"));
            } else if (_keyprefix.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Filters for Decks"));
            }
        } else if (layout == _ilayout_setfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._setfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            if (_keyprefix.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Cards"));
            } else if (_keyprefix.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Lists"));
            } else if (_keyprefix.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Set Filters for Decks"));
            }
        } else if (layout == _ilayout_pokemonfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._pokemonfilterslist.RefreshContent();
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(false);
            if (_keyprefix.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Cards"));
            } else if (_keyprefix.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Lists"));
            } else if (_keyprefix.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pokemon Filters for Decks"));
            }
        } else if (layout == _ilayout_trainerfilters) {
            actfiltermenu.mostCurrent._allfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._setfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._pokemonfilterslist.setVisible(false);
            actfiltermenu.mostCurrent._trainerfilterslist.setVisible(true);
            actfiltermenu.mostCurrent._trainerfilterslist.RefreshContent();
            if (_keyprefix.equals("card")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Cards"));
            } else if (_keyprefix.equals("fav")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Lists"));
            } else if (_keyprefix.equals("deck")) {
                actfiltermenu.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Trainer Filters for Decks"));
            }
        }
        return "";
    }

    /**
     * Starts the checklist as a resumable sub and returns before the dialog closes; the sub saves
     * and updates the label itself.
     */
    public static void _showchecklist(List items, String title, List codes, int filterId, LabelWrapper label)
            throws Exception {
        new ResumableSub_ShowChecklist(null, items, title, codes, filterId, label).resume(processBA, null);
    }

    /**
     * Writes a short summary of one group into a row label: the ticked names joined by ", ", All
     * On, All Off, or a count when the names are too wide.
     */
    public static String _describechecklist(LabelWrapper label, List items, int filterId) throws Exception {
        int last = items.getSize() - 1;
        String text = "";
        int checkedCount = 0;
        for (int index = 0; index <= last; index++) {
            // A missing setting reads as "false", so unset entries count as off here.
            if (statemanager._getsetting2(mostCurrent.activityBA,
                    _keyprefix + _key(filterId)
                    + BA.ObjectToString(items.Get(index)), BA.ObjectToString(false)).equals(BA.ObjectToString(true))) {
                if (!text.equals("")) {
                    text = text + ", ";
                }
                // The group prefix is removed for display; for example, "PokemonType~Fire" is
                // shown as "Fire".
                text = text + stripTildePrefix(BA.ObjectToString(items.Get(index)));
                checkedCount++;
            }
        }
        String searchSuffix;
        if (_hassearchtext(filterId)) {
            searchSuffix = ", Search";
        } else {
            searchSuffix = "";
        }
        // Each text starts with a space; all but the count carry the ", Search" suffix.
        if (checkedCount == 0) {
            // The ", Search" suffix appears only for the _id_pokemon and _id_trainers rows when
            // _hassearchtext finds text.
            text = " All Off".concat(searchSuffix);
        } else if (checkedCount == items.getSize()) {
            text = " All On".concat(searchSuffix);
        } else if (actfiltermenu.mostCurrent._cvs.MeasureStringWidth(text + searchSuffix,
                label.getTypeface(), label.getTextSize()) > label.getWidth()) {
            // too long for the label: show a count instead
            text = " " + BA.NumberToString(checkedCount) + "/" + BA.NumberToString(items.getSize()) + " On";
        } else {
            // Worked example: with Fire and Water ticked out of 11 types, the label shows " Fire,
            // Water" when that text fits its width, and " 2/11 On" when it does not.
            text = " " + text + searchSuffix;
        }
        label.setText(BA.ObjectToCharSequence(text));
        return "";
    }
/**
 * Shows the stored choice of a Format or sort row. The defaults, "Unlimited" and "Card Name", are
 * the same ones _activity_create, ShowOptions and _buildfilterquery fall back to.
 */
public static String setFilterLabel (anywheresoftware.b4a.objects.LabelWrapper _label,int _itemid) throws Exception{
if (_itemid==_id_format) { 
_label.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_keyprefix+_key(_itemid),"Unlimited")));
 }else {
_label.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,_keyprefix+_key(_itemid),"Card Name")));
 };
return "";
}
/**
 * Starts the option dialog for a Format or sort row; the sub stores the choice and updates the
 * row.
 */
public static void showOptions (anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemid) throws Exception{
new ResumableSub_ShowOptions(null,_pnl,_itemid).resume(processBA, null);
}
/**
 * Shows the stored search text as it is, or "" when none is stored.
 */
public static String  setSearchTextLabel (anywheresoftware.b4a.objects.LabelWrapper _label,int _itemid) throws Exception{
_label.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,_keyprefix+_key(_itemid))));
return "";
}
/**
 * Drops everything up to and including the first "~": "CardRarity~Promo" becomes "Promo", and text
 * without a tilde is returned unchanged.
 */
public static String  stripTildePrefix (String _s) throws Exception{
int _p = 0;
_p = _s.indexOf("~");
if (_p>-1) { 
_s = _s.substring((int) (_p+1));};
return _s;
}
/**
 * Starts the search dialog. _empty set to true opens it blank instead of with the stored text.
 */
public static void showSearchBox (anywheresoftware.b4a.objects.PanelWrapper _pnl,boolean _empty,int _itemid) throws Exception{
new ResumableSub_ShowSearchBox(null,_pnl,_empty,_itemid).resume(processBA, null);
}
/**
 * Dispatches a row tap by id, checking in this order: search ids, option ids, the three rows that
 * open sub-lists, and then everything else as a checklist.
 */
public static String _ulv_itemclick (long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _itempanel) throws Exception{
int _id = (int) _itemid;
if (mostCurrent._searchfilterids.IndexOf(_id)>-1) { 
showSearchBox(_itempanel,false,_id);
 }else if (mostCurrent._formatfilterids.IndexOf(_id)>-1) { 
showOptions(_itempanel,_id);
 }else if (_itemid==_id_sets) { 
_showlayout(_ilayout_setfilters);
 }else if (_itemid==_id_pokemon) { 
_showlayout(_ilayout_pokemonfilters);
 }else if (_itemid==_id_trainers) { 
_showlayout(_ilayout_trainerfilters);
 }else {
// Any other item opens a checklist whose result is shown in the item's label (view 3)
List _items = new List();
// Set-series ids get their code lists, so set names show with codes; other ids get an empty list
// and show labels only.
_items = _filterlistfor(_id);
List _values = new List();
_values = _setcodesfor(_id);
_showchecklist(_items,_titlefor(_id),_values,_id,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _itempanel.GetView(3).getObject()));
 };
return "";
}
/**
 * These names match the events that the resumable subs wait for. The results are read from the
 * resume arguments, so the bodies stay empty.
 */
public static void _dialog_result(int _result) throws Exception{
}
public static void _inputlist_result(int _userclick) throws Exception{
}
public static void _inputmap_result() throws Exception{
}
public static void _msgbox_result(int _result) throws Exception{
}

/**
 * Polls until the activity layout has a width, then runs afterFirstLayout once. It stops early if
 * layout already happened or no activity is current.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (actfiltermenu.afterFirstLayout || actfiltermenu.mostCurrent == null) {
			return;
		}
		if (actfiltermenu.mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5L);
			return;
		}
		// Fixes the layout's parameters to the measured size, so later percentage and dip
		// positions are based on a stable size.
		actfiltermenu.mostCurrent.layout.getLayoutParams().height = actfiltermenu.mostCurrent.layout.getHeight();
		actfiltermenu.mostCurrent.layout.getLayoutParams().width = actfiltermenu.mostCurrent.layout.getWidth();
		actfiltermenu.afterFirstLayout = true;
		actfiltermenu.mostCurrent.afterFirstLayout();
	}
}

/**
 * Turns a menu click into the item's "_click" event, with the item title as the sender.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;

	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		actfiltermenu.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}

/**
 * Raises the keypress event; kc holds the key code when the run is posted instead of called
 * directly.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;

	@Override
	public void run() {
		runDirectly(kc);
	}

	/**
	 * Returns whether the key was handled. A null result from the event counts as handled.
	 */
	public boolean runDirectly(int keyCode) {
		Boolean handled = (Boolean) actfiltermenu.processBA.raiseEvent2(actfiltermenu.this._activity, false,
				"activity_keypress", false, keyCode);
		if (handled != null && !handled) {
			// Unhandled back key closes the activity
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Finishing here and returning true stands in for the default back handling that
				// the posted path skipped.
				actfiltermenu.this.finish();
				return true;
			}
			return false;
		}
		return true;
	}
}

/**
 * Holds the activity weakly, so a posted message does not keep a finished activity alive.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;

	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<>(activity);
	}

	@Override
	public void run() {
		// The resume event is raised only if the posted instance is still the current one when the
		// message runs.
		actfiltermenu current = actfiltermenu.mostCurrent;
		if (current != null && current == activity.get()) {
			actfiltermenu.processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (actfiltermenu) Resume **");
			if (current == actfiltermenu.mostCurrent) {
				actfiltermenu.processBA.raiseEvent(current._activity, "activity_resume", null);
			}
		}
	}
}
	// Asks for confirmation, then resets the filters of the current layout to their defaults.
	public static class ResumableSub_Reset_Click extends BA.ResumableSub {
		public ResumableSub_Reset_Click(uk.co.lanvevan.pokemon.actfiltermenu parent) {
			this.parent = parent;
		}
		/**
		 * This field is null when the sub is started from _reset_click. Every use below reads
		 * parent.mostCurrent and the static members it reaches, which Java resolves from the
		 * static type without reading parent.
		 */
		uk.co.lanvevan.pokemon.actfiltermenu parent;
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// A state machine: each case sets the next state. Returning after WaitFor parks the
			// sub until the dialog result arrives in result, and it then continues at state 27,
			// 28, 29 or 30.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
					this.state = 1;
					_sf = new Object();
					if (true) break;

					case 1:
					this.state = 26;
					// Picks one branch by visible list: 3 for the main list, 9 for sets, 15 for
					// the pokemon sub-list, 21 for the trainer sub-list. An unknown layout goes
					// straight to the end at 26.
					if (parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_allfilters) { 
						this.state = 3;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_setfilters) { 
						this.state = 9;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_pokemonfilters) { 
						this.state = 15;
					}
					else if(parent.mostCurrent._currentlayout==parent.mostCurrent._ilayout_trainerfilters) { 
						this.state = 21;
					}
					if (true) break;

					case 3:
					this.state = 4;
					// Yes is the positive button and No the negative one. The title includes the
					// current screen title, for example "Reset Filters for Cards".
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set Filters to Default Values?\n(Sort options and Format will not be changed)"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					this.state = 27;
					return;
					case 27:
					this.state = 4;
					// result[0] is the code of the button pressed; only DialogResponse.POSITIVE
					// goes on to reset.
					_result = (Integer) result[0];
					if (true) break;

					case 4:
					this.state = 7;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 6;
					}
					if (true) break;

					case 6:
					this.state = 7;
					// A full reset ticks every group and clears all four searches, then rebuilds
					// the screen through _activity_create so every list and summary is redrawn.
					// Sort and format settings are left untouched.
					parent.mostCurrent._checkall(pkcommon._allsetnames,parent.mostCurrent._id_sets);
					parent.mostCurrent._checkall(parent.mostCurrent._cardtypelabels,parent.mostCurrent._id_cardtypes);
					parent.mostCurrent._checkall(parent.mostCurrent._cardrarities,parent.mostCurrent._id_cardrarities);
					parent.mostCurrent._checkall(parent.mostCurrent._pokemontypelabels,parent.mostCurrent._id_pokemontypes);
					parent.mostCurrent._checkall(parent.mostCurrent._pokemonstagelabels,parent.mostCurrent._id_pokemonstages);
					parent.mostCurrent._checkall(parent.mostCurrent._namegrouplabels,parent.mostCurrent._id_pokemonnamegroups);
					parent.mostCurrent._checkall(parent.mostCurrent._othergrouplabels,parent.mostCurrent._id_pokemonothergroups);
					parent.mostCurrent._checkall(parent.mostCurrent._trainertypelabels,parent.mostCurrent._id_trainertypes);
					parent.mostCurrent._checkall(parent.mostCurrent._trainergrouplabels,parent.mostCurrent._id_trainergroups);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_pokemonsearchabilities);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_pokemonsearchattacks);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_trainersearchtext);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_searchcardname);
					parent.mostCurrent._statemanager._savesettings(parent.mostCurrent.activityBA);
					_activity_create(anywheresoftware.b4a.keywords.Common.False);
					if (true) break;

					case 7:
					this.state = 26;
					if (true) break;

					case 9:
					this.state = 10;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Set Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					this.state = 28;
					return;
					case 28:
					this.state = 10;
					_result = (Integer) result[0];
					if (true) break;

					case 10:
					this.state = 13;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 12;
					}
					if (true) break;

					case 12:
					this.state = 13;
					// Ticks every set name; the series rows share those keys, so refreshing the
					// set list shows them all on.
					parent.mostCurrent._checkall(pkcommon._allsetnames,parent.mostCurrent._id_sets);
					parent.mostCurrent._statemanager._savesettings(parent.mostCurrent.activityBA);
					parent.mostCurrent._setfilterslist.RefreshContent();
					if (true) break;

					case 13:
					this.state = 26;
					if (true) break;

					case 15:
					this.state = 16;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Pokemon Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					this.state = 29;
					return;
					case 29:
					this.state = 16;
					_result = (Integer) result[0];
					if (true) break;

					case 16:
					this.state = 19;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 18;
					}
					if (true) break;

					case 18:
					this.state = 19;
					// Ticks the four groups of the pokemon sub-list and clears its two searches,
					// leaving other groups as they are.
					parent.mostCurrent._checkall(parent.mostCurrent._pokemontypelabels,parent.mostCurrent._id_pokemontypes);
					parent.mostCurrent._checkall(parent.mostCurrent._pokemonstagelabels,parent.mostCurrent._id_pokemonstages);
					parent.mostCurrent._checkall(parent.mostCurrent._othergrouplabels,parent.mostCurrent._id_pokemonothergroups);
					parent.mostCurrent._checkall(parent.mostCurrent._namegrouplabels,parent.mostCurrent._id_pokemonnamegroups);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_pokemonsearchabilities);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_pokemonsearchattacks);
					parent.mostCurrent._statemanager._savesettings(parent.mostCurrent.activityBA);
					parent.mostCurrent._pokemonfilterslist.RefreshContent();
					if (true) break;

					case 19:
					this.state = 26;
					if (true) break;

					case 21:
					this.state = 22;
					_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Set all Trainer Filters to Default?"),BA.ObjectToCharSequence("Reset "+BA.ObjectToString(parent.mostCurrent._activity.getTitle())),"Yes","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),actfiltermenu.processBA,true);
					anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", actfiltermenu.processBA, this, _sf);
					this.state = 30;
					return;
					case 30:
					this.state = 22;
					_result = (Integer) result[0];
					if (true) break;

					case 22:
					this.state = 25;
					if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
						this.state = 24;
					}
					if (true) break;

					case 24:
					this.state = 25;
					// Ticks both trainer groups and clears the trainer search.
					parent.mostCurrent._checkall(parent.mostCurrent._trainertypelabels,parent.mostCurrent._id_trainertypes);
					parent.mostCurrent._checkall(parent.mostCurrent._trainergrouplabels,parent.mostCurrent._id_trainergroups);
					parent.mostCurrent._clearfilter(parent.mostCurrent._id_trainersearchtext);
					parent.mostCurrent._statemanager._savesettings(parent.mostCurrent.activityBA);
					parent.mostCurrent._trainerfilterslist.RefreshContent();
					if (true) break;

					case 25:
					this.state = 26;
					if (true) break;

					// Every branch ends here and stops the machine.
					case 26:
					this.state = -1;
					if (true) break;
				}
			}
		}
}
    // Shows every entry of the list as a checkbox and stores each checked state as a setting.
    public static class ResumableSub_ShowChecklist extends BA.ResumableSub {
        /**
         * _lstdesc is the code list from _setcodesfor; it is empty for every id except a set
         * series.
         */
        public ResumableSub_ShowChecklist(actfiltermenu parent,List _lst,String _title,List _lstdesc,int _id,LabelWrapper _lblsummary) {
            this.parent = parent;
            this._lst = _lst;
            this._title = _title;
            this._lstdesc = _lstdesc;
            this._id = _id;
            this._lblsummary = _lblsummary;
        }
        /**
         * Loop bounds and the counter are kept as fields because locals would not survive the
         * return to WaitFor.
         */
        int limit22;
        int limit4;
        int step22;
        int step4;
        actfiltermenu parent;
        String _str = "";
        String _fullstr = "";
        String _desc = "";
        List _lst;
        String _title;
        List _lstdesc;
        int _id;
        Map _m = null;
        int _i = 0;
        LabelWrapper _lblsummary;
        Object _sf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _str = "";
                        _fullstr = "";
                        _desc = "";
                        // The map goes from display text to the stored "true" or "false" text and
                        // is what the dialog shows as checkboxes.
                        _m = new Map();
                        _m.Initialize();
                        break;

                    case 1:
                        this.state = 16;
                        this.step4 = 1;
                        // An empty _lst skips the loop and shows an empty dialog.
                        this.limit4 = _lst.getSize() - 1;
                        _i = 0;
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 16;
                        if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
                        break;

                    case 22:
                        this.state = 21;
                        _i = _i + step4;
                        break;

                    case 3:
                        this.state = 4;
                        _str = BA.ObjectToString(_lst.Get(_i));
                        break;

                    case 4:
                        this.state = 15;
                        // With no codes the key is the label alone; otherwise the code goes on a
                        // second line under the name.
                        if (_lstdesc.getSize() == 0) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 15;
                        _fullstr = _str;
                        break;

                    case 8:
                        this.state = 9;
                        _desc = BA.ObjectToString(_lstdesc.Get(_i));
                        break;

                    case 9:
                        this.state = 14;
                        // A code starting with "PR_" or "TK_" is shown only as "PR" or "TK"; any
                        // other code is shown whole.
                        if (_desc.startsWith("PR_")) {
                            this.state = 11;
                        } else if (_desc.startsWith("TK_")) {
                            this.state = 13;
                        }
                        break;

                    case 11:
                        this.state = 14;
                        _desc = "PR";
                        break;

                    case 13:
                        this.state = 14;
                        _desc = "TK";
                        break;

                    case 14:
                        this.state = 15;
                        _fullstr = _str + "\n" + _desc;
                        break;

                    case 15:
                        this.state = 22;
                        // The display key loses its group prefix, and a missing setting is shown
                        // as "false".
                        _fullstr = actfiltermenu.stripTildePrefix(_fullstr);
                        _m.Put(_fullstr, mostCurrent._statemanager._getsetting2(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id) + _str, BA.ObjectToString(false)));
                        break;

                    case 16:
                        this.state = 17;
                        // Shows the map as a list of checkboxes. The dialog result itself is not
                        // read; the code reads the values back from _m, which the dialog is
                        // expected to update in place.
                        _sf = Common.InputMapAsync(_m, BA.ObjectToCharSequence(_title), processBA, true);
                        Common.WaitFor("inputmap_result", processBA, this, _sf);
                        this.state = 23;
                        return;

                    case 23:
                        this.state = 17;
                        break;

                    case 17:
                        this.state = 20;
                        this.step22 = 1;
                        this.limit22 = _lst.getSize() - 1;
                        _i = 0;
                        this.state = 24;
                        break;

                    case 24:
                        this.state = 20;
                        if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 19;
                        break;

                    case 25:
                        this.state = 24;
                        _i = _i + step22;
                        break;

                    case 19:
                        this.state = 25;
                        _str = BA.ObjectToString(_lst.Get(_i));
                        // Reads the key at the same position, so this relies on the map keeping
                        // insertion order and on every display key being distinct. Two entries
                        // with the same display text would share one key and shift the positions
                        // of the rest.
                        _fullstr = BA.ObjectToString(_m.GetKeyAt(_i));
                        // Stores the map's value as text under the original label key, not the
                        // display key.
                        mostCurrent._statemanager._setsetting(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id) + _str, BA.ObjectToString(_m.Get(_fullstr)));
                        break;

                    case 20:
                        this.state = -1;
                        // Saves once after all entries and then redraws the row's summary label.
                        mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
                        _describechecklist(_lblsummary, _lst, _id);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // Lets the user pick one option from a list and stores it as a setting.
    public static class ResumableSub_ShowOptions extends BA.ResumableSub {
        /**
         * _pnl is the tapped row, whose child 0 is the title and child 1 the summary, as created
         * by _options_layoutcreator.
         */
        public ResumableSub_ShowOptions(actfiltermenu parent,PanelWrapper _pnl,int _id) {
            this.parent = parent;
            this._pnl = _pnl;
            this._id = _id;
        }
        actfiltermenu parent;
        LabelWrapper _lbltitle = null;
        PanelWrapper _pnl;
        String _title = "";
        int _id;
        String _oldoption = "";
        int _newoption = 0;
        List _options = null;
        LabelWrapper _lblsummary = null;
        Object _sf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _lbltitle = new LabelWrapper();
                        _title = "";
                        _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
                        // The row title becomes the dialog title; for example, "FORMAT" or "Sort
                        // By".
                        _title = _lbltitle.getText();
                        _oldoption = "";
                        break;

                    case 1:
                        this.state = 6;
                        if (_id == actfiltermenu._id_format) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // The defaults here match setFilterLabel, so the dialog preselects what
                        // the row shows.
                        _oldoption = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id), "Unlimited");
                        break;

                    case 5:
                        this.state = 6;
                        _oldoption = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id), "Card Name");
                        break;

                    case 6:
                        this.state = 7;
                        _newoption = 0;
                        _options = new List();
                        _options.Initialize();
                        break;

                    case 7:
                        this.state = 12;
                        if (_id == actfiltermenu._id_format) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        // The format choices. The stored text must match one of them exactly for
                        // the dialog to preselect it.
                        _options.AddAll(Common.ArrayToList(new String[]{"Standard 2026","Standard 2025","Expanded","Legacy","Unlimited"}));
                        break;

                    case 11:
                        this.state = 12;
                        // The sort choices. Their order and spelling must match the lookups in
                        // _buildfilterquery, which map them by text.
                        _options.AddAll(Common.ArrayToList(new String[]{"Card Name","Card Number","Card Type","Set Order (Newest First)","Set Order (Oldest First)"}));
                        break;

                    case 12:
                        this.state = 13;
                        // IndexOf gives -1 when the stored text is not one of the options, and the
                        // dialog then opens with no choice preselected.
                        _sf = Common.InputListAsync(_options, BA.ObjectToCharSequence(_title), _options.IndexOf(_oldoption), processBA, true);
                        Common.WaitFor("inputlist_result", processBA, this, _sf);
                        this.state = 23;
                        return;

                    case 23:
                        this.state = 13;
                        _newoption = (Integer) result[0];
                        break;

                    case 13:
                        this.state = 22;
                        // Cancel and other negative results store nothing and end the sub.
                        if (_newoption >= 0 && _newoption != DialogResponse.CANCEL) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        mostCurrent._statemanager._setsetting(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id), BA.ObjectToString(_options.Get(_newoption)));
                        mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
                        break;

                    case 16:
                        this.state = 21;
                        // A changed format rebuilds the screen, because the set rows, their start
                        // id and the Sets title all depend on _gameformat. A sort change, or
                        // choosing the same format again, only updates the summary label.
                        if (_id == actfiltermenu._id_format && !_oldoption.equals(BA.ObjectToString(_options.Get(_newoption)))) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 18:
                        this.state = 21;
                        // _activity_create reads the new format from the setting just saved.
                        _activity_create(false);
                        break;

                    case 20:
                        this.state = 21;
                        _lblsummary = new LabelWrapper();
                        _lblsummary = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(1).getObject());
                        setFilterLabel(_lblsummary, _id);
                        break;

                    case 21:
                        this.state = 22;
                        break;

                    case 22:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // Asks for a search text and stores it as a setting.
    public static class ResumableSub_ShowSearchBox extends BA.ResumableSub {
        /**
         * _pnl is the tapped search row; _empty set to true (from Clear) opens the box blank.
         */
        public ResumableSub_ShowSearchBox(actfiltermenu parent,PanelWrapper _pnl,boolean _empty,int _id) {
            this.parent = parent;
            this._pnl = _pnl;
            this._empty = _empty;
            this._id = _id;
        }
        actfiltermenu parent;
        LabelWrapper _lbltitle = null;
        PanelWrapper _pnl;
        boolean _empty;
        String _title = "";
        String _search = "";
        InputDialog _input = null;
        Object _sf = null;
        int _result = 0;
        LabelWrapper _lblsummary = null;
        int _id;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _lbltitle = new LabelWrapper();
                        _title = "";
                        _lbltitle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
                        // The row title becomes the dialog title.
                        _title = _lbltitle.getText();
                        _search = "";
                        break;

                    case 1:
                        this.state = 4;
                        // Only a normal row tap preloads the stored text; Clear leaves _search as
                        // "".
                        if (_empty == Common.False) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _search = mostCurrent._statemanager._getsetting(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id));
                        break;

                    case 4:
                        this.state = -1;
                        _input = new InputDialog();
                        _input.setInput(_search);
                        _input.setHintColor(Colors.RGB(128, 128, 128));
                        // The hint shows that "+" separates terms, which _buildfilterquery splits
                        // on.
                        _input.setHint("Use + to add searches");
                        // The dialog offers only an OK button; state 5 continues after it closes.
                        _sf = _input.ShowAsync("", _title, "OK", "", "", mostCurrent.activityBA, (Bitmap) Common.Null, true);
                        Common.WaitFor("dialog_result", processBA, this, _sf);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = -1;
                        _result = (Integer) result[0];
                        // pkcommon._afterinputdialog runs before the text is stored.
                        mostCurrent._pkcommon._afterinputdialog(mostCurrent.activityBA);
                        // The input is stored as typed; trimming and splitting on "+" happen later
                        // in _buildfilterquery.
                        mostCurrent._statemanager._setsetting(mostCurrent.activityBA, actfiltermenu._keyprefix + actfiltermenu._key(_id), _input.getInput());
                        mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
                        _lblsummary = new LabelWrapper();
                        // The panel's third child holds the search text label.
                        _lblsummary = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(2).getObject());
                        setSearchTextLabel(_lblsummary, _id);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
