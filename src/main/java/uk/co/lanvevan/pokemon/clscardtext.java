/*
 * Builds a white card view inside a caller's panel and fills it from one database row. _initialize
 * must run first. It fixes the density-scaled spacing, margin and image height, and creates every
 * child view. Views whose position depends on the card's content start at zero size. _bindcard
 * reads the current cursor row through pkcommon helpers and sets the image, header and label
 * texts. It then stacks ability, attack, trainer and energy text below the image using one running
 * y offset, and shrinks unused slots to zero size. The getters return sizes fixed in _initialize,
 * and _setpanelvisible shows or hides the whole card.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clscardtext extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
    /**
     * Static, so the sub table is loaded from the class once by the first instance and reused by
     * every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only on the first call, so repeated initialisation keeps the
        // same BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.clscardtext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In both branches class_globals runs, creating fresh wrappers for every view field before
        // _initialize adds them to the layout.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.clscardtext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _cardpanel = null;
public uk.co.lanvevan.pokemon.pnlcardheader _header = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cardimage = null;
/**
 * Width of the card image column, and the left offset from which the right-hand column is
 * computed.
 */
public int _margin = 0;
/**
 * Height of the card image; abilities and attacks start just below it.
 */
public int _panelheight = 0;
public anywheresoftware.b4a.objects.LabelWrapper _evolvesfromlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _evolvesintolabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _cardgrouplabel = null;
/**
 * Four slots shared by abilities and attacks: abilities take the first indexes and attacks follow
 * them.
 */
public uk.co.lanvevan.pokemon.pnlpkattack[] _attackpanels = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _attacklabels = null;
public uk.co.lanvevan.pokemon.pnlweakresist _weakresistpanel = null;
public uk.co.lanvevan.pokemon.pnltrainertypes _trainertypespanel = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _trainerlabels = null;
public anywheresoftware.b4a.objects.LabelWrapper _typelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _energylabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _templatelabel = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
public int _spacing = 0;
/**
 * Height of each ability or attack title row and of the weakness/resistance strip.
 */
