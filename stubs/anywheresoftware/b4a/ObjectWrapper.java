// Stand-in for the B4A runtime's ObjectWrapper (anywheresoftware.b4a): a wrapper that holds an Android object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
}
