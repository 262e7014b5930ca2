/*
 * Builds a toolbar custom view inside a panel supplied by the layout designer: a colored bar with
 * a navigation indicator at the left, a title and subtitle beside it, icon buttons stacked
 * leftward from the right edge, and an underline strip below. _initialize must run first, since it
 * creates the BA, stores the callback and event name and initializes the _buttons list.
 * _designercreateview then reads the designer properties, creates the child views and calls
 * _base_resize, which lays everything out and finishes with _arrangebuttons and _arrangetitle.
 * Button and indicator clicks are forwarded to the callback as the event name plus "_ToolBarClick"
 * or "_NavigationItemClick".
 */
package fg.ItalyStopWatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fstoolbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: filled from the first instance's class by loadHtSubs and reused by
     * later ones.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c                         = null;
    public String _eventname                  = "";
    public Object _callback                   = null;
    public B4XViewWrapper _base               = null;
    public int _accentcolor                   = 0;
    public fstextresizer _textresizer         = null;
    public B4XViewWrapper.XUI _xui            = null;
    public B4XViewWrapper _pnltoolbar         = null;
    public B4XViewWrapper _indicatorlabel     = null;
    public B4XViewWrapper _lbltitel           = null;
    public B4XViewWrapper _subtitlelabel      = null;
    /**
     * Holds one of the _getindicator_* values: 0 none, 1 menu, 2 back.
     */
    public int _indicatortype                 = 0;
    public PanelWrapper   _underline          = null;
    public int _underlinesize                 = 0;
    public List _buttons                      = null;
    public mtypeface                  _mtypeface               = null;
    public mallgemein                 _mallgemein              = null;
    public testactivity               _mainactivity            = null;
    public main                       _main                    = null;
    public starter                    _starter                 = null;
    public mpreferencemenu            _mpreferencemenu         = null;
    public mshowstoredresults         _mdbclass                = null;
    public mallg                      _mallg                   = null;
    public mbbl                       _bbl                     = null;
    public mimagechooser              _badutils                = null;
    public fsallg                     _fs                      = null;
    public fspage2                    _fspage2                 = null;
    public fspage3                    _fspage3                 = null;
    public mpaypal                    _mpaypal                 = null;
    public httputils2service          _download_service        = null;

    /**
     * Creates the BA only once per instance and loads the sub table only once per class. It then
     * runs _class_globals, either directly by reflection in shell mode or as the "class_globals"
     * event otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.fstoolbar");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fstoolbar.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The label is initialized with event prefix "ToolBar", so its clicks reach _toolbar_click.
     * Its tag is what _setbuttoncolor matches on and what the callback receives through Sender.
     */
    public String _addbutton(String text, Object tag, boolean fontAwesome) throws Exception {
        LabelWrapper wrapper = new LabelWrapper();
        wrapper.Initialize(ba, "ToolBar");
        // true selects FontAwesome glyphs and false selects Material Icons; either way the size is
        // 26 before the resizer scales the text to 0.7 of the box.
        if (fontAwesome) {
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                    .setFont(B4XViewWrapper.XUI.CreateFontAwesome(26.0F));
        } else {
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                    .setFont(B4XViewWrapper.XUI.CreateMaterialIcons(26.0F));
        }
        // Buttons take the indicator's text color at the time they are added; later recoloring
        // goes through _setbuttoncolor.
        wrapper.setTextColor(_indicatorlabel.getTextColor());
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                .SetTextAlignment("CENTER", "CENTER");
        wrapper.setText(BA.ObjectToCharSequence(text));
        wrapper.setTag(tag);
        // The button is added to _buttons before its position is computed, so getSize already
        // counts it. The first button therefore lands one toolbar height in from the right, matching
        // the slot _arrangebuttons gives index 0.
        _buttons.Add(wrapper.getObject());
        // buttons are placed from the right edge, one toolbar height per button
        _pnltoolbar.AddView(wrapper.getObject(),
                _basepanel().getWidth() - _pnltoolbar.getHeight() * _buttons.getSize(),
                Common.DipToCurrent(2), _pnltoolbar.getHeight() - Common.DipToCurrent(4),
                _pnltoolbar.getHeight() - Common.DipToCurrent(4));
        // The button box is the toolbar height minus 4 dip in both directions, which gives a 2 dip
        // margin above and below.
        _textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) wrapper.getObject()), text, 0.7F, true);
        return "";
    }

    /**
     * The view lands in _pnltoolbar rather than _base, so _clearbuttons removes it along with the
     * buttons.
     */
    public String _addview(Object view, int left, int top, int width, int height) throws Exception {
        _pnltoolbar.AddView((View) view, left, top, width, height);
        return "";
    }

    public B4XViewWrapper _getbase() throws Exception {
        return _base;
    }

    /**
     * Walks every descendant of _pnltoolbar and recolors each view whose tag equals the given tag,
     * so several buttons can share one tag. Any matching view is cast to TextView, so only labels
     * should carry tags used here.
     */
    public String _setbuttoncolor(Object tag, int color) throws Exception {
        BA.IterableList list = _pnltoolbar.GetAllViewsRecursive();
        int size = list.getSize();
        for (int index = 0; index < size; index++) {
            ConcreteViewWrapper wrapper = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) list.Get(index));
            if (wrapper.getTag().equals(tag)) {
                ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) wrapper.getObject()))
                        .setTextColor(color);
            }
        }
        return "";
    }

    /**
     * Lays everything out for a new base size. The bar gets the full height minus the underline,
     * and the underline sits directly below it. Example: width 360, height 56, underline 2 gives a
     * 360x54 bar with the underline at top 54.
     */
    public String _base_resize(double width, double height) throws Exception {
        int newWidth = (int) width;
        _pnltoolbar.setWidth(newWidth);
        _pnltoolbar.setHeight((int) (height - _underlinesize));
        // With no indicator the titles start 10 dip from the left; otherwise they start after the
        // square indicator, which is as wide as the full base height.
        int titleLeft = _indicatortype == _getindicator_none()
                ? Common.DipToCurrent(10) : (int) height;
        _indicatorlabel.SetLayoutAnimated(0, 0, 0, (int) height,
                _pnltoolbar.getHeight());
        double titleSpace = _pnltoolbar.getHeight() - Common.DipToCurrent(10);
        int titleWidth = (int) (width - height);
        // The bar height minus 10 dip is split 60/40 between title and subtitle. At density 1 with
        // a 54 bar this leaves 44, giving a 26 high title and a 17 high subtitle (17.6 truncated).
        _lbltitel.SetLayoutAnimated(0, titleLeft, 0, titleWidth, (int) (titleSpace * 0.6));
        double subtitleSpace = _pnltoolbar.getHeight() - Common.DipToCurrent(10);
        _subtitlelabel.SetLayoutAnimated(0, titleLeft, 0, titleWidth, (int) (subtitleSpace * 0.4));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _underline.getObject()))
                .SetLayoutAnimated(0, 0, _pnltoolbar.getHeight(), newWidth,
                _underlinesize);
        // Both labels are sized with the fixed sample "XyZ" rather than their current text.
        _textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lbltitel.getObject()), "XyZ", 1.0F, true);
        _textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _subtitlelabel.getObject()), "XyZ",
                1.0F, true);
        // Buttons and title positions depend on the bar size just set, so both must run after it.
        _arrangebuttons();
        _arrangetitle();
        return "";
    }

    /**
     * Resets every field to its starting state. The new _buttons list is not usable until
     * _initialize calls Initialize on it.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _callback = new Object();
        _base = new B4XViewWrapper();
        _accentcolor = -984833;
        _textresizer = new fstextresizer();
        _xui = new B4XViewWrapper.XUI();
        _pnltoolbar = new B4XViewWrapper();
        _indicatorlabel = new B4XViewWrapper();
        _lbltitel = new B4XViewWrapper();
        _subtitlelabel = new B4XViewWrapper();
        _indicatortype = 0;
        _underline = new PanelWrapper();
        _underlinesize = 0;
        _buttons = new List();
        return "";
    }

    /**
     * Empties both the button list and every child of _pnltoolbar, including views added through
     * _addview. The indicator, titles and underline live in _base and stay.
     */
    public String _clearbuttons() throws Exception {
        _buttons.Clear();
        _pnltoolbar.RemoveAllViews();
        return "";
    }

    /**
     * Expects _initialize to have run, since the resizer, labels and panels need the BA. Positions
     * set here are provisional: _base_resize at the end recomputes them all.
     */
    public String _designercreateview(PanelWrapper basePanel, LabelWrapper label, Map props) throws Exception {
        _base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                basePanel.getObject());
        _pnltoolbar = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _textresizer._initialize(ba);
        _indicatorlabel = _createcenteredlabel("",
                26, Colors.White, B4XViewWrapper.XUI.CreateFontAwesome(26.0F), "UpIndicator");
        _lbltitel = _createlabel("", 20, Colors.White,
                B4XViewWrapper.XUI.CreateDefaultBoldFont(20.0F));
        _subtitlelabel = _createlabel("",
                16, -2894893, B4XViewWrapper.XUI.CreateDefaultFont(16.0F));
        _underline.Initialize(ba, "");
        // Reads the designer properties "Underlinesize", "Color", "MenuColor", "TitelColor",
        // "SubtitelColor", "Underlinecolor" and "UpIndicator"; the numeric ones are converted with
        // ObjectToNumber.
        _underlinesize = Common.DipToCurrent((int) BA.ObjectToNumber(props.Get("Underlinesize")));
        _base.AddView((View) _pnltoolbar.getObject(), 0, 0, _base.getWidth(),
                _base.getHeight());
        // The indicator, title, subtitle and underline are children of _base, not of _pnltoolbar,
        // so they draw over the bar.
        _base.AddView((View) _indicatorlabel.getObject(),
                0, 0, _pnltoolbar.getHeight(),
                _pnltoolbar.getHeight() - _underlinesize);
        View titleView = (View) _lbltitel.getObject();
        int titleLeft = _base.getHeight();
        int titleWidth = _base.getWidth() - _base.getHeight();
        double titleSpace = _base.getHeight() - Common.DipToCurrent(10);
        _base.AddView(titleView, titleLeft, 0, titleWidth, (int) (titleSpace * 0.6));
        View subtitleView = (View) _subtitlelabel.getObject();
        int subtitleLeft = _base.getHeight();
        int subtitleTop = _lbltitel.getHeight();
        int subtitleWidth = _base.getWidth() - _base.getHeight();
        double subtitleSpace = _base.getHeight() - Common.DipToCurrent(10);
        _base.AddView(subtitleView, subtitleLeft, subtitleTop, subtitleWidth, (int) (subtitleSpace * 0.4));
        _base.AddView(_underline.getObject(),
                0,
                _base.getHeight()
                - _underlinesize,
                _base.getWidth(),
                _underlinesize);
        _pnltoolbar.setColor((int) BA.ObjectToNumber(props.Get("Color")));
        _indicatorlabel.setTextColor((int) BA.ObjectToNumber(props.Get("MenuColor")));
        _lbltitel.setTextColor((int) BA.ObjectToNumber(props.Get("TitelColor")));
        _subtitlelabel.setTextColor((int) BA.ObjectToNumber(props.Get("SubtitelColor")));
        _underline.setColor((int) BA.ObjectToNumber(props.Get("Underlinecolor")));
        // The indicator type is set before _base_resize so the resize places the titles for that
        // type.
        _setindicatortype(_indicatortypefor(BA.ObjectToString(props.Get("UpIndicator"))));
        _base_resize(_base.getWidth(), _base.getHeight());
        return "";
    }

    public PanelWrapper _basepanel() throws Exception {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _base.getObject());
    }

    public int _gettoolbarcolor() throws Exception {
        return _pnltoolbar.getColor();
    }

    /**
     * switchObjectToInt gives the index of the matching string, or -1. "Menu" maps to 1, "Back"
     * maps to 2, and any other string, including an empty one, maps to 0 (none).
     */
    public int _indicatortypefor(String name) throws Exception {
        int switchObjectToInt = BA.switchObjectToInt(name, "Menu", "Back");
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                return _getindicator_none();
            }
            return _getindicator_back();
        }
        return _getindicator_menu();
    }

    public String _getsubtitle() throws Exception {
        return _subtitlelabel.getText();
    }

    public String _gettitle() throws Exception {
        return _lbltitel.getText();
    }

    public int _gettitlecolor() throws Exception {
        return _lbltitel.getTextColor();
    }

    public B4XViewWrapper.B4XFont _gettitlefont()
            throws Exception {
        return _lbltitel.getFont();
    }

    /**
     * Must be called before _designercreateview. The event name becomes the prefix of both
     * callback subs.
     */
    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _callback = callback;
        _buttons.Initialize();
        return "";
    }

    /**
     * Title and subtitle labels are single line, vertically centered and left aligned, and have no
     * event name.
     */
    public B4XViewWrapper _createlabel(String text, int size,
            int color, B4XViewWrapper.B4XFont font) throws Exception {
        LabelWrapper wrapper = new LabelWrapper();
        wrapper.Initialize(ba, "");
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                .setFont(B4XViewWrapper.XUI.CreateFont2(font, size));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                .SetTextAlignment("CENTER", "LEFT");
        wrapper.setText(BA.ObjectToCharSequence(text));
        wrapper.setTextColor(color);
        wrapper.setSingleLine(true);
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject());
    }

    /**
     * Unlike _createlabel, this one centers the text horizontally and takes an event name, which
     * routes the indicator's clicks to _upindicator_click.
     */
    public B4XViewWrapper _createcenteredlabel(String text, int size,
            int color, B4XViewWrapper.B4XFont font, String eventName) throws Exception {
        LabelWrapper wrapper = new LabelWrapper();
        wrapper.Initialize(ba, eventName);
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                .setFont(B4XViewWrapper.XUI.CreateFont2(font, size));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject()))
                .SetTextAlignment("CENTER", "CENTER");
        wrapper.setText(BA.ObjectToCharSequence(text));
        wrapper.setTextColor(color);
        wrapper.setSingleLine(true);
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), wrapper.getObject());
    }

    /**
     * Button i (counting from 0) goes to bar width minus (i + 1) times bar height, the same slot
     * _addbutton gives it. Example: a 360x54 bar puts button 0 at left 306 and button 1 at 252.
     * The text is refit to each button's own text at 0.7.
     */
    public String _arrangebuttons() throws Exception {
        int last = _buttons.getSize() - 1;
        int index = 0;
        while (index <= last) {
            B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _buttons.Get(index));
            int width = _pnltoolbar.getWidth();
            int height = _pnltoolbar.getHeight();
            index++;
            wrapper.SetLayoutAnimated(0, width - height * index, Common.DipToCurrent(2),
                    _pnltoolbar.getHeight() - Common.DipToCurrent(4), _pnltoolbar.getHeight() - Common.DipToCurrent(4));
            _textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) wrapper.getObject()), wrapper.getText(), 0.7F, true);
        }
        return "";
    }

    public String _settoolbarcolor(int color) throws Exception {
        _pnltoolbar.setColor(color);
        return "";
    }

    public String _setsubtitle(String text)
            throws Exception {
        _subtitlelabel.setText(BA.ObjectToCharSequence(text));
        _arrangetitle();
        return "";
    }

    public String _settitle(String text) throws Exception {
        _lbltitel.setText(BA.ObjectToCharSequence(text));
        _arrangetitle();
        return "";
    }

    public String _settitlecolor(int color) throws Exception {
        _lbltitel.setTextColor(color);
        return "";
    }

    public String _settitlefont(B4XViewWrapper.B4XFont font)
            throws Exception {
        _lbltitel.setFont(font);
        return "";
    }

    /**
     * Unknown values fall into the last branch and behave like none. That branch shifts the titles
     * left, but the menu and back branches do not shift them back. Only the next _base_resize
     * restores them, using the stored _indicatortype.
     */
    public String _setindicatortype(int type) throws Exception {
        String s;
        if (type == _getindicator_menu()) {
            _indicatorlabel.setFont(B4XViewWrapper.XUI.CreateFontAwesome(28.0F));
            s = BA.ObjectToString(Common.Chr(61641));
        } else if (type == _getindicator_back()) {
            _indicatorlabel.setFont(B4XViewWrapper.XUI.CreateMaterialIcons(28.0F));
            s = BA.ObjectToString(Common.Chr(58820));
        } else {
            // no indicator: titles move to the left edge
            _lbltitel.setLeft(Common.DipToCurrent(10));
            _subtitlelabel.setLeft(Common.DipToCurrent(10));
            s = "";
        }
        // Stored so _base_resize can pick the title offset later.
        _indicatortype = type;
        _indicatorlabel.setText(BA.ObjectToCharSequence(s));
        return "";
    }

    /**
     * Passes Sender, the clicked button label, so the callback can read its tag.
     */
    public String _toolbar_click() throws Exception {
        Common.CallSubNew2(ba, _callback, _eventname + "_ToolBarClick",
                Common.Sender(ba));
        return "";
    }

    /**
     * A non-empty subtitle decides between stacking both labels or centering the title alone.
     */
    public String _arrangetitle() throws Exception {
        _lbltitel.setText(BA.ObjectToCharSequence(_gettitle()));
        if (!_subtitlelabel.getText().equals("")) {
            // center title and subtitle together vertically
            double d = _pnltoolbar.getHeight() - (_lbltitel.getHeight()
                    + _subtitlelabel.getHeight());
            // Example: a 54 bar with a 26 title and a 17 subtitle leaves 11. The title top is 5
            // and the subtitle starts at 31.
            _lbltitel.setTop((int) (d / 2.0));
            _subtitlelabel.setTop(_lbltitel.getHeight()
                    + _lbltitel.getTop());
            _subtitlelabel.setText(BA.ObjectToCharSequence(_getsubtitle()));
        } else {
            // Without a subtitle a 26 title in a 54 bar gets top 14.
            double d = _pnltoolbar.getHeight() - _lbltitel.getHeight();
            _lbltitel.setTop((int) (d / 2.0));
        }
        return "";
    }

    /**
     * Raises the navigation event with no arguments, unlike the button event, which passes the
     * sender.
     */
    public String _upindicator_click() throws Exception {
        Common.CallSubNew(ba, _callback,
                _eventname + "_NavigationItemClick");
        return "";
    }

    /**
     * Records the sender and returns SubNotFound for every sub name, so no sub is dispatched from
     * this method.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }

    public int _getindicator_back() throws Exception {
        return 2;
    }

    public int _getindicator_menu() throws Exception {
        return 1;
    }

    public int _getindicator_none() throws Exception {
        return 0;
    }
}
