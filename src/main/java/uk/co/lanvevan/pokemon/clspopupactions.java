/*
 * Shows a menu of actions for one card and carries out the chosen one. The menu depends on the
 * tab. On the card tab it offers adding the card to the loaded deck and to the loaded list. On the
 * list and deck tabs it offers adding to the other collection, removing the card, or changing its
 * quantity. The work runs as a resumable state machine that pauses at each dialog and resumes with
 * its result, updates storage through pkcommon, asks main to refresh, shows a toast, and finally
 * writes whether the card was removed into the caller's by-reference flag.
 */
package uk.co.lanvevan.pokemon;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;

public class clspopupactions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only while ba is null, so a second call keeps the same context. It
     * then runs _class_globals to reset the fields, by reflection in shell mode or through
     * raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.clspopupactions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", clspopupactions.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Recreated by _class_globals on each initialize.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _buttonwrapper = null;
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
public String  _class_globals() throws Exception{
_buttonwrapper = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Must run before _showcardactions, because ba stays null until innerInitialize sets it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Starts the flow at once: resume runs from state 0 until the first dialog, then returns. The
 * wrapper lets the caller wait for the whole flow. _removedcard is written only at the very end,
 * so the caller should read it after the wait completes.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showcardactions(String _cardnumber,String _cardname,String _tabid,pkcommon._byrefboolean _removedcard) throws Exception{
ResumableSub_ShowCardActions rsub = new ResumableSub_ShowCardActions(this,_cardnumber,_cardname,_tabid,_removedcard);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Keeps the arguments and every local as fields so their values survive the pauses at each dialog.
 */
public static class ResumableSub_ShowCardActions extends BA.ResumableSub {
public ResumableSub_ShowCardActions(uk.co.lanvevan.pokemon.clspopupactions parent,String _cardnumber,String _cardname,String _tabid,pkcommon._byrefboolean _removedcard) {
this.parent = parent;
this._cardnumber = _cardnumber;
this._cardname = _cardname;
this._tabid = _tabid;
this._removedcard = _removedcard;
}
uk.co.lanvevan.pokemon.clspopupactions parent;
String _cardnumber;
String _cardname;
String _tabid;
pkcommon._byrefboolean _removedcard;
/**
 * Menu indexes that are informational lines; picking one does nothing.
 */
anywheresoftware.b4a.objects.collections.List _ignore = null;
/**
 * Indexes of the Cancel, Remove and Change Quantity entries; on the list and deck tabs, Remove and
 * Quantity sit just before Cancel.
 */
int _poscancel = 0;
int _posremove = 0;
int _posqty = 0;
int _pos = 0;
/**
 * Index of the first Add entry in each card-tab group, or -1 when that group shows only an
 * informational line, which disables the matching add branch.
 */
int _posfavaddstart = 0;
int _posdeckaddstart = 0;
int _addqty = 0;
boolean _cardremoved = false;
/**
 * Stays empty when no action is taken, and then no toast is shown.
 */
String _toastmsg = "";
anywheresoftware.b4a.objects.collections.List _items = null;
int _p = 0;
Object _sf = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _qtydialog = null;
int _count = 0;
int _oldcount = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again. A dialog case returns instead, and
    // resume is later called with the dialog value in result[0], entering at state 118, 119, 120,
    // 121 or 122.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this, null);
return;}
case 0:
this.state = 1;
_ignore = new anywheresoftware.b4a.objects.collections.List();
_poscancel = 0;
_posremove = 0;
_posqty = 0;
_pos = 0;
_posfavaddstart = 0;
_posdeckaddstart = 0;
_addqty = 0;
_cardremoved = parent.__c.False;
_toastmsg = "";
_ignore.Initialize();
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// current option index
_pos = (int) (0);
_posfavaddstart = (int) (-1);
_posdeckaddstart = (int) (-1);
if (true) break;

case 1:
this.state = 114;
// Any tabid other than card, fav or deck goes straight to state 114, so no menu is shown, there is
// no toast, and _removedcard ends false.
if ((_tabid).equals("card")) { 
this.state = 3;
}else if((_tabid).equals("fav")) { 
this.state = 47;
}else if((_tabid).equals("deck")) { 
this.state = 81;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Example: with no deck loaded, index 0 is an ignored line and _pos becomes 1, so the list group
// starts at index 1.
if ((starter._currentdeckname).equals("")) { 
this.state = 6;
}else if (pkcommon.deckContainsCard(ba,_cardnumber,starter._currentdeckname)) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
_items.Add((Object)("Can not add to Deck - No Deck is loaded"));
_ignore.Add((Object)(_pos));
_pos = (int) (_pos+1);
 if (true) break;

case 8:
this.state = 11;
_items.Add((Object)("Already In Deck '"+starter._currentdeckname+"'"));
_ignore.Add((Object)(_pos));
_pos = (int) (_pos+1);
 if (true) break;

case 10:
this.state = 11;
// Example: with a deck loaded and the card not in it, this is 0 and the four Add entries take
// indexes 0 to 3.
_posdeckaddstart = _pos;
_items.Add((Object)("Add 1 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 2 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 3 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 4 To Deck '"+starter._currentdeckname+"'"));
_pos = (int) (_pos+4);
 if (true) break;

case 11:
this.state = 18;
if ((starter._currentfavname).equals("")) { 
this.state = 13;
}else if (pkcommon.favoritesContainCard(ba,_cardnumber,starter._currentfavname)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 13:
this.state = 18;
_items.Add((Object)("Can not add to List - No List is loaded"));
_ignore.Add((Object)(_pos));
_pos = (int) (_pos+1);
 if (true) break;

case 15:
this.state = 18;
_items.Add((Object)("Already In List '"+starter._currentfavname+"'"));
_ignore.Add((Object)(_pos));
_pos = (int) (_pos+1);
 if (true) break;

case 17:
this.state = 18;
// Example: after four deck Add entries this is 4, the list entries Add 0 to Add 4 take indexes 4
// to 8, and Cancel lands at 9.
_posfavaddstart = _pos;
_items.Add((Object)("Add 0 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 1 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 2 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 3 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 4 To List '"+starter._currentfavname+"'"));
_pos = (int) (_pos+5);
 if (true) break;

case 18:
this.state = 19;
// Cancel is always the last entry, and its index is also passed to InputListAsync as the
// preselected item.
_poscancel = _pos;
_items.Add((Object)("CANCEL"));
_p = 0;
// show the options and wait for the chosen index
_sf = parent.__c.InputListAsync(_items,BA.ObjectToCharSequence(_cardname+" - "+pkcommon._joincardparts(ba,_cardnumber," ")),_poscancel,ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, _sf);
this.state = 118;
return;
case 118:
this.state = 19;
_p = (Integer) result[0];
;
if (true) break;

case 19:
this.state = 45;
// switchObjectToInt gives the position of _p among the following values: 0 when the dialog was
// dismissed, 1 for the Cancel entry, and anything else falls to the Add handling.
switch (BA.switchObjectToInt(_p,parent.__c.DialogResponse.CANCEL,_poscancel)) {
case 0: {
this.state = 21;
break; }
case 1: {
this.state = 23;
break; }
default: {
this.state = 25;
break; }
}
;
if (true) break;

case 21:
this.state = 45;
if (true) break;

case 23:
this.state = 45;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 44;
// skip options that are only informational
if (_ignore.IndexOf((Object)(_p))==-1) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 36;
if (_posdeckaddstart>-1) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// Example: with _posdeckaddstart 0, index 2 gives 3, matching Add 3 To Deck. An index from the
// list group gives 5 or more and fails the range check.
_addqty = (int) ((_p+1)-_posdeckaddstart);
 if (true) break;

case 32:
this.state = 35;
if (_addqty>0 && _addqty<5) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
pkcommon._addcardtodeck(ba,_cardnumber,_addqty);
// Tells main through UpdateDeck that the deck changed.
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateDeck",(Object)(parent.__c.True));
_toastmsg = _cardname+" - "+BA.NumberToString(_addqty)+" Added to Deck '"+starter._currentdeckname+"'";
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = 43;
if (_posfavaddstart>-1) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
// Example: with _posfavaddstart 4, index 4 gives 0 and index 8 gives 4; deck-group indexes give
// negative values and are rejected.
_addqty = (int) (_p-_posfavaddstart);
 if (true) break;

case 39:
this.state = 42;
if (_addqty>=0 && _addqty<5) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
pkcommon._addcardtofavorites(ba,_cardnumber,_addqty);
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateFav",(Object)(parent.__c.True));
_toastmsg = _cardname+" - "+BA.NumberToString(_addqty)+" Added to List '"+starter._currentfavname+"'";
 if (true) break;

case 42:
this.state = 43;
;
 if (true) break;

case 43:
this.state = 44;
;
 if (true) break;

case 44:
this.state = 45;
;
 if (true) break;

case 45:
this.state = 114;
;
 if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 55;
if ((starter._currentdeckname).equals("")) { 
this.state = 50;
}else if (pkcommon.deckContainsCard(ba,_cardnumber,starter._currentdeckname)) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 50:
this.state = 55;
_items.Add((Object)("Can not add to Deck - No Deck is loaded"));
// The layout here is fixed: the ignored line at 0, Remove at 1, Quantity at 2 and Cancel at 3.
// With four Add entries, Cancel moves to 6.
_ignore.Add((Object)(0));
_poscancel = (int) (3);
 if (true) break;

case 52:
this.state = 55;
_items.Add((Object)("Already In Deck '"+starter._currentdeckname+"'"));
_ignore.Add((Object)(0));
_poscancel = (int) (3);
 if (true) break;

case 54:
this.state = 55;
_items.Add((Object)("Add 1 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 2 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 3 To Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Add 4 To Deck '"+starter._currentdeckname+"'"));
_poscancel = (int) (6);
 if (true) break;

case 55:
this.state = 56;
;
// Remove and Change Quantity always take the two slots just before Cancel.
_posremove = (int) (_poscancel-2);
_posqty = (int) (_poscancel-1);
_items.Add((Object)("Remove from List '"+starter._currentfavname+"'"));
_items.Add((Object)("Change Card Quantity"));
_items.Add((Object)("CANCEL"));
_p = 0;
_sf = parent.__c.InputListAsync(_items,BA.ObjectToCharSequence(_cardname+" - "+pkcommon._joincardparts(ba,_cardnumber," ")),_poscancel,ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, _sf);
this.state = 119;
return;
case 119:
this.state = 56;
_p = (Integer) result[0];
;
if (true) break;

case 56:
this.state = 79;
// Results 0 and 1 end with no action, 2 removes, 3 opens the quantity dialog, and anything else is
// treated as a deck Add entry.
switch (BA.switchObjectToInt(_p,parent.__c.DialogResponse.CANCEL,_poscancel,_posremove,_posqty)) {
case 0: {
this.state = 58;
break; }
case 1: {
this.state = 60;
break; }
case 2: {
this.state = 62;
break; }
case 3: {
this.state = 64;
break; }
default: {
this.state = 74;
break; }
}
;
if (true) break;

case 58:
this.state = 79;
if (true) break;

case 60:
this.state = 79;
if (true) break;

case 62:
this.state = 79;
// The removal flag reaches the caller through _removedcard at the end.
pkcommon._removefavcard(ba,_cardnumber);
_cardremoved = parent.__c.True;
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateFav",(Object)(parent.__c.True));
_toastmsg = _cardname+" - Removed from List '"+starter._currentfavname+"'";
 if (true) break;

case 64:
this.state = 65;
// Two digits without a sign, preset to the stored quantity, so the input range is 0 to 99.
_qtydialog = new InputDialog.NumberDialog();
_qtydialog.setDigits((int) (2));
_qtydialog.setShowSign(parent.__c.False);
_count = (int) (0);
_oldcount = (int) (0);
_oldcount = pkcommon._getfavquantity(ba,_cardnumber);
_qtydialog.setNumber(_oldcount);
_sf = _qtydialog.ShowAsync("Quantity -"+_cardname,"OK","Cancel","",ba,(Bitmap)(parent.__c.Null),parent.__c.True);
parent.__c.WaitFor("dialog_result", ba, this, _sf);
this.state = 120;
return;
case 120:
this.state = 65;
_result = (Integer) result[0];
;
if (true) break;

case 65:
this.state = 72;
// Only OK applies; Cancel leaves the quantity untouched.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_count = _qtydialog.getNumber();
if (true) break;

case 68:
this.state = 71;
// An unchanged count skips the write, the refresh and the toast.
if (_count!=_oldcount) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
pkcommon._updatefavquantity(ba,_cardnumber,_count);
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateFav",(Object)(parent.__c.False));
_toastmsg = _cardname+" - Count Changed to "+BA.NumberToString(_count)+" in List '"+starter._currentfavname+"'";
 if (true) break;

case 71:
this.state = 72;
;
 if (true) break;

case 72:
this.state = 79;
;
 if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 78;
// This filters out index 0 when it is the informational line; otherwise indexes 0 to 3 map to
// quantities 1 to 4.
if (_ignore.IndexOf((Object)(_p))==-1) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
// the deck add options start at index 0 with a quantity of 1
pkcommon._addcardtodeck(ba,_cardnumber,(int) (_p+1));
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateDeck",(Object)(parent.__c.True));
_toastmsg = _cardname+" - "+BA.NumberToString((_p+1))+" Added to Deck '"+starter._currentdeckname+"'";
;
 if (true) break;

case 78:
this.state = 79;
;
 if (true) break;

case 79:
this.state = 114;
;
 if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
this.state = 89;
if ((starter._currentfavname).equals("")) { 
this.state = 84;
}else if (pkcommon.favoritesContainCard(ba,_cardnumber,starter._currentfavname)) { 
this.state = 86;
}else {
this.state = 88;
}if (true) break;

case 84:
this.state = 89;
_items.Add((Object)("Can not add to List - No List is loaded"));
_ignore.Add((Object)(0));
// The ignored line is at 0, Remove at 1, Quantity at 2 and Cancel at 3. With five list Add
// entries, Cancel is at 7.
_poscancel = (int) (3);
 if (true) break;

case 86:
this.state = 89;
_items.Add((Object)("Already In List '"+starter._currentfavname+"'"));
_ignore.Add((Object)(0));
_poscancel = (int) (3);
 if (true) break;

case 88:
this.state = 89;
_items.Add((Object)("Add 0 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 1 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 2 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 3 To List '"+starter._currentfavname+"'"));
_items.Add((Object)("Add 4 To List '"+starter._currentfavname+"'"));
_poscancel = (int) (7);
 if (true) break;

case 89:
this.state = 90;
;
_posremove = (int) (_poscancel-2);
_posqty = (int) (_poscancel-1);
_items.Add((Object)("Remove from Deck '"+starter._currentdeckname+"'"));
_items.Add((Object)("Change Card Quantity"));
_items.Add((Object)("CANCEL"));
_p = 0;
_sf = parent.__c.InputListAsync(_items,BA.ObjectToCharSequence(_cardname+" - "+pkcommon._joincardparts(ba,_cardnumber," ")),_poscancel,ba,parent.__c.True);
parent.__c.WaitFor("inputlist_result", ba, this, _sf);
this.state = 121;
return;
case 121:
this.state = 90;
_p = (Integer) result[0];
;
if (true) break;

case 90:
this.state = 113;
// Same mapping as the list tab, but Remove and Quantity act on the deck, and other indexes add to
// the list.
switch (BA.switchObjectToInt(_p,parent.__c.DialogResponse.CANCEL,_poscancel,_posremove,_posqty)) {
case 0: {
this.state = 92;
break; }
case 1: {
this.state = 94;
break; }
case 2: {
this.state = 96;
break; }
case 3: {
this.state = 98;
break; }
default: {
this.state = 108;
break; }
}
;
if (true) break;

case 92:
this.state = 113;
if (true) break;

case 94:
this.state = 113;
if (true) break;

case 96:
this.state = 113;
pkcommon._removedeckcard(ba,_cardnumber);
_cardremoved = parent.__c.True;
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateDeck",(Object)(parent.__c.True));
_toastmsg = _cardname+" - Removed from Deck '"+starter._currentdeckname+"'";
 if (true) break;

case 98:
this.state = 99;
_qtydialog = new InputDialog.NumberDialog();
_qtydialog.setDigits((int) (2));
_qtydialog.setShowSign(parent.__c.False);
_count = (int) (0);
_oldcount = (int) (0);
// The dialog opens preset to the card's current deck quantity, so OK with no edit changes nothing.
_oldcount = pkcommon._getdeckquantity(ba,_cardnumber);
_qtydialog.setNumber(_oldcount);
_sf = _qtydialog.ShowAsync("Quantity -"+_cardname,"OK","Cancel","",ba,(Bitmap)(parent.__c.Null),parent.__c.True);
parent.__c.WaitFor("dialog_result", ba, this, _sf);
this.state = 122;
return;
case 122:
this.state = 99;
_result = (Integer) result[0];
;
if (true) break;

case 99:
this.state = 106;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 101;
}if (true) break;

case 101:
this.state = 102;
_count = _qtydialog.getNumber();
if (true) break;

case 102:
this.state = 105;
if (_count!=_oldcount) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
pkcommon._updatedeckquantity(ba,_cardnumber,_count);
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateDeck",(Object)(parent.__c.False));
_toastmsg = _cardname+" - Count Changed to "+BA.NumberToString(_count)+" in Deck '"+starter._currentdeckname+"'";
 if (true) break;

case 105:
this.state = 106;
;
 if (true) break;

case 106:
this.state = 113;
;
 if (true) break;

case 108:
this.state = 109;
if (true) break;

case 109:
this.state = 112;
// Apart from the ignored line, indexes 0 to 4 are added directly as quantities 0 to 4.
if (_ignore.IndexOf((Object)(_p))==-1) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 112;
// the list add options start at index 0 with a quantity of 0
pkcommon._addcardtofavorites(ba,_cardnumber,_p);
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"UpdateFav",(Object)(parent.__c.True));
_toastmsg = _cardname+" - "+BA.NumberToString(_p)+" Added to List '"+starter._currentfavname+"'";
;
 if (true) break;

case 112:
this.state = 113;
;
 if (true) break;

case 113:
this.state = 114;
;
 if (true) break;

case 114:
this.state = 117;
// At most one toast is shown, and it describes the single action taken.
if ((_toastmsg).equals("") == false) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 117;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(_toastmsg),parent.__c.True);
 if (true) break;

case 117:
this.state = -1;
;
// Copies the removal flag into the caller's holder just before returning; it is true only after a
// Remove.
_removedcard.val = _cardremoved;
parent.__c.ReturnFromResumableSub(this, parent.__c.Null);
return;

            }
        }
    }
}
/**
 * Empty handler; resume gets the dialog result through WaitFor instead.
 */
public void  _dialog_result(int _result) throws Exception{
}
public void  _inputlist_result(int _p) throws Exception{
}
}
