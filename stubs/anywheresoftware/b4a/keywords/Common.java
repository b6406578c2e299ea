// Stand-in for the outside B4A library (anywheresoftware.b4a.keywords.Common): the B4A keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
    public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final anywheresoftware.b4a.keywords.Bit Bit = new anywheresoftware.b4a.keywords.Bit();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static boolean Not(boolean b) { return !b; }
    public static int DipToCurrent(int length) { return (int) (Density * length); }
    public static int PerXToCurrent(float percentage, BA ba) { return (int) (percentage / 100 * layoutOf(ba).getWidth()); }
    public static int PerYToCurrent(float percentage, BA ba) { return (int) (percentage / 100 * layoutOf(ba).getHeight()); }
    private static android.view.View layoutOf(BA ba) { return ba.vg != null ? ba.vg : ba.getActivityBA().vg; }
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }
    /**
     * In this stub logId and color are ignored and every message is logged at info level; in B4A
     * the color tints the line in the IDE's log.
     */
    public static void LogImpl(String logId, String message, int color) { Log.i("B4A", message); }
    public static void ExitApplication() { System.exit(0); }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        for (Object o : items) l.Add(o);
        return l;
    }
    public static List ArrayToList(int[] items) {
        List l = new List();
        l.Initialize();
        for (int i : items) l.Add(i);
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    // ---- resumable subs ----
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper) ((ResumableSubWrapper) senderFilter).getObject().waitForBA = ba;
        BA.addWaitFor(event, ba, rsub, senderFilter);
    }
    // The caller's WaitFor runs after this sub returns, so "complete" is raised from the message queue.
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                if (rsub.waitForBA != null) rsub.waitForBA.raiseEvent2(rsub, true, "complete", false, value);
            }
        });
    }
    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try { rsub.resume(ba, new Object[0]); } catch (Exception e) { throw BA.asRuntime(e); }
            }
        }, Math.max(ms, 0));
    }

    // ---- calling other modules ----
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) { return callSub(ba, component, sub, arg); }

    // An activity module is reached through its static processBA (nothing happens while it is paused), a class
    // instance through its own BA, a code module by calling its static sub directly.
    private static Object callSub(BA ba, Object component, String sub, Object... args) {
        try {
            Object sender = ba == null ? null : ba.eventsTarget;
            if (component instanceof B4AClass) return ((B4AClass) component).getBA().raiseEvent2(sender, true, sub, false, args);
            Class<?> c = (Class<?>) component;
            Field f = null;
            try { f = c.getField("processBA"); } catch (NoSuchFieldException e) { }
            if (f != null) {
                BA target = (BA) f.get(null);
                if (target == null || target.isActivityPaused()) return null;
                return target.raiseEvent2(sender, true, sub, false, args);
            }
            String name = "_" + sub.toLowerCase(BA.cul);
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()))
                    return m.invoke(null, BA.convertArgs(m.getParameterTypes(), args));
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw BA.asRuntime(e.getCause());
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    // "actCardView" (any case), an activity Class, or an IntentWrapper.
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        BA aba = ba.getActivityBA();
        Context ctx = aba.activity != null ? aba.activity : BA.applicationContext;
        Intent intent;
        if (activity instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) activity).getObject() instanceof Intent) {
            intent = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
        } else {
            Class<?> cls;
            if (activity instanceof Class) cls = (Class<?>) activity;
            else {
                String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
                cls = Class.forName(pkg + "." + String.valueOf(activity).toLowerCase(BA.cul));
            }
            intent = new Intent(ctx, cls);
        }
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    // ---- dialogs, toasts ----
    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(activityOf(ba), "", text, true, true);
    }
    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static Activity activityOf(BA ba) { return ba.getActivityBA().activity; }

    // Raises `event` once with the chosen value (the AlertDialog button id, an index or DialogResponse.CANCEL).
    public static class DialogResult implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        final BA ba;
        final String event;
        public Object sender = this;
        boolean done;
        public DialogResult(BA ba, String event) { this.ba = ba; this.event = event; }
        public void raise(Object... params) {
            if (done) return;
            done = true;
            ba.raiseEvent2(sender, true, event, false, params);
        }
        public void onClick(DialogInterface d, int which) { raise(which); }
        public void onCancel(DialogInterface d) { raise(anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL); }
        public void onDismiss(DialogInterface d) { Msgbox.untrack((android.app.Dialog) d); }
        public AlertDialog show(AlertDialog.Builder b, boolean cancelable) {
            b.setCancelable(cancelable).setOnCancelListener(this).setOnDismissListener(this);
            AlertDialog d = b.create();
            d.setCanceledOnTouchOutside(cancelable);
            Msgbox.track(d);
            d.show();
            return d;
        }
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        DialogResult r = new DialogResult(ba, "msgbox_result");
        AlertDialog.Builder b = new AlertDialog.Builder(activityOf(ba)).setMessage(message).setTitle(title);
        if (positive.length() > 0) b.setPositiveButton(positive, r);
        if (cancel.length() > 0) b.setNeutralButton(cancel, r);
        if (negative.length() > 0) b.setNegativeButton(negative, r);
        if (icon != null && icon.IsInitialized()) b.setIcon(new android.graphics.drawable.BitmapDrawable(activityOf(ba).getResources(), icon.getObject()));
        r.show(b, cancelable);
        return r.sender;
    }
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        final DialogResult r = new DialogResult(ba, "inputlist_result");
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(activityOf(ba)).setTitle(title);
        b.setSingleChoiceItems(texts, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) { d.dismiss(); r.raise(which); }
        });
        r.show(b, cancelable);
        return r.sender;
    }
    // Shows the keys as a multi-choice list checked from the values; OK writes "true"/"false" back into the map.
    public static Object InputMapAsync(final Map map, CharSequence title, BA ba, boolean cancelable) {
        final DialogResult r = new DialogResult(ba, "inputmap_result");
        int n = map.getSize();
        CharSequence[] texts = new CharSequence[n];
        final boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            texts[i] = BA.ObjectToCharSequence(map.GetKeyAt(i));
            checked[i] = BA.ObjectToBoolean(map.GetValueAt(i));
        }
        AlertDialog.Builder b = new AlertDialog.Builder(activityOf(ba)).setTitle(title);
        b.setMultiChoiceItems(texts, checked, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface d, int which, boolean isChecked) { checked[which] = isChecked; }
        });
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                for (int i = 0; i < checked.length; i++) map.Put(map.GetKeyAt(i), String.valueOf(checked[i]));
                r.raise();
            }
        });
        r.show(b, cancelable);
        return r.sender;
    }
}
