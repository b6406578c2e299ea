package uk.co.lanvevan.pokemon;

import android.app.Activity;
import android.widget.Button;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class actfiltermenu extends Activity implements B4AActivity{
public static int _ilayout_allfilters;
public static int _ilayout_pokemonfilters;
public static int _ilayout_setfilters;
public static int _ilayout_trainerfilters;
public static String _keyprefix = "";
public static int _setfilterslist;
public static actfiltermenu mostCurrent;
BA activityBA;
public statemanager _statemanager = null;
public pkcommon _pkcommon = null;

public static String  _activity_pause(boolean _userclosed) throws Exception{
// The filter query is rebuilt on every pause, so the current selections are reflected when the
// screen is left.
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
public static String  _buildfilterclause(String _fieldname,List _entries,List _databasevalues,int _groupindex,boolean _isallclause) throws Exception{
String _returnstring = "";
int _icount = 0;
int _iindex = 0;
_returnstring = " "+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,_fieldname)+" IN (";
{
final int step = 1;
final int limit = (int) (_entries.getSize()-1);
for (_iindex = (int) (0); (step > 0 && _iindex <= limit) || (step < 0 && _iindex >= limit); _iindex = ((int)(0 + _iindex + step))) {
// The setting key is the key prefix, then the group prefix, then the entry text. An entry counts
// as on only when its stored value equals the string form of true. Entries and database values are
// parallel lists: index i in one matches index i in the other.
if ((mostCurrent._statemanager._getsetting /*String*/ (mostCurrent.activityBA,_keyprefix+_groupkeyprefix(_groupindex)+BA.ObjectToString(_entries.Get(_iindex)))).equals(BA.ObjectToString(true))) { 
if (_icount>0) { 
_returnstring = _returnstring+",";
 };
_returnstring = _returnstring+"'"+mostCurrent._pkcommon._escapesql /*String*/ (mostCurrent.activityBA,BA.ObjectToString(_databasevalues.Get(_iindex)))+"'";
_icount = (int) (_icount+1);
 };
 }
};
// Only a partial selection gives a real filter. For example, with 3 entries and 2 on, the result
// is " field IN ('a','b')". With 0 or 3 on, the else branches run instead.
if (_icount>0 && _icount<_entries.getSize()) { 
_returnstring = _returnstring+")";
 }else if(_isallclause) { 
// The count restarts so the comma rule starts again for the full list.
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
// No filter applies here, so the " IN (" prefix already built is dropped.
_returnstring = "";
 };
return _returnstring;
}
public static String  _btnclear_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
_togglefilterbutton(_theclickedbutton);
return "";
}
public static String  _btnoff_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
_setbuttonstate(_theclickedbutton,false);
return "";
}
public static String  _btnok_click() throws Exception{
// OK on any sub-filter layout goes back to the all-filters layout. Only OK on any other layout
// closes the activity.
if (_setfilterslist==_ilayout_setfilters) { 
_switchlayout(_ilayout_allfilters);
 }else if(_setfilterslist==_ilayout_pokemonfilters) { 
_switchlayout(_ilayout_allfilters);
 }else if(_setfilterslist==_ilayout_trainerfilters) { 
_switchlayout(_ilayout_allfilters);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnon_click() throws Exception{
ButtonWrapper _theclickedbutton = null;
_theclickedbutton = new ButtonWrapper();
_theclickedbutton.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
_setbuttonstate(_theclickedbutton,true);
return "";
}
}
