// Stand-in for the outside B4A library: base of B4A classes (each instance keeps its BA in `ba`).
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
        public BA getBA() { return ba; }
        public boolean IsInitialized() { return ba != null; }
        public BA getActivityBA() { return ba.getActivityBA(); }
    }
}
