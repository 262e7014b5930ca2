/*
 * Centres pnldialogstyle horizontally and places pnlcustomdialog directly under
 * pnlfristtransparent, filling the rest of the height. It then stretches pnlviewholder from
 * pnltitel's top down to pnlbutton's top. Each step reads the current sizes of other named views.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laydialog {

public static void LS_general(BA ba, View parent, LayoutValues lv, Map props,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
views.get("pnldialogstyle").vw.setLeft((int)(50d*Width/100.0-views.get("pnldialogstyle").vw.getWidth()/2));
views.get("pnlcustomdialog").vw.setTop((int)(views.get("pnlfristtransparent").vw.getHeight()));
// For Height 900 and a 200-high pnlfristtransparent, the dialog panel starts at 200 and is 700
// high.
views.get("pnlcustomdialog").vw.setHeight((int)(100d*Height/100.0-views.get("pnlfristtransparent").vw.getHeight()));
views.get("pnlviewholder").vw.setTop((int)(views.get("pnltitel").vw.getTop()));
// pnlbutton must sit below pnltitel; otherwise this height is zero or negative.
views.get("pnlviewholder").vw.setHeight((int)(views.get("pnlbutton").vw.getTop()-views.get("pnltitel").vw.getTop()));
}
}
