/*
 * Positions the views of one stopwatch row within panel pnlwatch, with the start/stop button in
 * the lower left and the lap/reset button in the lower right. The two time labels fill the gap
 * between the buttons, and the name and speed labels split the width 60/40. Values are read back
 * from views set earlier, so the statement order matters.
 */
package fg.ItalyStopWatch.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_layitemlefthand {

	public static void LS_general (BA ba, android.view.View v, LayoutValues lc, java.util.Map nativeParent, java.util.Map<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The explicit settings below run after the scaling call, so they win for every property they set.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("btnstartstop").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.24));
views.get("btnstartstop").vw.setLeft((int) (5d*scale));
views.get("btnstartstop").vw.setTop((int) (views.get("pnlwatch").vw.getHeight()/2d));
// The height fills the lower half minus the bottom margin: with a panel height of 100 and scale 1,
// the top is 50 and the height is 100-5-50 = 45.
views.get("btnstartstop").vw.setHeight((int) (views.get("pnlwatch").vw.getHeight()-5d*scale-views.get("pnlwatch").vw.getHeight()/2d));
views.get("btnlapreset").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.24));
// The width must already be set, since getWidth is read here: with a panel width of 400, the left
// is 400-5-96 = 299.
views.get("btnlapreset").vw.setLeft((int) (views.get("pnlwatch").vw.getWidth()-5d*scale-views.get("btnlapreset").vw.getWidth()));
views.get("btnlapreset").vw.setTop((int) (views.get("pnlwatch").vw.getHeight()/2d));
views.get("btnlapreset").vw.setHeight((int) (views.get("pnlwatch").vw.getHeight()-5d*scale-views.get("pnlwatch").vw.getHeight()/2d));
views.get("lblstopuhr").vw.setLeft((int) (views.get("btnstartstop").vw.getLeft()+views.get("btnstartstop").vw.getWidth()+5d*scale));
// The width runs from 5 past the left button to 5 before the right one: 299-5-106 = 188.
views.get("lblstopuhr").vw.setWidth((int) (views.get("btnlapreset").vw.getLeft()-5d*scale-(views.get("btnstartstop").vw.getLeft()+views.get("btnstartstop").vw.getWidth()+5d*scale)));
views.get("lblusername").vw.setLeft((int) (5d*scale));
// The speed label starts 5 past this edge (245) and ends 5 short of the panel (width 150).
views.get("lblusername").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()*0.6-5d*scale));
views.get("lblspeedinfo").vw.setLeft((int) (views.get("lblusername").vw.getLeft()+views.get("lblusername").vw.getWidth()+5d*scale));
views.get("lblspeedinfo").vw.setWidth((int) (views.get("pnlwatch").vw.getWidth()-5d*scale-(views.get("lblusername").vw.getLeft()+views.get("lblusername").vw.getWidth()+5d*scale)));
views.get("lblinfo").vw.setLeft((int) (views.get("btnstartstop").vw.getLeft()+views.get("btnstartstop").vw.getWidth()+5d*scale));
views.get("lblinfo").vw.setWidth((int) (views.get("btnlapreset").vw.getLeft()-5d*scale-(views.get("btnstartstop").vw.getLeft()+views.get("btnstartstop").vw.getWidth()+5d*scale)));
	}
}
