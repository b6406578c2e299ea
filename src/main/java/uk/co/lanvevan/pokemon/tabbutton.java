/*
 * A tab-style control built in code: _initialize puts a dark gray panel on the parent activity and
 * lays out an icon square in the top-left, a value label to its right and a title label across the
 * lower half. Setters change the value text, title, icon bitmap and the selected or unselected
 * colors. Clicking the panel calls TabSelected on main with this instance. The view wrappers are
 * created by _class_globals, so innerInitialize must run before any of them is used.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tabbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Method table shared by every instance; the first instance to initialize fills it from this
 * class, and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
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
 * Layout example: width 200 and height 80 give a 40x40 icon at (0,0), a 160x40 value label at x
 * 40, and a 200x40 title label at y 40. Call this before any setter, because it initializes the
 * views the setters touch.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,int _left,int _top,int _width,int _height) throws Exception{
// Must come first, because it runs the class globals that create the wrappers initialized below.
innerInitialize(_ba);
// The event prefix aPanel is what routes clicks on the panel to _apanel_click.
_panel.Initialize(ba,"aPanel");
_panel.setColor(__c.Colors.DarkGray);
_parent.AddView((android.view.View)(_panel.getObject()),_left,_top,_width,_height);
_titlelabel.Initialize(ba,"");
_titlelabel.setTextColor(__c.Colors.White);
_titlelabel.setTextSize((float) (12));
_titlelabel.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
uk.co.lanvevan.pokemon.pkcommon._applytextpadding(ba,_titlelabel.getObject());
// Title fills the lower half of the tab
_panel.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (_height/(double)2),_width,(int) (_height/(double)2));
_icon.Initialize(ba,"");
_panel.AddView((android.view.View)(_icon.getObject()),(int) (0),(int) (0),(int) (_height/(double)2),(int) (_height/(double)2));
_icon.setGravity(__c.Gravity.FILL);
_valuelabel.Initialize(ba,"");
_valuelabel.setTextColor(__c.Colors.Black);
_valuelabel.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
// Value sits to the right of the icon in the upper half
_panel.AddView((android.view.View)(_valuelabel.getObject()),(int) (_height/(double)2),(int) (0),(int) (_width-_height/(double)2),(int) (_height/(double)2));
// Small scratch bitmap for the canvas used to measure title text
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The 2dip bitmap is never shown; it only backs the canvas that _settitle passes to the
// text-fitting helper.
_bitmap.InitializeMutable(__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)));
_canvas.Initialize2((android.graphics.Bitmap)(_bitmap.getObject()));
return "";
}
public String  _apanel_click() throws Exception{
// Tell the main activity that this tab was selected
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(uk.co.lanvevan.pokemon.main.getObject()),"TabSelected",this);
return "";
}
public String  _setvalue(String _value) throws Exception{
_valuelabel.setText(BA.ObjectToCharSequence(_value));
return "";
}
public String  _setnotselected() throws Exception{
// Resets the colors to the ones _initialize set, which undoes _setselected.
_panel.setColor(__c.Colors.DarkGray);
_titlelabel.setTextColor(__c.Colors.White);
return "";
}
public String  _settitle(String _title) throws Exception{
// Fits the title label to the new text before the text is assigned, using the scratch canvas,
// False and an empty map wrapper.
uk.co.lanvevan.pokemon.pkcommon._fitlabeltext(ba,_canvas,_titlelabel,_title,__c.False,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(__c.Null))));
_titlelabel.setText(BA.ObjectToCharSequence(_title));
return "";
}
public String  _seticon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icontowrite) throws Exception{
_icon.setBitmap((android.graphics.Bitmap)(_icontowrite.getObject()));
return "";
}
public String  _setselected() throws Exception{
// The title turns black against the selected panel color and returns to white when the tab is
// unselected.
_panel.setColor(__c.Colors.RGB((int) (255),(int) (165),(int) (0)));
_titlelabel.setTextColor(__c.Colors.Black);
return "";
}
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender, then reports SubNotFound for every name, so no sub is dispatched from
    // this method.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
private void innerInitialize(anywheresoftware.b4a.BA ba) throws Exception {
    // Only the first call builds the BA, so calling _initialize again keeps the existing one.
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "uk.co.lanvevan.pokemon.tabbutton");
        // Loads the method table once per class rather than once per instance.
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
        
    }
    // In shell mode, _class_globals is invoked through reflection instead of the raised event.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.tabbutton.class).invoke(this, new Object[] {null});
			return;
    }
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
