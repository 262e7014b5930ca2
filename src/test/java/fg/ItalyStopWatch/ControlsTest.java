/*
 * Robolectric tests that place each of the app's custom controls in a bare Activity with a
 * BALayout root, then check what the control shows and which events it raises. setUp builds that
 * activity, an activity BA and a Module whose underscored subs record every event's arguments into
 * got, in order. The base helper does what a layout does for a custom view: it adds a sized base
 * panel to the parent and fills a property map, and each test passes these to _designercreateview.
 * The tests then drive the control by clicks or setters and assert on got and on the control's
 * fields.
 */
package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import fg.Number_Dialog.fgnumberdialog;
import fg.Number_Dialog.mtypeface;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's own controls, each in a plain activity, reporting through their own events to a small module. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /** The event module: a class instance whose subs record what the controls raise. */
    public static class Module extends B4AClass.ImplB4AClass {
        /**
         * Event arguments in the order the subs receive them; a sub with two parameters adds two
         * entries per event.
         */
        public final ArrayList<Object> got = new ArrayList<Object>();

        Module(BA activityBA) {
            // The module's own BA, linked to the activity BA. Subs are loaded from this class so
            // that events such as cp_getresult reach the matching methods by name.
            ba = new BA(activityBA, this, null, "fg.ItalyStopWatch.controlstest");
            ba.loadHtSubs(Module.class);
        }

        public void _cp_getresult(int color) { got.add(color); }
        public void _cb_itemclick(int index, Object value) { got.add(index); got.add(value); }
        public void _rb_checkedchange(boolean checked) { got.add(checked); }
        public void _dlg_result(boolean success, String text) { got.add(success); got.add(text); }
    }

    private Activity activity;
    private BALayout root;
    private BA ba;
    private Module module;

    @Before
    public void setUp() {
        // A plain Activity with a BALayout as content; the looper is idled so the content is
        // attached before any control is built.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new BALayout(activity);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity BA that every control in these tests is initialised with.
        ba = new BA(activity, root, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.controlstest");
        module = new Module(ba);
    }

    /** What a layout does for a custom view: a base panel in parent, a designer label and the properties. */
    private PanelWrapper base(BALayout parent, int top, Map props, Object... keyValues) {
        // Each base panel sits at the given top in the parent, 250 wide and 40 high. props is
        // re-initialised, then filled from the key and value arguments in pairs: "Enabled", true,
        // "Checked", false gives two entries.
        BALayout b = new BALayout(activity);
        parent.addView(b, new BALayout.LayoutParams(0, top, 250, 40));
        props.Initialize();
        for (int i = 0; i < keyValues.length; i += 2)
            props.Put(keyValues[i], keyValues[i + 1]);
        PanelWrapper p = new PanelWrapper();
        p.setObject(b);
        return p;
    }

    private LabelWrapper label(String text) {
        LabelWrapper l = new LabelWrapper();
        l.setObject(new TextView(activity));
        l.setText(text);
        return l;
    }

    @Test
    public void colorPickerReturnsThePickedPaletteColour() throws Exception {
        PanelWrapper parent = new PanelWrapper();
        parent.Initialize(ba, "");
        root.addView(parent.getObject(), new BALayout.LayoutParams(0, 0, 480, 800));
        fscolorpicker cp = new fscolorpicker();
        cp._initialize(ba, module, parent, "cp");

        cp._showdialog("Colour", "OK", "Cancel", Colors.Blue);
        ((View) cp._lblcols[8].getObject()).performClick(); // the red cell
        ((View) cp._btnok.getObject()).performClick();

        assertEquals(Colors.Red, module.got.get(0));
        assertFalse(cp._getdialogvisible());
    }

    @Test
    public void comboBoxReportsTheChosenItem() throws Exception {
        fscombobox cb = new fscombobox();
        cb._initialize(ba, module, "cb");
        Map props = new Map();
        PanelWrapper b = base(root, 0, props, "BackGoundColor", Colors.White, "BorderWidth", 1, "BorderColor", Colors.Gray,
                "BorderCorner", 3, "Textsize", 16, "ArrowColor", Colors.Black, "TextColor", Colors.Black,
                "PromtColor", Colors.White, "PromtBackColor", Colors.Gray, "Numbering", true);
        cb._designercreateview(b, label(""), props);
        cb._additem("Meter");
        cb._additem("Yard");
        cb._additem("Mile");

        ((View) cb._combobox.getObject()).performClick();
        assertTrue(cb._gettoggledropdown());
        ((View) cb._itempanels.Get(1)).performClick();

        assertEquals(1, module.got.get(0));
        assertEquals("Yard", module.got.get(1));
        assertEquals("Yard", cb._getselectedtext());
        assertEquals("2/3", cb._lblcounter.getText());
        assertFalse(cb._gettoggledropdown());

        // removing an earlier item keeps the selection; removing the selected last item selects the new last one
        cb._removeitem(0);
        assertEquals("Yard", cb._getselectedtext());
        ((View) cb._combobox.getObject()).performClick();
        ((View) cb._itempanels.Get(1)).performClick(); // Mile
        // The items are now Yard and Mile, so panel 1 was Mile; removing index 1 leaves only Yard.
        cb._removeitem(1);
        assertEquals("Yard", cb._getselectedtext());
        ((View) cb._combobox.getObject()).performClick();
        ((View) cb._itempanels.Get(0)).performClick();
        assertEquals("Yard", module.got.get(module.got.size() - 1));
    }

    @Test
    public void checkboxAndDialogFollowTheirNewSize() throws Exception {
        // a checkbox made larger takes taps and text over its whole new size, the icon centred
        fscheckbox cbx = new fscheckbox();
        cbx._initialize(ba, module, "cbx");
        Map props = new Map();
        PanelWrapper b = base(root, 0, props, "BackGroundColor", Colors.White, "Color", Colors.Black, "Checked", false, "Enabled", true);
        cbx._designercreateview(b, label("Beep"), props);
        cbx._setwidth(300);
        cbx._setheight(80);
        assertEquals(300, cbx._pnlclass.getWidth());
        assertEquals(80, cbx._pnlclass.getHeight());
        // The icon is centred vertically, so its top must equal half of 80 minus the icon height.
        assertEquals((80 - cbx._lblicon.getHeight()) / 2, cbx._lblicon.getTop());

        // a dialog size too large for a portrait screen keeps its share of width and height in landscape
        PanelWrapper portrait = new PanelWrapper();
        portrait.Initialize(ba, "");
        root.addView(portrait.getObject(), new BALayout.LayoutParams(0, 0, 480, 800));
        fscustomdialog d = new fscustomdialog();
        d._initialize(ba, module, portrait, "dlg");
        d._setsize(400, 600);
        int[] landscape = (int[]) d._layouts.Get("h");
        // Landscape swaps the screen's sides, keeping each share. Width 400 of 480 becomes
        // 800*400/480 = 666 of 800, and height 600 of 800 becomes 480*600/800 = 360 of 480.
        assertEquals(800 * 400 / 480, landscape[0]);
        assertEquals(480 * 600 / 800, landscape[1]);
    }

    @Test
    public void toggleButtonShowsThePressedImageWhilePressed() throws Exception {
        fstogglebutton tb = new fstogglebutton();
        tb._initialize(ba, module, "tb");
        Map props = new Map();
        PanelWrapper b = base(root, 0, props, "MaterialColor", Colors.Black, "ON", "On", "OFF", "Off", "Checked", false);
        tb._designercreateview(b, label(""), props);
        tb._onimage = bitmap();
        tb._onpressedimage = bitmap();
        tb._offimage = bitmap();
        tb._offpressedimage = bitmap();
        tb._imagesloaded = true; // as _loadallimages leaves it

        View button = (View) tb._togglebutton.getObject();
        button.performClick();
        assertTrue(tb._getchecked());
        assertEquals(tb._onimage.getObject(), ((BitmapDrawable) button.getBackground().getCurrent()).getBitmap());
        button.setPressed(true);
        assertEquals(tb._onpressedimage.getObject(), ((BitmapDrawable) button.getBackground().getCurrent()).getBitmap());
    }

    /**
     * Returns a new mutable 4 by 4 bitmap on each call.
     */
    private static CanvasWrapper.BitmapWrapper bitmap() {
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.InitializeMutable(4, 4);
        return w;
    }

    @Test
    public void toolbarTitleColourIsTheTextColour() throws Exception {
        fstoolbar tb = new fstoolbar();
        tb._initialize(ba, module, "tb");
        Map props = new Map();
        PanelWrapper b = base(root, 0, props, "Underlinesize", 0, "Color", Colors.Blue, "MenuColor", Colors.White,
                "TitelColor", Colors.White, "SubtitelColor", Colors.LightGray, "Underlinecolor", Colors.Gray, "UpIndicator", "Menu");
        tb._designercreateview(b, label(""), props);
        tb._settitlecolor(Colors.Yellow);
        assertEquals(Colors.Yellow, ((TextView) tb._lbltitel.getObject()).getCurrentTextColor());
        assertEquals(Colors.Yellow, tb._gettitlecolor());
    }

    @Test
    public void radioButtonUnchecksTheOthersOfItsGroup() throws Exception {
        BALayout group = new BALayout(activity);
        root.addView(group, new BALayout.LayoutParams(0, 0, 250, 200));
        fsradiobutton[] rb = new fsradiobutton[3];
        for (int i = 0; i < 3; i++) {
            rb[i] = new fsradiobutton();
            rb[i]._initialize(ba, module, "rb");
            Map props = new Map();
            PanelWrapper b = base(group, i * 50, props, "Enabled", true, "Checked", i == 0);
            // Here the base's view itself is passed, not the PanelWrapper as with the other
            // controls.
            rb[i]._designercreateview(b.getObject(), label("Option " + i), props);
        }

        ((View) rb[2]._panel.getObject()).performClick();

        assertEquals(true, module.got.get(0));
        assertFalse(rb[0]._getchecked());
        assertFalse(rb[1]._getchecked());
        assertTrue(rb[2]._getchecked());
        assertEquals(rb[2]._uncheckedicon, rb[0]._imagelabel.getText());
        // unchecking by code leaves the icon as the flag says
        rb[2]._setchecked(false);
        assertEquals(rb[2]._uncheckedicon, rb[2]._imagelabel.getText());
    }

    @Test
    public void inputDialogReportsTheTypedText() throws Exception {
        fsinputdialog d = new fsinputdialog();
        d._initialize(ba, module, "dlg");
        d._showinputdialog("", "Name", "", "OK", "Cancel", InputType.TYPE_CLASS_TEXT);

        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(shown).getView()).setText("Lap 7");
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, module.got.get(0));
        assertEquals("Lap 7", module.got.get(1));
    }

    @Test
    public void numberDialogStepsDigitsAndReadsTheNumber() throws Exception {
        // mtypeface's process globals are run first, before the dialog is built.
        mtypeface._process_globals();
        fgnumberdialog nd = new fgnumberdialog();
        nd._initialize(ba, 3, 1, ',', true); // d d , d
        BALayout columns = (BALayout) nd._getview().getObject();
        root.addView(columns, new BALayout.LayoutParams(0, 0, nd._getwidth(), nd._getheight()));

        step(columns, 0, true, 1);  // tens: 0 -> 1
        step(columns, 1, false, 1); // ones: 0 -> 9 (wraps)
        step(columns, 3, true, 2);  // tenths: 0 -> 2

        assertEquals(192, nd._getnumber());
        assertEquals(3, nd._getdigit());
        assertEquals(1, nd._getdecimal());
        // a number wider than the columns shows its last digits
        nd._setnumber(1234);
        // 1234 has four digits but there are three columns, so 234 remains.
        assertEquals(234, nd._getnumber());
    }

    /** Presses + (or -) of the digit column at index (a column: +, digit, -) times times. */
    private static void step(BALayout columns, int index, boolean plus, int times) {
        // The index counts the separator column as well, which is why the tenths column is index
        // 3.
        BALayout column = (BALayout) columns.getChildAt(index);
        for (int i = 0; i < times; i++)
            column.getChildAt(plus ? 0 : 2).performClick();
    }
}
