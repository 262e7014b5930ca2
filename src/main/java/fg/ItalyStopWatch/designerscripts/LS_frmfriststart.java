/*
 * Lays out the first-start form in a fixed order. After scaling all views, it sizes the toolbar
 * from screen size and orientation. It then fits the info label inside the toolbar and stretches
 * the next panel and the web view over the gap between the toolbar's bottom and the next button.
 * The toolbar height is set first because every later step reads it, and the screen-size check
 * comes first so that large screens get 64*scale in either orientation.
 */
package fg.ItalyStopWatch.designerscripts;

public class LS_frmfriststart {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// toolbar height depends on screen size (tablet) and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
views.get("pnltoolbar").vw.setHeight((int)(64d*scale));
 }else if(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()){ 
views.get("pnltoolbar").vw.setHeight((int)(56d*scale));
 }else {
views.get("pnltoolbar").vw.setHeight((int)(48d*scale));
 };
views.get("lblinfotext").vw.setTop((int)(10d*scale));
// The label is inset 10*scale at the top and bottom, so a 56*scale portrait toolbar leaves a
// 36*scale label.
views.get("lblinfotext").vw.setHeight((int)(views.get("pnltoolbar").vw.getHeight()-10d*scale-10d*scale));
// content panels fill the space between toolbar and next button
views.get("pnlnext").vw.setTop((int)(views.get("pnltoolbar").vw.getTop()+views.get("pnltoolbar").vw.getHeight()));
// The height runs from the toolbar's bottom to 5*scale above the next button; the web view below
// gets the same top and height.
views.get("pnlnext").vw.setHeight((int)(views.get("btnnext").vw.getTop()-5d*scale-(views.get("pnltoolbar").vw.getTop()+views.get("pnltoolbar").vw.getHeight())));
views.get("webview1").vw.setTop((int)(views.get("pnltoolbar").vw.getTop()+views.get("pnltoolbar").vw.getHeight()));
views.get("webview1").vw.setHeight((int)(views.get("btnnext").vw.getTop()-5d*scale-(views.get("pnltoolbar").vw.getTop()+views.get("pnltoolbar").vw.getHeight())));
return;
}
}
