/*
 * A slide-in side menu drawn over a host panel. _initialize must run first: it adds a translucent
 * full-size background panel to the root panel, puts the menu panel (layout "laymenu") inside it,
 * and attaches a gesture detector to the root panel. The add methods build transparent item panels
 * from item layouts and append them to _clvmenu, with the event name as the item value.
 * updatePanelBackground is the one open/close toggle, used by background taps, toggleMenu, left
 * swipes and item clicks. On an item click, the checkbox glyph is flipped first, then the menu
 * closes, then eventTarget's "<event>_Click" sub is called if it exists.
 */
package fg.ItalyStopWatch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fsmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; it is filled only once, by loadHtSubs during the
     * first innerInitialize, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
	public B4XViewWrapper menuBackground = null;
	public B4XViewWrapper menuPanel = null;
    public B4XViewWrapper _pnlseparator = null;
    public B4XViewWrapper _pnltitel = null;
    public B4XViewWrapper _lbltitel = null;
	/**
	 * Starts at 250dip from _class_globals. _initialize and the resize handler replace it with 40%
	 * of the root width in landscape or 70% in portrait.
	 */
	public int menuWidth = 0;
    /**
     * The height of every item panel; image items use an image 10dip smaller than this.
     */
    public int itemHeight = 0;
	/**
	 * Stays false until _initialize ends, so _grswipe_onscroll ignores gestures until the menu is
	 * built.
	 */
	public boolean swipeEnabled = false;
	public B4XViewWrapper.XUI xuiHelper = null;
	/**
	 * The object on which item clicks call "<event>_Click" subs.
	 */
	public Object eventTarget = null;
	public PanelWrapper rootPanel = null;
    public customlistview _clvmenu = null;
    /**
     * The two title colors are kept so the resize handler can apply the gradient again. Both stay
     * 0 until setTitleColors is called.
     */
    public int titleStartColor = 0;
    public int titleEndColor = 0;
	public int separatorColor = 0;
	/**
	 * Bound in _initialize to a 5dip mutable bitmap.
	 */
	public CanvasWrapper canvas = null;
	public GestureDetectorForB4A gestureDetector = null;
	public mtypeface _mtypeface = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public fg.ItalyStopWatch.main _main = null;
	public fg.ItalyStopWatch.starter _starter = null;
	public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
	public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
	public fg.ItalyStopWatch.mallg _mallg = null;
	public fg.ItalyStopWatch.mbbl _mbbl = null;
	public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
	public fg.ItalyStopWatch.fsallg _fsallg = null;
	public fg.ItalyStopWatch.fspage2 _fspage2 = null;
	public fg.ItalyStopWatch.fspage3 _fspage3 = null;
	public fg.ItalyStopWatch.mpaypal _mpaypal = null;
	public fg.ItalyStopWatch.httputils2service _httputils2service = null;

    /**
     * Creates the BA context once per instance. Both branches then run _class_globals, which
     * resets every field to its default, so callers must assign their own values afterwards, as
     * _initialize does.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.fsmenu");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // "class_globals" event on this instance.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.fsmenu.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns the fields to fresh, uninitialized wrappers and default sizes. Any state set before
     * this call is lost.
     */
    public String _class_globals() throws Exception {
        menuBackground = new B4XViewWrapper();
        menuPanel = new B4XViewWrapper();
        _pnlseparator = new B4XViewWrapper();
        _pnltitel = new B4XViewWrapper();
        _lbltitel = new B4XViewWrapper();
        menuWidth = Common.DipToCurrent(250);
        itemHeight = Common.DipToCurrent(50);
        swipeEnabled = false;
        xuiHelper = new B4XViewWrapper.XUI();
        eventTarget = new Object();
        rootPanel = new PanelWrapper();
        _clvmenu = new customlistview();
        titleStartColor = 0;
        titleEndColor = 0;
        separatorColor = 0;
        canvas = new CanvasWrapper();
        gestureDetector = new GestureDetectorForB4A();
        return "";
    }

	/**
	 * Records the sender and always answers SubNotFound, so this class resolves no subs by name
	 * here.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

    /**
     * The order matters here: innerInitialize resets the fields, so eventTarget and rootPanel must
     * be stored after it. Example: a portrait root of 1080x1920 px gives menuWidth =
     * (int)(0.7*1080) = 756; a landscape root of 1920x1080 gives (int)(0.4*1920) = 768.
     */
    public String _initialize(BA ba, Object eventTarget, B4XViewWrapper rootPanel) throws Exception {
        innerInitialize(ba);
        this.eventTarget = eventTarget;
        // The cast to ViewGroup throws ClassCastException if the passed view is not a container.
        this.rootPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) rootPanel.getObject());

        // The event prefix "pnlMenuBackground" routes this panel's click and resize events to
        // _pnlmenubackground_click and _pnlmenubackground_resize.
        menuBackground = xuiHelper.CreatePanel(this.ba, "pnlMenuBackground");
        // An alpha of 50 out of 255 gives a light black dim over the screen behind the menu.
        menuBackground.setColor(Colors.ARGB(50, 0, 0, 0));
        this.rootPanel.AddView((View) menuBackground.getObject(), 0, 0, this.rootPanel.getWidth(), this.rootPanel.getHeight());
        menuBackground.setVisible(false);

        menuPanel = xuiHelper.CreatePanel(this.ba, "");
        // Equal width and height count as portrait, which gives the 70% width.
        if (this.rootPanel.getWidth() > this.rootPanel.getHeight()) {
        	menuWidth = (int)(0.4d * this.rootPanel.getWidth());
        }
        else {
        	menuWidth = (int)(0.7d * this.rootPanel.getWidth());
        }
        // The menu panel is a child of the background, so hiding the background also hides the
        // menu.
        menuBackground.AddView((View) menuPanel.getObject(), 0, 0, menuWidth, this.rootPanel.getHeight());
        menuPanel.SetLayoutAnimated(0,0,0,menuWidth,this.rootPanel.getHeight());
        // The layout is loaded only after the panel has its final size, so the layout's views fit
        // menuWidth.
        menuPanel.LoadLayout("laymenu", this.ba);
        menuPanel.setColor(Colors.Gray);

        _clvmenu._asview().setColor(Colors.Transparent);
        // Besides coloring _pnlseparator, this stores separatorColor, which later addSeparator
        // calls use.
        setSeparatorColor(Colors.Gray);
        swipeEnabled = true;

    	CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.InitializeMutable(Common.DipToCurrent(5), Common.DipToCurrent(5));
		canvas.Initialize2(bmp.getObject());

		// Gives the title a gray gradient at startup. The stored title colors stay 0 here.
		applyGradient((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnltitel.getObject()), Colors.Gray, Colors.DarkGray);

        // The "grswipe" prefix sends the root panel's scroll gestures to _grswipe_onscroll.
        gestureDetector.SetOnGestureListener(this.ba, this.rootPanel.getObject(), "grswipe");
        return "";
    }

    /**
     * The event string is kept as the list item's value and comes back as _event in
     * _clvmenu_itemclick.
     */
    public String addIconItem(String title, String event, String icon, boolean isFontAwesome, int textColor, int iconColor) throws Exception {
        _clvmenu._add(buildIconItem(icon, isFontAwesome, title, textColor, iconColor), event);
        return "";
    }
    /**
     * The image is looked up by buildDefaultItem. A missing or empty path falls back to a glyph.
     */
    public String addImageItem(String title, String event, String imagePath, int textColor) throws Exception {
        _clvmenu._add(buildDefaultItem(imagePath, title, textColor), event);
        return "";
    }
    /**
     * Only checkbox items have three child views; the click handler relies on that count to find
     * the check mark.
     */
    public String addCheckboxItem(String title, String event, String icon, boolean isFontAwesome, int textColor, int iconColor, boolean isChecked) throws Exception {
        _clvmenu._add(buildCheckboxItem(icon, isFontAwesome, title, textColor, iconColor, isChecked), event);
        return "";
    }
    /**
     * Adds a 1dip-high panel that spans the list width, using the current separatorColor. It has
     * no child views and an empty value, so tapping it just closes the menu and looks for a sub
     * named "_Click".
     */
    public String addSeparator() throws Exception {
        PanelWrapper separator = new PanelWrapper();
        separator.Initialize(ba, "");

        B4XViewWrapper sl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), separator.getObject());
        sl.SetLayoutAnimated(0, 0, 0, _clvmenu._asview().getWidth(), Common.DipToCurrent(1));
        separator.setColor(separatorColor);

        _clvmenu._add(separator, "");
        return "";
    }
    /**
     * Starts the click coroutine. It runs synchronously until the WaitFor in state 10, and then
     * resumes once the close toggle completes.
     */
    public void _clvmenu_itemclick(Object _index, String _event) throws Exception {
		ResumableSub_clvMenu_ItemClick rsub = new ResumableSub_clvMenu_ItemClick(this, _index, _event);
		rsub.resume(ba, null);
    }
    /**
     * A state machine: states 3 to 9 flip the check mark, 10 and 15 wait for
     * updatePanelBackground, and 11 and 13 call the target sub. Items without three views go from
     * 1 directly to 10.
     */
    public static class ResumableSub_clvMenu_ItemClick extends BA.ResumableSub {
        public ResumableSub_clvMenu_ItemClick(fg.ItalyStopWatch.fsmenu parent, Object _index, String _event) {
            this.parent = parent;
            this._index = _index;
            this._event = _event;
        }

        fg.ItalyStopWatch.fsmenu parent;
        Object _index;
        String _event;
        B4XViewWrapper _cbx = null;
        boolean _ret = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 10;
                        // checkbox items carry a third view holding the check mark
                        if (parent._clvmenu._getpanel((int) (BA.ObjectToNumber(_index))).getNumberOfViews() == 3) {
                            state = 3;
                        }

                        break;
                    case 3:
                        state = 4;
                        _cbx = new B4XViewWrapper();
                        _cbx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._clvmenu._getpanel((int) (BA.ObjectToNumber(_index))).GetView((int) (2)).getObject());
                        break;
                    case 4:
                        state = 9;
                        // The tag holds the current checked state. A checked item gets the
                        // empty-square glyph, an unchecked one gets the checked glyph, and state 9
                        // then inverts the tag. For example, tag true shows square-o and the tag
                        // becomes false.
                        if (BA.ObjectToBoolean(_cbx.getTag())) {
                            state = 6;
                        } else {
                            state = 8;
                        }

                        break;
                    case 6:
                        state = 9;
                        _cbx.setText(BA.ObjectToCharSequence(Common.Chr(0xF096)));
                        break;
                    case 8:
                        state = 9;
                        _cbx.setText(BA.ObjectToCharSequence(Common.Chr(0xF046)));
                        break;
                    case 9:
                        state = 10;
                        _cbx.setTag(parent.__c.Not(BA.ObjectToBoolean(_cbx.getTag())));
                        break;
                    case 10:
                        state = 11;
                        // The item is tapped while the menu is open, so this toggle closes it.
                        // State is set to 15 after WaitFor so that the resume goes to 15, which
                        // reads the result and then continues at 11. As a result, the target sub
                        // runs only after the 300 ms slide-out.
                        Common.WaitFor("complete", ba, this, parent.updatePanelBackground());
                        state = 15;
                        return;
                    case 11:
                        state = 14;
                        // The zero means the target sub must take no arguments.
                        if (parent.xuiHelper.SubExists(ba, parent.eventTarget, _event + "_Click", 0)) {
                            state = 13;
                        }

                        break;
                    case 13:
                        state = 14;
                        parent.__c.CallSubNew(ba, parent.eventTarget, _event + "_Click");
                        break;
                    case 14:
                        state = -1;
                        break;
                    case 15:
                        state = 11;
                        // result[0] is the true passed by ReturnFromResumableSub in state 10 of
                        // the toggle coroutine.
                        _ret = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Copies the asset image into the XUI default folder on every call before loading it. A failed
     * copy is logged and not thrown. The image size is itemHeight minus 10dip, so 50dip - 10dip =
     * 40dip by default.
     */
    public PanelWrapper buildDefaultItem(String imagepath, String title, int textColor) throws Exception {

        int imgSize = itemHeight - Common.DipToCurrent(10);
	    PanelWrapper p = new PanelWrapper();
	    p.Initialize(ba, "");
	    B4XViewWrapper p1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
	    p1.SetLayoutAnimated(0,0,0,_clvmenu._asview().getWidth(),itemHeight);
	    p.LoadLayout("layMenuItemDefault", ba);
		p.setColor(Colors.Transparent);

	    B4XViewWrapper icon = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(0).getObject());

	    try {
	        File.Copy(File.getDirAssets(), imagepath, xuiHelper.getDefaultFolder(), imagepath);
	    } catch (Exception e) {
	        ba.setLastException(e);
	        Common.LogImpl("942336268", Common.LastException(ba).getMessage(), 0);
	    }

		// The glyph fallback covers both an empty path and a file that is not in the default
		// folder after the copy attempt.
		if (imagepath.equals("") || File.Exists(xuiHelper.getDefaultFolder(), imagepath) == false) {
			icon.setFont(xuiHelper.CreateMaterialIcons(28));
			icon.SetTextAlignment("CENTER", "CENTER");
			icon.setText(BA.ObjectToCharSequence(Common.Chr(0xE002)));
			icon.setTextColor(Colors.Yellow);
		}
		else {
			// The final true keeps the aspect ratio within the 40dip square.
			icon.SetBitmap(Common.LoadBitmapResize(xuiHelper.getDefaultFolder(),
					imagepath, imgSize, imgSize, true).getObject());
		}
	    // View 1 of "layMenuItemDefault" is the title label; view 0 is the icon.
	    B4XViewWrapper text = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(1).getObject());

		text.setTextColor(textColor);
	    text.setText(BA.ObjectToCharSequence(title));

	    return p;
	}
    /**
     * Uses the same layout as image items, but view 0 shows the icon string as text in a 28-size
     * FontAwesome or Material Icons font.
     */
    public PanelWrapper buildIconItem(String icon, boolean isFontAwesome, String title, int textColor, int iconColor) throws Exception {
	    PanelWrapper p = new PanelWrapper();
	    p.Initialize(ba, "");
	    B4XViewWrapper v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());

	    v.SetLayoutAnimated(0,0,0,_clvmenu._asview().getWidth(),itemHeight);
	    p.LoadLayout("layMenuItemDefault", ba);
		p.setColor(Colors.Transparent);

	    B4XViewWrapper lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(0).getObject());
	    if (isFontAwesome) {
	        lbl.setFont(xuiHelper.CreateFontAwesome((float) 28d));
	    } else {
	        lbl.setFont(xuiHelper.CreateMaterialIcons((float) 28d));
	    }
	    lbl.setText(BA.ObjectToCharSequence(icon));
	    lbl.setTextColor(iconColor);

	    B4XViewWrapper lblTitel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(1).getObject());
	    lblTitel.setText(BA.ObjectToCharSequence(title));
		lblTitel.setTextColor(textColor);

	    return p;
	}
    /**
     * Loads "layMenuItemCbx", whose view 2 holds the check-mark glyph. The tag on that view stores
     * the checked state that the click handler reads and inverts.
     */
    public PanelWrapper buildCheckboxItem(String icon, boolean isFontAwesome, String title, int textColor, int iconColor, boolean isChecked) throws Exception {
		// 61510 (0xF046) - FontAwesome check-square-o
		// 61590 (0xF096) - FontAwesome square-o

	    PanelWrapper p = new PanelWrapper();
	    p.Initialize(ba, "");
	    B4XViewWrapper v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
	    v.SetLayoutAnimated(0,0,0,_clvmenu._asview().getWidth(),itemHeight);
	    p.LoadLayout("layMenuItemCbx", ba);
		p.setColor(Colors.Transparent);

	    B4XViewWrapper lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(0).getObject());
	    if (isFontAwesome) {
	        lbl.setFont(xuiHelper.CreateFontAwesome((float) 28d));
	    } else {
	        lbl.setFont(xuiHelper.CreateMaterialIcons((float) 28d));
	    }
	    lbl.setText(BA.ObjectToCharSequence(icon));
	    lbl.setTextColor(iconColor);

	    B4XViewWrapper lblTitel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(1).getObject());
	    lblTitel.setText(BA.ObjectToCharSequence(title));
		lblTitel.setTextColor(textColor);

	    B4XViewWrapper cbx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.GetView(2).getObject());
	    if (isChecked) {
	        cbx.setText(BA.ObjectToCharSequence(Common.Chr(0xF046)));
	    } else {
	        cbx.setText(BA.ObjectToCharSequence(Common.Chr(0xF096)));
	    }

	    // A Boolean tag; the click handler reads it with ObjectToBoolean and replaces it with its
	    // inverse.
	    cbx.setTag(isChecked);
	    cbx.setTextColor(iconColor);

	    return p;
	}
    /**
     * Recolors only the menu body. A later setTitleColors, including the one inside the resize
     * handler, replaces this color with titleEndColor.
     */
    public String changeMenuColor(int color) throws Exception {
        menuPanel.setColor(color);
        return "";
    }
    /**
     * Puts the panel's bottom edge at the given y. For example, bottom 1800 with height 1920 gives
     * top -120.
     */
    public String setMenuBottom(int bottom) throws Exception {
	    menuPanel.setTop(bottom - menuPanel.getHeight());
	    return "";
    }
    public boolean isBackgroundVisible() throws Exception {
		return menuBackground.getVisible();
	}
    public int getMenuBottom() throws Exception {
	    return menuPanel.getTop() + menuPanel.getHeight();
	}
    public int getMenuTop() throws Exception {
	    return menuPanel.getTop();
	}

    public int getMenuWidth() throws Exception {
	    return menuPanel.getWidth();
	}

    /**
     * Recolors the title separator at once. Separators added by addSeparator take the color when
     * they are created, so ones already in the list keep their old color.
     */
    public String setSeparatorColor(int color) throws Exception {
		separatorColor = color;
        _pnlseparator.setColor(color);
        return "";
    }
    public int getSeparatorColor() throws Exception {
        return separatorColor;
    }
    public String setSwipeEnabled(boolean enabled) throws Exception {
		swipeEnabled = enabled;
		return "";
	}
    /**
     * The background is briefly set to white and then replaced by the left-to-right gradient. The
     * body takes the end color, so it continues from the right edge of the gradient.
     */
    public String setTitleColors(int titleStartColor, int titleEndColor) throws Exception {
		this.titleStartColor = titleStartColor;
		this.titleEndColor = titleEndColor;

		_pnltitel.SetColorAnimated(0, 1, Colors.White);
		applyGradient((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnltitel.getObject()), titleStartColor, titleEndColor);

		menuPanel.setColor(titleEndColor);
		return "";
    }
    public String setTitle(String title) throws Exception {
		_lbltitel.setText(BA.ObjectToCharSequence(title));
		return "";
    }
    /**
     * Moves only the menu panel. updatePanelBackground and the swipe open both reset its height to
     * the root height but keep this top.
     */
    public String setMenuTop(int top) throws Exception {
        menuPanel.setTop(top);
        return "";
    }

    public String clearMenu() throws Exception {
		_clvmenu._clear();
		return "";
    }
    /**
     * Recomputes menuWidth with the same 40%/70% rule as _initialize and resizes the title to that
     * width, keeping its height. Calling setTitleColors again repaints the gradient and sets the
     * body to titleEndColor.
     */
    public String _pnlmenubackground_resize(int width, int height) throws Exception {
        menuBackground.SetLayoutAnimated(0, 0, 0, width, height);

        if (width > height) { menuWidth = (int)(0.4d * width); }
        else { menuWidth = (int)(0.7d * width); }

        menuPanel.SetLayoutAnimated(0, 0, 0, menuWidth, height);

		_pnltitel.SetLayoutAnimated(0, 0, 0, menuWidth, _pnltitel.getHeight());

		setTitleColors(titleStartColor, titleEndColor);
		return "";
    }

    /**
     * This calls the same toggle as a tap on the background; it does not wait for the animation
     * to finish.
     */
    public String toggleMenu() throws Exception {
        updatePanelBackground();
        return "";
    }
    /**
     * Sets visibility directly, with no slide animation and none of the BringToFront or elevation
     * steps that the toggle applies.
     */
    public String showMenu(boolean show) throws Exception {
        menuBackground.setVisible(show);
        return "";
    }
    /**
     * Taps that reach the dim background run the same toggle, which closes the menu when it is
     * open.
     */
    public String _pnlmenubackground_click() throws Exception {
        updatePanelBackground();
        return "";
    }

    /**
     * Runs the coroutine synchronously up to its first Sleep or its end, then wraps it so that
     * callers can WaitFor its "complete" event.
     */
    public Common.ResumableSubWrapper updatePanelBackground() throws Exception {
        ResumableSub_UpdatePanelBackground rsub = new ResumableSub_UpdatePanelBackground(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * To open, the path is 0, 1, 3, 6, 7, 9, 10, completing at once while the slide-in is still
     * running. To close, the path is 0, 1, 5, sleep, 11, 7, 10, completing only after the
     * slide-out.
     */
    public static class ResumableSub_UpdatePanelBackground extends BA.ResumableSub {
        public ResumableSub_UpdatePanelBackground(fg.ItalyStopWatch.fsmenu parent) {
            this.parent = parent;
        }

        fg.ItalyStopWatch.fsmenu parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;
                    }
                    case 0: {
                        state = 1;
                        // The sizes are synchronized to the root panel before every toggle, so
                        // orientation changes are picked up.
                        parent.menuBackground.setWidth(parent.rootPanel.getWidth());
						// Updates the bg Pnl if the rootPnl resized e.g. orientation change...
                        parent.menuBackground.setHeight(parent.rootPanel.getHeight());
						// Menu has the same height as the bg Pnl
                        parent.menuPanel.setHeight(parent.rootPanel.getHeight());
                        continue;
                    }
                    case 1: {
                        state = 6;
                        if (parent.__c.Not(parent.menuBackground.getVisible())) {
                            state = 3;
                        }
                        else {
                            state = 5;
                        }
                        continue;
                    }
                    case 3: {
                        state = 6;
                        // inward_animation
                        parent.menuPanel.setLeft(-parent.menuPanel.getWidth());
                        parent.menuPanel.SetLayoutAnimated(300, 0, 0, parent.menuPanel.getWidth(), parent.menuPanel.getHeight());
                        continue;
                    }
                    case 5: {
                        state = 6;
                        // outward_animation
                        parent.menuPanel.SetLayoutAnimated(300, -parent.menuPanel.getWidth(), 0, parent.menuPanel.getWidth(), parent.menuPanel.getHeight());
                        // The 300 ms sleep matches the animation duration; the hide in case 11 runs
                        // only after it.
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 11;
                        return;
                    }
                    case 6: {
                        state = 7;
                        ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) parent.menuBackground.getObject())).setVisible(parent.__c.Not(parent.menuBackground.getVisible()));
                        continue;
                    }
                    case 7: {
                        state = 10;
                        if (parent.menuBackground.getVisible()) {
                            state = 9;
                        }
                        continue;
                    }
                    case 9: {
                        state = 10;
                        // Bringing the background to the front and raising it by 10dip keeps the
                        // opened menu above sibling views.
                        parent.menuBackground.BringToFront();
                        ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) parent.menuBackground.getObject())).setElevation(parent.__c.DipToCurrent(10));
                        continue;
                    }
                    case 10: {
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, true);
                        return;
                    }
                    case 11: {
                        state = 7;
                        // the slide-out hides the background rather than toggling it, so a second close
                        // that overlaps the first (e.g. a tap during a swipe) cannot show it again
                        parent.menuBackground.setVisible(false);
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
            }

        }
    }

    /**
     * Replaces the view's background with a LEFT_RIGHT gradient from the first color to the
     * second, with 5dip corners.
     */
    public String applyGradient(final ConcreteViewWrapper v, int _startcolor, int _endcolor) throws Exception {

        final GradientDrawable gd = new GradientDrawable();
        gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), new int[]{_startcolor , _endcolor});
		gd.setCornerRadius(Common.DipToCurrent(5));
        v.setBackground(gd.getObject());
        return "";
    }

    /**
     * ev1 is where the gesture started and ev2 is the current point. Scroll events keep arriving
     * during a drag, so each branch can run several times within one gesture.
     */
    public String _grswipe_onscroll(float _totaldistancex, float _totaldistancey, Object _ev1, Object _ev2) throws Exception {
        if (swipeEnabled) {
            MotionEvent ev1 = (MotionEvent) _ev1;
            // a swipe to the right starting at the left edge opens the menu, once, while it is closed
            if (GestureDetectorForB4A.getX(ev1, 0) < Common.DipToCurrent(50) && GestureDetectorForB4A.getX((MotionEvent) _ev2, 0) > GestureDetectorForB4A.getX(ev1, 0) && !menuBackground.getVisible()) {

                menuBackground.setWidth(rootPanel.getWidth());
                menuBackground.setHeight(rootPanel.getHeight());
                menuPanel.setHeight(rootPanel.getHeight());
                // The list fills the menu below the title separator, leaving a 4dip gap.
                _clvmenu._asview().setHeight(menuPanel.getHeight() - (_pnlseparator.getTop() + _pnlseparator.getHeight() + Common.DipToCurrent(4)));
                menuPanel.setLeft(-menuPanel.getWidth());
                menuPanel.SetLayoutAnimated(300, 0, 0, menuPanel.getWidth(), menuPanel.getHeight());
                menuBackground.setVisible(true);
                ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) menuBackground.getObject())).setElevation(Common.DipToCurrent(10));

            } else if (GestureDetectorForB4A.getX((MotionEvent) _ev2, 0) < GestureDetectorForB4A.getX(ev1, 0) && menuBackground.getVisible()) {
				updatePanelBackground();
            }
        }
        return "";
    }

    /**
     * An empty handler for the "complete" event.
     */
    public void _complete(boolean success) throws Exception {
    }
}
