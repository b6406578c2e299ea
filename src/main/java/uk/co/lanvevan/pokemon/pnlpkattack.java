/*
 * One row of a card view that shows either an attack or an ability in the same rectangle of a
 * caller-supplied panel. _initialize creates five cost icons with attack name and damage labels,
 * plus type and name labels for abilities that sit over the same row, and _relayout repeats that
 * geometry. _showattack and _showability fill their views from a database record and swap which
 * set is visible, so only one set shows at a time. _initialize must run first, because it builds
 * the view wrappers through class_globals before any of them is touched.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pnlpkattack extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled from this class's methods on the first
     * instance only and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, but class_globals below runs on every call, so
        // calling _initialize again replaces all view wrappers with fresh ones.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.pnlpkattack");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is reached through
        // the class_globals event. Both paths reset the fields.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.pnlpkattack.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _attacknamelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _damagelabel = null;
/**
 * One slot per cost position, indices 0 to 4, matching the five-icon loops elsewhere.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _costimages = null;
public anywheresoftware.b4a.objects.LabelWrapper _typelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _namelabel = null;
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
_attacknamelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_damagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
// Fills the array with fresh, uninitialized wrappers so that _initialize can call Initialize on
// each one.
_costimages = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (5)];
{
int d0 = _costimages.length;
for (int i0 = 0;i0 < d0;i0++) {
_costimages[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_typelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_namelabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Switches to the ability view, then sets both labels and colours them by ability type.
 */
public String  _showability(uk.co.lanvevan.pokemon.pkcommon._dbability _result) throws Exception{
_showabilityview();
_typelabel.setText(BA.ObjectToCharSequence(_result.aType));
_namelabel.setText(BA.ObjectToCharSequence(_result.Name));
// Gives 0, 1 or 2 for the matching string. Any other aType matches no case, so the labels keep
// whatever colour they had before.
switch (BA.switchObjectToInt(_result.aType,"Pok\u00e9-BODY","Pok\u00e9-POWER","Ability")) {
case 0: {
_typelabel.setTextColor(_pkcommon._darkgreencolor);
_namelabel.setTextColor(_pkcommon._darkgreencolor);
break; }
case 1: {
_typelabel.setTextColor(_pkcommon._redcolor);
_namelabel.setTextColor(_pkcommon._redcolor);
break; }
case 2: {
_typelabel.setTextColor(_pkcommon._darkredcolor);
_namelabel.setTextColor(_pkcommon._darkredcolor);
break; }
}
;
return "";
}
/**
 * Switches to the attack view, then fills each of the five cost slots from _getenergybitmap, which
 * is asked for the bitmap at position i of the cost.
 */
