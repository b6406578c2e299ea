// Stand-in for the outside B4A library: bit operations keyword.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) { return a | b; }
    public static int ShiftRight(int n, int shift) { return n >> shift; }
}
