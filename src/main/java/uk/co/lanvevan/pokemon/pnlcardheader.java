/*
 * Builds a two-row card header inside a caller's panel and fills it from a database row.
 * _initialize creates the labels, type icons and a small canvas, then places them with positions
 * computed from the given edges and sizes. _bindcard reads columns from a cursor and writes them
 * into those views. The views and canvas are fields shared by both calls, so _initialize must run
 * before _bindcard or _fitlabeltext.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pnlcardheader extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table of subs, and it is loaded from the class only
     * when the first instance initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only once per instance. class_globals runs on every call, through
     * reflection in shell mode and as a raised event otherwise, so each call replaces all view
     * wrappers with new, uninitialized ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.pnlcardheader");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {   this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.pnlcardheader.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _namelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _numberlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _stagelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _hplabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _typeimage1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _typeimage2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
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
 * Passes the shared canvas, False and a Map wrapping null on to pkcommon._fitlabeltext, and
 * returns the font size it reports. _bindcard ignores that value.
 */
public int  _fitlabeltext(anywheresoftware.b4a.objects.LabelWrapper _templabel,String _texttofit) throws Exception{
int _newfontsize = 0;
_newfontsize = uk.co.lanvevan.pokemon.pkcommon._fitlabeltext(ba,_canvas,_templabel,_texttofit,anywheresoftware.b4a.keywords.Common.False,(anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null)));
return _newfontsize;
}
public String  _class_globals() throws Exception{
_namelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_numberlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_stagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_hplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_typeimage1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_typeimage2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Each row is _panelheight tall, so the header covers twice that height. With a width of 300 and a
 * height of 40, the name gets 210 and the number 90 in row one. Row two gets _typewidth 220, so
 * stage and HP are 110 each, and the icons are 40x40 at left+220 and left+260.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _basepanel,int _leftedge,int _topedge,int _panelwidth,int _panelheight) throws Exception{
innerInitialize(_ba);
int _typewidth = 0;
int _typeleft = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_namelabel.Initialize(ba,"");
_namelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_namelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
uk.co.lanvevan.pokemon.pkcommon._applytextpadding(ba,(android.view.View)(_namelabel.getObject()));
// The casts truncate, so the name and number widths can add up to one pixel less than _panelwidth.
_basepanel.AddView((android.view.View)(_namelabel.getObject()),_leftedge,_topedge,(int)(_panelwidth*0.7),_panelheight);
_numberlabel.Initialize(ba,"");
_numberlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_numberlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
uk.co.lanvevan.pokemon.pkcommon._applytextpadding(ba,(android.view.View)(_numberlabel.getObject()));
_basepanel.AddView((android.view.View)(_numberlabel.getObject()),(int)(_leftedge+(0.7*_panelwidth)),_topedge,(int)(_panelwidth*0.3),_panelheight);
// Second row: stage and HP share the space left of the two square type icons
_typewidth = (int) (_panelwidth-(2*_panelheight));
_typeleft = (int) (_leftedge+_typewidth);
_stagelabel.Initialize(ba,"");
_stagelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
uk.co.lanvevan.pokemon.pkcommon._applytextpadding(ba,(android.view.View)(_stagelabel.getObject()));
_basepanel.AddView((android.view.View)(_stagelabel.getObject()),_leftedge,(int)(_topedge+_panelheight),(int)(_typewidth*0.5),_panelheight);
_hplabel.Initialize(ba,"");
_hplabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
uk.co.lanvevan.pokemon.pkcommon._applytextpadding(ba,(android.view.View)(_hplabel.getObject()));
_basepanel.AddView((android.view.View)(_hplabel.getObject()),(int)(_leftedge+(0.5*_typewidth)),(int)(_topedge+_panelheight),(int)(_typewidth*0.5),_panelheight);
_typeimage1.Initialize(ba,"");
_typeimage1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The type icons are square, with each side equal to the row height, and they sit side by side at
// the right end of row two.
_basepanel.AddView((android.view.View)(_typeimage1.getObject()),_typeleft,(int)(_topedge+_panelheight),_panelheight,_panelheight);
_typeimage2.Initialize(ba,"");
_typeimage2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_basepanel.AddView((android.view.View)(_typeimage2.getObject()),(int)(_typeleft+_panelheight),(int)(_topedge+_panelheight),_panelheight,_panelheight);
// Canvas over a small mutable bitmap, passed on when fitting label text
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The 2dip bitmap only gives the canvas something to draw on, for use in measuring text. It never
// appears in the layout.
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
return "";
}
/**
 * The cursor must already be on the row to show. The same views are reused for each card bound, so
 * every field is overwritten, including the cleared icons.
 */
public String  _bindcard(anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor) throws Exception{
String _cardsetacronym = "";
String _pokemontypes = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _type1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _type2 = null;
// The name goes through the fitting helper rather than setText, so its font size is picked for the
// label's size.
_fitlabeltext(_namelabel,uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"cardname"));
_cardsetacronym = uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"cardset");
// Sets prefixed PR_ show no acronym, sets prefixed TK_ show just TK
if (_cardsetacronym.startsWith("PR_")) { 
_cardsetacronym = "";};
if (_cardsetacronym.startsWith("TK_")) { 
_cardsetacronym = "TK";};
// A set "TK_ABC" shows as "TK " followed by the formatted number. A PR_ set leaves the text
// starting with a single space.
_numberlabel.setText(BA.ObjectToCharSequence(_cardsetacronym+" "+uk.co.lanvevan.pokemon.pkcommon._formatcardnumber(ba,uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"cardnumber"))));
_stagelabel.setText(BA.ObjectToCharSequence(uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"pokemonstage")));
_hplabel.setText(BA.ObjectToCharSequence(uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"cardhp")));
// The suffix is added only when HP has a value, so "60" becomes "60HP" and a blank HP stays blank.
if (anywheresoftware.b4a.keywords.Common.Not(_hplabel.getText().equals(""))) { 
_hplabel.setText(BA.ObjectToCharSequence(_hplabel.getText()+"HP"));};
_pokemontypes = uk.co.lanvevan.pokemon.pkcommon._gettrimmedcolumn(ba,_dbcursor,"pokemontypes");
// Indices 0 and 1 choose the first and second type from the same pokemontypes string.
_type1 = uk.co.lanvevan.pokemon.pkcommon._getenergybitmap(ba,_pokemontypes,(int) (0));
if (_type1.IsInitialized()) { 
_typeimage1.setBitmap((android.graphics.Bitmap)(_type1.getObject()));}
else {
// Setting the bitmap to null clears the icon, so a card with fewer types does not keep the icon of
// a card bound earlier.
_typeimage1.setBitmap((android.graphics.Bitmap) anywheresoftware.b4a.keywords.Common.Null);};
_type2 = uk.co.lanvevan.pokemon.pkcommon._getenergybitmap(ba,_pokemontypes,(int) (1));
if (_type2.IsInitialized()) { 
_typeimage2.setBitmap((android.graphics.Bitmap)(_type2.getObject()));}
else {
_typeimage2.setBitmap((android.graphics.Bitmap) anywheresoftware.b4a.keywords.Common.Null);};
return "";
}
/**
 * Stores the sender and always reports SubNotFound, so this class handles no sub by name here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
