/*
 * Drives the app as a user would, on top of Robolectric. Ui keeps its own stack of activity
 * controllers and moves activities through their lifecycle as they start and finish. Each gesture
 * (click, menu, choose, back) acts on the top activity or the shown dialog, then calls settle,
 * which runs posted work and handles started or finished activities. Views are found by text
 * through a depth-first walk that skips anything not visible. screen turns the same walk into a
 * text dump that tests search. start must come first, since it resets the static state a new
 * process starts without.
 */
package uk.co.lanvevan.pokemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: taps, menus, dialogs and the activities that they start. */
public class Ui {
    /**
     * Controllers of the open activities, top first. top and settle peek at it, so it holds at
     * least main from start on.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** An intent for another app (a document picker) that a test answers with {@link #answer}. */
    public Intent external;

    public static Ui start() {
        newProcess();
        Ui ui = new Ui();
        // setup takes main through create, start and resume before any gesture.
        ui.stack.push(Robolectric.buildActivity(main.class).setup());
        ui.settle();
        return ui;
    }

    /** Robolectric keeps static fields from test to test: clear what a new process starts without. */
    static void newProcess() {
        try {
            for (Class<?> c : new Class<?>[] {main.class, actfiltermenu.class, actbackup.class, actcardview.class}) {
                // For each field the class declares: boolean ones become false, except isFirst
                // which becomes true, and the others become null.
                for (String f : new String[] {"processBA", "mostCurrent", "previousOne", "afterFirstLayout", "isFirst", "processGlobalsRun"}) {
                    java.lang.reflect.Field field;
                    try { field = c.getDeclaredField(f); } catch (NoSuchFieldException e) { continue; }
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) f.equals("isFirst") : null);
                }
            }
            // startedFor and the waitForEvents map live in library statics. Clearing them keeps
            // one test's starter run and pending waits out of the next test.
            java.lang.reflect.Field started = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("startedFor");
            started.setAccessible(true);
            started.set(null, null);
            java.lang.reflect.Field waits = anywheresoftware.b4a.BA.class.getDeclaredField("waitForEvents");
            waits.setAccessible(true);
            ((java.util.Map<?, ?>) waits.get(null)).clear();
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    public Activity top() { return stack.peek().get(); }

