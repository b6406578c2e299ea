/*
 * Shows a scrolling list of card rows, one per row of an SQL query result, and handles taps, long
 * taps and scroll hints on it. _initialize must run first: it creates the list view, the
 * empty-list message label and the scroll-hint label. It also registers _item_layoutcreator and
 * _item_contentfiller as the per-row callbacks. _buildlist runs a query into the shared cursor
 * _cur and adds one list item per row. From then on each item ID is used as a cursor row index by
 * the filler, the click handlers and the popup subs, so every one of them moves _cur. Scroll
 * position and selection are kept in statemanager settings under keys prefixed with _listtype
 * ("card", "fav" or "deck").
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Events for this class are dispatched by name: callSub declines every call, so the event
 * dispatcher looks handlers up in the static htSubs method map and invokes the matching _ulv_*,
 * _btn* or _lblmessage_* method.
 */
public class pkulv extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method map; it is filled once, by the first
     * instance that initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context on the first call only, then runs _class_globals to
     * create every field's wrapper. _initialize calls this before touching any field, because
     * until then fields such as _lstview and _cur are still null.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.pkulv");
            // The first instance loads the method table from the class and publishes it; later
            // instances pass the already-filled map into the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.pkulv.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _lstview = null;
public int _itemwidth = 0;
public int _itemheight = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhint = null;
/**
 * First-visible index for which the scroll hint was last updated; it starts at -1 so the first
 * Scrolled event always refreshes the hint.
 */
public int _lastscrollpos = 0;
/**
 * When true, _ulv_scrolled swallows exactly one event and clears the flag. Only this field's value
 * decides that; nothing else is checked.
 */
public boolean _fixinglastscrollpos = false;
/**
 * Result of the last _buildlist query. Many methods move its position, so any code that needs a
 * stable row must set the position itself right before reading.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
/**
 * List index of the expanded item, or -1 for none. _item_contentfiller compares it with each
 * item's index to decide whether to show the description label.
 */
public int _selecteditem = 0;
/**
 * One-shot timer that hides _lblhint; _ulv_scrolled restarts it on each scroll event, and
 * _disaptimer_tick disables it again.
 */
public anywheresoftware.b4a.objects.Timer _disaptimer = null;
/**
 * One of "card", "fav" or "deck" in the branches below, and the prefix of the FirstItem and
 * TextedItem setting keys.
 */
public String _listtype = "";
/**
 * Map handed to pkcommon._fitlabeltext on every call, so whatever that method stores in it
 * persists for the life of this instance.
 */
public anywheresoftware.b4a.objects.collections.Map _textsizes = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _tempcvs = null;
/**
 * When set, the next _buildlist replaces its query with an invalid one to run the fallback path,
 * then clears the flag, so the effect lasts for one build only.
 */
public boolean _forceerror = false;
public uk.co.lanvevan.pokemon.main _main = null;
public uk.co.lanvevan.pokemon.dbutils _dbutils = null;
public uk.co.lanvevan.pokemon.actfiltermenu _actfiltermenu = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public uk.co.lanvevan.pokemon.pkcommon _pkcommon = null;
public uk.co.lanvevan.pokemon.actbackup _actbackup = null;
public uk.co.lanvevan.pokemon.acthelpscreen _acthelpscreen = null;
public uk.co.lanvevan.pokemon.starter _starter = null;
public uk.co.lanvevan.pokemon.actcardview _actcardview = null;
public uk.co.lanvevan.pokemon.actsearch _actsearch = null;
public uk.co.lanvevan.pokemon.httputils2service _httputils2service = null;

/**
 * Delegates to the shared helper, supplying this instance's scratch canvas and size map along with
 * the label and text.
 */
public int _fitlabeltext(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,boolean _fill) throws Exception{
return _pkcommon._fitlabeltext(ba,_tempcvs,_lbl,_txt,_fill,_textsizes);
}
/**
 * Row count of the current query result. It is only meaningful after _buildlist has assigned a
 * query result to _cur.
 */
public int _rowcount() throws Exception{
return _cur.getRowCount();
}
/**
 * Starts the resumable sub and returns as soon as it reaches its first wait, so the click handler
 * does not block while the popup is shown.
 */
public void  _btnadd_click() throws Exception{
ResumableSub_btnAdd_Click rsub = new ResumableSub_btnAdd_Click(this);
rsub.resume(ba, null);
}
/**
 * Two-step state machine. State 0 reads the tapped card's row, saves the scroll position and opens
 * the actions popup, then returns while waiting. State 2 runs when the popup raises "complete",
 * keeps the first result value and ends at -1.
 */
public static class ResumableSub_btnAdd_Click extends BA.ResumableSub {
public ResumableSub_btnAdd_Click(uk.co.lanvevan.pokemon.pkulv parent) {
this.parent = parent;
}
uk.co.lanvevan.pokemon.pkulv parent;
String _number = "";
String _name = "";
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
long _itemid = 0L;
uk.co.lanvevan.pokemon.pkcommon._byrefboolean _dummy = null;
uk.co.lanvevan.pokemon.clspopupactions _popup = null;
Object _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_number = "";
_name = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"");
// Sender is the add button that raised the click; _item_contentfiller stored the item ID as its
// tag, and that ID is also the cursor row.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_itemid = BA.ObjectToLongNumber(_btn.getTag());
// Moves the shared cursor to the tapped card's row, so the two reads below return that card's
// number and name.
parent._cur.setPosition((int) (_itemid));
_number = parent._cur.GetString("cardnumber");
_name = parent._cur.GetString("cardname");
// Records the first visible item under this list's FirstItem key before the popup opens. A later
// _buildlist that does not reset the position jumps back to this item.
parent._savefirstitem();
_dummy = new uk.co.lanvevan.pokemon.pkcommon._byrefboolean();
_popup = new uk.co.lanvevan.pokemon.clspopupactions();
_popup._initialize(ba);
// Registers this sub for the "complete" event of the object _showcardactions returns, then control
// goes back to the message loop until that event arrives and resume runs again in state 2.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _popup._showcardactions(_number,_name,parent._listtype,_dummy));
this.state = 2;
return;
case 2:
this.state = -1;
_result = result[0];
break;

            }
        }
    }
}
/**
 * Hands the shared cursor itself to actcardview, moves it to the tapped card's row, and then
 * starts the activity. The position is set first so the new screen opens on that row.
 */
public String  _btnimage_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_actcardview._cardcursor = _cur;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"");
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// The tag holds the item ID stored by _item_contentfiller, and that ID is the cursor row.
_cur.setPosition((int) (BA.ObjectToNumber(_btn.getTag())));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,"actCardView");
return "";
}
/**
 * Rebuilds the list from _query. It empties the list, replaces _cur, and falls back to the
 * unfiltered query if the first one throws. It then clamps the stored positions to the new row
 * count and either fills the list or shows a message explaining why it is empty. Returns the row
 * count as text.
 */
