// Stand-in for the outside B4A library: B4A's List on an ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    // Like B4A, both wrappers then share the same list.
    public void Initialize2(List other) { setObject(other.getObject()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List other) { getObject().addAll(other.getObject()); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    public int getSize() { return getObject().size(); }
    public int IndexOf(Object item) { return getObject().indexOf(item); }
    public void Clear() { getObject().clear(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(final boolean ascending) {
        Collections.sort(getObject(), new Comparator<Object>() {
            public int compare(Object a, Object b) { return ascending ? ((Comparable) a).compareTo(b) : ((Comparable) b).compareTo(a); }
        });
    }
}
