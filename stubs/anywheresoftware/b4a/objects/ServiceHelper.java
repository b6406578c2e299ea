// Stand-in for the outside B4A library: runs the app's starter module in-process before the first activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        private static Object startedFor; // the Application it ran for (a Robolectric test gets a new one)

        // Process globals first (main.initializeProcessGlobals runs every module's once, as a B4A service
        // does; the starter's own _process_globals when there is no main), then Service_Create and Service_Start.
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean unused) {
            if (startedFor == activity.getApplication()) return true;
            startedFor = activity.getApplication();
            String pkg = activity.getClass().getName().substring(0, activity.getClass().getName().lastIndexOf('.'));
            try {
                Class<?> starter = Class.forName(pkg + ".starter");
                Method globals;
                try {
                    globals = Class.forName(pkg + ".main").getMethod("initializeProcessGlobals");
                } catch (ClassNotFoundException | NoSuchMethodException e) {
                    globals = find(starter, "_process_globals");
                }
                if (globals != null) globals.invoke(null, BA.convertArgs(globals.getParameterTypes(), new Object[0]));
                for (String sub : new String[] {"_service_create", "_service_start"}) {
                    Method m = find(starter, sub);
                    if (m != null) m.invoke(null, BA.convertArgs(m.getParameterTypes(), new Object[0]));
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw BA.asRuntime(e.getCause());
            } catch (Exception e) {
                throw BA.asRuntime(e);
            }
            return true;
        }

        private static Method find(Class<?> c, String name) {
            for (Method m : c.getDeclaredMethods()) if (m.getName().equals(name)) return m;
            return null;
        }
    }
}
