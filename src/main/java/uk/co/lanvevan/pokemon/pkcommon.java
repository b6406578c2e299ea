package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.BA;

/**
 * Shared code module: colours, card icons from the assets, cursor and text helpers, set lists per
 * format, the card queries and the user's lists and decks (starter._fav_deck_sql, "pkuser.db").
 * Card numbers read "<set code>-<number in set>", e.g. "SVI-025"; energy symbols in card text are
 * written "{G}", one letter per energy type (C D N Y F R G L M P W).
 */
public class pkcommon {
private static pkcommon mostCurrent = new pkcommon();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static int _bluecolor = 0;
public static int _greencolor = 0;
public static int _redcolor = 0;
public static int _darkredcolor = 0;
public static int _darkgreencolor = 0;
public static int _selectedcolor = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _noenergy = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _colorlessenergy = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ic_menu_add = null;
public static String _textconstc = "";
public static String _textconstd = "";
public static anywheresoftware.b4a.objects.collections.List _allsetnames = null;
public static anywheresoftware.b4a.objects.collections.List _setcodes = null;
public static anywheresoftware.b4a.objects.collections.List _megasetnames = null;
public static anywheresoftware.b4a.objects.collections.List _megasetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _scarletsetnames = null;
public static anywheresoftware.b4a.objects.collections.List _scarletsetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _swordshieldsetnames = null;
public static anywheresoftware.b4a.objects.collections.List _swordshieldsetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _sunmoonsetnames = null;
public static anywheresoftware.b4a.objects.collections.List _sunmoonsetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _xysetnames = null;
public static anywheresoftware.b4a.objects.collections.List _xysetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _bwsetnames = null;
public static anywheresoftware.b4a.objects.collections.List _bwsetcodes = null;
public static anywheresoftware.b4a.objects.collections.List _hgsssetnames = null;
public static anywheresoftware.b4a.objects.collections.List _hgsssetcodes = null;
// bitmaps already made, by asset file name (and two-type row backgrounds by types and size)
public static anywheresoftware.b4a.objects.collections.Map _bitmaps = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public uk.co.lanvevan.pokemon.starter _starter = null;
public uk.co.lanvevan.pokemon.statemanager _statemanager = null;
public static class _byrefboolean{
public boolean IsInitialized;
public boolean val;
public void Initialize() {
IsInitialized = true;
val = false;
}
}
public static class _dbattack{
public boolean IsInitialized;
public String Name = "";
public String Text = "";
public String Cost = "";
public String Dmg = "";
public void Initialize() {
IsInitialized = true;
Name = "";
Text = "";
Cost = "";
Dmg = "";
}
}
public static class _dbability{
public boolean IsInitialized;
public String Name = "";
public String Text = "";
public String aType = "";
public void Initialize() {
IsInitialized = true;
Name = "";
Text = "";
aType = "";
}
}
public static String  _process_globals() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_bluecolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (80),(int) (160));
_greencolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (0));
_redcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (210),(int) (0),(int) (0));
_darkredcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (139),(int) (0),(int) (0));
_darkgreencolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (100),(int) (0));
_selectedcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (128));
_textconstc = "";
_textconstd = "";
_allsetnames = new anywheresoftware.b4a.objects.collections.List();
_setcodes = new anywheresoftware.b4a.objects.collections.List();
_megasetnames = new anywheresoftware.b4a.objects.collections.List();
_megasetcodes = new anywheresoftware.b4a.objects.collections.List();
_scarletsetnames = new anywheresoftware.b4a.objects.collections.List();
_scarletsetcodes = new anywheresoftware.b4a.objects.collections.List();
_swordshieldsetnames = new anywheresoftware.b4a.objects.collections.List();
_swordshieldsetcodes = new anywheresoftware.b4a.objects.collections.List();
_sunmoonsetnames = new anywheresoftware.b4a.objects.collections.List();
_sunmoonsetcodes = new anywheresoftware.b4a.objects.collections.List();
_xysetnames = new anywheresoftware.b4a.objects.collections.List();
_xysetcodes = new anywheresoftware.b4a.objects.collections.List();
_bwsetnames = new anywheresoftware.b4a.objects.collections.List();
_bwsetcodes = new anywheresoftware.b4a.objects.collections.List();
_hgsssetnames = new anywheresoftware.b4a.objects.collections.List();
_hgsssetcodes = new anywheresoftware.b4a.objects.collections.List();
_bitmaps = new anywheresoftware.b4a.objects.collections.Map();
_bitmaps.Initialize();
// canvas over a 2x2 bitmap, only used to measure text
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable((int) (2),(int) (2));
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_noenergy = _assetbitmap("energy_none.png");
_colorlessenergy = _assetbitmap("energy_C.png");
_bmp_ic_menu_add = _assetbitmap("ic_menu_add.png");
return "";
}
/**
 * The bitmap of an asset file, kept once loaded. A missing asset gives an uninitialized bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _assetbitmap(String _file) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
if (_bitmaps.ContainsKey((Object)(_file))) { 
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmaps.Get((Object)(_file))));};
try { _b = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_file);
_bitmaps.Put((Object)(_file),(Object)(_b.getObject()));
 } 
       catch (Exception e5) {
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 };
return _b;
}
public static String  _gettrimmedcolumn(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur,String _col) throws Exception{
String _s = "";
_s = _cur.GetString(_col);
// NULL columns read as ""
if (_s == null) { 
return "";};
return _s.trim();
}
public static String  _getcardimagename(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
return "card_"+_gettrimmedcolumn(_ba,_cur,"cardnumber")+".png";
}
/**
 * File name of the large image on the image server and in the image cache.
 */
