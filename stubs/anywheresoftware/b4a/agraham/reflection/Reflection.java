// Stand-in for the outside B4A library (agraham's Reflection): calls on Target by name; types given as class names.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Calls methods on Target by reflection, reading type names such as "java.lang.int" as primitives
 * and parsing string arguments into those types.
 */
public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) { return ba.context; }

    public Object RunMethod(String method) throws Exception { return JavaObject.call(Target.getClass(), Target, method, new Object[0]); }
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = type(type);
        return Target.getClass().getMethod(method, t).invoke(Target, value(arg, t));
    }
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++) t[i] = type(types[i]);
        return Class.forName(className).getMethod(method, t).invoke(null, args == null ? new Object[0] : args);
    }
    // "java.lang.boolean", "java.lang.int", ... name primitives.
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name.startsWith("java.lang.") ? name.substring(10) : name) {
            case "boolean": return boolean.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(name);
        }
    }
    private static Object value(String s, Class<?> t) {
        if (t == boolean.class) return Boolean.parseBoolean(s);
        if (t == int.class) return Integer.parseInt(s);
        if (t == long.class) return Long.parseLong(s);
        if (t == float.class) return Float.parseFloat(s);
        if (t == double.class) return Double.parseDouble(s);
        if (t == short.class) return Short.parseShort(s);
        if (t == byte.class) return Byte.parseByte(s);
        if (t == char.class) return s.charAt(0);
        return s;
    }
}
