/*
 * Builds one row of card-detail views on a caller's panel and then fills it from a database row.
 * The row holds weakness, resistance and retreat-cost labels with their icons, a card-mark label
 * and a rarity icon. _initialize must run first. It rebuilds every view wrapper through class
 * globals, initializes each view and places it on the base panel at positions worked out from
 * xleft, xwidth and iconsize. _bindcard can then be called for each card. It reads trimmed columns
 * from the cursor through pkcommon helpers and updates the visibility, bitmaps and text of those
 * same views.
 */
package uk.co.lanvevan.pokemon;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pnlweakresist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first innerInitialize to find it null loads
     * it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common common = null;
    public LabelWrapper weaknessLabel = null;
    public LabelWrapper resistanceLabel = null;
    public LabelWrapper retreatCostLabel = null;
    public LabelWrapper cardMarkLabel = null;
    /**
     * The slot counts (2, 2 and 5) are set in _class_globals, and the loops in _initialize and
     * _bindcard use fixed bounds of 0..1 and 0..4 that match them.
     */
    public ImageViewWrapper[] weaknessImages = null;
    public ImageViewWrapper[] resistanceImages = null;
    public ImageViewWrapper[] retreatCostImages = null;
    public ImageViewWrapper rarityImage = null;
    public main mainModule = null;
    public dbutils dbModule = null;
    public actfiltermenu filterMenu = null;
    public statemanager stateModule = null;
    public pkcommon pkCommon = null;
    public actbackup backupAct = null;
    public acthelpscreen helpAct = null;
    public starter starterModule = null;
    public actcardview cardViewAct = null;
    public actsearch searchAct = null;
    public httputils2service httpService = null;

    /**
     * Creates the BA only once per instance, but runs class globals on every call, which replaces
     * all view wrappers with new uninitialized ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.pnlweakresist");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", pnlweakresist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Only creates the wrappers; each view still needs Initialize in _initialize before it can be
     * added to a panel or given a bitmap.
     */
    public java.lang.String  _class_globals() throws Exception{
weaknessLabel = new anywheresoftware.b4a.objects.LabelWrapper();
resistanceLabel = new anywheresoftware.b4a.objects.LabelWrapper();
retreatCostLabel = new anywheresoftware.b4a.objects.LabelWrapper();
cardMarkLabel = new anywheresoftware.b4a.objects.LabelWrapper();
weaknessImages = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (2)];
{
int d0 = weaknessImages.length;
for (int i0 = 0;i0 < d0;i0++) {
weaknessImages[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
resistanceImages = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (2)];
{
int d0 = resistanceImages.length;
for (int i0 = 0;i0 < d0;i0++) {
resistanceImages[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
retreatCostImages = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (5)];
{
int d0 = retreatCostImages.length;
for (int i0 = 0;i0 < d0;i0++) {
retreatCostImages[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
rarityImage = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Example with xleft=0, xwidth=800, iconsize=40: the W label goes at 0 with icons at 40 and 80,
 * the R label at 175 with icons at 215 and 255, the RC label at 350 (80 wide) with icons from 410
 * to 570, the card mark at 720 and the rarity icon at 760.
 */
public java.lang.String  _initialize(anywheresoftware.b4a.BA _ba,PanelWrapper _basepanel,int _xleft,int _xtop,int _xwidth,int _iconsize) throws Exception{
innerInitialize(_ba);
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// An empty event name means these image views raise no events.
weaknessImages[_i].Initialize(ba,"");
weaknessImages[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
resistanceImages[_i].Initialize(ba,"");
resistanceImages[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }
};
{
final int step7 = 1;
final int limit7 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
retreatCostImages[_i].Initialize(ba,"");
retreatCostImages[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }
};
// Weakness label and icons start at the left edge
weaknessLabel.Initialize(ba,"");
weaknessLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
weaknessLabel.setText(BA.ObjectToCharSequence("W"));
pkcommon._applytextpadding(ba,(java.lang.Object)(weaknessLabel.getObject()));
_basepanel.AddView((android.view.View)(weaknessLabel.getObject()),_xleft,_xtop,_iconsize,_iconsize);
{
final int step22 = 1;
final int limit22 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
// Each icon takes the next iconsize-wide slot after the label, at xleft + iconsize × (i + 1).
_basepanel.AddView((android.view.View)(weaknessImages[_i].getObject()),(int) (_xleft+_iconsize+_i*_iconsize),_xtop,_iconsize,_iconsize);
 }
};
// Resistance label and icons are placed by a fraction of the panel width
resistanceLabel.Initialize(ba,"");
resistanceLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
resistanceLabel.setText(BA.ObjectToCharSequence("R"));
pkcommon._applytextpadding(ba,(java.lang.Object)(resistanceLabel.getObject()));
// Starts at 25% of the width minus half of 6.25% of it, so (0.25 − 0.03125) × 800 = 175 for an
// 800-wide row.
_basepanel.AddView((android.view.View)(resistanceLabel.getObject()),(int) (_xleft+(0.25-0.0625/(double)2)*_xwidth),_xtop,_iconsize,_iconsize);
{
final int step30 = 1;
final int limit30 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_basepanel.AddView((android.view.View)(resistanceImages[_i].getObject()),(int) (_xleft+(0.25-0.0625/(double)2)*_xwidth+_iconsize+_i*_iconsize),_xtop,_iconsize,_iconsize);
 }
};
retreatCostLabel.Initialize(ba,"");
retreatCostLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
retreatCostLabel.setText(BA.ObjectToCharSequence("RC"));
pkcommon._applytextpadding(ba,(java.lang.Object)(retreatCostLabel.getObject()));
// Placed at 43.75% of the width and made two icons wide so the two-letter text fits.
_basepanel.AddView((android.view.View)(retreatCostLabel.getObject()),(int) (_xleft+(0.5-0.0625)*_xwidth),_xtop,(int) (_iconsize*2),_iconsize);
{
final int step39 = 1;
final int limit39 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit39 ;_i = _i + step39 ) {
// The icons start 1.5 icon widths after the label's x, one slot per possible retreat cost point.
_basepanel.AddView((android.view.View)(retreatCostImages[_i].getObject()),(int) (_xleft+(0.5-0.0625)*_xwidth+1.5*_iconsize+_i*_iconsize),_xtop,_iconsize,_iconsize);
 }
};
// Rarity icon at the right edge, card mark just left of it
rarityImage.Initialize(ba,"");
rarityImage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The last iconsize of the row, so that its right edge lines up with xleft + xwidth.
_basepanel.AddView((android.view.View)(rarityImage.getObject()),(int) (_xleft+_xwidth-_iconsize),_xtop,_iconsize,_iconsize);
cardMarkLabel.Initialize(ba,"");
// Adding the two gravity flags together centres the text on both axes.
cardMarkLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
cardMarkLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_basepanel.AddView((android.view.View)(cardMarkLabel.getObject()),(int) (_xleft+_xwidth-_iconsize*2),_xtop,_iconsize,_iconsize);
return "";
}
/**
 * The cursor must already be on the card's row. Every view is rewritten on each call, so no value
 * from an earlier card is left behind.
 */
public java.lang.String  _bindcard(anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _weaknessenergy = null;
int _i = 0;
java.lang.String _weaknessvalue = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _resistanceenergy = null;
java.lang.String _resistancevalue = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapenergy = null;
java.lang.String _retreatcostvalue = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaprarity = null;
int _retcost = 0;
java.lang.String _cardmarkvalue = "";
java.lang.String _pokemontypevalue = "";
java.lang.String _cardrarityvalue = "";
// The W, R and RC labels are shown only for card type "P"
if ((pkcommon._gettrimmedcolumn(ba,_cursor,"cardtype")).equals("P")) { 
weaknessLabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
resistanceLabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
retreatCostLabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
weaknessLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
resistanceLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
retreatCostLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_weaknessenergy = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_weaknessvalue = pkcommon._gettrimmedcolumn(ba,_cursor,"pokemonweakness");
{
final int step8 = 1;
final int limit8 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
// Asks for entry _i of the weakness value. When the result is not initialized, the slot is cleared
// with Null rather than keeping the previous card's icon.
_weaknessenergy = pkcommon._getenergybitmap(ba,_weaknessvalue,_i);
if (_weaknessenergy.IsInitialized()) { 
weaknessImages[_i].setBitmap(_weaknessenergy.getObject());
 }else {
weaknessImages[_i].setBitmap((Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 };
 }
};
_resistancevalue = pkcommon._gettrimmedcolumn(ba,_cursor,"pokemonresistance");
{
final int step13 = 1;
final int limit13 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_resistanceenergy = pkcommon._getenergybitmap(ba,_resistancevalue,_i);
if (_resistanceenergy.IsInitialized()) { 
resistanceImages[_i].setBitmap(_resistanceenergy.getObject());
 }else {
resistanceImages[_i].setBitmap((Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 };
 }
};
// The same colourless bitmap object is placed in every filled retreat slot.
_bitmapenergy = pkcommon._colorlessenergy;
_retreatcostvalue = "";
_retcost = 0;
_retreatcostvalue = pkcommon._gettrimmedcolumn(ba,_cursor,"pokemonretreatcost");
// A value that is not a number counts as no retreat cost
try { 
// The value is parsed as a double and then truncated: "2" gives 2 and "1.5" gives 1.
_retcost = (int)(Double.parseDouble(_retreatcostvalue));
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
_retcost = (int) (0);
 };
// One colourless energy icon per retreat cost point, the remaining slots cleared
{
final int step31 = 1;
// When the cost is 0 the limit is −1, so no slot is filled.
final int limit31 = (int) (_retcost-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
retreatCostImages[_i].setBitmap(_bitmapenergy.getObject());
 }
};
{
final int step36 = 1;
final int limit36 = (int) (4);
// Starts where the fill loop stopped. With a cost of 3, slots 0 to 2 get the icon and slots 3 and
// 4 are cleared.
_i = _retcost ;
for (;_i <= limit36 ;_i = _i + step36 ) {
retreatCostImages[_i].setBitmap((Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 }
};
_cardmarkvalue = "";
_cardmarkvalue = pkcommon._gettrimmedcolumn(ba,_cursor,"cardmark");
// "-" or any mark containing "*" shows an empty label, but the raw value is still used in the
// rarity lookup below.
if (_cardmarkvalue.equals("-") || _cardmarkvalue.contains("*")) { 
cardMarkLabel.setText(BA.ObjectToCharSequence(""));
 }else {
cardMarkLabel.setText(BA.ObjectToCharSequence(_cardmarkvalue));
 };
_pokemontypevalue = "";
_cardrarityvalue = "";
_pokemontypevalue = pkcommon._gettrimmedcolumn(ba,_cursor,"pokemontypes");
_cardrarityvalue = pkcommon._gettrimmedcolumn(ba,_cursor,"cardrarity");
// The last argument is true when the card mark sorts after "F" under String.compareTo. For
// example, "G" gives true, and "F" or "A" give false.
_bitmaprarity = pkcommon._getraritybitmap(ba,_cardrarityvalue,_pokemontypevalue,(_cardmarkvalue.compareTo("F")>0));
if (_bitmaprarity.IsInitialized()) { 
rarityImage.setBitmap(_bitmaprarity.getObject());
 }else {
rarityImage.setBitmap((Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and then reports SubNotFound for every sub name, so no sub is ever run
// through this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
