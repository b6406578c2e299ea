// Stand-in for the outside B4A library: StringBuilder as B4A exposes it.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public void Initialize() { setObject(new StringBuilder()); }
    public StringBuilderWrapper Append(String text) { getObject().append(text); return this; }
    public int getLength() { return getObject().length(); }
    public String ToString() { return getObject().toString(); }
}
