/*
 * Sets the toolbar height from the screen size and orientation, then stacks webview1 under it to
 * fill the rest of the height. The web view's top is taken from the toolbar's height rather than
 * from its bottom edge.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmpaypal {

public static void LS_general(BA ba, View parent, LayoutValues lv, Map props,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll((views));
// toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("toolbar1").vw.setHeight((int)(64d*Scale));
 }else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("toolbar1").vw.setHeight((int)(56d*Scale));
 }else {
views.get("toolbar1").vw.setHeight((int)(48d*Scale));
 };
views.get("webview1").vw.setTop((int)(views.get("toolbar1").vw.getHeight()));
// For Height 900 and a toolbar of 112, the web view is 788 high.
views.get("webview1").vw.setHeight((int)(100d*Height/100.0-views.get("toolbar1").vw.getHeight()));
}
}
