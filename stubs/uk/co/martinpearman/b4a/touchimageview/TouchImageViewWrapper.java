// Stand-in for the outside library uk.co.martinpearman.b4a.touchimageview: an ImageView drawn through a matrix.
package uk.co.martinpearman.b4a.touchimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class TouchImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected ImageView createView(Context context) {
        ImageView v = new ImageView(context);
        v.setScaleType(ImageView.ScaleType.MATRIX);
        return v;
    }
    // The stand-in has no pinch or drag gestures; the app only ever switches touch off.
    public void setTouchEnabled(boolean enabled) { }
    public void SetBitmap(BA ba, Bitmap bitmap) { getObject().setImageBitmap(bitmap); }
    // scaleToFit names a Matrix.ScaleToFit value ("CENTER", "FILL", "START", "END").
    public void ScaleSrcRectToDestRect(Rect src, Rect dest, String scaleToFit) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(src), new RectF(dest), Matrix.ScaleToFit.valueOf(scaleToFit));
        getObject().setImageMatrix(m);
    }
}
