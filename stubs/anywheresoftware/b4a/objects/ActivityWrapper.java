// Stand-in for the outside B4A library: the Activity object, wrapping the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name.toLowerCase(BA.cul));
    }
    public CharSequence getTitle() { return ba.activity.getTitle(); }
    public void setTitle(CharSequence title) { ba.activity.setTitle(title); }
    public void Finish() { ba.activity.finish(); }
    public void AddMenuItem(CharSequence title, String eventName) { AddMenuItem3(title, eventName, null, false); }
    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToActionBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(String.valueOf(title),
                bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToActionBar));
    }
}