public String  _buildlist(String _query,boolean _resetposition) throws Exception{
String _strnum = "";
String _listname = "";
int _rc = 0;
int _i = 0;
_pkcommon._logmessage(ba,"Starting BuildList"+_listtype);
// The list is stopped and emptied, and its cache reopened, before the old cursor is closed, since
// item fillers read their rows from _cur.
_lstview.StopAsyncLoading();
_lstview.ClearContent(ba);
_lstview.CloseCache(anywheresoftware.b4a.keywords.Common.True);
_lstview.ReopenDiskCache(ba);
// Name of the list type shown in error messages
_listname = _listtype;
// switchObjectToInt returns the index of the matching string, or -1 when none matches. In that
// case no case runs and the raw list type is used in the messages.
switch (BA.switchObjectToInt(_listname,"card","fav","deck")) {
case 0: {
_listname = "Cards";
 break; }
case 1: {
_listname = "Lists";
 break; }
case 2: {
_listname = "Decks";
 break; }
}
;
// The first build finds the uninitialized cursor wrapper from _class_globals, so closing is
// skipped for it.
if (_cur.IsInitialized()) { 
_cur.Close();};
// With _forceerror true, "Force Error" is run as SQL, the catch block below takes over, and the
// flag is already false for the next build.
try { if (_forceerror) { 
_query = "Force Error";
_forceerror = anywheresoftware.b4a.keywords.Common.False;
 };
_pkcommon._logmessage(ba,"Starting ExecQuery");
// Runs on the shared SQL connection held by starter; any exception from it is caught below.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_starter._cards_rules_sql.ExecQuery(_query))));
_pkcommon._logmessage(ba,"Ending ExecQuery");
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
// The filtered query failed, so fall back to the unfiltered one
switch (BA.switchObjectToInt(_listtype,"card","fav","deck")) {
case 0: {
_query = _pkcommon._buildcardquery(ba,anywheresoftware.b4a.keywords.Common.False).ToString();
_statemanager._setsetting(ba,"cardQuery",_query);
 break; }
case 1: {
_query = _pkcommon._buildfavcardquery(ba,anywheresoftware.b4a.keywords.Common.False).ToString();
_statemanager._setsetting(ba,"favQuery",_query);
 break; }
case 2: {
_query = _pkcommon._builddeckcardquery(ba,anywheresoftware.b4a.keywords.Common.False).ToString();
_statemanager._setsetting(ba,"deckQuery",_query);
 break; }
}
;
// MsgboxAsync does not wait for the user, so the retry runs right away. The retry sits outside the
// try block, so if it also throws, the exception leaves _buildlist.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("The app will now try again without Filters"+"\n"+"Please check your Filters for "+_listname),BA.ObjectToCharSequence("Error getting cards for "+_listname),ba);
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_starter._cards_rules_sql.ExecQuery(_query))));
// The fallback result has different rows, so the old scroll and selection positions are discarded.
_resetposition = anywheresoftware.b4a.keywords.Common.True;
 };
_rc = _cur.getRowCount();
// A reset puts the cursor on row 0, clears the selection and stores 0 as the first visible item.
if (_resetposition) { 
_cur.setPosition((int) (0));
_selecteditem = (int) (-1);
_statemanager._setsetting(ba,_listtype+"FirstItem",BA.NumberToString(0));
 }else {
// Clamps the cursor into 0..rc-1. Example: rc 10 with the cursor at 12 moves to 9. With rc 0 the
// first check fails for a cursor at -1, and the second then sets it to 0.
if (_cur.getPosition()>_rc-1) { 
_cur.setPosition((int) (_rc-1));
 };
if (_cur.getPosition()<0) { 
_cur.setPosition((int) (0));};
// A selection past the end is dropped; for example, item 15 with rc 10 becomes -1.
if (_selecteditem>_rc-1) { 
_selecteditem = (int) (-1);};
// Reads the stored first item, defaulting to "0". Double.parseDouble throws on a stored value that
// is not numeric.
_i = (int) (Double.parseDouble(_statemanager._getsetting2(ba,_listtype+"FirstItem",BA.NumberToString(0))));
// Only the stored setting is corrected here, not _i. Example: a stored 14 with rc 10 becomes 9.
// With rc 0 a stored 0 exceeds -1, so -1 is stored; the next build then finds it below 0 and
// stores 0.
if (_i<0) { 
_statemanager._setsetting(ba,_listtype+"FirstItem",BA.NumberToString(0));};
if (_i>_rc-1) { 
_statemanager._setsetting(ba,_listtype+"FirstItem",BA.NumberToString(_rc-1));};
 };
