// Stand-in for the B4A runtime's ScrollViewWrapper (anywheresoftware.b4a.objects): a vertical ScrollView holding one inner Panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** Creates the scroll view and its inner panel of the given height (pixels). */
    public void Initialize(BA ba, int innerHeight) {
        ScrollView sv = new ScrollView(ba.context);
        sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
        setObject(sv);
    }

    /** The inner panel: add the content here and set its height. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public void FullScroll(boolean bottom) {
        getObject().fullScroll(bottom ? ScrollView.FOCUS_DOWN : ScrollView.FOCUS_UP);
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
