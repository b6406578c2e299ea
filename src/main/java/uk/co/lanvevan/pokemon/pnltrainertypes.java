/*
 * Stacks four labels vertically on a caller-supplied panel and uses them to list a card's
 * categories. _initialize creates and places the labels. _showcardtypes reads the card type from a
 * database cursor, hides every label, and then shows one label per category only when the type
 * contains "T". _initialize must run first, because it creates the label wrappers through
 * class_globals.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pnltrainertypes extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.pnltrainertypes");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.pnltrainertypes.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four labels, so at most four categories can be shown.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _typelabels = null;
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
_typelabels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _typelabels.length;
for (int i0 = 0;i0 < d0;i0++) {
_typelabels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
return "";
}
/**
 * Each label is full width w and h high, one below the other. Example with t=100, h=30: the tops
 * are at y=100, 130, 160 and 190.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _apnl,int _l,int _t,int _w,int _h) throws Exception{
innerInitialize(_ba);
int _i = 0;
// four labels stacked vertically, h high each
if (true) {
int step3 = 1;
int limit3 = (int) (3);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_typelabels[_i].Initialize(ba,"");
_pkcommon._applytextpadding(ba,_typelabels[_i].getObject());
_apnl.AddView((android.view.View)(_typelabels[_i].getObject()),_l,(int) (_t+_i*_h),_w,_h);
 }
};
return "";
}
/**
 * Reads the trimmed cardtype column from the cursor's current row, so the cursor must already be
 * positioned on a card.
 */
public String  _showcardtypes(anywheresoftware.b4a.sql.SQL.CursorWrapper _curcard) throws Exception{
String _cardtype = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _cat = null;
_cardtype = _pkcommon._gettrimmedcolumn(ba,_curcard,"cardtype");
// Hiding every label first stops the previous card's categories from staying on screen when this
// card has fewer or none.
if (true) {
int step2 = 1;
int limit2 = (int) (3);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_typelabels[_i].setVisible(__c.False);
 }
};
// only card types containing "T" list their categories
if (_cardtype.contains("T")) { 
_cat = new anywheresoftware.b4a.objects.collections.List();
_cat.Initialize();
_cat = _pkcommon._getcardcategories(ba,_cardtype);
if (true) {
int step6 = 1;
int limit6 = (int) (3);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
// Only the first four categories are shown. Example: with two categories, labels 0 and 1 become
// visible and labels 2 and 3 stay hidden.
if (_i<_cat.getSize()) { 
_typelabels[_i].setVisible(__c.True);
_typelabels[_i].setText(BA.ObjectToCharSequence(_cat.Get(_i)));
 };
 }
};
 };
return "";
}
/**
 * Every sub name gives SubNotFound; the call only stores the sender.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
