// Stand-in for the B4A runtime's B4AActivity (anywheresoftware.b4a): what the wrappers need from a module's Activity.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
