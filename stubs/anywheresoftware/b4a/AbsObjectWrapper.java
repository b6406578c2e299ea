// Stand-in for the outside B4A library (anywheresoftware.b4a): holds the wrapped Android object.
package anywheresoftware.b4a;

/**
 * Holds one wrapped object; unlike B4A, whose getObject throws when unset, this stub returns null.
 */
public abstract class AbsObjectWrapper<T> {
    private T object;
    public T getObject() { return object; }
    public void setObject(T o) { object = o; }
    public boolean IsInitialized() { return object != null; }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W extends AbsObjectWrapper> W ConvertToWrapper(W wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }
    @Override public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
        return object == null ? o == null : object.equals(o);
    }
    @Override public int hashCode() { return object == null ? 0 : object.hashCode(); }
    @Override public String toString() { return String.valueOf(object); }
}
