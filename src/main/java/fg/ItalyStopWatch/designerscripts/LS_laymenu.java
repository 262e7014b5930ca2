/*
 * Lays out a menu screen: a title panel at the top, a thin separator below it, and a list that
 * fills the rest of the parent height. Each piece is stacked under the one before it.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laymenu{

public static void LS_general (BA ba, View view, LayoutValues lv, Map locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _ssva, int pw, int ph, float sv) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// scaleAll runs before the explicit values below, so those values override whatever scaling gave
// these views.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_ssva);
_ssva.get("pnltitel").vw.setTop((int) (10.0*sv));
_ssva.get("pnltitel").vw.setHeight((int) (100.0*sv-10.0*sv));
_ssva.get("lbltitel").vw.setTop((int) (0));
_ssva.get("lbltitel").vw.setHeight((int) (_ssva.get("pnltitel").vw.getHeight()-0.0));
_ssva.get("pnlseparator").vw.setHeight((int) (1.0*sv));
_ssva.get("pnlseparator").vw.setTop((int) (_ssva.get("pnltitel").vw.getTop()+_ssva.get("pnltitel").vw.getHeight()+4.0*sv));
_ssva.get("clvmenu").vw.setTop((int) (_ssva.get("pnlseparator").vw.getTop()+_ssva.get("pnlseparator").vw.getHeight()+4.0*sv));
// Fills down to the parent's bottom. With sv = 1 and ph = 800, the separator top is 104 and the
// list top is 109, so the height is 800 - 109 = 691.
_ssva.get("clvmenu").vw.setHeight((int) (1.0*ph-(_ssva.get("pnlseparator").vw.getTop()+_ssva.get("pnlseparator").vw.getHeight()+4.0*sv)));
return;
}
}
