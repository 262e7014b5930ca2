/*
 * Places the image chooser's save and cancel buttons 10*scale above the bottom edge. Save ends
 * 15*scale left of the horizontal center and cancel starts 15*scale right of it, leaving a
 * 30*scale gap straddling the middle; views are moved, not scaled.
 */
package fg.ItalyStopWatch.designerscripts;

public class LS_frmimgchooser {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// buttons sit at the bottom, left and right of the horizontal center
views.get("btnsave").vw.setTop((int)(1.0*height-10d*scale-views.get("btnsave").vw.getHeight()));
views.get("btnsave").vw.setLeft((int)(0.5*width-views.get("btnsave").vw.getWidth()-15d*scale));
views.get("btncancel").vw.setTop((int)(1.0*height-10d*scale-views.get("btncancel").vw.getHeight()));
views.get("btncancel").vw.setLeft((int)(0.5*width+15d*scale));
return;
}
}