// Persists the changed FirstItem and query settings in one write.
_statemanager._savesettings(ba);
_strnum = BA.NumberToString(_rc);
if (_rc>0) { 
_lblmessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmessage.SendToBack();
_pkcommon._logmessage(ba,"Starting BulkAddItems");
// Adds rc items, all using the CardListLayout registered in _initialize. Their views are created
// and filled later by the layout callbacks as items come into view.
_lstview.BulkAddItems(_rc,"CardListLayout",(Object)(0));
_pkcommon._logmessage(ba,"Ending BulkAddItems");
_pkcommon._logmessage(ba,"Starting Other Stuff");
// Re-reads the setting after the clamp above, so the jump target lies within 0..rc-1.
_lstview.JumpTo((int) (Double.parseDouble(_statemanager._getsetting2(ba,_listtype+"FirstItem",BA.NumberToString(0)))),anywheresoftware.b4a.keywords.Common.False);
_pkcommon._logmessage(ba,"Ending Other Stuff");
 }else {
// Picks the empty-list text from the list type and app state. For "fav" and "deck" it first checks
// whether any list or deck is loaded, then whether one exists at all. If one is loaded, it checks
// whether that list holds no cards or whether the filters removed them all.
if (_listtype.equals("card")) { 
_lblmessage.setText(BA.ObjectToCharSequence("NO CARDS MATCH YOUR CURRENT FILTERS OR SEARCH"));
 }else if(_listtype.equals("fav")) { 
if (_starter._currentfavname.equals("")) { 
if (_pkcommon._getfavnames(ba).getSize()==0) { 
_lblmessage.setText(BA.ObjectToCharSequence("NO LISTS FOUND"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'New List' to create a new List"));
 }else {
_lblmessage.setText(BA.ObjectToCharSequence("NO LIST LOADED"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'Load List' to load an existing List"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'New List' to create a new List"));
 };
 }else {
if (_pkcommon._getfavcardnumbers(ba).getSize()==0) { 
_lblmessage.setText(BA.ObjectToCharSequence("NO CARDS IN THIS LIST"+anywheresoftware.b4a.keywords.Common.CRLF+"To add a card to this List 'Press and Hold' on a card from the main Cards or from a Deck and select 'Add to List'"+anywheresoftware.b4a.keywords.Common.CRLF+"To modify a card when it is in this List 'Press and Hold' on the card"));
 }else {
_lblmessage.setText(BA.ObjectToCharSequence("NO CARDS IN THIS LIST MATCH YOUR CURRENT FILTERS"));
 };
 };
 }else if(_listtype.equals("deck")) { 
if (_starter._currentdeckname.equals("")) { 
if (_pkcommon._getdecknames(ba).getSize()==0) { 
_lblmessage.setText(BA.ObjectToCharSequence("NO DECKS FOUND"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'New Deck' to create a new Deck"));
 }else {
_lblmessage.setText(BA.ObjectToCharSequence("NO DECK LOADED"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'Load Deck' to load an existing Deck"+anywheresoftware.b4a.keywords.Common.CRLF+"Use 'New Deck' to create a new Deck"));
 };
 }else {
if (_pkcommon._getdeckcardnumbers(ba,"").getSize()==0) { 
_lblmessage.setText(BA.ObjectToCharSequence("NO CARDS IN THIS DECK"+anywheresoftware.b4a.keywords.Common.CRLF+"To add a card to this Deck 'Press and Hold' on a card from the main Cards or from a List and select 'Add to Deck'"+anywheresoftware.b4a.keywords.Common.CRLF+"To modify a card when it is in this Deck 'Press and Hold' on the card"));
 }else {
_lblmessage.setText(BA.ObjectToCharSequence("NO CARDS IN THIS DECK MATCH YOUR CURRENT FILTERS"));
 };
 };
 };
// The message is made visible and brought in front of the list; the non-empty branch above hides
// it and sends it to the back.
_lblmessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmessage.BringToFront();
 };
_pkcommon._logmessage(ba,"Ending BuildList"+_listtype);
// Returns the row count as text, "0" when the query matched nothing.
return _strnum;
}
/**
 * Creates a fresh wrapper or default value for each instance field. _lastscrollpos and
 * _selecteditem start at -1, meaning none.
 */
public String  _class_globals() throws Exception{
_lstview = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
_itemwidth = 0;
_itemheight = 0;
_lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhint = new anywheresoftware.b4a.objects.LabelWrapper();
_lastscrollpos = (int) (-1);
_fixinglastscrollpos = anywheresoftware.b4a.keywords.Common.False;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selecteditem = (int) (-1);
_disaptimer = new anywheresoftware.b4a.objects.Timer();
_listtype = "";
_textsizes = new anywheresoftware.b4a.objects.collections.Map();
_tempcvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_forceerror = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Hides the scroll hint once scrolling has paused for the timer's interval, and disables the timer
 * so it fires only once per pause.
 */
public String  _disaptimer_tick() throws Exception{
_disaptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblhint.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The list's first visible index; _savefirstitem stores it as the FirstItem setting.
 */
public int  _getfirstvisibleposition() throws Exception{
return _lstview.GetFirstVisiblePosition();
}
/**
 * Builds a plain-text listing of every row in the current result. It returns a wrapper the caller
 * can wait on for the finished string.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlistastext(boolean _doevts) throws Exception{
ResumableSub_GetListAsText rsub = new ResumableSub_GetListAsText(this,_doevts);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for a for-loop over rows 0..rowcount-1. State 1 sets the bounds, 15 tests the loop
 * condition, 3 to 8 read and append one row, 10 and 17 optionally yield, and 16 advances _i. State
 * 14 restores the cursor and returns the text.
 */
public static class ResumableSub_GetListAsText extends BA.ResumableSub {
public ResumableSub_GetListAsText(uk.co.lanvevan.pokemon.pkulv parent,boolean _doevts) {
this.parent = parent;
this._doevts = _doevts;
}
uk.co.lanvevan.pokemon.pkulv parent;
boolean _doevts;
int _curpos = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _textlist = null;
String _cardname = "";
String _cardnumber = "";
int _cardqty = 0;
int _i = 0;
int step10;
int limit10;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The cursor position is saved here and restored in state 14, so callers find _cur on the row it
// was on before.
_curpos = parent._cur.getPosition();
_textlist = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_textlist.Initialize();
_cardname = "";
_cardnumber = "";
_cardqty = (int) (0);
_i = (int) (0);
// The header always names starter's current favourites list, whatever _listtype is.
_textlist.Append("List Name : ").Append(parent._starter._currentfavname).Append(anywheresoftware.b4a.keywords.Common.CRLF);
break;

case 1:
this.state = 14;
this.step10 = 1;
// With zero rows the limit is -1, the test in state 15 fails at once, and the text is just the
// header line.
this.limit10 = (int) (parent._cur.getRowCount()-1);
_i = 0;
this.state = 15;
break;

case 3:
this.state = 4;
parent._cur.setPosition(_i);
_cardnumber = parent._cur.GetString("cardnumber");
_cardname = parent._cur.GetString("cardname");
_cardqty = parent._pkcommon._getfavquantity(ba,_cardnumber);
break;

case 4:
this.state = 7;
// The quantity prefix is written only for a positive count. Example: quantity 3 gives a line such
// as "3x " followed by the name and the joined card-number parts.
if (_cardqty>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_textlist.Append(BA.NumberToString(_cardqty)).Append("x ");
break;

case 7:
this.state = 8;
_textlist.Append(_cardname).Append(" ").Append(parent._pkcommon._joincardparts(ba,_cardnumber," ")).Append(anywheresoftware.b4a.keywords.Common.CRLF);
break;

case 8:
this.state = 13;
// When _doevts is true, Sleep(0) returns to the message loop after each row so the UI stays
// responsive; the loop resumes in state 17.
if (_doevts) { 
this.state = 10;
}
break;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 17;
return;
case 17:
this.state = 13;
break;

case 13:
this.state = 16;
break;

case 14:
this.state = -1;
parent._cur.setPosition(_curpos);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_textlist.ToString());
return;

case 16:
this.state = 15;
_i = _i + this.step10 ;
break;

case 15:
this.state = 14;
// Standard loop test for either step direction; step10 is always 1 here, so the loop runs while _i
// <= limit10.
if ((this.step10 > 0 && _i <= this.limit10) || (this.step10 < 0 && _i >= this.limit10)) this.state = 3;
break;

            }
        }
    }
}
/**
 * Collects the cardnumber of every row in cursor order and then restores the cursor position. A
 * repeated number raises a non-blocking message and is still added, so the list can hold
 * duplicates. IndexOf scans the whole list on each row.
 */
public anywheresoftware.b4a.objects.collections.List  _getcardnumbers() throws Exception{
int _curpos = 0;
anywheresoftware.b4a.objects.collections.List _cardlist = null;
int _rc = 0;
int _i = 0;
String _cardnumber = "";
_cardlist = new anywheresoftware.b4a.objects.collections.List();
_cardlist.Initialize();
_curpos = _cur.getPosition();
_rc = (int) (_cur.getRowCount()-1);
{
final int step5 = 1;
final int limit5 = _rc;
_i = 0 ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_cur.setPosition(_i);
_cardnumber = _cur.GetString("cardnumber");
if (_cardlist.IndexOf((Object)(_cardnumber))>-1) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_cardnumber),BA.ObjectToCharSequence("Repeat CardNumber"),ba);
 };
_cardlist.Add((Object)(_cardnumber));
 }
};
_cur.setPosition(_curpos);
return _cardlist;
}
public String  _jumptoletter(String _cname,String _chars) throws Exception{
int _start = 0;
int _mid = 0;
int _end = 0;
int _found = 0;
String _firstchar = "";
int _diff = 0;
// Binary search for the first row whose column starts with the given letter
_end = (int) (_cur.getRowCount()-1);
_found = (int) (-1);
_start = (int) (0);
while (_start<=_end) {
// Halving the difference before adding _start keeps the midpoint inside int range even for large
// bounds.
_mid = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_end-_start,(int) (1))+_start;
_cur.setPosition(_mid);
// Compares only the upper-cased first character of the column with _chars, so a match needs _chars
// to be that single upper-case character. The rows must be sorted by that character for the search
// to hold.
_firstchar = _cur.GetString(_cname).substring((int) (0),(int) (1)).toUpperCase();
_diff = _firstchar.compareTo(_chars);
// On a match the search keeps going left to find the earliest row. Example: first letters
// A,B,B,C,D and "B": mid 2 matches and sets end to 1; mid 0 is A, so start becomes 1; mid 1
// matches and sets end to 0; the loop stops with _found 1.
if (_diff==0) { 
_end = (int) (_mid-1);
_found = _mid;
 }else if(_diff>0) { 
_end = (int) (_mid-1);
 }else if(_diff<0) { 
_start = (int) (_mid+1);
 };
 }