public static String  _getlargecardimagefile(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
return _gettrimmedcolumn(_ba,_cur,"cardnumber")+".png";
}
/**
 * Card cost or type letters as energy symbols, e.g. "GC" gives "{G}{C}".
 */
public static String  _energysymbols(String _letters) throws Exception{
String _s = "";
int _i = 0;
for (_i = 0; _i < _letters.length(); _i++) {
_s = _s+"{"+BA.ObjectToString(_letters.charAt(_i))+"}";
}
return _s;
}
/**
 * The whole card as text, one part per line, with energy symbols for _buildenergytext.
 */
public static String  _buildcarddescription(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _cardtype = "";
String _s = "";
int _i = 0;
_dbability _ab = null;
_dbattack _at = null;
anywheresoftware.b4a.objects.collections.List _cats = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_cardtype = _gettrimmedcolumn(_ba,_cur,"cardtype");
_sb.Append(_gettrimmedcolumn(_ba,_cur,"cardname")).Append(" (").Append(_joincardparts(_ba,_gettrimmedcolumn(_ba,_cur,"cardnumber")," ")).Append(")");
_s = _gettrimmedcolumn(_ba,_cur,"cardgroup");
if (!_s.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_getspecialtags(_ba,_s));};
if (_cardtype.equals("P")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_gettrimmedcolumn(_ba,_cur,"pokemonstage")).Append(" ").Append(_gettrimmedcolumn(_ba,_cur,"cardhp")).Append("HP ").Append(_energysymbols(_gettrimmedcolumn(_ba,_cur,"pokemontypes")));
_s = _gettrimmedcolumn(_ba,_cur,"pokemonevolvesfrom");
if (!_s.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Evolves from ").Append(_s);};
for (_i = 0; _i <= 1; _i++) {
_ab = _getability(_ba,_cur,_i);
if (!_ab.Name.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_ab.aType).Append(": ").Append(_ab.Name).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_ab.Text);};
}
for (_i = 0; _i <= 2; _i++) {
_at = _getattack(_ba,_cur,_i);
if (!_at.Name.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_energysymbols(_at.Cost)).Append(" ").Append(_at.Name).Append(" ").Append(_at.Dmg);
if (!_at.Text.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_at.Text);};
};
}
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Weakness ").Append(_energysymbols(_gettrimmedcolumn(_ba,_cur,"pokemonweakness")));
_sb.Append("  Resistance ").Append(_energysymbols(_gettrimmedcolumn(_ba,_cur,"pokemonresistance")));
_sb.Append("  Retreat ").Append(_gettrimmedcolumn(_ba,_cur,"pokemonretreatcost"));
};
if (_cardtype.contains("T")) { 
_cats = _getcardcategories(_ba,_cardtype);
for (_i = 0; _i < _cats.getSize(); _i++) {
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(BA.ObjectToString(_cats.Get(_i)));
}
for (_i = 0; _i <= 4; _i++) {
_s = _gettrainerline(_ba,_cur,_i);
if (!_s.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_s);};
}
};
if (_cardtype.contains("E")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_getenergycategory(_ba,_cardtype));
_s = _gettrimmedcolumn(_ba,_cur,"energytext").replace("~","\n");
if (!_s.equals("")) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(_s);};
};
return _sb.ToString();
}
/**
 * Ability _i (0 or 1) of the card: columns pokemonabilitytype/name/text 1 or 2.
 */
