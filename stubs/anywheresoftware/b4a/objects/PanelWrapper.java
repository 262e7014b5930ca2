// Stand-in for the B4A runtime's PanelWrapper (anywheresoftware.b4a.objects): a Basic Panel, a BALayout holding views at absolute positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createObject(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, getObject());
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public BA.IterableList GetAllViewsRecursive() {
        return allViews(getObject());
    }

    /** All descendants of the group, each before its own children. */
    static List allViews(ViewGroup group) {
        List list = new List();
        list.Initialize();
        addAll(group, list);
        return list;
    }

    private static void addAll(ViewGroup group, List list) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            list.Add(c);
            if (c instanceof ViewGroup)
                addAll((ViewGroup) c, list);
        }
    }

    /** The view group that holds this panel. */
    public Object getParent() {
        return getObject().getParent();
    }
}