;
_cur.setPosition(_found);
_lstview.EnsureVisibility(_found);
return "";
}
/**
 * Sets up this instance inside _pnlmain. It must be called before _buildlist or any event, because
 * it creates the list, registers its layout callbacks, and creates the message and hint labels and
 * the hint timer.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnlmain,int _pleft,int _ptop,int _pwidth,int _pheight,String _listtype2) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmpbmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmapdrawable1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable1 = null;
anywheresoftware.b4a.objects.PanelWrapper _ppanel = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_textsizes.Initialize();
_tmpbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// _tempcvs is initialized on this 2×2 dip mutable bitmap and is passed to pkcommon._fitlabeltext on every
// _fitlabeltext call.
_tmpbmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_tempcvs.Initialize2((android.graphics.Bitmap)(_tmpbmp.getObject()));
// The event prefix routes long clicks on the empty-list message to _lblmessage_longclick, which
// opens the filter menu.
_lblmessage.Initialize(ba,"lblMessage");
_lblmessage.setTextSize((float) (15));
_lblmessage.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD)));
_lblmessage.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblmessage.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblmessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmessage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_pkcommon._applytextpadding(ba,(android.view.View)(_lblmessage.getObject()));
_listtype = _listtype2;
// Restores the expanded item from the setting named by the list type followed by "TextedItem", or
// -1 when none is stored.
_selecteditem = (int) (Double.parseDouble(_statemanager._getsetting2(ba,_listtype+"TextedItem",BA.NumberToString(-1))));
// Each card image cell is 80 by 112 dip. _item_layoutcreator and _item_contentfiller size the item
// and its views from these two values.
_itemwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112));
// The event prefix "ULV" routes the list's events to _ulv_itemclick, _ulv_itemlongclick,
// _ulv_scrolled and _ulv_outofmemoryerror.
_lstview.Initialize(ba,(byte) (0),(int) (0),"","ULV");
_lstview.FastScroller(anywheresoftware.b4a.keywords.Common.True);
// Registers the single item layout. The list calls the named creator when it needs new views for
// an item and the named filler each time an item is bound to a row.
_lstview.AddLayout("CardListLayout","Item_LayoutCreator","Item_ContentFiller",_itemheight,anywheresoftware.b4a.keywords.Common.True);
_lstview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lstview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
_bitmapdrawable1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bitmapdrawable1.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splitter.jpg").getObject()));
// Dividers between items are drawn with the asset image splitter.jpg, at the 4 dip height set
// above.
_lstview.setDividerDrawable((android.graphics.drawable.Drawable)(_bitmapdrawable1.getObject()));
_colordrawable1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordrawable1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lblhint.Initialize(ba,"");
_lblhint.setBackground((android.graphics.drawable.Drawable)(_colordrawable1.getObject()));
_lblhint.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(192,(int) (192),(int) (192),(int) (192)));
_lblhint.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblhint.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblhint.setTextSize((float) (24));
_lblhint.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD));
_lblhint.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_ppanel = _pnlmain;
// Views are added in z-order: the list, then the message label over the whole panel from (0,0),
// then the hint on top. The message uses only _pwidth and _pheight, not the list's left and top
// offsets.
_ppanel.AddView((android.view.View)(_lstview.getObject()),_pleft,_ptop,_pwidth,_pheight);
_ppanel.AddView((android.view.View)(_lblmessage.getObject()),(int) (0),(int) (0),_pwidth,_pheight);
// Centres a 70 by 60 dip hint in the area. Example at density 1 with a 400 by 600 area: left
// 200-35 = 165, top 300-30 = 270.
_ppanel.AddView((android.view.View)(_lblhint.getObject()),(int) (_pwidth/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),(int) (_pheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The scroll hint disappears after the system's scroll delay
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls ViewConfiguration.get(context) by reflection; the scroll delay read from it below, in
// milliseconds, becomes the timer interval.
_r1.Target = _r1.RunStaticMethod("android.view.ViewConfiguration","get",new Object[]{_r1.GetContext(ba)},new String[]{"android.content.Context"});
// The timer is set up only once, so calling _initialize again keeps its first interval and event
// name.
if (anywheresoftware.b4a.keywords.Common.Not(_disaptimer.IsInitialized())) { 
_disaptimer.Initialize(ba,"DisapTimer",BA.ObjectToLongNumber(_r1.RunMethod("getScrollDefaultDelay")));};
return "";
}
/**
 * Binds row _id of _cur into an item panel. The panel's children are read by fixed index (0 to
 * 65), so the number and order of views added by _item_layoutcreator and the panel classes it
 * initializes must not change. Recycled panels keep earlier values, which is why each view is
 * explicitly set or cleared for every row.
 */
public String  _item_contentfiller(long _id,String _layout,anywheresoftware.b4a.objects.PanelWrapper _pnllayout,int _itemindex) throws Exception{
String _cardtype = "";
anywheresoftware.b4a.objects.ImageViewWrapper _i0 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _energyimg = null;
String _imgname = "";
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
String _cn = "";
int _ph = 0;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
String _sn = "";
anywheresoftware.b4a.objects.LabelWrapper _l3 = null;
anywheresoftware.b4a.objects.LabelWrapper _l4 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i5 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i6 = null;
String _imgtype = "";
anywheresoftware.b4a.objects.ImageViewWrapper[] _ienergy = null;
anywheresoftware.b4a.objects.LabelWrapper _lblattackdam = null;
anywheresoftware.b4a.objects.LabelWrapper _lblattackname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblabilityname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblabilitytype = null;
String _abilname = "";
String _abiltype = "";
int _j = 0;
int _showability = 0;
int _showattack = 0;
int _attackcount = 0;
int _abilcount = 0;
String _attackname = "";
String _attackdam = "";
String _attackcost = "";
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper[] _iweakness = null;
String _weak = "";
anywheresoftware.b4a.objects.ImageViewWrapper[] _iresist = null;
String _resist = "";
anywheresoftware.b4a.objects.ImageViewWrapper[] _iretreat = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ecolorless = null;
String _retreat = "";
int _retreatcount = 0;
anywheresoftware.b4a.objects.LabelWrapper _l5 = null;
String _cm = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
String _r = "";
boolean _isreverse = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _rbmp = null;
anywheresoftware.b4a.objects.LabelWrapper[] _trainertypes = null;
anywheresoftware.b4a.objects.collections.List _trainerlist = null;
anywheresoftware.b4a.objects.LabelWrapper _etype = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnimage = null;
anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
anywheresoftware.b4a.objects.LabelWrapper _quantitylabel = null;
int _incollection = 0;
anywheresoftware.b4a.objects.LabelWrapper _selectedlabel = null;
int _h5 = 0;
anywheresoftware.b4a.objects.StringUtils _sutil = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
int _strheight = 0;
// Leaves the shared cursor on this row when the method returns; code that reads _cur afterwards
// must set its own position.
_cur.setPosition((int) (_id));
_cardtype = _pkcommon._gettrimmedcolumn(ba,_cur,"cardtype");
_i0 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i0.Initialize(ba,"");
// Reading child 0 throws when the panel is still empty. The catch builds the layout and then reads
// the view again.
try { _i0 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (0)).getObject())));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
// The layout was not built yet, so build it now
anywheresoftware.b4a.keywords.Common.LogImpl("24063245","View0",(int) (0));
_item_layoutcreator(_layout,_pnllayout);
_i0 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (0)).getObject())));
 };
_energyimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgname = _pkcommon._getcardimagename(ba,_cur);
// The image file name comes from pkcommon. If the asset cannot be loaded, the exception is caught
// and the image is cleared rather than keeping a previous card's picture.
try { _energyimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname);
_i0.setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
_i0.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(ba,"");
_l1 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (1)).getObject())));
_cn = _pkcommon._gettrimmedcolumn(ba,_cur,"cardname");
// The label's height is measured before any text is set and passed, with the card name, to
// buildenergytext, which returns the text to show.
_ph = _pkcommon._measurelabelheight(ba,_l1);
_l1.setText(BA.ObjectToCharSequence(_pkcommon._buildenergytext(ba,_cn,_ph).getObject()));
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2.Initialize(ba,"");
_l2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (2)).getObject())));
_sn = _pkcommon._gettrimmedcolumn(ba,_cur,"cardset");
// Set labels with prefix "PR_" become empty and those with "TK_" become "TK". Example: "TK_x"
// shows "TK " followed by the set abbreviation derived from the card number.
if (_sn.startsWith("PR_")) { 
_sn = "";};
if (_sn.startsWith("TK_")) { 
_sn = "TK";};
_l2.setText(BA.ObjectToCharSequence(_sn+" "+_pkcommon._getsetabbreviation(ba,_pkcommon._gettrimmedcolumn(ba,_cur,"cardnumber"))));
_l3 = new anywheresoftware.b4a.objects.LabelWrapper();
_l3.Initialize(ba,"");
_l3 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (3)).getObject())));
_l3.setText(BA.ObjectToCharSequence(_pkcommon._gettrimmedcolumn(ba,_cur,"pokemonstage")));
_l4 = new anywheresoftware.b4a.objects.LabelWrapper();
_l4.Initialize(ba,"");
_l4 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (4)).getObject())));
_l4.setText(BA.ObjectToCharSequence(_pkcommon._gettrimmedcolumn(ba,_cur,"cardhp")));
// The HP suffix is added only to a non-empty value; for example "120" becomes "120HP" and blank
// stays blank.
if (anywheresoftware.b4a.keywords.Common.Not(_l4.getText().equals(""))) { 
_l4.setText(BA.ObjectToCharSequence(_l4.getText()+"HP"));};
_i5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i5.Initialize(ba,"");
_i5 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (5)).getObject())));
_i6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i6.Initialize(ba,"");
_i6 = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (6)).getObject())));
_imgtype = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemontypes");
_pnllayout.SetBackgroundImageNew((android.graphics.Bitmap)(_pkcommon._gettypebitmap(ba,_imgtype,_pnllayout).getObject()));
// Icons 0 and 1 of the type string fill the two header icons; an uninitialized result means that
// icon does not exist and the view is cleared.
_energyimg = _pkcommon._getenergybitmap(ba,_imgtype,(int) (0));
if (_energyimg.IsInitialized()) { 
_i5.setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 }else {
_i5.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
_energyimg = _pkcommon._getenergybitmap(ba,_imgtype,(int) (1));
if (_energyimg.IsInitialized()) { 
_i6.setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 }else {
_i6.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// The wrappers created here are placeholders; each pass of the row loop replaces all five with the
// current row's icon views.
_ienergy = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (5)];
{
int d0 = _ienergy.length;
for (int i0 = 0;i0 < d0;i0++) {
_ienergy[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_abilname = "";
_abiltype = "";
_attackcost = "";
_attackname = "";
_attackdam = "";
// Both counters are 1-based. Abilities are tried first; once two are shown, or an ability type is
// blank, the remaining rows switch to attacks and never switch back. Example with one ability: row
// 0 shows ability 1, row 1 finds ability 2 blank and shows attack 1, and rows 2 and 3 show attacks
// 2 and 3.
_attackcount = (int) (1);
_abilcount = (int) (1);
_showability = anywheresoftware.b4a.keywords.Common.True?1:0;
_showattack = anywheresoftware.b4a.keywords.Common.False?1:0;
// Up to 4 ability/attack rows, abilities first
{
final int step46 = 1;
final int limit46 = (int) (3);
_j = (int) (0) ;
for (;(step46 > 0 && _j <= limit46) || (step46 < 0 && _j >= limit46) ;_j = ((int)(0 + _j + step46))  ) {
// Each of the four rows uses nine consecutive children starting at 7+9*j: five cost icons, attack
// name, damage, ability type and ability name. Row 3 therefore spans children 34 to 42.
_ienergy[(int) (0)] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (7+(_j*9))).getObject())));
_ienergy[(int) (1)] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (8+(_j*9))).getObject())));
_ienergy[(int) (2)] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (9+(_j*9))).getObject())));
_ienergy[(int) (3)] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (10+(_j*9))).getObject())));
_ienergy[(int) (4)] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (11+(_j*9))).getObject())));
_lblattackname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (12+(_j*9))).getObject())));
_lblattackdam = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (13+(_j*9))).getObject())));
_lblabilitytype = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (14+(_j*9))).getObject())));
_lblabilityname = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (15+(_j*9))).getObject())));
// After abilities 1 and 2 have both been shown, _abilcount is 3, so this row and later ones show
// attacks.
if (_abilcount>2) { 
_showability = anywheresoftware.b4a.keywords.Common.False?1:0;_showattack = anywheresoftware.b4a.keywords.Common.True?1:0;};
if (_showability!=0) { 
switch (_abilcount) {
case 1: {
_abiltype = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonabilitytype1");
_abilname = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonabilityname1");
 break; }
case 2: {
_abiltype = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonabilitytype2");
_abilname = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonabilityname2");
 break; }
}
;
if (_abiltype.equals("")) { 
_showability = anywheresoftware.b4a.keywords.Common.False?1:0;_showattack = anywheresoftware.b4a.keywords.Common.True?1:0;
 }else {
_lblabilitytype.setText(BA.ObjectToCharSequence(_abiltype));
_lblabilityname.setText(BA.ObjectToCharSequence(_abilname));
_abilcount = (int) (_abilcount+1);
// Colours the ability labels by type; a type other than these three leaves whatever colour the
// recycled labels already had.
switch (BA.switchObjectToInt(_abiltype,"Pok\u00e9-BODY","Pok\u00e9-POWER","Ability")) {
case 0: {
_lblabilitytype.setTextColor(_pkcommon._greencolor);
_lblabilityname.setTextColor(_pkcommon._greencolor);
 break; }
case 1: {
_lblabilitytype.setTextColor(_pkcommon._redcolor);
_lblabilityname.setTextColor(_pkcommon._redcolor);
 break; }
case 2: {
_lblabilitytype.setTextColor(_pkcommon._darkredcolor);
_lblabilityname.setTextColor(_pkcommon._darkredcolor);
 break; }
}
;
 };
 };
