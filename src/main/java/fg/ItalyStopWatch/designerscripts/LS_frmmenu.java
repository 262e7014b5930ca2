/*
 * Sizes and places the menu layout's views after scaling, putting a thin separator just below the
 * menu title label.
 */
package fg.ItalyStopWatch.designerscripts;

import java.util.Map;

public class LS_frmmenu  {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, Map LayoutScripts, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,  int width, int height, float scale) throws Exception {

	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

//scale all layouts
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	views.get("pnlseparator").vw.setHeight((int)(1 * scale));
	// Top is the title's bottom plus a 4*scale gap; title top 10, height 40 and scale 2 give
	// 10+40+8 = 58.
	views.get("pnlseparator").vw.setTop((int)((views.get("lblmenutitel").vw.getTop() + views.get("lblmenutitel").vw.getHeight() + 4d * scale)));

}
}
