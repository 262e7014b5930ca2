/*
 * Positions the views of a numeric keypad dialog and centres the dialog in its parent of size pw
 * by ph. Lengths are written as numbers times sv. Each view is looked up by name in _ssva and
 * moved in a fixed order, because later views read the left, top, width or height that earlier
 * lines just set. A name missing from the map makes get return null, so the .vw access throws.
 * Unlike the menu layouts, this script makes no scaleAll call.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laykeyboard{

public static void LS_general (BA ba, View view, LayoutValues lv, Map locals, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _ssva, int pw, int ph, float sv) throws Exception{
// The rate is set, but no scaleAll call follows, so the sizes below come only from the explicit
// sv-based values and from the views' current sizes.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
_ssva.get("pnlkeyboard").vw.setWidth((int) (300.0*sv));
_ssva.get("pnlfortime").vw.setTop((int) (2.0*sv));
_ssva.get("pnlfortime").vw.setLeft((int) (2.0*sv));
_ssva.get("pnlforkmh").vw.setTop((int) (2.0*sv));
_ssva.get("pnlforkmh").vw.setLeft((int) (2.0*sv));
_ssva.get("pnlforkm").vw.setTop((int) (2.0*sv));
_ssva.get("pnlforkm").vw.setLeft((int) (2.0*sv));
// This depends on the current top and height of pnltimehaeder, which this script never sets.
_ssva.get("pnltimer").vw.setTop((int) (_ssva.get("pnltimehaeder").vw.getTop()+_ssva.get("pnltimehaeder").vw.getHeight()+5.0*sv));
_ssva.get("pnltimerfromstartholder").vw.setTop((int) (_ssva.get("pnlfortime").vw.getTop()+_ssva.get("pnlfortime").vw.getHeight()));
_ssva.get("pnltimerfromstartholder").vw.setLeft((int) (2.0*sv));
_ssva.get("pnlkey").vw.setLeft((int) (2.0*sv));
 // gap between the keypad buttons
String _keygap = BA.NumberToString((5.0*sv));
 // three buttons per row inside pnlkey
String _buttonwidth = BA.NumberToString((_ssva.get("pnlkey").vw.getWidth()-(2*Double.parseDouble(_keygap)+6.0*sv))/(double)3);
// Each row chains left to right, with one gap between buttons. With width 93, the lefts are 3,
// then 3+93+5 = 101, then 101+93+5 = 199.
_ssva.get("btn7").vw.setLeft((int) (3.0*sv));
_ssva.get("btn7").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn7").vw.setTop((int) (4.0*sv));
_ssva.get("btn8").vw.setLeft((int) (_ssva.get("btn7").vw.getLeft()+_ssva.get("btn7").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn8").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn8").vw.setTop(_ssva.get("btn7").vw.getTop());
_ssva.get("btn9").vw.setLeft((int) (_ssva.get("btn8").vw.getLeft()+_ssva.get("btn8").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn9").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn9").vw.setTop(_ssva.get("btn7").vw.getTop());
_ssva.get("btn4").vw.setLeft((int) (3.0*sv));
_ssva.get("btn4").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
// Each lower row starts one gap below the bottom of the row above. Rows read tops from btn7, btn4
// or btn1, so those must be placed first.
_ssva.get("btn4").vw.setTop((int) (_ssva.get("btn7").vw.getTop()+_ssva.get("btn7").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn5").vw.setLeft((int) (_ssva.get("btn4").vw.getLeft()+_ssva.get("btn4").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn5").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn5").vw.setTop((int) (_ssva.get("btn7").vw.getTop()+_ssva.get("btn7").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn6").vw.setLeft((int) (_ssva.get("btn5").vw.getLeft()+_ssva.get("btn5").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn6").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn6").vw.setTop((int) (_ssva.get("btn7").vw.getTop()+_ssva.get("btn7").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn1").vw.setLeft((int) (3.0*sv));
_ssva.get("btn1").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn1").vw.setTop((int) (_ssva.get("btn4").vw.getTop()+_ssva.get("btn4").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn2").vw.setLeft((int) (_ssva.get("btn1").vw.getLeft()+_ssva.get("btn1").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn2").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn2").vw.setTop((int) (_ssva.get("btn4").vw.getTop()+_ssva.get("btn4").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn3").vw.setLeft((int) (_ssva.get("btn2").vw.getLeft()+_ssva.get("btn2").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btn3").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btn3").vw.setTop((int) (_ssva.get("btn4").vw.getTop()+_ssva.get("btn4").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btn0").vw.setLeft((int) (3.0*sv));
// Spans from its own left to btn2's right edge, covering two columns: 101+93-3 = 191 in the
// example. This puts btndel at 3+191+5 = 199, under btn9.
_ssva.get("btn0").vw.setWidth((int) (_ssva.get("btn2").vw.getLeft()+_ssva.get("btn2").vw.getWidth()-_ssva.get("btn0").vw.getLeft()));
_ssva.get("btn0").vw.setTop((int) (_ssva.get("btn1").vw.getTop()+_ssva.get("btn1").vw.getHeight()+Double.parseDouble(_keygap)));
_ssva.get("btndel").vw.setLeft((int) (_ssva.get("btn0").vw.getLeft()+_ssva.get("btn0").vw.getWidth()+Double.parseDouble(_keygap)));
_ssva.get("btndel").vw.setWidth((int) (Double.parseDouble(_buttonwidth)));
_ssva.get("btndel").vw.setTop((int) (_ssva.get("btn1").vw.getTop()+_ssva.get("btn1").vw.getHeight()+Double.parseDouble(_keygap)));
// pnlkey is stacked only after the buttons are placed, because its height on the next line is
// measured from btn0's bottom plus a 5*sv margin.
_ssva.get("pnlkey").vw.setTop((int) (_ssva.get("pnltimerfromstartholder").vw.getTop()+_ssva.get("pnltimerfromstartholder").vw.getHeight()));
_ssva.get("pnlkey").vw.setHeight((int) (_ssva.get("btn0").vw.getTop()+_ssva.get("btn0").vw.getHeight()+5.0*sv));
_ssva.get("pnlexit").vw.setTop((int) (_ssva.get("pnlkey").vw.getTop()+_ssva.get("pnlkey").vw.getHeight()));
_ssva.get("pnlexit").vw.setLeft((int) (2.0*sv));
// Fills the keyboard width minus a 2*sv margin on each side: 300 - 4 = 296 with sv = 1.
_ssva.get("pnlexit").vw.setWidth((int) (_ssva.get("pnlkeyboard").vw.getWidth()-2.0*sv-2.0*sv));
_ssva.get("btnok").vw.setLeft((int) (15.0*sv));
// Centres btnok vertically in pnlexit from both current heights, so pnlexit's height must already
// be final.
_ssva.get("btnok").vw.setTop((int) ((_ssva.get("pnlexit").vw.getHeight()-_ssva.get("btnok").vw.getHeight())/(double)2));
_ssva.get("btncancel").vw.setTop(_ssva.get("btnok").vw.getTop());
// Right-aligns btncancel 15*sv from pnlexit's right edge, mirroring btnok's left inset.
_ssva.get("btncancel").vw.setLeft((int) (_ssva.get("pnlexit").vw.getWidth()-15.0*sv-_ssva.get("btncancel").vw.getWidth()));
// The outer height is known only once pnlexit is stacked, so this comes after all vertical
// placement.
_ssva.get("pnlkeyboard").vw.setHeight((int) (_ssva.get("pnlexit").vw.getTop()+_ssva.get("pnlexit").vw.getHeight()+2.0*sv));
// Centres the keyboard in the parent. With pw = 720 and width 300: 360 - 150 = 210. The height
// centring uses ph the same way.
_ssva.get("pnlkeyboard").vw.setLeft((int) (pw*0.5-_ssva.get("pnlkeyboard").vw.getWidth()/2));
_ssva.get("pnlkeyboard").vw.setTop((int) (ph*0.5-_ssva.get("pnlkeyboard").vw.getHeight()/2));
// Centres lblkmh horizontally inside pnlforkm's width.
_ssva.get("lblkmh").vw.setLeft((int) (_ssva.get("pnlforkm").vw.getWidth()/(double)2-_ssva.get("lblkmh").vw.getWidth()/2));
_ssva.get("txtkm").vw.setLeft((int) (5.0*sv));
_ssva.get("txtkm").vw.setWidth((int) (80.0*sv));
_ssva.get("lbldigit").vw.setLeft((int) (_ssva.get("txtkm").vw.getLeft()+_ssva.get("txtkm").vw.getWidth()));
_ssva.get("lbldigit").vw.setWidth((int) (15.0*sv));
_ssva.get("txtm").vw.setLeft((int) (_ssva.get("lbldigit").vw.getLeft()+_ssva.get("lbldigit").vw.getWidth()));
_ssva.get("txtm").vw.setWidth((int) (80.0*sv));
// The row txtkm, lbldigit, txtm sits at 5, 85 and 100 with sv = 1, so panel2's width is 100+80+5 =
// 185. It is then centred in pnlforkm.
_ssva.get("panel2").vw.setWidth((int) (_ssva.get("txtm").vw.getLeft()+_ssva.get("txtm").vw.getWidth()+5.0*sv));
_ssva.get("panel2").vw.setLeft((int) (_ssva.get("pnlforkm").vw.getWidth()/(double)2-_ssva.get("panel2").vw.getWidth()/(double)2));
_ssva.get("lblkm").vw.setLeft((int) (_ssva.get("pnlforkmh").vw.getWidth()/(double)2-_ssva.get("lblkm").vw.getWidth()/2));
_ssva.get("txtkmh").vw.setLeft((int) (5.0*sv));
_ssva.get("txtkmh").vw.setWidth((int) (80.0*sv));
// label3 follows txtkm's right edge (85 with sv = 1), so txtkmm lands at 100 and panel4's width is
// 100+65+5 = 170.
_ssva.get("label3").vw.setLeft((int) (_ssva.get("txtkm").vw.getLeft()+_ssva.get("txtkm").vw.getWidth()));
_ssva.get("label3").vw.setWidth((int) (15.0*sv));
_ssva.get("txtkmm").vw.setLeft((int) (_ssva.get("label3").vw.getLeft()+_ssva.get("label3").vw.getWidth()));
_ssva.get("txtkmm").vw.setWidth((int) (65.0*sv));
_ssva.get("panel4").vw.setWidth((int) (_ssva.get("txtkmm").vw.getLeft()+_ssva.get("txtkmm").vw.getWidth()+5.0*sv));
_ssva.get("panel4").vw.setLeft((int) (_ssva.get("pnlforkmh").vw.getWidth()/(double)2-_ssva.get("panel4").vw.getWidth()/(double)2));
return;
}
}