public String  _showattack(uk.co.lanvevan.pokemon.pkcommon._dbattack _result) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_showattackview();
{
final int step5 = 1;
final int limit5 = (int) (4);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_b = _pkcommon._getenergybitmap(ba,_result.Cost,_i);
// A slot shows the returned bitmap only when it is initialized. Otherwise it is cleared or gets
// the no-energy icon below.
if (_b.IsInitialized()) {
_costimages[_i].setBitmap(_b.getObject());
}else if(_result.Name.equals("") || _i>0) {
_costimages[_i].setBitmap((android.graphics.Bitmap)(__c.Null));
}else {
// a named attack without any cost shows the no-energy icon in the first slot
_costimages[_i].setBitmap(_pkcommon._noenergy.getObject());
};
}
};
_attacknamelabel.setText(BA.ObjectToCharSequence(_result.Name));
_damagelabel.setText(BA.ObjectToCharSequence(_result.Dmg));
return "";
}
/**
 * Lays out both views in one row at top t and height h. Example with l=0, w=500, h=40: icons at
 * x=0, 40, 80, 120, 160; restw=300; attack name at x=200, width 240; damage at x=440, width 60.
 * The type label is at x=0, width 200, and the ability name at x=200, width 300.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _apnl,int _l,int _t,int _w,int _h,boolean _boldnames) throws Exception{
innerInitialize(_ba);
int _i = 0;
int _restw = 0;
// five square cost icons, h by h, in a row from the left
if (true) {
int step3 = 1;
int limit3 = (int) (4);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_costimages[_i].Initialize(ba,"");
_costimages[_i].setGravity(__c.Gravity.FILL);
_apnl.AddView((android.view.View)(_costimages[_i].getObject()),(int) (_l+_i*_h),_t,_h,_h);
 }
};
// width left after the cost icons, split 80/20 between attack name and damage
_restw = (int) (_w-5*_h);
_attacknamelabel.Initialize(ba,"");
_attacknamelabel.setTextColor(__c.Colors.Black);
// Bold applies only to the attack name and the ability name, not to damage or type.
if (_boldnames) { 
_attacknamelabel.setTypeface(__c.Typeface.DEFAULT_BOLD);};
_pkcommon._applytextpadding(ba,_attacknamelabel.getObject());
// The int casts truncate fractional widths, so the name and damage widths can fall up to a pixel
// short of restw.
_apnl.AddView((android.view.View)(_attacknamelabel.getObject()),(int) (_l+5*_h),_t,(int) (_restw*0.8),_h);
_damagelabel.Initialize(ba,"");
_damagelabel.setTextColor(__c.Colors.Black);
_pkcommon._applytextpadding(ba,_damagelabel.getObject());
_apnl.AddView((android.view.View)(_damagelabel.getObject()),(int) (_l+5*_h+_restw*0.8),_t,(int) (_restw*0.2),_h);
// ability labels use the full width, 40/60 between type and name
_typelabel.Initialize(ba,"");
_pkcommon._applytextpadding(ba,_typelabel.getObject());
_apnl.AddView((android.view.View)(_typelabel.getObject()),_l,_t,(int) (_w*0.4),_h);
_namelabel.Initialize(ba,"");
if (_boldnames) { 
_namelabel.setTypeface(__c.Typeface.DEFAULT_BOLD);};
_pkcommon._applytextpadding(ba,_namelabel.getObject());
_apnl.AddView((android.view.View)(_namelabel.getObject()),(int) (_l+_w*0.4),_t,(int) (_w*0.6),_h);
return "";
}
/**
 * Must use the same arithmetic as _initialize, or the views move out of line after a resize.
 */
public String  _relayout(int _l,int _t,int _w,int _h) throws Exception{
int _i = 0;
int _restw = 0;
if (true) {
int step1 = 1;
int limit1 = (int) (4);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_costimages[_i].SetLayout((int) (_l+_i*_h),_t,_h,_h);
 }
};
_restw = (int) (_w-5*_h);
_attacknamelabel.SetLayout((int) (_l+5*_h),_t,(int) (_restw*0.8),_h);
_damagelabel.SetLayout((int) (_l+5*_h+_restw*0.8),_t,(int) (_restw*0.2),_h);
_typelabel.SetLayout(_l,_t,(int) (_w*0.4),_h);
_namelabel.SetLayout((int) (_l+_w*0.4),_t,(int) (_w*0.6),_h);
return "";
}
public String  _setabilityvisible(boolean _visible) throws Exception{
_typelabel.setVisible(_visible);
_namelabel.setVisible(_visible);
return "";
}
/**
 * Hiding the attack views is what keeps the overlapping ability labels readable.
 */
public String  _showabilityview() throws Exception{
_setabilityvisible(__c.True);
_setattackvisible(__c.False);
return "";
}
public String  _setattackvisible(boolean _visible) throws Exception{
int _i = 0;
if (true) {
int step2 = 1;
int limit2 = (int) (4);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_costimages[_i].setVisible(_visible);
 }
};
_attacknamelabel.setVisible(_visible);
_damagelabel.setVisible(_visible);
return "";
}
public String  _showattackview() throws Exception{
_setabilityvisible(__c.False);
_setattackvisible(__c.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