if (_showattack!=0) { 
switch (_attackcount) {
case 1: {
_attackcost = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackcost1");
_attackname = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackname1");
_attackdam = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackdamage1");
 break; }
case 2: {
_attackcost = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackcost2");
_attackname = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackname2");
_attackdam = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackdamage2");
 break; }
case 3: {
_attackcost = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackcost3");
_attackname = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackname3");
_attackdam = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonattackdamage3");
 break; }
}
;
{
final int step93 = 1;
final int limit93 = (int) (4);
_i = (int) (0) ;
for (;(step93 > 0 && _i <= limit93) || (step93 < 0 && _i >= limit93) ;_i = ((int)(0 + _i + step93))  ) {
// Asks for the i-th energy icon of the cost string; an uninitialized bitmap means the cost has
// fewer than i+1 icons.
_energyimg = _pkcommon._getenergybitmap(ba,_attackcost,_i);
if (_energyimg.IsInitialized()) { 
_ienergy[_i].setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 }else {
// An attack without any cost shows the "no energy" symbol
if (anywheresoftware.b4a.keywords.Common.Not(_attackname.equals("")) && _i==0) { 
_ienergy[_i].setBitmap((android.graphics.Bitmap)(_pkcommon._noenergy.getObject()));
 }else {
_ienergy[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
 };
 }
};
_lblattackname.setText(BA.ObjectToCharSequence(_attackname));
_lblattackdam.setText(BA.ObjectToCharSequence(_attackdam));
_attackcount = (int) (_attackcount+1);
 };
// Only one half of a row is visible at a time. Both branches set visibility explicitly, so a
// recycled panel does not keep the other half showing.
if (_showability!=0) { 
{
final int step105 = 1;
final int limit105 = (int) (4);
_i = (int) (0) ;
for (;(step105 > 0 && _i <= limit105) || (step105 < 0 && _i >= limit105) ;_i = ((int)(0 + _i + step105))  ) {
_ienergy[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
_lblattackname.setVisible(anywheresoftware.b4a.keywords.Common.False);_lblattackdam.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblabilitytype.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblabilityname.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_showattack!=0) { 
_lblabilitytype.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblabilityname.setVisible(anywheresoftware.b4a.keywords.Common.False);
{
final int step113 = 1;
final int limit113 = (int) (4);
_i = (int) (0) ;
for (;(step113 > 0 && _i <= limit113) || (step113 < 0 && _i >= limit113) ;_i = ((int)(0 + _i + step113))  ) {
_ienergy[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
_lblattackname.setVisible(anywheresoftware.b4a.keywords.Common.True);_lblattackdam.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
// Weakness, resistance and retreat labels only apply to Pokemon cards
if ((_cardtype).equals("P")) { 
// Children 43, 46 and 49 are shown only when the card type is exactly "P"; the icon views around
// them are filled or cleared below either way.
_pnllayout.GetView((int) (43)).setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnllayout.GetView((int) (46)).setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnllayout.GetView((int) (49)).setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_pnllayout.GetView((int) (43)).setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnllayout.GetView((int) (46)).setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnllayout.GetView((int) (49)).setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_iweakness = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (2)];
{
int d0 = _iweakness.length;
for (int i0 = 0;i0 < d0;i0++) {
_iweakness[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_weak = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonweakness");
{
final int step121 = 1;
final int limit121 = (int) (1);
_i = (int) (0) ;
for (;(step121 > 0 && _i <= limit121) || (step121 < 0 && _i >= limit121) ;_i = ((int)(0 + _i + step121))  ) {
// Weakness uses children 44 and 45 and resistance uses 47 and 48, each taking icons 0 and 1 of its
// column's string.
_iweakness[_i] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (44+_i)).getObject())));
_energyimg = _pkcommon._getenergybitmap(ba,_weak,_i);
if (_energyimg.IsInitialized()) { 
_iweakness[_i].setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 }else {
_iweakness[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
 }
};
_iresist = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (2)];
{
int d0 = _iresist.length;
for (int i0 = 0;i0 < d0;i0++) {
_iresist[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_resist = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonresistance");
{
final int step129 = 1;
final int limit129 = (int) (1);
_i = (int) (0) ;
for (;(step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129) ;_i = ((int)(0 + _i + step129))  ) {
_iresist[_i] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (47+_i)).getObject())));
_energyimg = _pkcommon._getenergybitmap(ba,_resist,_i);
if (_energyimg.IsInitialized()) { 
_iresist[_i].setBitmap((android.graphics.Bitmap)(_energyimg.getObject()));
 }else {
_iresist[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
 }
};
_iretreat = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (5)];
{
int d0 = _iretreat.length;
for (int i0 = 0;i0 < d0;i0++) {
_iretreat[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_ecolorless = _pkcommon._colorlessenergy;
_retreat = _pkcommon._gettrimmedcolumn(ba,_cur,"pokemonretreatcost");
// A blank or invalid retreat cost counts as 0
_retreatcount = (int) (0);
// The text is parsed as a double and truncated, so "2" gives 2 and "1.0" gives 1.
try { _retreatcount = (int)(Double.parseDouble(_retreat));
 } 
       catch (Exception e155) {
			ba.setLastException(e155);
_retreatcount = (int) (0);
 };
{
final int step137 = 1;
// Slots 0 to _retreatcount-1 (views from 50) show the colorless icon, and the slots from
// _retreatcount up to 4 are cleared. Example: _retreatcount 2 sets views 50 and 51 and clears
// 52-54. With _retreatcount 0 this loop is skipped because its limit is -1.
final int limit137 = (int) (_retreatcount-1);
_i = (int) (0) ;
for (;(step137 > 0 && _i <= limit137) || (step137 < 0 && _i >= limit137) ;_i = ((int)(0 + _i + step137))  ) {
_iretreat[_i] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (50+_i)).getObject())));
_iretreat[_i].setBitmap((android.graphics.Bitmap)(_ecolorless.getObject()));
 }
};
{
final int step141 = 1;
final int limit141 = (int) (4);
_i = _retreatcount ;
for (;(step141 > 0 && _i <= limit141) || (step141 < 0 && _i >= limit141) ;_i = ((int)(0 + _i + step141))  ) {
_iretreat[_i] = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (50+_i)).getObject())));
_iretreat[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
_l5 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (56)).getObject())));
_cm = _pkcommon._gettrimmedcolumn(ba,_cur,"cardmark");
// The mark text is shown unless it is "-" or contains "*". The same string also decides the
// reverse flag below.
if (!_cm.equals("-") && !_cm.contains("*")) { 
_l5.setText(BA.ObjectToCharSequence(_cm));
 }else {
_l5.setText(BA.ObjectToCharSequence(""));
 };
_img = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllayout.GetView((int) (55)).getObject())));
_r = _pkcommon._gettrimmedcolumn(ba,_cur,"cardrarity");
// The reverse flag is true for marks that sort after "F". For example "G" is after "F" and gives
// true, while "-", "E" and "F" itself give false.
_isreverse = _cm.compareTo("F")>0;
_rbmp = _pkcommon._getraritybitmap(ba,_r,_imgtype,_isreverse);
if (_rbmp.IsInitialized()) { 
_img.setBitmap((android.graphics.Bitmap)(_rbmp.getObject()));
 }else {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
_trainertypes = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _trainertypes.length;
for (int i0 = 0;i0 < d0;i0++) {
_trainertypes[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step179 = 1;
final int limit179 = (int) (3);
_i = (int) (0) ;
// All four trainer labels (children 57 to 60) are hidden first, and only those with a category are
// shown again. Example: two categories show children 57 and 58.
for (;(step179 > 0 && _i <= limit179) || (step179 < 0 && _i >= limit179) ;_i = ((int)(0 + _i + step179))  ) {
_trainertypes[_i] = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (57+_i)).getObject())));
_trainertypes[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
};
// The test matches "T" anywhere in the type string, not only an exact "T".
if (_cardtype.contains("T")) { 
_trainerlist = new anywheresoftware.b4a.objects.collections.List();
_trainerlist.Initialize();
_trainerlist = _pkcommon._getcardcategories(ba,_cardtype);
{
final int step186 = 1;
final int limit186 = (int) (3);
_i = (int) (0) ;
for (;(step186 > 0 && _i <= limit186) || (step186 < 0 && _i >= limit186) ;_i = ((int)(0 + _i + step186))  ) {
if (_i<_trainerlist.getSize()) { 
_trainertypes[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
_trainertypes[_i].setText(BA.ObjectToCharSequence(_trainerlist.Get(_i)));
 };
 }
};
 };
_etype = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (61)).getObject())));
if (_cardtype.contains("E")) { 
_etype.setVisible(anywheresoftware.b4a.keywords.Common.True);
_etype.setText(BA.ObjectToCharSequence(_pkcommon._getenergycategory(ba,_cardtype)));
 }else {
_etype.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btnimage = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnimage.Initialize(ba,"");
_btnimage = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_pnllayout.GetView((int) (62)).getObject())));
// Both buttons carry the item ID as their tag; _btnimage_click and the btnAdd resumable sub read
// it back as the cursor row.
_btnimage.setTag((Object)(_id));
_addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_addbtn.Initialize(ba,"");
_addbtn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_pnllayout.GetView((int) (63)).getObject())));
_addbtn.setTag((Object)(_id));
_quantitylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_quantitylabel.Initialize(ba,"");
_quantitylabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (64)).getObject())));
// The count badge shows the deck's total for "deck" and the list's quantity for "fav". The plain
// card list always uses 0, which hides it.
if (_listtype.equals("deck")) { 
_incollection = _pkcommon._getdeckcardquantitytotal(ba,_pkcommon._gettrimmedcolumn(ba,_cur,"cardnumber"));
 }else if(_listtype.equals("fav")) { 
_incollection = _pkcommon._getfavquantity(ba,_pkcommon._gettrimmedcolumn(ba,_cur,"cardnumber"));
 }else {
_incollection = (int) (0);
 };
