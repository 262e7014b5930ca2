/*
 * Lays out the privacy-policy panel after scaling: the checkbox is pinned to the panel's bottom
 * with a 5*scale left inset, and the web view fills the space above it.
 */
package fg.ItalyStopWatch.designerscripts;

import java.util.Map;

public class LS_frmprivacypolicy  {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, Map LayoutScripts, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,  int width, int height, float scale) throws Exception {

	anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

//scale all layouts
	anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	// Bottom-aligns the checkbox; panel height 500 and checkbox height 60 give top 440.
	views.get("cbxprivacypolicy").vw.setTop((int)((views.get("pnlprivacypolicy").vw.getHeight() - views.get("cbxprivacypolicy").vw.getHeight())));
	views.get("cbxprivacypolicy").vw.setLeft((int)((5d * scale)));
	// Subtracting the left inset keeps the checkbox's right edge on the panel's right edge.
	views.get("cbxprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth() - 5d * scale)));
	views.get("wbvprivacypolicy").vw.setTop(0);
	// This must follow the checkbox placement, since the web view ends where the checkbox starts
	// (height 440 in the example above).
	views.get("wbvprivacypolicy").vw.setHeight((int)((views.get("cbxprivacypolicy").vw.getTop() - 0)));
	views.get("wbvprivacypolicy").vw.setLeft(0);
	views.get("wbvprivacypolicy").vw.setWidth((int)((views.get("pnlprivacypolicy").vw.getWidth() - 0)));

}
}