public static _dbability  _getability(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur,int _i) throws Exception{
_dbability _ab = null;
_ab = new _dbability();
_ab.Initialize();
_ab.aType = _gettrimmedcolumn(_ba,_cur,"pokemonabilitytype"+BA.NumberToString(_i+1));
_ab.Name = _gettrimmedcolumn(_ba,_cur,"pokemonabilityname"+BA.NumberToString(_i+1));
_ab.Text = _gettrimmedcolumn(_ba,_cur,"pokemonabilitytext"+BA.NumberToString(_i+1));
return _ab;
}
/**
 * Attack _i (0 to 2) of the card: columns pokemonattackcost/name/damage/text 1 to 3.
 */
public static _dbattack  _getattack(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur,int _i) throws Exception{
_dbattack _at = null;
_at = new _dbattack();
_at.Initialize();
_at.Cost = _gettrimmedcolumn(_ba,_cur,"pokemonattackcost"+BA.NumberToString(_i+1));
_at.Name = _gettrimmedcolumn(_ba,_cur,"pokemonattackname"+BA.NumberToString(_i+1));
_at.Dmg = _gettrimmedcolumn(_ba,_cur,"pokemonattackdamage"+BA.NumberToString(_i+1));
_at.Text = _gettrimmedcolumn(_ba,_cur,"pokemonattacktext"+BA.NumberToString(_i+1));
return _at;
}
/**
 * Trainer text line _i (0-based): column trainertext1, trainertext2, ...
 */
public static String  _gettrainerline(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL.CursorWrapper _cur,int _i) throws Exception{
return _gettrimmedcolumn(_ba,_cur,"trainertext"+BA.NumberToString(_i+1));
}
/**
 * Names of the group letters in cardgroup (the codes of the filter menu's group lists), joined
 * with ", ". "A" is Tera on a Pokemon and ACE SPEC on a trainer.
 */
public static String  _getspecialtags(anywheresoftware.b4a.BA _ba,String _cardgroup) throws Exception{
String _codes = "";
String[] _names = null;
String _s = "";
int _i = 0;
int _p = 0;
_codes = "AMTPBGEDSRFNU";
_names = new String[]{"Tera / ACE SPEC","Prime","Tag Team","Team Plasma","Ultra Beast","Gigantamax","Eternamax","Dynamax","Single Strike","Rapid Strike","Fusion Strike","Ancient","Future"};
for (_i = 0; _i < _cardgroup.length(); _i++) {
_p = _codes.indexOf(_cardgroup.charAt(_i));
if (_p > -1) { 
if (!_s.equals("")) { 
_s = _s+", ";};
_s = _s+_names[_p];
};
}
return _s;
}
/**
 * Trainer categories of a card type such as "TI" (Item) or "TIL" (Item and Tool), in the letters'
 * order: I Item, L Tool, R Supporter, M Stadium.
 */
public static anywheresoftware.b4a.objects.collections.List  _getcardcategories(anywheresoftware.b4a.BA _ba,String _cardtype) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String[] _names = null;
int _i = 0;
int _p = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_names = new String[]{"Item","Tool","Supporter","Stadium"};
for (_i = 0; _i < _cardtype.length(); _i++) {
_p = "ILRM".indexOf(_cardtype.charAt(_i));
if (_p > -1) { 
_l.Add((Object)(_names[_p]));};
}
return _l;
}
public static String  _getenergycategory(anywheresoftware.b4a.BA _ba,String _cardtype) throws Exception{
if (_cardtype.contains("B")) { 
return "Basic Energy";}
else if (_cardtype.contains("S")) { 
return "Special Energy";};
return "";
}
/**
 * The number in the set, after the last "-": "SVI-025" gives "025".
 */
public static String  _formatcardnumber(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
return _cardnumber.substring((int) (_cardnumber.lastIndexOf("-")+1));
}
/**
 * The short number in the set, without leading zeros: "SVI-025" gives "25".
 */
