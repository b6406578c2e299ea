// Stand-in for the outside B4A library: CSBuilder, building a SpannableStringBuilder.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    public CSBuilder Initialize() { setObject(new SpannableStringBuilder()); return this; }
    public CSBuilder Append(CharSequence text) { getObject().append(text); return this; }
    // Adds one placeholder character shown as the bitmap, aligned to the baseline or to the line bottom.
    public CSBuilder Image(Bitmap bitmap, int width, int height, boolean baseline) {
        BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), bitmap);
        d.setBounds(0, 0, width, height);
        int start = getObject().length();
        getObject().append("_");
        getObject().setSpan(new ImageSpan(d, baseline ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
    // Closes the open style spans; Image closes its own span, so none is open here.
    public CSBuilder PopAll() { return this; }
}
