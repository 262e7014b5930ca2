// Stand-in for the B4X library class CustomListView (compiled by B4A into the app's package): a vertical list of item panels in a ScrollView; members that mshowstoredresults, mbbl and fsmenu call.
package fg.ItalyStopWatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Views: base (the list's root) holds a ScrollView that fills it; the ScrollView holds a vertical
 * LinearLayout of item containers; each container holds one item panel and keeps the item's value
 * as its tag. A tap on a container (not on a clickable view inside the item) raises
 * <eventName>_ItemClick(index, value) on the callback module.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /** Colours of the rows made by _addtextitem. */
    public int _defaulttextcolor = 0xFFFFFFFF;
    public int _defaulttextbackgroundcolor = 0xFF000000;

    private Object callback;
    private String eventName;
    private ViewGroup base;
    private ScrollView sv;
    private LinearLayout items;
    private int spacingX, spacingY, itemPadding;
    private boolean itemsEnabled = true;

    /** Makes the list in code (its own base panel); a layout then moves it into the designer's base. */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "fg.ItalyStopWatch.customlistview");
        callback = _callback;
        eventName = _eventname;
        base = new BALayout(ba.context);
        sv = new ScrollView(ba.context);
        items = new LinearLayout(ba.context);
        items.setOrientation(LinearLayout.VERTICAL);
        sv.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        base.addView(sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Called by the layout loader after _initialize: the designer's panel becomes the list's base. */
    public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception {
        base.removeView(sv);
        base = _base.getObject();
        base.addView(sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public B4XViewWrapper _asview() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public B4XViewWrapper _getbase() {
        return _asview();
    }

    public B4XViewWrapper _getlistview() {
        return _asview();
    }

    public String _setitemspacingx(int px) {
        spacingX = px;
        return "";
    }

    public String _setitemspacingy(int px) {
        spacingY = px;
        return "";
    }

    public String _setitempadding(int px) {
        itemPadding = px;
        return "";
    }

    /** Adds pnl as a row of the given height (px). */
    public String _addpanel(PanelWrapper _pnl, int _height, Object _value) {
        addItem(_pnl.getObject(), _height, _value);
        return "";
    }

    /** Adds pnl as a row as high as the panel was made (its layout height). */
    public String _add(PanelWrapper _pnl, Object _value) {
        View v = _pnl.getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        addItem(v, lp != null ? lp.height : v.getHeight(), _value);
        return "";
    }

    /** Adds a row with the text (CRLF gives more lines) in _defaulttextcolor on _defaulttextbackgroundcolor. */
    public String _addtextitem(String _text, Object _value) {
        TextView tv = new TextView(ba.context);
        tv.setText(_text);
        tv.setTextColor(_defaulttextcolor);
        FrameLayout pnl = new FrameLayout(ba.context);
        pnl.setBackgroundColor(_defaulttextbackgroundcolor);
        pnl.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addItem(pnl, ViewGroup.LayoutParams.WRAP_CONTENT, _value);
        return "";
    }

    private void addItem(View pnl, int height, Object value) {
        if (pnl.getParent() != null)
            ((ViewGroup) pnl.getParent()).removeView(pnl);
        FrameLayout row = new FrameLayout(ba.context);
        row.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        row.setTag(value);
        row.addView(pnl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View r) {
                if (!itemsEnabled)
                    return;
                String sub = eventName + "_ItemClick";
                if (Common.SubExists(ba, callback, sub))
                    Common.CallSubNew3(ba, callback, sub, items.indexOfChild(r), r.getTag());
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(spacingX, 0, spacingX, spacingY);
        items.addView(row, lp);
    }

    /** Index of the row that holds the view (the view itself or any view inside the row). */
    public int _getitemfromview(ConcreteViewWrapper _v) {
        View v = _v.getObject();
        while (v.getParent() != items) {
            if (!(v.getParent() instanceof View))
                throw new RuntimeException("The view is not in this list.");
            v = (View) v.getParent();
        }
        return items.indexOfChild(v);
    }

    /** The item panel of row index. */
    public PanelWrapper _getpanel(int _index) {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), ((ViewGroup) items.getChildAt(_index)).getChildAt(0));
    }

    public Object _getvalue(int _index) {
        return rowAt(_index).getTag();
    }

    public String _removeitem(int _index) {
        items.removeView(rowAt(_index));
        return "";
    }

    public int _getsize() {
        return items.getChildCount();
    }

    public String _clear() {
        items.removeAllViews();
        sv.scrollTo(0, 0);
        return "";
    }

    /** While false, taps on rows raise no ItemClick (views inside the rows still work). */
    public String _setitemsenabled(boolean _enabled) {
        itemsEnabled = _enabled;
        return "";
    }

    private View rowAt(int index) {
        View row = items.getChildAt(index);
        if (row == null)
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + items.getChildCount());
        return row;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