public static String  _getsetabbreviation(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
String _n = "";
_n = _formatcardnumber(_ba,_cardnumber);
while (_n.length()>1 && _n.startsWith("0")) {
_n = _n.substring((int) (1));
}
return _n;
}
public static String  _joincardparts(anywheresoftware.b4a.BA _ba,String _cardnumber,String _sep) throws Exception{
return _cardnumber.replace("-",_sep);
}
/**
 * Gives the view a small padding left and right.
 */
public static String  _applytextpadding(anywheresoftware.b4a.BA _ba,Object _v) throws Exception{
((android.view.View)(_v)).setPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0));
return "";
}
/**
 * Sets the text and the largest font size, down from the label's own size, whose text fits the
 * label's width. With _fill the size starts at 72 and the text must fit the height too (a large
 * label filled by a short text). An initialized _sizes map keeps the size found per text.
 */
public static int  _fitlabeltext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text,boolean _fill,anywheresoftware.b4a.objects.collections.Map _sizes) throws Exception{
float _size = 0f;
if (_sizes.IsInitialized() && _sizes.ContainsKey((Object)(_text))) { 
_size = (float)(BA.ObjectToNumber(_sizes.Get((Object)(_text))));
 }else {
_size = _lbl.getTextSize();
if (_fill) { 
_size = (float) (72);};
while (_size>6 && (_canvas.MeasureStringWidth(_text,_lbl.getTypeface(),_size)>_lbl.getWidth() || (_fill && _canvas.MeasureStringHeight(_text,_lbl.getTypeface(),_size)>_lbl.getHeight()))) {
_size = (float) (_size-1);
}
if (_sizes.IsInitialized()) { 
_sizes.Put((Object)(_text),(Object)(_size));};
 };
_lbl.setTextSize(_size);
_lbl.setText(BA.ObjectToCharSequence(_text));
return (int) (_size);
}
/**
 * Height of one line of text in the label's font, used to size inline energy symbols.
 */
public static int  _measurelabelheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
return (int) (_cvs.MeasureStringHeight("Ag",_lbl.getTypeface(),_lbl.getTextSize()));
}
/**
 * The text with every "{X}" of a known energy letter X replaced by that energy's icon, _height
 * pixels square. Other text is kept as it is.
 */
public static anywheresoftware.b4a.objects.CSBuilder  _buildenergytext(anywheresoftware.b4a.BA _ba,String _text,int _height) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _start = 0;
int _p = 0;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_start = 0;
_p = _text.indexOf("{");
while (_p > -1) {
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_p+2<_text.length() && _text.charAt(_p+2)=='}') { 
_b = _getenergybitmap(_ba,_text.substring(_p+1,_p+2),(int) (0));};
if (_b.IsInitialized()) { 
_cs.Append(BA.ObjectToCharSequence(_text.substring(_start,_p)));
_cs.Image((android.graphics.Bitmap)(_b.getObject()),_height,_height,anywheresoftware.b4a.keywords.Common.False);
_start = (int) (_p+3);
};
_p = _text.indexOf("{",_p+1);
}
_cs.Append(BA.ObjectToCharSequence(_text.substring(_start)));
_cs.PopAll();
return _cs;
}
/**
 * Icon of the _i-th energy letter in _symbols ("energy_G.png" for G); uninitialized when there is
 * no such letter.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getenergybitmap(anywheresoftware.b4a.BA _ba,String _symbols,int _i) throws Exception{
if (_i>=_symbols.length() || "CDNYFRGLMPW".indexOf(_symbols.charAt(_i))==-1) { 
return new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();};
return _assetbitmap("energy_"+BA.ObjectToString(_symbols.charAt(_i))+".png");
}
/**
 * Background of a card row in its type's colours: "type_G.png" for a Grass card, the two type
 * backgrounds side by side (drawn at the panel's size) for two types, "type_none.png" without a
 * type.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _gettypebitmap(anywheresoftware.b4a.BA _ba,String _types,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _w = 0;
int _h = 0;
String _key = "";
if (_types.equals("")) { 
return _assetbitmap("type_none.png");};
_b1 = _assetbitmap("type_"+_types.substring(0,1)+".png");
if (_types.length()<2 || _panel.getWidth()<2 || _panel.getHeight()<1) { 
return _b1;};
_b2 = _assetbitmap("type_"+_types.substring(1,2)+".png");
_w = _panel.getWidth();
_h = _panel.getHeight();
_key = _types+"@"+BA.NumberToString(_w)+"x"+BA.NumberToString(_h);
if (_bitmaps.ContainsKey((Object)(_key))) { 
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmaps.Get((Object)(_key))));};
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_w,_h);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (_w/2),_h);
_c.DrawBitmap((android.graphics.Bitmap)(_b1.getObject()),null,_r.getObject());
_r.Initialize((int) (_w/2),(int) (0),_w,_h);
_c.DrawBitmap((android.graphics.Bitmap)(_b2.getObject()),null,_r.getObject());
_bitmaps.Put((Object)(_key),(Object)(_bmp.getObject()));
return _bmp;
}
/**
 * Rarity icon: "rarity_R.png" for rarity R, "rarity_R_rev.png" for reverse cards (marks after F);
 * uninitialized for no rarity ("N" or blank). The type does not change the icon.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getraritybitmap(anywheresoftware.b4a.BA _ba,String _rarity,String _types,boolean _reverse) throws Exception{
if (_rarity.equals("") || _rarity.equals("N")) { 
return new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();};
if (_reverse) { 
return _assetbitmap("rarity_"+_rarity+"_rev.png");};
return _assetbitmap("rarity_"+_rarity+".png");
}
/**
 * Fills each series' set names and codes (sets.series 1000 Mega Evolution ... 1006 HeartGold &
 * SoulSilver, newest set first), and _allsetnames/_setcodes with the sets of the series the format
 * shows. Returns how many series that is: Unlimited 7 from 1000, Expanded 6 from 1000, Standard
 * 2025/2026 2 from 1000, Legacy 3 from 1004.
 */
