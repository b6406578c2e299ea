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
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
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
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try { BitmapFactory.decodeStream(in, null, o); } finally { in.close(); }
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight) o.inSampleSize *= 2;
            in = File.OpenInput(dir, fileName).getObject();
            try { setObject(check(BitmapFactory.decodeStream(in, null, o))); } finally { in.close(); }
        }
        private static Bitmap check(Bitmap b) throws IOException {
            if (b == null) throw new IOException("Error loading bitmap.");
            return b;
        }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min(width / getWidth(), height / getHeight());
                width = getWidth() * r;
                height = getHeight() * r;
            }
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, (int) width), Math.max(1, (int) height), true));
            return b;
        }
        public BitmapWrapper Crop(int left, int top, int width, int height) {
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(Bitmap.createBitmap(getObject(), left, top, width, height));
            return b;
        }
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
            getObject().compress(format, quality, out);
            out.flush();
        }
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
    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }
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
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = textPaint(typeface, textSize);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        p.setTextAlign(Paint.Align.LEFT);
        drawn();
    }
    public void DrawColor(int color) { canvas.drawColor(color, android.graphics.PorterDuff.Mode.SRC); drawn(); }
    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) { canvas.drawBitmap(bmp, src, dest, null); drawn(); }
    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, p);
        drawn();
    }
    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, p);
        drawn();
    }
}
