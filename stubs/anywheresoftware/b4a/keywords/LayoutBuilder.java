// Stand-in for the B4A runtime's LayoutBuilder (anywheresoftware.b4a.keywords): loads a layout (JSON in the assets) and runs its designer script.
package anywheresoftware.b4a.keywords;

/*
 * Layout file: assets/<layout name in lower case>.json, one JSON object:
 * {
 *   "variant": {"width": 320, "height": 480},   optional: the size (dip) the layout was drawn for,
 *                                               the base of the designer scripts' auto scale
 *   "views": [ view, ... ]                       in z-order, the first one at the bottom
 * }
 * view:
 * {
 *   "name": "btnStart",         optional; binds the loading module's field _btnstart and the
 *                               script's views.get("btnstart")
 *   "type": "Button",           Panel, Label, Button, EditText, ImageView, ScrollView, WebView,
 *                               CheckBox, RadioButton, SeekBar, or a custom view's class name
 *                               (e.g. "fg.ItalyStopWatch.fstoolbar")
 *   "eventName": "btnStart",    optional, default = name; events raise <eventName>_Click etc.
 *   "left": 0, "top": 0, "width": 100, "height": 40,    dip
 *   "text": "...", "textSize": 14 (sp), "textColor": ..., "typeface": "FONTAWESOME" | "MATERIALICONS"
 *                               | "DEFAULT" | "DEFAULT_BOLD", "gravity": 17 (Gravity constant)
 *   "color": ...,               background colour
 *   "visible": true, "enabled": true, "tag": any JSON value (the view's Tag)
 *   "props": {"DividerColor": "#FF303030", ...},  a custom view's designer properties
 *   "children": [ view, ... ]   views inside a Panel (inside a ScrollView: inside its inner panel)
 * }
 * Colours (textColor, color, and string values of props that start with '#') are "#AARRGGBB" /
 * "#RRGGBB" strings or ARGB ints. For a custom view, the text properties (text, textSize, textColor,
 * typeface, gravity, enabled, visible) go to the designer label handed to its _designercreateview;
 * color, visible and tag go to its base panel.
 */

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LayoutBuilder {
    /** A view of the layout as the designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** A custom view waiting for its _designercreateview (called once the script has placed its base). */
    private static class CustomView {
        Object instance;
        BALayout base;
        TextView label;
        JSONObject props;
    }

    // State of the layout being loaded, read by the script's calls.
    private static LayoutValues screen = new LayoutValues();
    private static double variantWidth = 320, variantHeight = 480, autoScale = 1;

    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        String file = name.toLowerCase(Locale.ROOT);
        Context ctx = parent.getContext();
        JSONObject layout;
        // Unlike B4A, which loads the compiled .bal layout file, this stub parses
        // assets/<name>.json instead.
        try (InputStream in = ctx.getAssets().open(file + ".json")) {
            layout = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        ArrayList<CustomView> customs = new ArrayList<CustomView>();
        addViews(layout.getJSONArray("views"), parent, ba, module, views, customs);

        // set after the views: a custom view's _initialize may load a layout of its own
        android.util.DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        JSONObject variant = layout.optJSONObject("variant");
        variantWidth = variant == null ? 320 : variant.getDouble("width");
        variantHeight = variant == null ? 480 : variant.getDouble("height");
        screen = lv;
        autoScale = 1;
        Class<?> script = null;
        try {
            // the scripts live in <app package>.designerscripts
            script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script keeps the designer's places
        }
        if (script != null)
            invoke(script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                    int.class, int.class, float.class), null, ba, parent, lv, new HashMap<Object, Object>(), views,
                    size(parent, true, lv), size(parent, false, lv), lv.Scale);

        for (CustomView c : customs) {
            Method create = method(c.instance.getClass(), "_designercreateview");
            Class<?>[] p = create.getParameterTypes();
            anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
            props.Initialize();
            if (c.props != null)
                for (Iterator<String> it = c.props.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object v = c.props.get(key);
                    props.Put(key, v instanceof String && ((String) v).startsWith("#") ? color(v) : v);
                }
            invoke(create, c.instance, p[0] == Object.class ? c.base : wrap(p[0], c.base), wrap(p[1], c.label), props);
        }
        return lv;
    }

    /** Width (or height) of the parent in pixels: its laid-out size, else its layout params, else the screen's. */
    private static int size(ViewGroup parent, boolean width, LayoutValues lv) {
        int s = width ? parent.getWidth() : parent.getHeight();
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        if (s <= 0 && lp != null)
            s = width ? lp.width : lp.height;
        return s > 0 ? s : width ? lv.Width : lv.Height;
    }

    private static void addViews(JSONArray list, ViewGroup parent, BA ba, Object module,
            Map<String, ViewWrapperAndAnchor> views, ArrayList<CustomView> customs) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject j = list.getJSONObject(i);
            String name = j.optString("name", "");
            String type = j.getString("type");
            String eventName = j.optString("eventName", name);
            Context ctx = parent.getContext();
            float d = ctx.getResources().getDisplayMetrics().density;
            BALayout.LayoutParams lp = new BALayout.LayoutParams((int) (j.optDouble("left", 0) * d),
                    (int) (j.optDouble("top", 0) * d), (int) (j.optDouble("width", 0) * d), (int) (j.optDouble("height", 0) * d));
            View v;
            ViewWrapper w;
            ViewGroup childParent = null;
            Object fieldValue = null;
            switch (type) {
                case "Panel": v = childParent = new BALayout(ctx); w = new PanelWrapper(); break;
                case "Label": v = new TextView(ctx); w = new LabelWrapper(); break;
                case "Button": v = new Button(ctx); w = new ButtonWrapper(); break;
                case "EditText": v = new EditText(ctx); w = new EditTextWrapper(); break;
                case "ImageView": v = new ImageView(ctx); w = new ImageViewWrapper(); break;
                case "WebView": v = new WebView(ctx); w = new WebViewWrapper(); break;
                case "CheckBox": v = new CheckBox(ctx); w = new CompoundButtonWrapper.CheckBoxWrapper(); break;
                case "RadioButton": v = new RadioButton(ctx); w = new CompoundButtonWrapper.RadioButtonWrapper(); break;
                case "SeekBar": v = new SeekBar(ctx); w = new SeekBarWrapper(); break;
                case "ScrollView":
                    v = new ScrollView(ctx);
                    childParent = new BALayout(ctx);
                    ((ScrollView) v).addView(childParent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp.height));
                    w = new ScrollViewWrapper();
                    break;
                default: {
                    // a custom view: a base panel in the layout, a designer label, and the class instance
                    CustomView c = new CustomView();
                    c.instance = Class.forName(type).getDeclaredConstructor().newInstance();
                    c.base = new BALayout(ctx);
                    c.label = new TextView(ctx);
                    setText(c.label, j);
                    setCommon(c.label, j);
                    c.props = j.optJSONObject("props");
                    invoke(method(c.instance.getClass(), "_initialize"), c.instance, ba, module, eventName);
                    customs.add(c);
                    v = c.base;
                    w = new PanelWrapper();
                    eventName = "";
                    fieldValue = c.instance;
                }
            }
            parent.addView(v, lp);
            if (v instanceof TextView && fieldValue == null)
                setText((TextView) v, j);
            if (j.has("color"))
                v.setBackgroundColor(color(j.get("color")));
            if (fieldValue == null)
                setCommon(v, j);
            else if (!j.optBoolean("visible", true))
                v.setVisibility(View.GONE);
            if (j.has("tag"))
                v.setTag(j.get("tag"));
            w.setObject(v);
            w.innerInitialize(ba, eventName.toLowerCase(Locale.ROOT), true);
            if (name.length() > 0) {
                views.put(name.toLowerCase(Locale.ROOT), new ViewWrapperAndAnchor(w));
                setField(module, "_" + name.toLowerCase(Locale.ROOT), fieldValue != null ? fieldValue : v, v);
            }
            if (childParent != null && j.has("children"))
                addViews(j.getJSONArray("children"), childParent, ba, module, views, customs);
        }
    }

    private static void setText(TextView v, JSONObject j) throws Exception {
        if (j.has("text"))
            v.setText(j.getString("text"));
        if (j.has("textSize"))
            v.setTextSize((float) j.getDouble("textSize"));
        if (j.has("textColor"))
            v.setTextColor(color(j.get("textColor")));
        if (j.has("gravity"))
            v.setGravity(j.getInt("gravity"));
        switch (j.optString("typeface", "")) {
            case "FONTAWESOME": v.setTypeface(TypefaceWrapper.getFONTAWESOME()); break;
            case "MATERIALICONS": v.setTypeface(TypefaceWrapper.getMATERIALICONS()); break;
            case "DEFAULT_BOLD": v.setTypeface(Typeface.DEFAULT_BOLD); break;
            case "DEFAULT": v.setTypeface(Typeface.DEFAULT); break;
        }
    }

    private static void setCommon(View v, JSONObject j) {
        v.setVisibility(j.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
        v.setEnabled(j.optBoolean("enabled", true));
    }

    private static int color(Object c) {
        return c instanceof String ? Color.parseColor((String) c) : ((Number) c).intValue();
    }

    /**
     * Sets the module's field (when it has one) to the value (a view or a custom view instance), or to the
     * view (a custom view's base) in the field's type when that is a wrapper.
     */
    private static void setField(Object module, String fieldName, Object value, View view) throws Exception {
        if (module == null)
            return;
        for (Class<?> c = module.getClass(); c != null; c = c.getSuperclass()) {
            Field f;
            try {
                f = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                continue;
            }
            f.setAccessible(true);
            Class<?> t = f.getType();
            if (t.isInstance(value))
                f.set(module, value);
            else if (ObjectWrapper.class.isAssignableFrom(t))
                f.set(module, wrap(t, view));
            return;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object wrap(Class<?> wrapperType, Object o) throws Exception {
        AbsObjectWrapper w = (AbsObjectWrapper) wrapperType.getDeclaredConstructor().newInstance();
        w.setObject(o);
        return w;
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods())
            if (m.getName().equals(name))
                return m;
        throw new RuntimeException(c.getName() + " has no method " + name);
    }

    private static Object invoke(Method m, Object target, Object... args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }

    /** Sets the rate of the auto scale: 1 + rate * ((screen width + height) / (variant width + height) - 1), sizes in dip. */
    public static void setScaleRate(double rate) {
        double ratio = (screen.Width + screen.Height) / screen.Scale / (variantWidth + variantHeight);
        autoScale = 1 + rate * (ratio - 1);
    }

    /** Scales the place, size and text size of each view by the auto scale. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            w.setLeft((int) Math.round(w.getLeft() * autoScale));
            w.setTop((int) Math.round(w.getTop() * autoScale));
            w.setWidth((int) Math.round(w.getWidth() * autoScale));
            w.setHeight((int) Math.round(w.getHeight() * autoScale));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * autoScale));
            }
        }
    }

    /** The screen's diagonal in inches (LayoutValues.getApproximateScreenSize). */
    public static double getScreenSize() {
        return screen.getApproximateScreenSize();
    }

    public static boolean isPortrait() {
        return screen.Height >= screen.Width;
    }
}