if (_incollection==0) { 
_quantitylabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_quantitylabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The returned font size is not used here.
_fitlabeltext(_quantitylabel,BA.NumberToString(_incollection)+"x",anywheresoftware.b4a.keywords.Common.True);
 };
_selectedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_selectedlabel.Initialize(ba,"");
_selectedlabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllayout.GetView((int) (65)).getObject())));
// The selected item shows its full description below the card
if (_selecteditem==_itemindex) { 
_selectedlabel.setColor(_pkcommon._selectedcolor);
_selectedlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_selectedlabel.setTextSize((float) (15));
_selectedlabel.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD)));
_pkcommon._applytextpadding(ba,(android.view.View)(_selectedlabel.getObject()));
_h5 = _pkcommon._measurelabelheight(ba,_selectedlabel);
_selectedlabel.setText(BA.ObjectToCharSequence(_pkcommon._buildenergytext(ba,_pkcommon._buildcarddescription(ba,_cur),_h5).getObject()));
_sutil = new anywheresoftware.b4a.objects.StringUtils();
// On API level 28 and later, setFallbackLineSpacing(false) is called by reflection before
// measuring the text; a failure there is caught and logged, and the label is still measured.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=28) { 
try { _reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = _selectedlabel.getObject();
_reflect.RunMethod2("setFallbackLineSpacing","False","java.lang.boolean");
 } 
       catch (Exception e230) {
			ba.setLastException(e230);
anywheresoftware.b4a.keywords.Common.LogImpl("24063611","Error 28",(int) (0));
 };
 };
// The item grows by the measured text height. Example: with _itemheight 112 dip and 60 px of text,
// the panel becomes 112 dip plus 60 px and the label is 60 px tall.
_strheight = _sutil.MeasureMultilineTextHeight((android.widget.TextView)(_selectedlabel.getObject()),BA.ObjectToCharSequence(_selectedlabel.getText()));
_pnllayout.setHeight((int) (_itemheight+_strheight));
_selectedlabel.setHeight((int) (_strheight));
_selectedlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
}else if(_selectedlabel.getVisible()) { 
_pnllayout.setHeight(_itemheight);
_selectedlabel.setText(BA.ObjectToCharSequence(""));
_selectedlabel.setHeight((int) (0));
_selectedlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds an item's views once per panel. The card image sits on the left and the area to its right
 * is cut into seven rows of height/7: header, trainer types with the energy-type label, four
 * attack rows, then weakness and resistance. Example: a 500 by 700 panel with _itemwidth 80 gives
 * rows 420 wide and 100 tall, with attack 1 at y 200.
 */
public String  _item_layoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _pnllayout) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _cardimage = null;
uk.co.lanvevan.pokemon.pnlcardheader _header = null;
uk.co.lanvevan.pokemon.pnlpkattack _attack1 = null;
uk.co.lanvevan.pokemon.pnlpkattack _attack2 = null;
uk.co.lanvevan.pokemon.pnlpkattack _attack3 = null;
uk.co.lanvevan.pokemon.pnlpkattack _attack4 = null;
uk.co.lanvevan.pokemon.pnlweakresist _weakresist = null;
uk.co.lanvevan.pokemon.pnltrainertypes _trainertypes = null;
anywheresoftware.b4a.objects.LabelWrapper _energytypelabel = null;
anywheresoftware.b4a.objects.ButtonWrapper _imagebtn = null;
anywheresoftware.b4a.objects.ButtonWrapper _addbtn = null;
anywheresoftware.b4a.objects.LabelWrapper _shadinglbl = null;
anywheresoftware.b4a.objects.LabelWrapper _selectedlabel = null;
// The card is split into 7 rows of equal height next to the image
_cardimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cardimage.Initialize(ba,"");
_cardimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_pnllayout.AddView((android.view.View)(_cardimage.getObject()),(int) (0),(int) (0),_itemwidth,_itemheight);
_header = new uk.co.lanvevan.pokemon.pnlcardheader();
_header._initialize(ba,_pnllayout,_itemwidth,(int) (0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0));
_attack1 = new uk.co.lanvevan.pokemon.pnlpkattack();
_attack2 = new uk.co.lanvevan.pokemon.pnlpkattack();
_attack3 = new uk.co.lanvevan.pokemon.pnlpkattack();
_attack4 = new uk.co.lanvevan.pokemon.pnlpkattack();
_weakresist = new uk.co.lanvevan.pokemon.pnlweakresist();
_attack1._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*2.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0),anywheresoftware.b4a.keywords.Common.False);
_attack2._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*3.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0),anywheresoftware.b4a.keywords.Common.False);
_attack3._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*4.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0),anywheresoftware.b4a.keywords.Common.False);
_attack4._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*5.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0),anywheresoftware.b4a.keywords.Common.False);
_weakresist._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*6.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0));
_trainertypes = new uk.co.lanvevan.pokemon.pnltrainertypes();
_trainertypes._initialize(ba,_pnllayout,_itemwidth,(int) (_pnllayout.getHeight()*1.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0));
_energytypelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_energytypelabel.Initialize(ba,"");
_pkcommon._applytextpadding(ba,(android.view.View)(_energytypelabel.getObject()));
_pnllayout.AddView((android.view.View)(_energytypelabel.getObject()),_itemwidth,(int) (_pnllayout.getHeight()*1.0/7.0),_pnllayout.getWidth()-_itemwidth,(int) (_pnllayout.getHeight()/7.0));
_imagebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_imagebtn.Initialize(ba,"btnImage");
_imagebtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// A transparent button over the card image catches taps on it under the event name btnImage.
_pnllayout.AddView((android.view.View)(_imagebtn.getObject()),(int) (0),(int) (0),_itemwidth,_itemheight);
_addbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_addbtn.Initialize(ba,"btnAdd");
_addbtn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(128,(int) (64),(int) (64),(int) (64)));
_addbtn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pkcommon._applytextpadding(ba,(android.view.View)(_addbtn.getObject()));
// The add button is a square half the image width at the image's bottom-right. Example: width 80
// and height 112 put a 40 by 40 button at (40, 72).
_pnllayout.AddView((android.view.View)(_addbtn.getObject()),(int) (_itemwidth/2.0),(int) (_itemheight-_itemwidth/2.0),(int) (_itemwidth/2.0),(int) (_itemwidth/2.0));
_addbtn.SetBackgroundImageNew((android.graphics.Bitmap)(_pkcommon._bmp_ic_menu_add.getObject()));
_shadinglbl = new anywheresoftware.b4a.objects.LabelWrapper();
_shadinglbl.Initialize(ba,"");
_shadinglbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_shadinglbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(128,(int) (128),(int) (128),(int) (128)));
_shadinglbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnllayout.AddView((android.view.View)(_shadinglbl.getObject()),(int) (0),(int) (0),_itemwidth,_itemheight);
_selectedlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_selectedlabel.Initialize(ba,"");
_selectedlabel.setColor(_pkcommon._selectedcolor);
_selectedlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_selectedlabel.setTextSize((float) (15));
_selectedlabel.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD)));
_pkcommon._applytextpadding(ba,(android.view.View)(_selectedlabel.getObject()));
// Added at the bottom of the image with zero height and hidden; _item_contentfiller sets its
// height and shows it for the selected item.
_pnllayout.AddView((android.view.View)(_selectedlabel.getObject()),(int) (0),_itemheight,_pnllayout.getWidth(),(int) (0));
_selectedlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * A long press on the empty-list message opens the filter screen, the same as the filter menu
 * item.
 */
