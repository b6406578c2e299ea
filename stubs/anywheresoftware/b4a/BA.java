// Stand-in for the outside B4A library (anywheresoftware.b4a.BA): event dispatch by sub name, WaitFor resumes, conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static final Locale cul = Locale.US;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public HashMap<String, Method> htSubs;
    private Exception lastException;

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
    public interface IterableList {
        int getSize();
        Object Get(int index);
    }
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused;
        final HashMap<Integer, IOnActivityResult> onActivityResults = new HashMap<Integer, IOnActivityResult>();
        int nextRequestCode = 1;
    }

    // Resumable subs parked by Common.WaitFor, by lower-case event name (one process, one table).
    private static final HashMap<String, ArrayList<Object[]>> waitForEvents = new HashMap<String, ArrayList<Object[]>>();

    // Activity / process BA.
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) htSubs = processBA.htSubs;
        setApplicationContext(context);
    }

    // Class instance BA.
    public BA(BA parentBA, Object classInstance, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.processBA = parentBA.processBA == null ? parentBA : parentBA.processBA;
        this.eventsTarget = classInstance;
        this.className = className;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.htSubs = htSubs;
    }

    private static void setApplicationContext(Context c) {
        if (c == null) return;
        applicationContext = c.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = applicationContext.getResources().getDisplayMetrics().density;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && n.length() > 1) {
                m.setAccessible(true);
                htSubs.put(n.substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    // The BA of the activity that is on screen (for dialogs and layout sizes).
    public BA getActivityBA() {
        if (activity != null) return this;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a != null ? a : this;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored in this stub, so an event still reaches its sub while the
     * activity is paused; B4A's BA instead skips such an event unless allowDuringPause is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (params == null) params = new Object[0];
        String ev = event.toLowerCase(cul);
        if (checkAndRunWaitFor(sender, ev, params)) return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            Method m = htSubs == null ? null : htSubs.get(ev);
            if (m == null) {
                if (eventsTarget instanceof SubDelegator) {
                    Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
                    if (r != SubDelegator.SubNotFound) return r;
                }
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + ev + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    public static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    // Raw values become wrappers where the sub takes a wrapper; null and boxed numbers fit primitives.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object v = i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (AbsObjectWrapper.class.isAssignableFrom(t) && !(v instanceof AbsObjectWrapper)) {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(v);
                v = w;
            } else if (t.isPrimitive()) {
                if (t == boolean.class) v = v != null && ObjectToBoolean(v);
                else if (t == char.class) v = v == null ? '\0' : v;
                else {
                    double d = v == null ? 0 : ObjectToNumber(v);
                    if (t == int.class) v = (int) d;
                    else if (t == long.class) v = v instanceof Long ? v : (long) d;
                    else if (t == double.class) v = d;
                    else if (t == float.class) v = (float) d;
                    else if (t == short.class) v = (short) d;
                    else if (t == byte.class) v = (byte) d;
                }
            }
            args[i] = v;
        }
        return args;
    }

    // Gives the event to a resumable sub parked by WaitFor for it (and for this sender, when one was given).
    private static boolean checkAndRunWaitFor(Object sender, String ev, Object[] params) {
        ArrayList<Object[]> list = waitForEvents.get(ev);
        if (list == null) return false;
        for (Iterator<Object[]> it = list.iterator(); it.hasNext(); ) {
            Object[] w = it.next();
            Object filter = w[2];
            if (filter == null || filter == sender || (params.length > 0 && filter == params[0])) {
                it.remove();
                ResumableSub rs = (ResumableSub) w[0];
                try {
                    rs.resume((BA) w[1], params);
                } catch (Exception e) {
                    throw asRuntime(e);
                }
                return true;
            }
        }
        return false;
    }

    public static void addWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof AbsObjectWrapper) senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        String ev = event.toLowerCase(cul);
        ArrayList<Object[]> list = waitForEvents.get(ev);
        if (list == null) waitForEvents.put(ev, list = new ArrayList<Object[]>());
        list.add(new Object[] {rs, ba, senderFilter});
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /**
     * Always false in this stub, so no hook sub is ever run; B4A's BA calls the module's sub for
     * the hook when one is defined.
     */
    public boolean runHook(String hook, Object target, Object[] args) { return false; }
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
    public void setActivityPaused(boolean value) { sharedProcessBA.isActivityPaused = value; }
    public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }
    public void setLastException(Exception e) { lastException = e; }

    public void startActivityForResult(IOnActivityResult iOnResult, Intent intent) {
        int code = sharedProcessBA.nextRequestCode++;
        sharedProcessBA.onActivityResults.put(code, iOnResult);
        getActivityBA().activity.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult r = sharedProcessBA.onActivityResults.remove(requestCode);
        if (r != null) r.ResultArrived(resultCode, intent);
    }

    public static void LogInfo(String msg) { Log.i("B4A", msg); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }
    public static CharSequence ObjectToCharSequence(Object o) { return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o); }
    public static String NumberToString(double d) { return d == (long) d ? String.valueOf((long) d) : String.valueOf(d); }
    public static String NumberToString(float f) { return NumberToString((double) f); }
    public static String NumberToString(int i) { return String.valueOf(i); }
    public static String NumberToString(long l) { return String.valueOf(l); }
    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }
    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return (long) Double.parseDouble(s); }
    }
    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
    }
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue()) return i;
            } else if (test != null && test.equals(values[i])) return i;
        }
        return -1;
    }
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) { return Enum.valueOf(cls, name); }
}
