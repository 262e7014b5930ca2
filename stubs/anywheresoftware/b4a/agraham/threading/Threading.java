// Stand-in for the Threading library's Threading (anywheresoftware.b4a.agraham.threading): runs a sub on a new thread; members this app calls.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Threading {
    private BA ba;
    private String eventName;

    /** When a started sub ends, eventName_Ended(ok As Boolean, error As String) is raised on the main thread. */
    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Runs sub of target (a module class for static subs, or a module / class instance) on a new thread with args. */
    public void Start(final Object target, final String sub, final Object[] args) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                String error = "";
                try {
                    invoke(target, sub, args == null ? new Object[0] : args);
                } catch (Throwable e) {
                    Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
                    error = String.valueOf(c);
                }
                ba.raiseEventFromDifferentThread(Threading.this, null, 0, eventName + "_ended", false,
                        new Object[] {error.isEmpty(), error});
            }
        }, "Threading " + sub);
        t.start();
    }

    private static void invoke(Object target, String sub, Object[] args) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.invoke(target instanceof Class ? null : target, args);
                return;
            }
        }
        throw new NoSuchMethodException("Sub " + sub + " with " + args.length + " parameters was not found in " + cls.getName());
    }
}
