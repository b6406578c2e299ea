// Stand-in for the outside B4A library: ImageView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected ImageView createView(Context context) { return new ImageView(context); }
    public void setBitmap(Bitmap bitmap) { getObject().setImageBitmap(bitmap); }
    // FILL stretches the bitmap over the view, other values centre it unscaled.
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
    }
}
