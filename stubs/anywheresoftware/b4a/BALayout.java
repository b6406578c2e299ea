// Stand-in for the outside B4A library: a ViewGroup placing each child at its (left, top, width, height).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) { super(context); }

    /**
     * The scale is dropped in this stub, unlike B4A's BALayout, which keeps it for scaling loaded
     * layouts.
     */
    public static void setDeviceScale(float scale) { }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;
        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        setMeasuredDimension(size(widthSpec, lp == null ? -1 : lp.width), size(heightSpec, lp == null ? -1 : lp.height));
    }

    private static int size(int spec, int wanted) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY || (wanted < 0 && mode == MeasureSpec.AT_MOST)) return MeasureSpec.getSize(spec);
        return Math.max(wanted, 0);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
        }
    }

    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }
    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
    @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(0, 0, p.width, p.height); }
}
