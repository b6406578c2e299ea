// Stand-in for the outside B4A library: text measuring helpers.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    // Height of the text wrapped at the label's width (its layout width when set, less the padding).
    public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
        int w = textView.getLayoutParams() != null && textView.getLayoutParams().width >= 0 ? textView.getLayoutParams().width : textView.getWidth();
        w = Math.max(1, w - textView.getPaddingLeft() - textView.getPaddingRight());
        StaticLayout sl = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setUseLineSpacingFromFallbacks(android.os.Build.VERSION.SDK_INT >= 28 && textView.isFallbackLineSpacing()).build();
        return sl.getLineTop(sl.getLineCount());
    }
}