public static int  _loadformatcards(anywheresoftware.b4a.BA _ba,String _format) throws Exception{
int _first = 0;
int _count = 0;
int _series = 0;
int _i = 0;
String _name = "";
String _code = "";
anywheresoftware.b4a.objects.collections.List[] _lists = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_first = (int) (1000);
_count = (int) (7);
switch (BA.switchObjectToInt(_format,"Expanded","Standard 2025","Standard 2026","Legacy")) {
case 0: {
_count = (int) (6);
 break; }
case 1: 
case 2: {
_count = (int) (2);
 break; }
case 3: {
_first = (int) (1004);
_count = (int) (3);
 break; }
}
;
// names and codes per series, in series id order from 1000
_lists = new anywheresoftware.b4a.objects.collections.List[]{_megasetnames,_megasetcodes,_scarletsetnames,_scarletsetcodes,_swordshieldsetnames,_swordshieldsetcodes,_sunmoonsetnames,_sunmoonsetcodes,_xysetnames,_xysetcodes,_bwsetnames,_bwsetcodes,_hgsssetnames,_hgsssetcodes,_allsetnames,_setcodes};
for (_i = 0; _i < _lists.length; _i++) {
_lists[_i].Initialize();
}
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._cards_rules_sql.ExecQuery("SELECT name, abbreviation, series FROM sets ORDER BY series, number DESC"))));
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_series = _cur.GetInt("series");
_name = _cur.GetString("name");
_code = _cur.GetString("abbreviation");
if (_series>=1000 && _series<=1006) { 
_lists[(_series-1000)*2].Add((Object)(_name));
_lists[(_series-1000)*2+1].Add((Object)(_code));
};
if (_series>=_first && _series<_first+_count) { 
_allsetnames.Add((Object)(_name));
_setcodes.Add((Object)(_code));
};
}
_cur.Close();
return _count;
}
public static String  _escapesql(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _s.replace("'","''");
}
/**
 * A search term made safe for a quoted LIKE pattern.
 */
public static String  _escapesearchterm(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _escapesql(_ba,_s);
}
/**
 * Appends the saved filter (conditions and ORDER BY), or, without one, the order by card name.
 */
public static String  _appendfilter(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.keywords.StringBuilderWrapper _sb,String _key,boolean _withfilter) throws Exception{
String _filter = "";
if (_withfilter) { 
_filter = mostCurrent._statemanager._getsetting(_ba,_key);};
if (_filter.equals("")) { 
_filter = " ORDER BY cardname COLLATE NOCASE";};
_sb.Append(_filter);
return "";
}
/**
 * " WHERE cardnumber IN ('a','b')" for the given card numbers.
 */
