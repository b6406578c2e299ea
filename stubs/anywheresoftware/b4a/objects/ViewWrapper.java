// Stand-in for the outside B4A library: base of the view wrappers (click events, layout through BALayout.LayoutParams).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    // Like B4A, a listener is set only when the sub exists, so other views let touches through.
    protected void innerInitialize(final BA ba, final String ev) {
        this.ba = ba;
        this.eventName = ev;
        final T v = getObject();
        v.setId(++lastId);
        if (ba.subExists(ev + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
        if (ba.subExists(ev + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEvent(v, ev + "_longclick"); return true; });
    }

    public int getWidth() { return getObject().getLayoutParams().width; }
    public int getHeight() { return getObject().getLayoutParams().height; }
    public void setHeight(int height) { getObject().getLayoutParams().height = height; getObject().requestLayout(); }
    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = (BALayout.LayoutParams) getObject().getLayoutParams();
        p.left = left; p.top = top; p.width = width; p.height = height;
        getObject().requestLayout();
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    // A gradient background (rounded ColorDrawable) keeps its shape and takes the new colour.
    public void setColor(int color) {
        Drawable d = getObject().getBackground();
        if (d instanceof GradientDrawable) ((GradientDrawable) d.mutate()).setColor(color);
        else getObject().setBackgroundColor(color);
    }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    public void BringToFront() { getObject().bringToFront(); }
    public void SendToBack() {
        View v = getObject();
        ViewGroup parent = (ViewGroup) v.getParent();
        parent.removeView(v);
        parent.addView(v, 0);
    }
}
