// Stand-in for the B4A runtime's StateListDrawable wrapper (anywheresoftware.b4a.objects.drawable): a drawable per view state.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    /** Shown when the view has the state (an android.R.attr.state_* value; negative means the state is off). */
    public void AddState(int state, Drawable drawable) {
        getObject().addState(new int[] {state}, drawable);
    }

    /** Shown when the view has all the states. */
    public void AddState2(int[] states, Drawable drawable) {
        getObject().addState(states, drawable);
    }

    /** Shown in any other state; add it last. */
    public void AddCatchAllState(Drawable drawable) {
        getObject().addState(new int[0], drawable);
    }
}
