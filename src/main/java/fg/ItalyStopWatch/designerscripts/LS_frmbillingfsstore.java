/*
 * Applies this billing form's layout script: it sets the scale rate to 0.3, then passes every view
 * in the map to scaleAll, and places nothing further.
 */
package fg.ItalyStopWatch.designerscripts;

public class LS_frmbillingfsstore {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
return;
}
}
