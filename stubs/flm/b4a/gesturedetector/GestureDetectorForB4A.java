// Stand-in for the GestureDetector library (flm.b4a.gesturedetector): Android's GestureDetector on the touches over a view, raising <event>_onScroll.
package flm.b4a.gesturedetector;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Locale;

public class GestureDetectorForB4A {
    /**
     * Watches the touches over the view (a View or a view wrapper), also those that its child views take,
     * and raises <eventName>_onScroll(totalDistanceX, totalDistanceY, downEvent, currentEvent) on ba; the
     * events are in the view's coordinates, the distances run from the down event to the current one,
     * positive when moving left/up (as Android's). In an activity the touches are read where the window
     * hands them out (its callback), so the views under the finger still get them as usual.
     */
    public void SetOnGestureListener(final BA ba, Object view, String eventName) {
        final View v = (View) (view instanceof ObjectWrapper ? ((ObjectWrapper<?>) view).getObject() : view);
        final String event = eventName.toLowerCase(Locale.ROOT) + "_onscroll";
        final Object sender = this;
        final GestureDetector detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true; // a gesture is only followed once its down event is taken
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                float tx = e1 == null ? dx : e1.getX() - e2.getX();
                float ty = e1 == null ? dy : e1.getY() - e2.getY();
                ba.raiseEvent(sender, event, tx, ty, e1, e2);
                return true;
            }
        });
        if (!(v.getContext() instanceof Activity)) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {
                    return detector.onTouchEvent(e);
                }
            });
            return;
        }
        final Window w = ((Activity) v.getContext()).getWindow();
        final Window.Callback cb = w.getCallback();
        w.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, m, args) -> {
                    if (m.getName().equals("dispatchTouchEvent") && v.isShown()) {
                        int[] at = new int[2];
                        v.getLocationInWindow(at);
                        MotionEvent e = MotionEvent.obtain((MotionEvent) args[0]);
                        e.offsetLocation(-at[0], -at[1]);
                        detector.onTouchEvent(e);
                        e.recycle();
                    }
                    try {
                        return m.invoke(cb, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    public static float getX(MotionEvent ev, int pointerIndex) {
        return ev.getX(pointerIndex);
    }
}
