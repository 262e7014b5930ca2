/*
 * Scales every view of the default menu item layout at the 0.3 rate. No position or size is set by
 * hand.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laymenuitemdefault{

public static void LS_general (BA ba, View view, LayoutValues lv, Map locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _ssva, int pw, int ph, float sv) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The rate must be set first, because scaleAll uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_ssva);
return;
}
}
