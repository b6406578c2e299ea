// Stand-in for the outside B4A library: what B4A activities offer to the ActivityWrapper.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
