// Stand-in for the outside B4A library: colour constants and builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
            Blue = Color.BLUE, Yellow = Color.YELLOW, Gray = Color.GRAY, LightGray = Color.LTGRAY,
            DarkGray = Color.DKGRAY, Cyan = Color.CYAN, Magenta = Color.MAGENTA, Transparent = Color.TRANSPARENT;
    public static int ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
    public static int RGB(int r, int g, int b) { return Color.rgb(r, g, b); }
}
