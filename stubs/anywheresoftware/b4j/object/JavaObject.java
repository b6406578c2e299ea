// Stand-in for the outside B4A library (JavaObject): reflection calls, and interface proxies raising <prefix>_event.
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }
    public JavaObject InitializeContext(BA ba) {
        BA a = ba.getActivityBA();
        setObject(a.activity != null ? a.activity : ba.context);
        return this;
    }
    private Class<?> cls() { return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass(); }
    private Object target() { return getObject() instanceof Class ? null : getObject(); }

    public Object GetField(String field) throws Exception { return cls().getField(field).get(target()); }
    public Object RunMethod(String method, Object[] params) throws Exception { return call(cls(), target(), method, params == null ? new Object[0] : params); }
    public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, params));
        return jo;
    }

    // A proxy of the interface: each call raises <prefix>_event (method name, arguments) and returns defaultValue.
    public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultValue) throws ClassNotFoundException {
        final String event = eventPrefix.toLowerCase(BA.cul) + "_event";
        Class<?> itf = Class.forName(interfaceName);
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                if (m.getDeclaringClass() == Object.class) {
                    if (m.getName().equals("equals")) return proxy == args[0];
                    if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return "proxy of " + event;
                }
                ba.raiseEvent2(proxy, true, event, false, new Object[] {m.getName(), args == null ? new Object[0] : args});
                // This stub always returns defaultValue and discards whatever the event sub
                // returns, unlike the B4A JavaObject library, whose CreateEvent returns the sub's
                // own return value and falls back to the default only when the sub returns
                // nothing.
                return defaultValue;
            }
        });
    }

    // The public method of that name whose parameters accept the arguments (boxed values fit primitives).
    public static Object call(Class<?> cls, Object target, String name, Object[] args) throws Exception {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) continue;
            Class<?>[] t = m.getParameterTypes();
            boolean ok = true;
            for (int i = 0; i < t.length && ok; i++) ok = args[i] == null ? !t[i].isPrimitive() : box(t[i]).isInstance(args[i]);
            if (!ok) continue;
            try {
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
    static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        return Byte.class;
    }
}
