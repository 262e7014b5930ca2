/*
 * Lays out a numeric time-entry keyboard. It has a timer row of hour, minute and second fields
 * with matching labels, a three-column digit grid with a wide zero key and a delete key, OK and
 * cancel buttons, and a centred settings panel for alarm and loop options. Each view is placed
 * after the views whose positions it reads, so the statement order matters. The timer panel is
 * first placed below the header, then its left and width are recomputed to wrap the labels.
 */
package fg.ItalyStopWatch.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_frmkeyboard {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV,
    java.util.Map parent,java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The timer row starts 5*scale below the header; its top is reused by the settings button and the
// first key row.
views.get("pnltimer").vw.setTop((int)(views.get("pnltimehaeder").vw.getTop()+views.get("pnltimehaeder").vw.getHeight()+5d*scale));
views.get("pnltimer").vw.setLeft((int)(25d*scale));
views.get("btntimersetting").vw.setTop(views.get("pnltimer").vw.getTop());
// The expression reduces to the timer panel's height, so the settings button matches the timer row
// in both top and height.
views.get("btntimersetting").vw.setHeight((int)((views.get("pnltimer").vw.getTop()+views.get("pnltimer").vw.getHeight())-views.get("pnltimer").vw.getTop()));
// This right-aligns the settings button with a 25*scale margin, using the button's current width.
views.get("btntimersetting").vw.setLeft((int)(views.get("pnlkeyboard").vw.getWidth()-25d*scale-views.get("btntimersetting").vw.getWidth()));
views.get("txthour").vw.setLeft((int)(4d*scale));
views.get("txthour").vw.setTop((int)(2d*scale));
// The fields run left to right with 4*scale gaps, each starting after the previous field's right
// edge.
views.get("txtminute").vw.setLeft((int)(views.get("txthour").vw.getLeft()+views.get("txthour").vw.getWidth()+4d*scale));
views.get("txtminute").vw.setTop((int)(2d*scale));
views.get("txtsecunde").vw.setLeft((int)(views.get("txtminute").vw.getLeft()+views.get("txtminute").vw.getWidth()+4d*scale));
views.get("txtsecunde").vw.setTop((int)(2d*scale));
// The labels mirror the fields: the hour label starts 4*scale inside the timer panel's left edge,
// and each following label starts 4*scale after the previous one. The hour and minute labels both
// take the minute field's width.
views.get("lblhour").vw.setLeft((int)(views.get("pnltimer").vw.getLeft()+4d*scale));
views.get("lblhour").vw.setWidth(views.get("txtminute").vw.getWidth());
views.get("lblminute").vw.setLeft((int)(views.get("lblhour").vw.getLeft()+views.get("lblhour").vw.getWidth()+4d*scale));
views.get("lblminute").vw.setWidth(views.get("txtminute").vw.getWidth());
views.get("lblsecunde").vw.setLeft((int)(views.get("lblminute").vw.getLeft()+views.get("lblminute").vw.getWidth()+4d*scale));
views.get("lblsecunde").vw.setWidth(views.get("txtsecunde").vw.getWidth());
// timer panel wraps the three labels
views.get("pnltimer").vw.setLeft((int)(views.get("lblhour").vw.getLeft()-4d*scale));
// The width runs from that left edge to 4*scale past the second label's right edge.
views.get("pnltimer").vw.setWidth((int)(views.get("lblsecunde").vw.getLeft()+views.get("lblsecunde").vw.getWidth()+4d*scale-(views.get("lblhour").vw.getLeft()-4d*scale)));
views.get("btnok").vw.setLeft((int)(20d*scale));
// OK sits 10*scale above the keyboard panel's bottom and 20*scale from its left; cancel shares its
// top and mirrors it on the right.
views.get("btnok").vw.setTop((int)(views.get("pnlkeyboard").vw.getHeight()-views.get("btnok").vw.getHeight()-10d*scale));
views.get("btncancel").vw.setTop(views.get("btnok").vw.getTop());
views.get("btncancel").vw.setLeft((int)(views.get("pnlkeyboard").vw.getWidth()-views.get("btncancel").vw.getWidth()-20d*scale));
// three keys per row, the rest of the width goes to margins and gaps
String _keywidth = BA.NumberToString(((views.get("pnlkeyboard").vw.getWidth())-50d*scale)/3);
views.get("btn7").vw.setLeft((int)(20d*scale));
views.get("btn7").vw.setWidth((int)(Double.parseDouble(_keywidth)));
// The first key row begins 10*scale below the timer panel; each later row starts 5*scale below the
// previous row's bottom, using the keys' existing heights.
views.get("btn7").vw.setTop((int)(views.get("pnltimer").vw.getTop()+views.get("pnltimer").vw.getHeight()+10d*scale));
views.get("btn8").vw.setLeft((int)(views.get("btn7").vw.getLeft()+views.get("btn7").vw.getWidth()+5d*scale));
views.get("btn8").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn8").vw.setTop(views.get("btn7").vw.getTop());
views.get("btn9").vw.setLeft((int)(views.get("btn8").vw.getLeft()+views.get("btn8").vw.getWidth()+5d*scale));
views.get("btn9").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn9").vw.setTop(views.get("btn7").vw.getTop());
views.get("btn4").vw.setLeft((int)(20d*scale));
views.get("btn4").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn4").vw.setTop((int)(views.get("btn7").vw.getTop()+views.get("btn7").vw.getHeight()+5d*scale));
views.get("btn5").vw.setLeft((int)(views.get("btn4").vw.getLeft()+views.get("btn4").vw.getWidth()+5d*scale));
views.get("btn5").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn5").vw.setTop((int)(views.get("btn7").vw.getTop()+views.get("btn7").vw.getHeight()+5d*scale));
views.get("btn6").vw.setLeft((int)(views.get("btn5").vw.getLeft()+views.get("btn5").vw.getWidth()+5d*scale));
views.get("btn6").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn6").vw.setTop((int)(views.get("btn7").vw.getTop()+views.get("btn7").vw.getHeight()+5d*scale));
views.get("btn1").vw.setLeft((int)(20d*scale));
views.get("btn1").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn1").vw.setTop((int)(views.get("btn4").vw.getTop()+views.get("btn4").vw.getHeight()+5d*scale));
views.get("btn2").vw.setLeft((int)(views.get("btn1").vw.getLeft()+views.get("btn1").vw.getWidth()+5d*scale));
views.get("btn2").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn2").vw.setTop((int)(views.get("btn4").vw.getTop()+views.get("btn4").vw.getHeight()+5d*scale));
views.get("btn3").vw.setLeft((int)(views.get("btn2").vw.getLeft()+views.get("btn2").vw.getWidth()+5d*scale));
views.get("btn3").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btn3").vw.setTop((int)(views.get("btn4").vw.getTop()+views.get("btn4").vw.getHeight()+5d*scale));
views.get("btn0").vw.setLeft((int)(20d*scale));
// The zero key spans from the left margin to key 2's right edge, two key widths plus one gap, so
// delete takes the third column.
views.get("btn0").vw.setWidth((int)((views.get("btn2").vw.getLeft()+views.get("btn2").vw.getWidth())-views.get("btn0").vw.getLeft()));
views.get("btn0").vw.setTop((int)(views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight()+5d*scale));
views.get("btndel").vw.setLeft((int)(views.get("btn0").vw.getLeft()+views.get("btn0").vw.getWidth()+5d*scale));
views.get("btndel").vw.setWidth((int)(Double.parseDouble(_keywidth)));
views.get("btndel").vw.setTop((int)(views.get("btn1").vw.getTop()+views.get("btn1").vw.getHeight()+5d*scale));
// settings panel is centered in the keyboard panel
views.get("pnltimersetting").vw.setLeft((int)((views.get("pnlkeyboard").vw.getWidth()-views.get("pnltimersetting").vw.getWidth())/2));
views.get("pnltimersetting").vw.setTop((int)((views.get("pnlkeyboard").vw.getHeight()-views.get("pnltimersetting").vw.getHeight())/2));
views.get("btnplay").vw.setLeft((int)(20d*scale));
// The settings content starts 7*scale below the title label, with play and play-stop sharing one
// row.
views.get("btnplay").vw.setTop((int)(views.get("lblsettingtitel").vw.getTop()+views.get("lblsettingtitel").vw.getHeight()+7d*scale));
views.get("btnplaystop").vw.setLeft((int)(views.get("btnplay").vw.getLeft()+views.get("btnplay").vw.getWidth()+5d*scale));
views.get("btnplaystop").vw.setTop(views.get("btnplay").vw.getTop());
views.get("spnalarm").vw.setTop((int)(views.get("btnplay").vw.getTop()+3d*scale));
// The spinner starts at play-stop's right edge, 3*scale lower than the buttons.
views.get("spnalarm").vw.setLeft((int)(views.get("btnplaystop").vw.getLeft()+views.get("btnplaystop").vw.getWidth()));
// The spinner stretches to 25*scale before the settings panel's right edge; its right edge is the
// reference for the rows below.
views.get("spnalarm").vw.setWidth((int)(views.get("pnltimersetting").vw.getWidth()-25d*scale-(views.get("btnplaystop").vw.getLeft()+views.get("btnplaystop").vw.getWidth())));
views.get("lblloop").vw.setTop((int)(views.get("btnplay").vw.getTop()+views.get("btnplay").vw.getHeight()+10d*scale));
views.get("lblloop").vw.setLeft(views.get("btnplay").vw.getLeft());
views.get("lblloop").vw.setWidth((int)(180d*scale));
views.get("btnloop").vw.setTop(views.get("lblloop").vw.getTop());
views.get("btnloop").vw.setLeft((int)(views.get("lblloop").vw.getLeft()+views.get("lblloop").vw.getWidth()+5d*scale));
// The loop and loop-pause buttons start 5*scale after the 180*scale label column and end where the
// spinner ends.
views.get("btnloop").vw.setWidth((int)((views.get("spnalarm").vw.getLeft()+views.get("spnalarm").vw.getWidth())-(views.get("lblloop").vw.getLeft()+views.get("lblloop").vw.getWidth()+5d*scale)));
views.get("lbllooppause").vw.setTop((int)(views.get("btnloop").vw.getTop()+views.get("btnloop").vw.getHeight()+5d*scale));
views.get("lbllooppause").vw.setLeft(views.get("lblloop").vw.getLeft());
// This reduces to the loop label's width, 180*scale.
views.get("lbllooppause").vw.setWidth((int)(views.get("lblloop").vw.getLeft()+views.get("lblloop").vw.getWidth()-views.get("lblloop").vw.getLeft()));
views.get("btnlooppause").vw.setTop((int)(views.get("btnloop").vw.getTop()+views.get("btnloop").vw.getHeight()+5d*scale));
views.get("btnlooppause").vw.setLeft((int)(views.get("lblloop").vw.getLeft()+views.get("lblloop").vw.getWidth()+5d*scale));
views.get("btnlooppause").vw.setWidth((int)((views.get("spnalarm").vw.getLeft()+views.get("spnalarm").vw.getWidth())-(views.get("lblloop").vw.getLeft()+views.get("lblloop").vw.getWidth()+5d*scale)));
views.get("cbxbeep").vw.setTop((int)(views.get("lbllooppause").vw.getTop()+views.get("lbllooppause").vw.getHeight()+5d*scale));
views.get("cbxbeep").vw.setLeft(views.get("btnplay").vw.getLeft());
// The checkbox spans from play's left edge to the spinner's right edge.
views.get("cbxbeep").vw.setWidth((int)((views.get("spnalarm").vw.getLeft()+views.get("spnalarm").vw.getWidth())-views.get("btnplay").vw.getLeft()));
views.get("btnloopok").vw.setLeft((int)(20d*scale));
// These mirror the keyboard's OK and cancel: 10*scale above the settings panel's bottom and
// 20*scale in from each side.
views.get("btnloopok").vw.setTop((int)(views.get("pnltimersetting").vw.getHeight()-views.get("btnloopok").vw.getHeight()-10d*scale));
views.get("btnloopcancel").vw.setTop(views.get("btnloopok").vw.getTop());
views.get("btnloopcancel").vw.setLeft((int)(views.get("pnltimersetting").vw.getWidth()-views.get("btnloopcancel").vw.getWidth()-20d*scale));
return;
}
}
