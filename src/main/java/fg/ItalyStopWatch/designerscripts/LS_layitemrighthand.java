/*
 * Builds the same stopwatch row as the left-hand layout but mirrors the buttons, with lap/reset on
 * the lower left and start/stop on the lower right. The remaining positions derive from the
 * buttons and pnlwatch, so the panel size must be known before this runs. A missing view name
 * makes get return null and the call throws.
 */
package fg.ItalyStopWatch.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_layitemrighthand {

	public static void LS_general (BA ba, android.view.View v, LayoutValues lc, java.util.Map nativeParent, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// Scaling comes first so that the absolute placements after it override it.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnlapreset").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.24));
views.get("btnlapreset").vw.setLeft((int) (5d*scale));
views.get("btnlapreset").vw.setTop((int) (views.get("pnlwatch").vw.getHeight()/2d));
views.get("btnlapreset").vw.setHeight((int) (views.get("pnlwatch").vw.getHeight()-5d*scale-views.get("pnlwatch").vw.getHeight()/2d));
views.get("btnstartstop").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.24));
// Right-aligns using the width set just above, leaving a gap of 5*scale at the panel's right edge.
views.get("btnstartstop").vw.setLeft((int) (views.get("pnlwatch").vw.getWidth()-5d*scale-views.get("btnstartstop").vw.getWidth()));
views.get("btnstartstop").vw.setTop((int) (views.get("pnlwatch").vw.getHeight()/2d));
views.get("btnstartstop").vw.setHeight((int) (views.get("pnlwatch").vw.getHeight()-5d*scale-views.get("pnlwatch").vw.getHeight()/2d));
views.get("lblstopuhr").vw.setLeft((int) (views.get("btnlapreset").vw.getLeft()+views.get("btnlapreset").vw.getWidth()+5d*scale));
// For a 400-wide panel at scale 1, the label spans 106 to 294, giving a width of 188. A panel too
// narrow for the two buttons and their margins would give a negative width.
views.get("lblstopuhr").vw.setWidth((int) (views.get("btnstartstop").vw.getLeft()-5d*scale-(views.get("btnlapreset").vw.getLeft()+views.get("btnlapreset").vw.getWidth()+5d*scale)));
views.get("lblusername").vw.setLeft((int) (5d*scale));
views.get("lblusername").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.6-5d*scale));
views.get("lblspeedinfo").vw.setLeft((int) (views.get("lblusername").vw.getLeft()+views.get("lblusername").vw.getWidth()+5d*scale));
views.get("lblspeedinfo").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()-5d*scale-(views.get("lblusername").vw.getLeft()+views.get("lblusername").vw.getWidth()+5d*scale)));
views.get("lblinfo").vw.setLeft((int) (views.get("btnlapreset").vw.getLeft()+views.get("btnlapreset").vw.getWidth()+5d*scale));
views.get("lblinfo").vw.setWidth((int) (views.get("btnstartstop").vw.getLeft()-5d*scale-(views.get("btnlapreset").vw.getLeft()+views.get("btnlapreset").vw.getWidth()+5d*scale)));
	}
}
