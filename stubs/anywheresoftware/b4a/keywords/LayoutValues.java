// Stand-in for the B4A runtime's LayoutValues (anywheresoftware.b4a.keywords): a screen's size in pixels and its density.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale = 1;

    /** Diagonal in inches, counting 160 dip to the inch. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
    }
}
