// Stand-in for the B4A runtime's B4XViewWrapper (anywheresoftware.b4a.objects): the cross-platform view (XUI), dispatching to the wrapped Android view by its type.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Forwards each call to the wrapped Android view, cast to the type that member needs; unlike B4A's
 * XUI, where SetColorAnimated fades from fromColor to toColor over duration ms, this stub ignores
 * fromColor and duration and shows no fade.
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    private TextView text() {
        return (TextView) getObject();
    }

    private ViewGroup group() {
        return (ViewGroup) getObject();
    }

    /** The same view as a ConcreteViewWrapper, for the properties all views share. */
    private ConcreteViewWrapper asViewWrapper() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(view());
        return w;
    }

    private static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    // ---- position and state --------------------------------------------------------------------

    public int getLeft() {
        return asViewWrapper().getLeft();
    }

    public void setLeft(int left) {
        asViewWrapper().setLeft(left);
    }

    public int getTop() {
        return asViewWrapper().getTop();
    }

    public void setTop(int top) {
        asViewWrapper().setTop(top);
    }

    public int getWidth() {
        return asViewWrapper().getWidth();
    }

    public void setWidth(int width) {
        asViewWrapper().setWidth(width);
    }

    public int getHeight() {
        return asViewWrapper().getHeight();
    }

    public void setHeight(int height) {
        asViewWrapper().setHeight(height);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        asViewWrapper().SetLayoutAnimated(duration, left, top, width, height);
    }

    /** Turns the view to the given angle (degrees) over duration ms. */
    public void SetRotationAnimated(int duration, float degrees) {
        if (duration <= 0)
            view().setRotation(degrees);
        else
            view().animate().rotation(degrees).setDuration(duration).start();
    }

    public boolean getVisible() {
        return asViewWrapper().getVisible();
    }

    public void setVisible(boolean visible) {
        asViewWrapper().setVisible(visible);
    }

    public boolean getEnabled() {
        return view().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        view().setEnabled(enabled);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setAlpha(float alpha) {
        view().setAlpha(alpha);
    }

    public void BringToFront() {
        asViewWrapper().BringToFront();
    }

    public void RemoveViewFromParent() {
        if (view().getParent() instanceof ViewGroup)
            ((ViewGroup) view().getParent()).removeView(view());
    }

    /** The view that holds this one. */
    public B4XViewWrapper getParent() {
        return wrap(view().getParent());
    }

    // ---- colours -------------------------------------------------------------------------------

    /** The background colour (of a plain colour or a rounded/bordered background); 0 otherwise. */
    public int getColor() {
        Drawable bg = view().getBackground();
        if (bg instanceof ColorDrawable)
            return ((ColorDrawable) bg).getColor();
        if (bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null)
            return ((GradientDrawable) bg).getColor().getDefaultColor();
        return 0;
    }

    public void setColor(int color) {
        ViewWrapper.setViewColor(view(), color);
    }

    /** Sets the final colour at once. */
    public void SetColorAnimated(int duration, int fromColor, int toColor) {
        setColor(toColor);
    }

    /** Background of the colour with a border of borderWidth pixels and corner radius cornerRadius. */
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        view().setBackground(g);
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
    }

    // ---- text ----------------------------------------------------------------------------------

    public String getText() {
        return text().getText().toString();
    }

    public void setText(CharSequence text) {
        text().setText(text);
    }

    public int getTextColor() {
        return text().getCurrentTextColor();
    }

    public void setTextColor(int color) {
        text().setTextColor(color);
    }

    /** Text size in sp. */
    public float getTextSize() {
        return text().getTextSize() / text().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) {
        text().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public B4XFont getFont() {
        return new B4XFont(text().getTypeface(), getTextSize());
    }

    public void setFont(B4XFont font) {
        text().setTypeface(font.typeface);
        setTextSize(font.size);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = "TOP".equals(vertical) ? Gravity.TOP : "BOTTOM".equals(vertical) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = "LEFT".equals(horizontal) ? Gravity.LEFT : "RIGHT".equals(horizontal) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        text().setGravity(v | h);
    }

    // ---- panels --------------------------------------------------------------------------------

    public void AddView(View child, int left, int top, int width, int height) {
        group().addView(child, new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, group());
    }

    public int getNumberOfViews() {
        return group().getChildCount();
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(group().getChildAt(index));
    }

    public void RemoveAllViews() {
        group().removeAllViews();
    }

    public BA.IterableList GetAllViewsRecursive() {
        return PanelWrapper.allViews(group());
    }

    /** A typeface with a text size in sp. */
    public static class B4XFont {
        Typeface typeface;
        float size;

        /** An empty font; Basic assigns a created font to the variable afterwards. */
        public B4XFont() {
        }

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        public float getSize() {
            return size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /** Basic's XUI object: panels, fonts, colours and message boxes. */
    public static class XUI {
        public static final int DialogResponse_Positive = android.content.DialogInterface.BUTTON_POSITIVE;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return wrap(p.getObject());
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        public static B4XFont CreateFont2(B4XFont font, float size) {
            return new B4XFont(font.typeface, size);
        }

        public static B4XFont CreateDefaultFont(float size) {
            return new B4XFont(Typeface.DEFAULT, size);
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            return new B4XFont(Typeface.DEFAULT_BOLD, size);
        }

        public static B4XFont CreateFontAwesome(float size) {
            return new B4XFont(TypefaceWrapper.getFONTAWESOME(), size);
        }

        public static B4XFont CreateMaterialIcons(float size) {
            return new B4XFont(TypefaceWrapper.getMATERIALICONS(), size);
        }

        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return android.graphics.Color.argb(alpha, red, green, blue);
        }

        /** True if the module has the sub (the number of parameters is not checked). */
        public static boolean SubExists(BA ba, Object module, String sub, int numberOfArguments) {
            return Common.SubExists(ba, module, sub);
        }

        /** The app's own writable folder. */
        public static String getDefaultFolder() {
            return File.getDirInternal();
        }

        /** Shows a message with an OK button; raises msgbox_result when it closes. */
        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.Msgbox2Async(message, title, "OK", "", "", null, ba, true);
        }
    }
}
