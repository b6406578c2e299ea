// Stand-in for the outside B4A library: B4A's Canvas (on android.graphics.Canvas) with its Bitmap and Rect wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public Canvas canvas;
    private Bitmap bitmap;
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException { Initialize2(File.OpenInput(dir, fileName).getObject()); }
        public void Initialize2(InputStream in) throws IOException {
            try { setObject(check(BitmapFactory.decodeStream(in))); } finally { in.close(); }
        }
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }
        private static Bitmap check(Bitmap b) throws IOException {
            if (b == null) throw new IOException("Error loading bitmap.");
            return b;
        }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
    }

    // Draws on a bitmap that becomes the view's background.
    public void Initialize(View view) {
        bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width), Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
        target = view;
        canvas = new Canvas(bitmap);
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }
    public void Initialize2(Bitmap bmp) {
        bitmap = bmp;
        target = null;
        canvas = new Canvas(bmp);
    }
    public boolean IsInitialized() { return canvas != null; }
    private void drawn() { if (target != null) target.invalidate(); }

    private Paint textPaint(Typeface typeface, float textSize) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * Common.Density);
        return paint;
    }
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) { return textPaint(typeface, textSize).measureText(text); }
    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        Rect r = new Rect();
        textPaint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) { canvas.drawBitmap(bmp, src, dest, null); drawn(); }
}
