// Stand-in for the outside B4A library: keeps the open dialogs so a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> visible = new ArrayList<Dialog>();

    public static void track(Dialog d) { visible.add(d); }
    public static void untrack(Dialog d) { visible.remove(d); }

    public static void dismiss(boolean addToWaitingList) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(visible)) d.dismiss();
        visible.clear();
    }
}