public static String  _cardnumbersin(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _numbers) throws Exception{
String _s = "";
int _i = 0;
for (_i = 0; _i < _numbers.getSize(); _i++) {
if (_i>0) { 
_s = _s+",";};
_s = _s+"'"+_escapesql(_ba,BA.ObjectToString(_numbers.Get(_i)))+"'";
}
return " WHERE cardnumber IN ("+_s+")";
}
public static anywheresoftware.b4a.keywords.StringBuilderWrapper  _buildcardquery(anywheresoftware.b4a.BA _ba,boolean _withfilter) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("SELECT * FROM cards");
_appendfilter(_ba,_sb,"cardFilter",_withfilter);
return _sb;
}
/**
 * The cards of the loaded list (its saved filter starts with " AND").
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper  _buildfavcardquery(anywheresoftware.b4a.BA _ba,boolean _withfilter) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("SELECT * FROM cards").Append(_cardnumbersin(_ba,_getfavcardnumbers(_ba)));
_appendfilter(_ba,_sb,"favFilter",_withfilter);
return _sb;
}
/**
 * The cards of the loaded deck (its saved filter starts with " AND").
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper  _builddeckcardquery(anywheresoftware.b4a.BA _ba,boolean _withfilter) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("SELECT * FROM cards").Append(_cardnumbersin(_ba,_getdeckcardnumbers(_ba,"")));
_appendfilter(_ba,_sb,"deckFilter",_withfilter);
return _sb;
}
/**
 * First column of every row of a query on the user database.
 */
public static anywheresoftware.b4a.objects.collections.List  _userlist(anywheresoftware.b4a.BA _ba,String _query,anywheresoftware.b4a.objects.collections.List _args) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._fav_deck_sql.ExecQuery2(_query,_args))));
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_l.Add((Object)(_cur.GetString2((int) (0))));
}
_cur.Close();
return _l;
}
/**
 * Quantity of the card in list or deck _name (0 when it is not there).
 */
