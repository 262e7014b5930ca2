// Stand-in for the GestureDetector library (flm.b4a.gesturedetector): Android's GestureDetector on a view's touches, raising <event>_onScroll.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.util.Locale;

public class GestureDetectorForB4A {
    /**
     * Watches the touches that reach the view (a View or a view wrapper) and raises
     * <eventName>_onScroll(totalDistanceX, totalDistanceY, downEvent, currentEvent) on ba; the distances
     * run from the down event to the current one, positive when moving left/up (as Android's).
     */
    public void SetOnGestureListener(final BA ba, Object view, String eventName) {
        View v = (View) (view instanceof ObjectWrapper ? ((ObjectWrapper<?>) view).getObject() : view);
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
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                return detector.onTouchEvent(e);
            }
        });
    }

    public static float getX(MotionEvent ev, int pointerIndex) {
        return ev.getX(pointerIndex);
    }
}