    /** Runs what is posted, starts what was started and closes what finished. */
    public void settle() {
        // Each round idles the main looper for 10 ms, then does at most one activity start or one
        // pop. That gives 40 rounds for chains of posted work and started activities.
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // An intent without a component goes to another app. It is kept in external for
                // answer and not launched, and the loop goes on.
                if (next.getComponent() == null) { external = next; continue; }
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The old top is paused and stopped before the new one is built, as on a
                    // device.
                    stack.peek().pause().stop();
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
            } else if (top().isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
            }
        }
    }

    /** Waits in real time (downloads run on other threads) until the condition holds. */
    public boolean waitUntil(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
        // seconds * 20 checks about 50 ms apart, plus settle time; 10 seconds allows 200 checks.
        for (int i = 0; i < seconds * 20; i++) {
            settle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    public void answer(int resultCode, Intent data) {
        // Hands the result to the top activity as the reply to the kept external intent.
        shadowOf(top()).receiveResult(external, resultCode, data);
        external = null;
        settle();
    }

    public void menu(String title) {
        // A new menu is built from onCreateOptionsMenu on each call, so its items match the
        // activity's current state.
        RoboMenu menu = new RoboMenu(top());
        top().onCreateOptionsMenu(menu);
        menu.findMenuItem(title).click();
        settle();
    }

    /** The back key: it cancels the shown dialog, or goes to the activity when none is shown. */
    public void back() {
        Dialog d = dialog();
        // Sends both the press and the release, as a real key does.
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            android.view.KeyEvent key = new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK);
            if (d != null) d.dispatchKeyEvent(key); else top().dispatchKeyEvent(key);
        }
        settle();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog only counts while it is still showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks a dialog's button, or its list item with that text or first line. */
    public void choose(String text) {
        AlertDialog d = (AlertDialog) dialog();
        if (d == null) throw new AssertionError("no dialog is shown:\n" + screen());
        // Visible buttons are tried first, positive, neutral then negative; list items come after.
        for (int b : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            if (d.getButton(b) != null && d.getButton(b).getVisibility() == View.VISIBLE && text.contentEquals(d.getButton(b).getText())) {
                d.getButton(b).performClick();
                settle();
                return;
            }
        }
        // Items are only read when the dialog has a list view.
        CharSequence[] items = d.getListView() == null ? null : shadowOf(d).getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            // An item matches on its whole text or its first line.
            if (text.contentEquals(items[i]) || text.equals(items[i].toString().split("\n")[0])) {
                shadowOf(d).clickOnItem(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in the dialog");
    }

    public void type(String text) {
        // A dialog must be shown; the first visible EditText in it gets the text.
        EditText edit = find(dialog().getWindow().getDecorView(), EditText.class, null);
        edit.setText(text);
    }

    /** Taps the shown view with that text, or the row or panel holding it. */
    public void click(String text) { clickable(text, false).performClick(); settle(); }

    /** Long-presses the shown view with that text, or the nearest row or panel holding it that takes long presses. */
    public void longClick(String text) { clickable(text, true).performLongClick(); settle(); }

    /** Taps the n-th button (0: the card image, 1: +) of the list row showing that text. */
    public void rowButton(String text, int n) {
        // The row is the view just under the ListView. Buttons are collected in drawing order, and
        // n picks by that order.
        View v = clickable(text, false);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        List<android.widget.Button> buttons = new ArrayList<>();
        collect(v, android.widget.Button.class, buttons);
        buttons.get(n).performClick();
        settle();
    }

    View clickable(String text, boolean longPress) {
        View v = find(top().getWindow().getDecorView(), TextView.class, text);
        if (v == null) throw new AssertionError("no '" + text + "' on the screen:\n" + screen());
        while (!(longPress ? v.isLongClickable() : v.hasOnClickListeners()) && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The first shown view of that type, with that text (or first line) when one is given. */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(View v, Class<T> type, String text) {
        // A hidden view's whole subtree is skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A null text matches any view of the type. Otherwise the type must be a TextView, and the
        // text must equal the whole text or its first line, so "" matches only empty texts.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText())
                || text.equals(((TextView) v).getText().toString().split("\n")[0]))) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All shown views of that type, in drawing order. */
    public <T extends View> List<T> all(Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), type, out);
        return out;
    }

    <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** What the screen shows: its texts and images (one line a row of a list), the dialog and the last toast. */
    public String screen() {
        // Header line: the activity's class name in brackets, then its title.
        StringBuilder sb = new StringBuilder("[" + top().getClass().getSimpleName() + "] " + top().getTitle() + "\n");
        dump(top().getWindow().getDecorView(), sb, false);
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- dialog: ").append(d instanceof AlertDialog ? shadowOf((AlertDialog) d).getTitle() : "").append('\n');
            dump(d.getWindow().getDecorView(), sb, false);
        }
        if (ShadowToast.getTextOfLatestToast() != null) sb.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return sb.toString();
    }

    void dump(View v, StringBuilder sb, boolean inRow) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Non-empty texts are written with line breaks flattened to spaces, ending in " | " inside
        // a list row and a line break elsewhere. An image with a drawable prints one "[image] "
        // marker, never two in a row.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText().toString().replace('\n', ' ')).append(inRow ? " | " : "\n");
        else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && !sb.toString().endsWith("[image] "))
            sb.append("[image] ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Everything below a ListView is in row mode, and each of its children ends with a
                // line break, giving one line per row.
                dump(g.getChildAt(i), sb, inRow || g instanceof ListView);
                if (g instanceof ListView) sb.append('\n');
            }
        }
    }

    public void png(String file) throws java.io.IOException {
        View root = top().getWindow().getDecorView();
        // The root must already be laid out with a size above zero, or the bitmap cannot be
        // created.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bmp);
            // Centres the dialog over the activity, since the dialog's window has no place in the
            // activity's bitmap.
            c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (FileOutputStream out = new FileOutputStream(file)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
