/*
 * Sizes and places the main form's views. It auto-scales every view, sets the toolbar height,
 * docks a status bar to the bottom with a scroll view between the two, and spreads five buttons
 * across the bar. Last, a full-screen panel gets two bottom buttons. Views are fetched by name
 * from views, so every name used here must be present. Many statements read sizes set by earlier
 * ones, so a statement cannot move above the lines it reads.
 */
package fg.ItalyStopWatch.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_frmmain {

public static void LS_general(BA ba, View parent, LayoutValues lv, Map props,
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
// Scaling runs first; the explicit sizes set afterwards replace the scaled values for those
// properties.
LayoutBuilder.scaleAll((views));
// toolbar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
// With Scale 2 the three branches give heights of 128, 112 and 96.
views.get("toolbar1").vw.setHeight((int)(64d*Scale));
 }else if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) { 
views.get("toolbar1").vw.setHeight((int)(56d*Scale));
 }else {
views.get("toolbar1").vw.setHeight((int)(48d*Scale));
 };
views.get("pnlshowtime").vw.setTop((int)(0));
views.get("pnlshowtime").vw.setWidth((int)(0.28*Width));
// This right-aligns the panel with a 5*Scale margin: for Width 550 and Scale 2 the width is 154
// and the left edge is 550-10-154 = 386.
views.get("pnlshowtime").vw.setLeft((int)(Width*1.0-5d*Scale-views.get("pnlshowtime").vw.getWidth()));
// This copies the toolbar height, so it must follow the toolbar branch; the check box then takes
// this panel's size.
views.get("pnlshowtime").vw.setHeight((int)(views.get("toolbar1").vw.getHeight()));
views.get("cbxshowtime").vw.setHeight((int)(views.get("pnlshowtime").vw.getHeight()));
views.get("cbxshowtime").vw.setWidth((int)(views.get("pnlshowtime").vw.getWidth()));
// For Width 550 this is about 87.3, the base for the bar button size.
double _divisionmenubuttons = Width*1.0/6.3;
views.get("pnlstatusleiste").vw.setLeft((int)(0));
views.get("pnlstatusleiste").vw.setWidth((int)(100d*Width/100.0-0));
// The status bar height is a bit under a fifth of the width; for Width 550 it is 100.
views.get("pnlstatusleiste").vw.setHeight((int)(100d*Width/100.0/5.5));
// The top is Height minus the bar's own height, so that height must be set on the line before.
views.get("pnlstatusleiste").vw.setTop((int)(Height-views.get("pnlstatusleiste").vw.getHeight()));
views.get("scrview").vw.setLeft((int)(0));
views.get("scrview").vw.setWidth((int)(100d*Width/100.0));
views.get("scrview").vw.setTop((int)(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight()));
// The scroll view fills the gap from the toolbar's bottom edge to the status bar's top: for Height
// 900, toolbar top 0 and height 112, it spans 112 to 800.
views.get("scrview").vw.setHeight((int)(views.get("pnlstatusleiste").vw.getTop()-(views.get("toolbar1").vw.getTop()+views.get("toolbar1").vw.getHeight())));
views.get("tbtnallstartstop").vw.setHeight((int)(views.get("pnlstatusleiste").vw.getHeight()-4d*Scale));
views.get("tbtnallstartstop").vw.setWidth((int)(views.get("pnlstatusleiste").vw.getHeight()+6d*Scale));
// With a bar height of 100 and Scale 2 the button is 92 high and 112 wide, with top (100-92)/2 = 4
// and left 275-56 = 219.
views.get("tbtnallstartstop").vw.setTop((int)((views.get("pnlstatusleiste").vw.getHeight()-views.get("tbtnallstartstop").vw.getHeight())/2d));
views.get("tbtnallstartstop").vw.setLeft((int)(50d*Width/100.0-views.get("tbtnallstartstop").vw.getWidth()/2));
// size of the square bar buttons
String _barbutton = BA.NumberToString(_divisionmenubuttons-6d*Scale);
views.get("btntimeradd").vw.setWidth((int)(Double.parseDouble(_barbutton)));
// This centres the button on the first tenth of the width: 55-37.65 gives left 17, and its top is
// (100-75)/2 = 12.
views.get("btntimeradd").vw.setLeft((int)(1d*(Width*1.0/10.0)-Double.parseDouble(_barbutton)/2d));
views.get("btntimeradd").vw.setHeight((int)(Double.parseDouble(_barbutton)));
views.get("btntimeradd").vw.setTop((int)((views.get("pnlstatusleiste").vw.getHeight()-views.get("btntimeradd").vw.getHeight())/2d));
views.get("btnreset").vw.setWidth((int)(Double.parseDouble(_barbutton)));
views.get("btnreset").vw.setHeight((int)(Double.parseDouble(_barbutton)));
views.get("btnreset").vw.setTop((int)((views.get("pnlstatusleiste").vw.getHeight()-views.get("btnreset").vw.getHeight())/2d));
// This centres btnreset in the gap from btntimeradd's right edge, 92, to tbtnallstartstop's left
// edge, 219: 92+63.5-37 = 118.5, which the cast truncates to 118.
views.get("btnreset").vw.setLeft((int)((views.get("btntimeradd").vw.getLeft()+views.get("btntimeradd").vw.getWidth())+(views.get("tbtnallstartstop").vw.getLeft()-(views.get("btntimeradd").vw.getLeft()+views.get("btntimeradd").vw.getWidth()))/2d-views.get("btnreset").vw.getWidth()/2));
// This mirrors btntimeradd around nine tenths of the width: 495-37.65 gives left 457.
views.get("btncamera").vw.setLeft((int)((Width*1.0/10.0)*9d-Double.parseDouble(_barbutton)/2d));
views.get("btncamera").vw.setWidth((int)(Double.parseDouble(_barbutton)));
views.get("btncamera").vw.setHeight((int)(Double.parseDouble(_barbutton)));
views.get("btncamera").vw.setTop((int)((views.get("pnlstatusleiste").vw.getHeight()-views.get("btncamera").vw.getHeight())/2d));
views.get("btnshowlap").vw.setWidth((int)(Double.parseDouble(_barbutton)));
views.get("btnshowlap").vw.setHeight((int)(Double.parseDouble(_barbutton)));
views.get("btnshowlap").vw.setTop((int)((views.get("pnlstatusleiste").vw.getHeight()-views.get("btnshowlap").vw.getHeight())/2d));
// The same centring runs from tbtnallstartstop's right edge, 331, to btncamera's left edge, 457:
// 331+63-37 = 357, so btncamera must be placed before this line.
views.get("btnshowlap").vw.setLeft((int)((views.get("tbtnallstartstop").vw.getLeft()+views.get("tbtnallstartstop").vw.getWidth())+(views.get("btncamera").vw.getLeft()-(views.get("tbtnallstartstop").vw.getLeft()+views.get("tbtnallstartstop").vw.getWidth()))/2d-views.get("btnshowlap").vw.getWidth()/2));
// Only a size is set here; this method assigns the panel no position.
views.get("pnlcountdowntimer").vw.setWidth((int)(320d*Scale));
views.get("pnlcountdowntimer").vw.setHeight((int)(400d*Scale));
views.get("pnlstoredemail").vw.setLeft((int)(0));
views.get("pnlstoredemail").vw.setWidth((int)(100d*Width/100.0));
views.get("pnlstoredemail").vw.setTop((int)(0));
views.get("pnlstoredemail").vw.setHeight((int)(100d*Height/100.0-(0)));
views.get("btnback").vw.setLeft((int)(5d*Scale));
views.get("btnback").vw.setWidth((int)(50d*Width/100.0-5d*Scale));
// Both bottom buttons copy btncamera's height and keep a 5*Scale gap above the panel's bottom
// edge.
views.get("btnback").vw.setTop((int)(views.get("pnlstoredemail").vw.getHeight()-views.get("btncamera").vw.getHeight()-5d*Scale));
views.get("btnback").vw.setHeight((int)(views.get("btncamera").vw.getHeight()));
views.get("btndeletall").vw.setLeft((int)(views.get("btnback").vw.getLeft()+views.get("btnback").vw.getWidth()));
// For Width 550 and Scale 2, btnback spans 10 to 275 and this button spans 275 to 540.
views.get("btndeletall").vw.setWidth((int)(Width*1.0-5d*Scale-(views.get("btnback").vw.getLeft()+views.get("btnback").vw.getWidth())));
views.get("btndeletall").vw.setTop((int)(views.get("pnlstoredemail").vw.getHeight()-views.get("btncamera").vw.getHeight()-5d*Scale));
views.get("btndeletall").vw.setHeight((int)(views.get("btncamera").vw.getHeight()));
}
}
