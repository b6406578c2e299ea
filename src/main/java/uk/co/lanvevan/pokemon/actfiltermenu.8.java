package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class actfiltermenu extends Activity implements B4AActivity {
	public static actfiltermenu mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static String keyPrefix = "";
	public static int _id_format;
	public static int _id_sets;
	public static int _id_pokemon;
	public static int _id_trainers;
	public static int _ilayout_setfilters;
	public static int _ilayout_pokemonfilters;
	public static int _ilayout_trainerfilters;
	
public statemanager stateManager = null;

public static String setFilterLabel (anywheresoftware.b4a.objects.LabelWrapper _label,int _itemid) throws Exception{
// The format item defaults to "Unlimited", every other item to "Card Name".
if (_itemid==_id_format) { 
_label.setText(BA.ObjectToCharSequence(mostCurrent.stateManager.readSettingOr(mostCurrent.activityBA,keyPrefix+formatFilterValue(_itemid),"Unlimited")));
 }else {
_label.setText(BA.ObjectToCharSequence(mostCurrent.stateManager.readSettingOr(mostCurrent.activityBA,keyPrefix+formatFilterValue(_itemid),"Card Name")));
 };
return "";
}
public static void showOptions (anywheresoftware.b4a.objects.PanelWrapper _ulv,int _itemid) throws Exception{
new ResumableSub_ShowOptions(null,_ulv,_itemid).resume(processBA, null);
}
public static String  setCountLabel (anywheresoftware.b4a.objects.LabelWrapper _label,int _itemid) throws Exception{
_label.setText(BA.ObjectToCharSequence(mostCurrent.stateManager.readSetting(mostCurrent.activityBA,keyPrefix+formatFilterValue(_itemid))));
return "";
}
public static String  stripTildePrefix (String _s) throws Exception{
int _p = 0;
_p = _s.indexOf("~");
// Cuts at the first tilde: "a~b~c" gives "b~c"; input without a tilde is returned unchanged.
if (_p>-1) { 
_s = _s.substring((int) (_p+1));};
return _s;
}
public static void showSearchBox (anywheresoftware.b4a.objects.PanelWrapper _ulv,boolean _isset,int _itemid) throws Exception{
new ResumableSub_ShowSearchBox(null,_ulv,_isset,_itemid).resume(processBA, null);
}
public static String _ulv_itemclick (long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _itempanel) throws Exception{
int _id = (int) _itemid;
// Search ids win over option ids, and both win over the fixed section ids; keep this order.
if (mostCurrent.searchIds.IndexOf(_id)>-1) { 
showSearchBox(_itempanel,false,_id);
 }else if (mostCurrent.optionIds.IndexOf(_id)>-1) { 
showOptions(_itempanel,_id);
 }else if (_itemid==_id_sets) { 
showFilterLayout(_ilayout_setfilters);
 }else if (_itemid==_id_pokemon) { 
showFilterLayout(_ilayout_pokemonfilters);
 }else if (_itemid==_id_trainers) { 
showFilterLayout(_ilayout_trainerfilters);
 }else {
// Any other item opens a checklist whose result is shown in the item's label (view 3)
List _items = new List();
_items = loadChecklistItems(_id);
List _values = new List();
_values = loadChecklistValues(_id);
showChecklist(_items,getChecklistTitle(_id),_values,_id,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _itempanel.GetView(3).getObject()));
 };
return "";
}
public static void _dialog_result(int _result) throws Exception{
}
public static void _inputlist_result(int _userclick) throws Exception{
}
public static void _inputmap_result() throws Exception{
}
public static void _msgbox_result(int _result) throws Exception{
}

static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		// Bail out once the first layout has been handled or when no instance is current, so a
		// stale repost does nothing.
		if (actfiltermenu.afterFirstLayout || actfiltermenu.mostCurrent == null) {
			return;
		}
		// Width stays 0 until the view is measured, so poll again every 5 ms.
		if (actfiltermenu.mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5L);
			return;
		}
		// Pin the layout params to the measured size before the first-layout callback runs.
		actfiltermenu.mostCurrent.layout.getLayoutParams().height = actfiltermenu.mostCurrent.layout.getHeight();
		actfiltermenu.mostCurrent.layout.getLayoutParams().width = actfiltermenu.mostCurrent.layout.getWidth();
		// Set the flag before the callback so any later run of this task returns at once.
		actfiltermenu.afterFirstLayout = true;
		actfiltermenu.mostCurrent.afterFirstLayout();
	}
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;

	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Raises eventName + "_click" with the item title as sender; returning true consumes the
		// click.
		actfiltermenu.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}

private class HandleKeyDelayed implements Runnable {
	int kc;

	@Override
	public void run() {
		runDirectly(kc);
	}

	public boolean runDirectly(int keyCode) {
		Boolean handled = (Boolean) actfiltermenu.processBA.raiseEvent2(actfiltermenu.this._activity, false,
				"activity_keypress", false, keyCode);
		// A null result counts as handled.
		if (handled != null && !handled) {
			// Unhandled back key closes the activity
			if (keyCode == 4) {
				actfiltermenu.this.finish();
				return true;
			}
			return false;
		}
		return true;
	}
}

private static class ResumeMessage implements Runnable {
	/**
	 * Held weakly so a pending resume message does not keep a finished activity alive.
	 */
	private final WeakReference<Activity> activity;

	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<>(activity);
	}

	@Override
	public void run() {
		actfiltermenu current = actfiltermenu.mostCurrent;
		// Resume only if this is still the current instance; messages for replaced instances are
		// dropped.
		if (current != null && current == activity.get()) {
			actfiltermenu.processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (actfiltermenu) Resume **");
			// Checked again just before raising the resume event.
			if (current == actfiltermenu.mostCurrent) {
				actfiltermenu.processBA.raiseEvent(current._activity, "activity_resume", null);
			}
		}
	}
}
}
