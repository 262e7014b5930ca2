package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

/**
 * Auto-scales a list item's views, then lays out a row: lbl takes the left part of the width after
 * a 5*Scale margin. button1 fills the space from lbl's right edge to switch1's left edge.
 */
public class LS_layitem {

public static void LS_general(BA ba, View parent, LayoutValues lv, Map props,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll((views));
views.get("lbl").vw.setLeft((int)(5d*Scale));
views.get("lbl").vw.setWidth((int)(0.55*Width-5d*Scale));
views.get("button1").vw.setLeft((int)(views.get("lbl").vw.getLeft()+views.get("lbl").vw.getWidth()));
// For Width 400 and Scale 2, lbl spans 10 to 220, so a switch1 at left 330 makes button1 110 wide.
views.get("button1").vw.setWidth((int)(views.get("switch1").vw.getLeft()-(views.get("lbl").vw.getLeft()+views.get("lbl").vw.getWidth())));
}
}