public static int  _userquantity(anywheresoftware.b4a.BA _ba,String _table,String _owner,String _name,String _cardnumber) throws Exception{
return (int)(Double.parseDouble(mostCurrent._starter._fav_deck_sql.ExecQuerySingleResult2("SELECT IFNULL(SUM(quantity),0) FROM "+_table+" WHERE "+_owner+" = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_cardnumber)}))));
}
public static anywheresoftware.b4a.objects.collections.List  _getfavnames(anywheresoftware.b4a.BA _ba) throws Exception{
return _userlist(_ba,"SELECT name FROM favlists ORDER BY name COLLATE NOCASE",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{}));
}
public static anywheresoftware.b4a.objects.collections.List  _getdecknames(anywheresoftware.b4a.BA _ba) throws Exception{
return _userlist(_ba,"SELECT name FROM decks ORDER BY name COLLATE NOCASE",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{}));
}
public static anywheresoftware.b4a.objects.collections.List  _getfavcardnumbers(anywheresoftware.b4a.BA _ba) throws Exception{
return _userlist(_ba,"SELECT cardnumber FROM favcards WHERE listname = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._currentfavname)}));
}
/**
 * Card numbers of the deck _deck, or of the loaded deck when _deck is "".
 */
public static anywheresoftware.b4a.objects.collections.List  _getdeckcardnumbers(anywheresoftware.b4a.BA _ba,String _deck) throws Exception{
if (_deck.equals("")) { 
_deck = mostCurrent._starter._currentdeckname;};
return _userlist(_ba,"SELECT cardnumber FROM deckcards WHERE deckname = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_deck)}));
}
public static int  _getfavquantity(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
return _userquantity(_ba,"favcards","listname",mostCurrent._starter._currentfavname,_cardnumber);
}
public static int  _getdeckquantity(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
return _userquantity(_ba,"deckcards","deckname",mostCurrent._starter._currentdeckname,_cardnumber);
}
/**
 * Copies of the card in the loaded deck, over all its rows.
 */
public static int  _getdeckcardquantitytotal(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
return _userquantity(_ba,"deckcards","deckname",mostCurrent._starter._currentdeckname,_cardnumber);
}
public static boolean  deckContainsCard(anywheresoftware.b4a.BA _ba,String _cardnumber,String _deck) throws Exception{
return _userlist(_ba,"SELECT cardnumber FROM deckcards WHERE deckname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_deck),(Object)(_cardnumber)})).getSize()>0;
}
public static boolean  favoritesContainCard(anywheresoftware.b4a.BA _ba,String _cardnumber,String _list) throws Exception{
return _userlist(_ba,"SELECT cardnumber FROM favcards WHERE listname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_list),(Object)(_cardnumber)})).getSize()>0;
}
public static String  _addcardtodeck(anywheresoftware.b4a.BA _ba,String _cardnumber,int _qty) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("INSERT INTO deckcards (deckname, cardnumber, quantity) VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._currentdeckname),(Object)(_cardnumber),(Object)(_qty)}));
return "";
}
public static String  _addcardtofavorites(anywheresoftware.b4a.BA _ba,String _cardnumber,int _qty) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("INSERT INTO favcards (listname, cardnumber, quantity) VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._currentfavname),(Object)(_cardnumber),(Object)(_qty)}));
return "";
}
/**
 * Removes the card from the loaded list.
 */
public static String  _removefavcard(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("DELETE FROM favcards WHERE listname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._currentfavname),(Object)(_cardnumber)}));
return "";
}
/**
 * Removes the card from the loaded deck.
 */
public static String  _removedeckcard(anywheresoftware.b4a.BA _ba,String _cardnumber) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("DELETE FROM deckcards WHERE deckname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._starter._currentdeckname),(Object)(_cardnumber)}));
return "";
}
public static String  _updatefavquantity(anywheresoftware.b4a.BA _ba,String _cardnumber,int _qty) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("UPDATE favcards SET quantity = ? WHERE listname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_qty),(Object)(mostCurrent._starter._currentfavname),(Object)(_cardnumber)}));
return "";
}
public static String  _updatedeckquantity(anywheresoftware.b4a.BA _ba,String _cardnumber,int _qty) throws Exception{
mostCurrent._starter._fav_deck_sql.ExecNonQuery2("UPDATE deckcards SET quantity = ? WHERE deckname = ? AND cardnumber = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_qty),(Object)(mostCurrent._starter._currentdeckname),(Object)(_cardnumber)}));
return "";
}
public static String  _logmessage(anywheresoftware.b4a.BA _ba,String _msg) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("pkcommon",_msg,0);
return "";
}
public static int  _getandroidversion(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.phone.Phone.getSdkVersion();
}
public static boolean  _networkavailable(anywheresoftware.b4a.BA _ba) throws Exception{
android.net.NetworkInfo _ni = null;
_ni = ((android.net.ConnectivityManager)(BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))).getActiveNetworkInfo();
return _ni != null && _ni.isConnected();
}
/**
 * Base URL of the large card images: the "imageBaseUrl" setting.
 */
public static String  _getimagebaseurl(anywheresoftware.b4a.BA _ba) throws Exception{
return mostCurrent._statemanager._getsetting2(_ba,"imageBaseUrl","http://127.0.0.1:8765/");
}
/**
 * Parent folder of the image cache.
 */
public static String  _getstoragedirectory(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
}
/**
 * Parent of the old-style "backups" folder (the user-visible storage root), with that folder made.
 */
public static String  _getinternalstoragelocation(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"backups");
return anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
}
public static String  _deletecachefiles(anywheresoftware.b4a.BA _ba) throws Exception{
String _dir = "";
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
_dir = _getstoragedirectory(_ba)+"/imagecache";
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
if (_files.IsInitialized()) { 
for (_i = 0; _i < _files.getSize(); _i++) {
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,BA.ObjectToString(_files.Get(_i)));
}
};
return "";
}
/**
 * True when the file is a database holding the four user tables.
 */
public static boolean  _isvalidbackupfile(anywheresoftware.b4a.BA _ba,String _dir,String _file) throws Exception{
anywheresoftware.b4a.sql.SQL _db = null;
String _n = "";
_db = new anywheresoftware.b4a.sql.SQL();
try { _db.Initialize(_dir,_file,anywheresoftware.b4a.keywords.Common.False);
_n = _db.ExecQuerySingleResult("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN ('favlists','favcards','decks','deckcards')");
_db.Close();
return _n.equals("4");
 } 
       catch (Exception e6) {
			_ba.setLastException(e6);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * The name without the characters a file name cannot hold, trimmed.
 */
public static String  _stripillegalsavenamecharacters(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
String _s = "";
int _i = 0;
for (_i = 0; _i < _name.length(); _i++) {
if ("\\/:*?\"<>|".indexOf(_name.charAt(_i))==-1) { 
_s = _s+BA.ObjectToString(_name.charAt(_i));};
}
return _s.trim();
}
/**
 * Hides the soft keyboard an input dialog left open.
 */
public static String  _afterinputdialog(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), _ba.vg));
return "";
}
}
