/*
 * Builds a scrollable preference screen inside a designer panel. _initialize creates the scroll
 * view and the filler panel, initializes the shared preference manager and empties the shared
 * preference list. _designercreateview places that scroll view in the base panel, puts the filler
 * inside it and copies the designer colors and size into static mallgemein fields. Each add method
 * creates one item object, initializes it with ba and its arguments, and passes that item's panel
 * and height to addView. addView stacks the rows top to bottom with a 1dip divider after each and
 * keeps the filler covering any visible space below them, and refreshLayout resets the content to
 * the filler alone.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clspreferencescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /*##### VARIABLES #####*/
    private static HashMap<String, Method> htSubs;
    public String eventName = "";
    public Object callbackTarget = null;
    public PanelWrapper panel = null;
    public int backgroundColor = 0;
    public ScrollViewWrapper scrollView = null;
    public PanelWrapper fillerPanel = null;
    public mallgemein globals = null;
    public testactivity activity = null;

    public String _class_globals() throws Exception {
        /*""" Ereignisname aus dem Designer """*/
        eventName = "";
        /*""" Callback-Objekt zum Erhalten von Ereignissen """*/
        callbackTarget = new Object();
        /*""" Basispanel für andere Elemente, wird vom Designer gesetzt """*/
        panel = new PanelWrapper();
        /*""" Hintergrundfarbe des Panels (0xFFF0F8FF) """*/
        backgroundColor = -984833;
        /*""" Enthält den Inhalt, kann gescrollt werden """*/
        scrollView = new ScrollViewWrapper();
        /*""" Füllpanel im Scrollbereich, füllt den restlichen Platz unter den Einträgen """*/
        fillerPanel = new PanelWrapper();
        return "";
    }

    /**
     * As in the other add methods, the height passed on comes from the item's own height method,
     * and only the item's panel joins the scroll content.
     */
    public String addActivityItem(String title, String desc, Object target, String dependencyKey, boolean launchOnEnabled) throws Exception {
        clscallactivity activity;
        activity = new clscallactivity();
        activity._initialize(ba, title, desc, target, dependencyKey, launchOnEnabled);
        addView(activity._panel, activity._calcheight());
        return "";
    }

    public String addCheckBox(String key, String title, String summary, String onSummary, String offSummary, boolean value, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        clscheckbox checkbox;
        checkbox = new clscheckbox();
        checkbox._initialize(ba, key, title, summary, onSummary, offSummary, value, dependencyKey, dependencyValue, dependencyExpected);
        addView(checkbox._panel, checkbox._calcheight());
        return "";
    }

    public String addEditText(String key, String title, String summary, String value, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        // Delegates with type 1 and password mode off; addEditTextOfType does the same with a type
        // chosen by the caller.
        addEditTextWithOptions(key, title, 1, false, summary, value, dependencyKey, dependencyValue, dependencyExpected);
        return "";
    }

    public String addEditTextWithOptions(String key, String title, int type, boolean passwordMode, String summary, String value, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        clsedittext edittext;
        edittext = new clsedittext();
        edittext._initialize(ba, key, title, type, passwordMode, summary, value, dependencyKey, dependencyValue, dependencyExpected);
        addView(edittext._panel, edittext._gettotalheight());
        return "";
    }

    public String addEditTextOfType(String key, String title, int type, String summary, String value, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        addEditTextWithOptions(key, title, type, false, summary, value, dependencyKey, dependencyValue, dependencyExpected);
        return "";
    }

    public String addView(PanelWrapper toAdd, int height) throws Exception {
        // Removes the filler's height from the content, so the new row starts right after the last
        // divider.
        scrollView.getPanel().setHeight(scrollView.getPanel().getHeight() - fillerPanel.getHeight());
        scrollView.getPanel().AddView(toAdd.getObject(), 0, scrollView.getPanel().getHeight(), scrollView.getWidth(), height);
        // Grows the content by the row's height as laid out.
        scrollView.getPanel().setHeight(scrollView.getPanel().getHeight() + toAdd.getHeight());
        PanelWrapper divider = new PanelWrapper();
        divider.Initialize(ba, "");
        divider.setColor(mallgemein._backgroundcolor);
        // Every row is followed by a 1dip divider in the color that _designercreateview took from
        // CategoryColor.
        scrollView.getPanel().AddView(divider.getObject(), 0, scrollView.getPanel().getHeight(), scrollView.getWidth(), Common.DipToCurrent(1));
        scrollView.getPanel().setHeight(scrollView.getPanel().getHeight() + divider.getHeight());
        mallgemein._scalefontsforaccessibility(ba, toAdd);
        // Worked case at scale 1: scroll view 800 tall, filler 800, new row 100. The content goes
        // 0 → 100 → 101 with the divider, spaceLeft is 699, and the filler moves to top 101 with
        // height 699, bringing the content back to 800.
        int spaceLeft = (int)(scrollView.getHeight() - scrollView.getPanel().getHeight());
        if (spaceLeft > 0) {
            fillerPanel.setHeight(spaceLeft);
        } else {
            // Once the rows overflow the view, the filler collapses to zero height and scrolling
            // covers the rest.
            fillerPanel.setHeight(0);
        }
        fillerPanel.setTop(scrollView.getPanel().getHeight());
        // The filler's height is added back, so the content height always includes it.
        scrollView.getPanel().setHeight(scrollView.getPanel().getHeight() + fillerPanel.getHeight());
        return "";
    }

    public String addLabel(String title, String subtitle, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        clslabel label;
        label = new clslabel();
        label._initialize(ba, title, subtitle, dependencyKey, dependencyValue, dependencyExpected);
        addView(label._panel, label._gettotalheight());
        return "";
    }

    public String addList(String key, String title, String summary, String defaultValue, String dependencyKey, String dependencyValue, boolean dependencyExpected, List values) throws Exception {
        clslist list;
        list = new clslist();
        list._initialize(ba, key, title, summary, defaultValue, dependencyKey, dependencyValue, dependencyExpected, values);
        addView(list._container, list._gettotalheight());
        return "";
    }

    public String addPasswordEditText(String key, String title, String summary, String value, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        // This is the input type value passed for password entry, with password mode on.
        addEditTextWithOptions(key, title, 524288, true, summary, value, dependencyKey, dependencyValue, dependencyExpected);
        return "";
    }

    public String addCategory(clspreferencecategory category) throws Exception {
        // The category row is laid out 1dip shorter than its own height, and addView still adds a
        // divider below it.
        addView(category._getcontainer(), category._getheight() - Common.DipToCurrent(1));
        return "";
    }

    public String addRadioButton(String key, String title, String defaultSelection, String dependencyKey, String dependencyValue, boolean dependencyExpected, List items) throws Exception {
        clsradiobutton radioButton;
        radioButton = new clsradiobutton();
        radioButton._initialize(ba, key, title, defaultSelection, dependencyKey, dependencyValue, dependencyExpected, items);
        addView(radioButton.panel, radioButton._gettotalheight());
        return "";
    }

    public String addRadioButtonIndexed(String key, String title, String description, int defaultIndex, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        clsradiobutton2 radioButton;
        radioButton = new clsradiobutton2();
        radioButton._initialize(ba, key, title, description, defaultIndex, dependencyKey, dependencyValue, dependencyExpected);
        addView(radioButton.panel, radioButton._gettotalheight());
        return "";
    }

    public String addScrollView(String key, String title, String summary, String value, String dependencyKey, String dependencyValue, boolean dependencyExpected, List items) throws Exception {
        clsscrollview scrollview;
        scrollview = new clsscrollview();
        scrollview._initialize(ba, key, title, summary, value, dependencyKey, dependencyValue, dependencyExpected, items);
        addView(scrollview._panel, scrollview._gettotalheight());
        return "";
    }

    public String addSeekBar(String key, String title, String summary, String value, int minValue, int maxValue, String dependencyKey, String dependencyValue, boolean dependencyExpected) throws Exception {
        clsseekbar seekbar;
        seekbar = new clsseekbar();
        seekbar._initialize(ba, key, title, summary, value, minValue, maxValue, dependencyKey, dependencyValue, dependencyExpected);
        addView(seekbar._panel, seekbar._gettotalheight());
        return "";
    }

    public String refreshLayout() throws Exception {
        scrollView.getPanel().RemoveAllViews();
        // Re-adding the filler at full panel size restores the state _designercreateview leaves
        // before any row is added.
        scrollView.getPanel().AddView(fillerPanel.getObject(), 0, 0, panel.getWidth(), panel.getHeight());
        scrollView.getPanel().setHeight(panel.getHeight());
        return "";
    }

    public String _designercreateview(PanelWrapper base, LabelWrapper lbl, anywheresoftware.b4a.objects.collections.Map Props) throws Exception {
        panel = base;
        base.AddView(scrollView.getObject(), 0, 0, base.getWidth(), base.getHeight());
        scrollView.getPanel().AddView(fillerPanel.getObject(), 0, 0, base.getWidth(), base.getHeight());
        scrollView.getPanel().setHeight(base.getHeight());
        // The scroll view and the filler both take DividerColor.
        scrollView.setColor((int)(BA.ObjectToNumber(Props.Get("DividerColor"))));
        fillerPanel.setColor((int)(BA.ObjectToNumber(Props.Get("DividerColor"))));
        // These mallgemein fields are static, so the screen most recently created through the
        // designer sets them for all code that reads them.
        mallgemein._lock = panel.getObject();
        mallgemein._labeltextcolor = (int)(BA.ObjectToNumber(Props.Get("TextColor")));
        mallgemein._itemcolor = (int)(BA.ObjectToNumber(Props.Get("ItemColor")));
        // CategoryColor also becomes the divider color that addView uses.
        mallgemein._backgroundcolor = (int)(BA.ObjectToNumber(Props.Get("CategoryColor")));
        mallgemein._titletextcolor = (int)(BA.ObjectToNumber(Props.Get("CategoryTextColor")));
        mallgemein._screenwidth = base.getWidth();
        mallgemein._screenheight = base.getHeight();
        return "";
    }

    public PanelWrapper getPanel() throws Exception {
        return panel;
    }

    /**
     * Includes the filler's height, so after addView it is never less than the scroll view's
     * height.
     */
    public int getContentHeight() throws Exception {
        return scrollView.getPanel().getHeight();
    }

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        innerInitialize(ba);
        this.eventName = eventName;
        callbackTarget = callback;
        // The inner panel starts at height 100; _designercreateview resizes it to the base panel's
        // height.
        scrollView.Initialize(this.ba, 100);
        fillerPanel.Initialize(this.ba, "");
        /*""" Standard-Preference-Manager initialisieren """*/
        mallgemein._preferencemanager._initialize(this.ba);
        /*""" Statische Liste initialisieren """*/
        mallgemein._preferences.Initialize();
        // Clear after Initialize leaves the static list empty whenever a screen initializes.
        mallgemein._preferences.Clear();
        return "";
    }

    public anywheresoftware.b4a.keywords.Common __c = null;

private void innerInitialize(BA _ba) throws Exception {
    // ba is built once per instance; the static htSubs table is loaded by the first instance only.
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clspreferencescreen");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // Class globals run on every call, so every field set there is reset to its starting value.
    if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clspreferencescreen.class).invoke(this, new Object [] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}
 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