public int _linegap = 0;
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
_cardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_header = new uk.co.lanvevan.pokemon.pnlcardheader();
_cardimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_margin = 0;
_panelheight = 0;
_evolvesfromlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_evolvesintolabel = new anywheresoftware.b4a.objects.LabelWrapper();
_cardgrouplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_attackpanels = new uk.co.lanvevan.pokemon.pnlpkattack[(int) (4)];
{
int d0 = _attackpanels.length;
for (int i0 = 0;i0 < d0;i0++) {
_attackpanels[i0] = new uk.co.lanvevan.pokemon.pnlpkattack();
}
}
;
_attacklabels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _attacklabels.length;
for (int i0 = 0;i0 < d0;i0++) {
_attacklabels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_weakresistpanel = new uk.co.lanvevan.pokemon.pnlweakresist();
_trainertypespanel = new uk.co.lanvevan.pokemon.pnltrainertypes();
// Five trainer labels, filled in order by the non-empty trainer lines 0 to 4 read in _bindcard.
_trainerlabels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (5)];
{
int d0 = _trainerlabels.length;
for (int i0 = 0;i0 < d0;i0++) {
_trainerlabels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_typelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_energylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_templatelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_spacing = 0;
_linegap = 0;
return "";
}
/**
 * Returns zero until _initialize has set it; the same holds for the next two getters.
 */
public int  _getpanelheight() throws Exception{
return _panelheight;
}
public int  _getmargin() throws Exception{
return _margin;
}
public int  _getspacing() throws Exception{
return _spacing;
}
/**
 * The left column holds the image at (spacing, spacing) with size margin by panelheight. The right
 * column starts at margin+2*spacing and is margin+3*spacing narrower than the card. At density 2
 * with width 700, that is x 180 and width 510.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _targetpanel,int _targetleft,int _targettop,int _width,int _height) throws Exception{
innerInitialize(_ba);
int _rowheight = 0;
// DipToCurrent scales by screen density. At density 2 this gives spacing 10, line gap 32, margin
// 160 and panel height 224, so _rowheight is 44 (224/5 = 44.8, truncated).
_spacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_linegap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16));
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112));
// each header row takes a fifth of the image height
_rowheight = (int) (_panelheight/(double)5);
_cardpanel.Initialize(ba,"");
// The card panel is added with the caller's size first, so the _cardpanel.getWidth() calls below
// size child views against it.
_targetpanel.AddView((android.view.View)(_cardpanel.getObject()),_targetleft,_targettop,_width,_height);
_cardpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cardimage.Initialize(ba,"");
_cardpanel.AddView((android.view.View)(_cardimage.getObject()),_spacing,_spacing,_margin,_panelheight);
// The header takes row 0 of the right column, top-aligned with the image.
_header._initialize(ba,_cardpanel,(int) (_margin+_spacing*2),_spacing,(int) (_cardpanel.getWidth()-_margin-_spacing*3),_rowheight);
_evolvesfromlabel.Initialize(ba,"");
_evolvesfromlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Rows 2 to 4 sit at rowheight*n+spacing. At density 2, row 4 spans 186 to 230, inside the image's
// 10 to 234.
_cardpanel.AddView((android.view.View)(_evolvesfromlabel.getObject()),(int) (_margin+_spacing*2),(int) (_rowheight*2+_spacing),(int) (_width-_margin-_spacing*3),_rowheight);
_evolvesintolabel.Initialize(ba,"");
_evolvesintolabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cardpanel.AddView((android.view.View)(_evolvesintolabel.getObject()),(int) (_margin+_spacing*2),(int) (_rowheight*3+_spacing),(int) (_width-_margin-_spacing*3),_rowheight);
_cardgrouplabel.Initialize(ba,"");
_cardgrouplabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_cardpanel.AddView((android.view.View)(_cardgrouplabel.getObject()),(int) (_margin+_spacing*2),(int) (_rowheight*4+_spacing),(int) (_width-_margin-_spacing*3),_rowheight);
{
final int step22 = 1;
final int limit22 = (int) (3);
// Covers indexes 0 to 3 inclusive, matching the four slots. Each panel and label is added at zero
// size so that _bindcard can size only the slots a card uses.
for (int _x = (int) (0) ; (step22 > 0 && _x <= limit22) || (step22 < 0 && _x >= limit22); _x = ((int)(0 + _x + step22)) ) {
_attackpanels[_x]._initialize(ba,_cardpanel,(int) (0),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_attacklabels[_x].Initialize(ba,"lblAttack");
_cardpanel.AddView((android.view.View)(_attacklabels[_x].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 }
};
// Pinned to the bottom of the card: at density 2 and height 1000 its top is 1000-32-10 = 958,
// leaving one spacing below it.
_weakresistpanel._initialize(ba,_cardpanel,_spacing,(int) (_height-_linegap-_spacing),(int) (_width-_spacing*2),_linegap);
// The trainer types panel and the type label below both occupy row 1 of the right column.
_trainertypespanel._initialize(ba,_cardpanel,(int) (_margin+_spacing*2),(int) (_spacing+_rowheight),(int) (_cardpanel.getWidth()-_margin-_spacing*3),_rowheight);
{
final int step34 = 1;
final int limit34 = (int) (4);
// Creates all five trainer labels at zero size; _bindcard gives filled ones a position.
for (int _x = (int) (0) ; (step34 > 0 && _x <= limit34) || (step34 < 0 && _x >= limit34); _x = ((int)(0 + _x + step34)) ) {
_trainerlabels[_x].Initialize(ba,"");
_cardpanel.AddView((android.view.View)(_trainerlabels[_x].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 }
};
_typelabel.Initialize(ba,"");
_cardpanel.AddView((android.view.View)(_typelabel.getObject()),(int) (_margin+_spacing*2),(int) (_spacing+_rowheight),(int) (_cardpanel.getWidth()-_margin-_spacing*3),_rowheight);
_energylabel.Initialize(ba,"");
_cardpanel.AddView((android.view.View)(_energylabel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// the template label is only used to measure wrapped text
_templatelabel.Initialize(ba,"");
// Its width, width-2*spacing, matches the text labels laid out in _bindcard, so measured heights
// fit them.
_cardpanel.AddView((android.view.View)(_templatelabel.getObject()),(int) (0),(int) (0),(int) (_width-_spacing*2),_height);
return "";
}
/**
 * Expects the cursor to be on the row to show. Every label is rewritten or collapsed, so the same
 * instance can be rebound to another card.
 */
public String  _bindcard(anywheresoftware.b4a.sql.SQL.CursorWrapper _card) throws Exception{
String _typename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cardbitmap = null;
String _filename = "";
String _evolvestext = "";
String _group = "";
uk.co.lanvevan.pokemon.pkcommon._dbattack[] _attacks = null;
uk.co.lanvevan.pokemon.pkcommon._dbability[] _abilities = null;
int _x = 0;
int _abilitycount = 0;
anywheresoftware.b4a.objects.CSBuilder _builder = null;
int _labelheight = 0;
int _textheight = 0;
int _y = 0;
int _attackcount = 0;
int _totalcount = 0;
int _blockgap = 0;
int _trainercount = 0;
String _displaytext = "";
String _energytext = "";
String _type = "";
_typename = pkcommon._gettrimmedcolumn(ba,_card,"pokemontypes");
// The background bitmap is chosen from the card's type column.
_cardpanel.SetBackgroundImageNew((android.graphics.Bitmap)(pkcommon._gettypebitmap(ba,_typename,_cardpanel).getObject()));
_cardbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_filename = pkcommon._getcardimagename(ba,_card);
// If the asset image cannot be loaded, the exception is stored on ba and the image is cleared
// instead of the error propagating.
try {
_cardbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_cardimage.setBitmap((android.graphics.Bitmap)(_cardbitmap.getObject()));
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
_cardimage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
_header._bindcard(_card);
_evolvestext = pkcommon._gettrimmedcolumn(ba,_card,"pokemonevolvesfrom");
// Cleared first so text from a previously bound card does not remain when this card has no value.
_evolvesfromlabel.setText(BA.ObjectToCharSequence(""));
if (anywheresoftware.b4a.keywords.Common.Not(_evolvestext.equals(""))) { 
_evolvesfromlabel.setText(BA.ObjectToCharSequence("Evolves from "+_evolvestext));
 };
_evolvestext = pkcommon._gettrimmedcolumn(ba,_card,"pokemonevolvesinto");
_evolvesintolabel.setText(BA.ObjectToCharSequence(""));
if (anywheresoftware.b4a.keywords.Common.Not(_evolvestext.equals(""))) { 
_evolvesintolabel.setText(BA.ObjectToCharSequence("Evolves into "+_evolvestext));
 };
_group = pkcommon._gettrimmedcolumn(ba,_card,"cardgroup");
_cardgrouplabel.setText(BA.ObjectToCharSequence(""));
if (anywheresoftware.b4a.keywords.Common.Not(_group.equals(""))) { 
_cardgrouplabel.setText(BA.ObjectToCharSequence(pkcommon._getspecialtags(ba,_group)));
 };
// Up to three attacks and two abilities are read, at most five blocks for the four slots.
_attacks = new uk.co.lanvevan.pokemon.pkcommon._dbattack[(int) (3)];
{
int d0 = _attacks.length;
for (int i0 = 0;i0 < d0;i0++) {
_attacks[i0] = new uk.co.lanvevan.pokemon.pkcommon._dbattack();
}
}
;
_abilities = new uk.co.lanvevan.pokemon.pkcommon._dbability[(int) (2)];
{
int d0 = _abilities.length;
for (int i0 = 0;i0 < d0;i0++) {
_abilities[i0] = new uk.co.lanvevan.pokemon.pkcommon._dbability();
}
}
;
_abilitycount = (int) (0);
{
final int step74 = 1;
final int limit74 = (int) (1);
for (_x = (int) (0) ; (step74 > 0 && _x <= limit74) || (step74 < 0 && _x >= limit74); _x = ((int)(0 + _x + step74)) ) {
// Only non-empty names are counted; the arrays keep the row's original positions, and the later
// loops index them by count.
_abilities[_x] = pkcommon._getability(ba,_card,_x);
if (_abilities[_x].Name.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_abilitycount = (int) (_abilitycount+1);
 };
 }
};
_attackcount = (int) (0);
{
final int step85 = 1;
final int limit85 = (int) (2);
for (_x = (int) (0) ; (step85 > 0 && _x <= limit85) || (step85 < 0 && _x >= limit85); _x = ((int)(0 + _x + step85)) ) {
_attacks[_x] = pkcommon._getattack(ba,_card,_x);
if (_attacks[_x].Name.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_attackcount = (int) (_attackcount+1);};
 }
};
// How many of the four attack slots this card uses.
_totalcount = (int) (_abilitycount+_attackcount);
_builder = new anywheresoftware.b4a.objects.CSBuilder();
// The first attack label's line height is passed to every _buildenergytext call in this method.
_labelheight = pkcommon._measurelabelheight(ba,_attacklabels[(int) (0)]);
_blockgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// abilities come first below the card image, followed by the attacks
_y = (int) (_panelheight+_spacing*2);
{
final int step97 = 1;
final int limit97 = (int) (_abilitycount-1);
// With no abilities the limit is -1, so the loop body never runs.
for (_x = (int) (0) ; (step97 > 0 && _x <= limit97) || (step97 < 0 && _x >= limit97); _x = ((int)(0 + _x + step97)) ) {
// Each block is a title panel of linegap height, then a text label whose height is measured.
_attackpanels[_x]._relayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_linegap);
_y = (int) (_y+_linegap);
_attackpanels[_x]._showability(_abilities[_x]);
_builder.Initialize();
_builder = pkcommon._buildenergytext(ba,_abilities[_x].Text,_labelheight);
// Height is measured against the template label's width so the text wraps the same way it will in
// the sized label.
_textheight = _stringutils.MeasureMultilineTextHeight(_templatelabel.getObject(),BA.ObjectToCharSequence(_builder.getObject()));
_attacklabels[_x].SetLayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_textheight);
_attacklabels[_x].setText(BA.ObjectToCharSequence(_builder.getObject()));
// The gap is added after each block of text.
_y = (int) (_y+_textheight+_blockgap);
 }
};
{
final int step118 = 1;
final int limit118 = (int) (_totalcount-1);
// Continues from the slot after the last ability. With one ability and two attacks, slots 1 and 2
// show attacks 0 and 1 via _x-_abilitycount.
for (_x = _abilitycount ; (step118 > 0 && _x <= limit118) || (step118 < 0 && _x >= limit118); _x = ((int)(0 + _x + step118)) ) {
_attackpanels[_x]._relayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_linegap);
_y = (int) (_y+_linegap);
_attackpanels[_x]._showattack(_attacks[(int) (_x-_abilitycount)]);
_builder.Initialize();
_builder = pkcommon._buildenergytext(ba,_attacks[(int) (_x-_abilitycount)].Text,_labelheight);
_textheight = _stringutils.MeasureMultilineTextHeight(_templatelabel.getObject(),BA.ObjectToCharSequence(_builder.getObject()));
_attacklabels[_x].SetLayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_textheight);
_attacklabels[_x].setText(BA.ObjectToCharSequence(_builder.getObject()));
_y = (int) (_y+_textheight+_blockgap);
 }
};
// collapse the unused attack slots
{
final int step141 = 1;
final int limit141 = (int) (3);
// Runs from totalcount to 3. When all four slots are used the start exceeds the limit and nothing
// is collapsed.
for (_x = _totalcount ; (step141 > 0 && _x <= limit141) || (step141 < 0 && _x >= limit141); _x = ((int)(0 + _x + step141)) ) {
_attackpanels[_x]._relayout((int) (0),(int) (0),(int) (0),(int) (0));
_attacklabels[_x].SetLayout((int) (0),(int) (0),(int) (0),(int) (0));
 }
};
// The weakness/resistance strip and the trainer types panel bind from the same row without using
// the running y.
_weakresistpanel._bindcard(_card);
_trainertypespanel._showcardtypes(_card);
_trainercount = (int) (0);
{
final int step162 = 1;
final int limit162 = (int) (4);
for (_x = (int) (0) ; (step162 > 0 && _x <= limit162) || (step162 < 0 && _x >= limit162); _x = ((int)(0 + _x + step162)) ) {
_displaytext = pkcommon._gettrainerline(ba,_card,_x);
_builder.Initialize();
_builder = pkcommon._buildenergytext(ba,_displaytext,_labelheight);
// Empty trainer lines take no vertical space and no label. Only filled lines advance _y, each in
// the next free label.
if (anywheresoftware.b4a.keywords.Common.Not(_displaytext.equals(""))) { 
_trainercount = (int) (_trainercount+1);
_textheight = _stringutils.MeasureMultilineTextHeight(_templatelabel.getObject(),BA.ObjectToCharSequence(_builder.getObject()));
_trainerlabels[(int) (_trainercount-1)].SetLayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_textheight);
_trainerlabels[(int) (_trainercount-1)].setText(BA.ObjectToCharSequence(_builder.getObject()));
_y = (int) (_y+_textheight+_blockgap);
 };
 }
};
// collapse the trainer labels past the number of filled lines
{
final int step197 = 1;
final int limit197 = (int) (4);
// With all five lines filled, trainercount is 5 and the loop does not run.
for (_x = _trainercount ; (step197 > 0 && _x <= limit197) || (step197 < 0 && _x >= limit197); _x = ((int)(0 + _x + step197)) ) {
_trainerlabels[_x].SetLayout((int) (0),(int) (0),(int) (0),(int) (0));
 }
};
_type = pkcommon._gettrimmedcolumn(ba,_card,"cardtype");
// The type label appears only when the card type contains an uppercase E, and is hidden otherwise
// so the row shows only the trainer types panel.
if (_type.contains("E")) { 
_typelabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_typelabel.setText(BA.ObjectToCharSequence(pkcommon._getenergycategory(ba,_type)));
 }else {
_typelabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// A tilde in the stored energy text becomes a line break before measuring, so multi-line text is
// measured at full height.
_energytext = pkcommon._gettrimmedcolumn(ba,_card,"energytext").replace("~","\n");
if (anywheresoftware.b4a.keywords.Common.Not(_energytext.equals(""))) { 
_builder.Initialize();
_builder = pkcommon._buildenergytext(ba,_energytext,_labelheight);
_textheight = _stringutils.MeasureMultilineTextHeight(_templatelabel.getObject(),BA.ObjectToCharSequence(_builder.getObject()));
// Placed at the y left after the trainer text, making it the last block of the card.
_energylabel.SetLayout(_spacing,_y,(int) (_cardpanel.getWidth()-_spacing*2),_textheight);
_energylabel.setText(BA.ObjectToCharSequence(_builder.getObject()));
 }else {
// Collapsed rather than hidden, matching how other unused slots are handled.
_energylabel.SetLayout((int) (0),(int) (0),(int) (0),(int) (0));
 };
return "";
}
public String  _setpanelvisible(boolean _visible) throws Exception{
// Affects the card panel and therefore all of its child views together.
_cardpanel.setVisible(_visible);
return "";
}

  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