public String  _lblmessage_longclick() throws Exception{
_mnufilter_click();
return "";
}
public String  _mnufilter_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,"actFilterMenu");
return "";
}
/**
 * Stores the first visible item under the key for "card", "fav" or "deck". Any other list type
 * stores nothing, but the settings are still saved.
 */
public String  _savefirstitem() throws Exception{
if (_listtype.equals("card")) { 
_statemanager._setsetting(ba,"cardFirstItem",BA.NumberToString(_getfirstvisibleposition()));
 }else if(_listtype.equals("fav")) { 
_statemanager._setsetting(ba,"favFirstItem",BA.NumberToString(_getfirstvisibleposition()));
 }else if(_listtype.equals("deck")) { 
_statemanager._setsetting(ba,"deckFirstItem",BA.NumberToString(_getfirstvisibleposition()));
 };
_statemanager._savesettings(ba);
return "";
}
/**
 * Toggles the selection, then redraws the bound items so the old item collapses and the new one
 * expands. JumpTo then brings the clicked item back into view after its height changes.
 */
public String  _ulv_itemclick(long _itemid,int _itemindex,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
// A second click on the selected item deselects it
if (_selecteditem==_itemindex) { 
_selecteditem = (int) (-1);
 }else {
_selecteditem = _itemindex;
 };
_lstview.RefreshContent();
_lstview.JumpTo(_itemindex,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same flow as the btnAdd resumable sub, except that the row comes from the item ID the list
 * passes in rather than from a button tag.
 */
public void  _ulv_itemlongclick(long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
ResumableSub_ULV_ItemLongClick rsub = new ResumableSub_ULV_ItemLongClick(this,_itemid,_position,_clickedpanel);
rsub.resume(ba, null);
}
public static class ResumableSub_ULV_ItemLongClick extends BA.ResumableSub {
public ResumableSub_ULV_ItemLongClick(uk.co.lanvevan.pokemon.pkulv parent,long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) {
this.parent = parent;
this._itemid = _itemid;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
uk.co.lanvevan.pokemon.pkulv parent;
long _itemid;
int _position;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel;
String _number = "";
String _name = "";
uk.co.lanvevan.pokemon.pkcommon._byrefboolean _dummy = null;
uk.co.lanvevan.pokemon.clspopupactions _popup = null;
Object _result = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_number = "";
_name = "";
// The item ID equals the cursor row, as elsewhere in this class.
parent._cur.setPosition((int) (_itemid));
_number = parent._cur.GetString("cardnumber");
_name = parent._cur.GetString("cardname");
parent._savefirstitem();
_dummy = new uk.co.lanvevan.pokemon.pkcommon._byrefboolean();
_popup = new uk.co.lanvevan.pokemon.clspopupactions();
_popup._initialize(ba);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _popup._showcardactions(_number,_name,parent._listtype,_dummy));
this.state = 2;
return;
case 2:
this.state = -1;
_result = result[0];
break;

            }
        }
    }
}
/**
 * Shows a message and then exits at once. MsgboxAsync does not wait, so the exit follows
 * immediately after the call returns.
 */
public String  _ulv_outofmemoryerror() throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Database for Poke Cards has received an Out Of Memory error from your device, and will now close down."+"\n"+"Try re-booting your device"),BA.ObjectToCharSequence("Out of Memory"),ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Updates the two-letter scroll hint whenever the top visible item changes. Each event restarts
 * the hide timer, so the hint disappears only after scrolling has paused for the timer's interval.
 */
public String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _scrolling,boolean _flinging) throws Exception{
int _position = 0;
String _cardname = "";
String _firstchars = "";
if (_fixinglastscrollpos) { 
_fixinglastscrollpos = anywheresoftware.b4a.keywords.Common.False;
return "";
 };
// Events can arrive before a query has run or while the result is empty, and in both cases there
// is no row to read.
if (anywheresoftware.b4a.keywords.Common.Not(_cur.IsInitialized())) { 
return "";};
if (_cur.getRowCount()==0) { 
return "";};
_disaptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Show the first letters of the top item as a scroll hint
if (_firstvisibleitem!=_lastscrollpos) { 
_lastscrollpos = _firstvisibleitem;
// Items whose layout is named "TEXT" are treated as one ID past their cursor row, so one is
// subtracted. An ID still outside 0..rowcount-1 is ignored.
_position = (int) (_lstview.GetItemID(_firstvisibleitem));
if (_lstview.GetItemLayoutName(_firstvisibleitem).equals("TEXT")) { 
_position = (int) (_position-1);
 };
if (_position<0 || _position>_cur.getRowCount()-1) { 
return "";
 };
_cur.setPosition(_position);
_cardname = _cur.GetString("cardname");
_firstchars = _cardname;
// Names longer than two characters are cut to their first two, so "Pikachu" shows "PI"; shorter
// names are shown whole, upper-cased.
if (_cardname.length()>2) { 
_firstchars = _cardname.substring((int) (0),(int) (2));};
_firstchars = _firstchars.toUpperCase();
_lblhint.setText(BA.ObjectToCharSequence(_firstchars));
_lblhint.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_disaptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Records the sender and declines every sub name, so the event dispatcher falls back to looking
 * the handler up in htSubs.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler whose name matches the "complete" event that both popup resumable subs wait for.
 */
public void _complete(Object _result) throws Exception {}
}
