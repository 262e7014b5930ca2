/*
 * Builds a modal color-picker dialog in code, on top of a panel the caller supplies, and reports
 * the chosen color back through a callback sub. _initialize stores the callback target, event name
 * and parent, fills a ten-color palette and calls _createviews, which builds the whole view tree
 * and leaves it hidden. _showdialog sets the texts, preselects the start color and shows the
 * overlay. Cell clicks and slider moves both write _selectedcolor, the one shared selection value;
 * OK hides the overlay and passes that value on, and Cancel only hides it. _initialize must run
 * first, because until _class_globals runs every view field is null.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class  fscolorpicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once, on the first instance's
     * initialization, and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only when ba is still null, but _class_globals runs on every call,
     * replacing each view wrapper and the palette list.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fscolorpicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals: in shell mode it is invoked by reflection,
        // otherwise through BA's event dispatch.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fscolorpicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix of the result sub's name; for example "Picker" makes _btnok_click look for
 * "Picker_GetResult".
 */
public String _eventname = "";
/**
 * Object whose sub receives the result; until _initialize it is only a placeholder object.
 */
public Object _callback = null;
/**
 * Its width and height at _createviews time size the overlay and center the content panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _parent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbackground = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlcontent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltitel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlcolors = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsliders = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbuttons = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcolor = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skbarred = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skbarblue = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _skbargreen = null;
/**
 * Ten cells, index-aligned with _colors: cell i shows and is tagged with palette entry i.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblcols = null;
public anywheresoftware.b4a.objects.collections.List _colors = null;
/**
 * Last color chosen by a cell or the sliders; colors rebuilt from the sliders always have alpha
 * 255.
 */
public int _selectedcolor = 0;
public fg.Number_Dialog.mtypeface _mtypeface = null;
public fg.PreferenceMenu.mallgemein _mgemein = null;
public fg.PreferenceMenu.testactivity _mtestactivity = null;
public fg.ItalyStopWatch.main _mmain = null;
public fg.ItalyStopWatch.starter _mstarter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _mbbl = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
 
    /**
     * Wraps the overlay panel as a generic view for the caller; only meaningful after _createviews
     * has replaced the placeholder wrapper.
     */
    public ConcreteViewWrapper getDialogView() throws Exception{
		return (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_pnlbackground.getObject())));
	}
/**
 * Only hides the overlay: no callback is made and _selectedcolor keeps whatever value it had.
 */
public String  _btncancel_click() throws Exception{
_pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The overlay is hidden before the callback runs, so the called sub already sees the dialog
 * closed.
 */
public String  _btnok_click() throws Exception{
_pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
// hands the chosen color to the caller's <EventName>_GetResult sub, if it exists
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_GetResult",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_GetResult",(Object)(_selectedcolor));
 };
return "";
}
/**
 * Creates fresh, unattached wrappers; _createviews later replaces the panel wrappers and
 * initializes the rest.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlbackground = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlcontent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnltitel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlcolors = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlsliders = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlbuttons = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitel = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcolor = new anywheresoftware.b4a.objects.LabelWrapper();
_skbarred = new anywheresoftware.b4a.objects.SeekBarWrapper();
_skbarblue = new anywheresoftware.b4a.objects.SeekBarWrapper();
_skbargreen = new anywheresoftware.b4a.objects.SeekBarWrapper();
// Ten slots, matching the ten palette entries and the 0..9 loops in _createviews and
// _showstoredcolors.
_lblcols = new anywheresoftware.b4a.objects.LabelWrapper[(int) (10)];
{
int d0 = _lblcols.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblcols[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_colors = new anywheresoftware.b4a.objects.collections.List();
_selectedcolor = (int) (0);
return "";
}
// splits a color into its alpha, red, green and blue parts (in that order)
public int[]  _splitargb(int _argb) throws Exception{
int[] _parts;
_parts = new int[(int) (4)];
_parts[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff000000)),(int) (24));
_parts[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff0000)),(int) (16));
_parts[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff00)),(int) (8));
_parts[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff));
return _parts;
}
/**
 * Reports the overlay's visibility, which the OK and Cancel handlers and _setdialogvisible
 * control.
 */
public boolean  _getdialogvisible() throws Exception{
return _pnlbackground.getVisible();
}
/**
 * Order matters throughout: each panel is added to its parent before its width or height is read
 * for child layout, and positions come from _parent's size at this moment, so _parent must already
 * be laid out.
 */
public String  _createviews() throws Exception{
int _yofs = 0;
int _w = 0;
int _xofs = 0;
int _ixofs = 0;
int _i = 0;
// The event name routes taps on the dimmed area to _pnlbackground_click, which does nothing, so
// such taps neither close the dialog nor change the selection.
_pnlbackground = _xui.CreatePanel(ba,"pnlBackground");
_pnlcontent = _xui.CreatePanel(ba,"");
_pnltitel = _xui.CreatePanel(ba,"");
_pnlcolors = _xui.CreatePanel(ba,"");
_pnlsliders = _xui.CreatePanel(ba,"");
_pnlbuttons = _xui.CreatePanel(ba,"");
_lbltitel.Initialize(ba,"");
// All three sliders share one event name, so a change in any of them runs _skbar_valuechanged,
// which rebuilds the color from all three.
_skbarred.Initialize(ba,"skbar");
_skbarblue.Initialize(ba,"skbar");
_skbargreen.Initialize(ba,"skbar");
_lblcolor.Initialize(ba,"");
_setcellborder(_lblcolor,anywheresoftware.b4a.keywords.Common.Colors.White);
_btnok.Initialize(ba,"btnOK");
_btnok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btncancel.Initialize(ba,"btnCancel");
_btncancel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// A maximum of 255 lets each slider value stand directly for one 8-bit color channel.
_skbarred.setMax((int) (255));
_skbarblue.setMax((int) (255));
_skbargreen.setMax((int) (255));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btnok.getObject()))).setTextSize((float) (16));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btncancel.getObject()))).setTextSize((float) (16));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btnok.getObject()))).SetColorAndBorder((int) (0xff696969),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffdfdfdf),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btncancel.getObject()))).SetColorAndBorder((int) (0xff696969),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffdfdfdf),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_skbarred.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_skbarblue.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_skbargreen.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// Centers a 320x350dip box. At density 3 on a 1080x1920 parent, left is (1080-960)/2 = 60 and top
// is (1920-1095)/2 = 412; the vertical math uses 365dip, so the box sits 7.5dip above the exact
// center.
_pnlbackground.AddView((android.view.View)(_pnlcontent.getObject()),(int) (((_parent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)))/(double)2)),(int) (((_parent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (365)))/(double)2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
// Alpha 100 of 255 on black dims whatever lies under the dialog.
_pnlbackground.setColor(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnlcontent.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlcontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Vertical stack inside the content: title 0-45dip, colors 55-175, sliders 175-290, buttons
// 300-350.
_pnlcontent.AddView((android.view.View)(_pnltitel.getObject()),(int) (0),(int) (0),_pnlcontent.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_pnlcontent.AddView((android.view.View)(_pnlcolors.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),_pnlcontent.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_pnlcontent.AddView((android.view.View)(_pnlsliders.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),_pnlcontent.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (115)));
_pnlcontent.AddView((android.view.View)(_pnlbuttons.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),_pnlcontent.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcontent.getObject()))).setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pnltitel.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Inset 15dip on each side, hence the width minus 30dip.
_pnltitel.AddView((android.view.View)(_lbltitel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnltitel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbltitel.getObject()))).SetTextAlignment("CENTER","CENTER");
_lbltitel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbltitel.getObject()))).setFont(_xui.CreateDefaultBoldFont((float) (20)));
_pnltitel.SetColorAndBorder(_pnltitel.getColor(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (0));
_pnlbuttons.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// At 320dip, Cancel spans 20-140dip and OK 180-300dip: OK starts 20dip past the middle and copies
// Cancel's width, so both margins are 20dip.
_xofs = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_pnlbuttons.AddView((android.view.View)(_btncancel.getObject()),_xofs,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (((_pnlbuttons.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))),(int) (_pnlbuttons.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Reads _btncancel's width, so Cancel must be added first.
_pnlbuttons.AddView((android.view.View)(_btnok.getObject()),(int) (((_pnlbuttons.getWidth()/(double)2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_btncancel.getWidth(),(int) (_pnlbuttons.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pnlbuttons.SetColorAndBorder(_pnlbuttons.getColor(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (0));
// Each slider starts 20dip in and is two thirds of the content width (about 213dip at 320dip),
// stacked 40dip apart.
_pnlsliders.AddView((android.view.View)(_skbarred.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (_pnlcontent.getWidth()/(double)1.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_pnlsliders.AddView((android.view.View)(_skbargreen.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (_pnlcontent.getWidth()/(double)1.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_pnlsliders.AddView((android.view.View)(_skbarblue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (_pnlcontent.getWidth()/(double)1.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The preview label fills the space right of the sliders, so this must follow adding _skbarblue,
// whose width it reads. It starts 5dip right of the sliders (which start at 20dip) and leaves about
// 20dip on the right.
_pnlsliders.AddView((android.view.View)(_lblcolor.getObject()),(int) (_skbarblue.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (0),(int) (_pnlcontent.getWidth()-_skbarblue.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),_pnlsliders.getHeight());
// The overlay covers the whole parent; it is added after its children are laid out and is hidden
// again at the end of this sub.
_parent.AddView((android.view.View)(_pnlbackground.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// lays out the ten color cells in two rows of five
_yofs = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Cell side is (width - 30dip)/6. At 320dip that is about 48.3dip; a row of five with four 5dip
// gaps is about 261.7dip, so the row starts about 29.2dip in. The two rows sit at 5 and about
// 58.3dip and end near 106.7dip, inside the 120dip colors panel.
_w = (int) (((_pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)6));
_xofs = (int) (((_pnlcontent.getWidth()-(_w*5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))))/(double)2));
_ixofs = _xofs;
{
final int step25 = 1;
final int limit25 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_lblcols[_i].Initialize(ba,"lblCols");
// The tag carries the palette color so _selectcolorcell can read it back from the clicked cell.
_lblcols[_i].setTag(_colors.Get(_i));
_pnlcolors.AddView((android.view.View)(_lblcols[_i].getObject()),_xofs,_yofs,_w,_w);
_xofs = (int) (_xofs+_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// After the fifth cell (i = 4), move down one row and return to the row's left edge.
if (_i==4) { 
_yofs = (int) (_yofs+_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_xofs = _ixofs;
 };
 }
};
// Gives every cell its palette fill and a white border.
_showstoredcolors();
// Hidden until _showdialog makes it visible.
_pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The palette must be filled before _createviews, whose loop tags cells with _colors.Get(0..9), so
 * exactly ten entries are needed. _colors.Initialize is needed because _class_globals only creates
 * an unready list wrapper.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,anywheresoftware.b4a.objects.PanelWrapper _parent1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
_parent = _parent1;
_colors.Initialize();
_colors.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.Magenta,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.White}));
_createviews();
return "";
}
/**
 * Sender is the clicked cell's TextView, taken from the holder that callSub fills.
 */
public String  _lblcols_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _c = null;
_c = new anywheresoftware.b4a.objects.LabelWrapper();
_c = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
_selectcolorcell(_c);
return "";
}
public String  _pnlbackground_click() throws Exception{
return "";
}
/**
 * Stretches the overlay to the new size and re-centers the content box at its existing size; for
 * example, width 1080 with a 960-wide box puts it at left 60.
 */
public String  _resizedialog(int _width,int _height) throws Exception{
_pnlbackground.SetLayoutAnimated(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (0),_width,_height);
_pnlcontent.SetLayoutAnimated(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (((_width-_pnlcontent.getWidth())/(double)2)),(int) (((_height-_pnlcontent.getHeight())/(double)2)),_pnlcontent.getWidth(),_pnlcontent.getHeight());
return "";
}
/**
 * Order matters here. _showstoredcolors first resets every cell to a white border, removing the
 * previous highlight. Only then does this cell get the orange border. Because setting a border
 * also clears the fill to transparent, the cell's color is set again afterwards.
 */
public String  _selectcolorcell(anywheresoftware.b4a.objects.LabelWrapper _c) throws Exception{
_selectedcolor = (int)(BA.ObjectToNumber(_c.getTag()));
_setslidersfromcolor(_selectedcolor);
_showstoredcolors();
_setcellborder(_c,(int) (0xfffb9e05));
_c.setColor(_selectedcolor);
_lblcolor.setColor(_selectedcolor);
return "";
}
/**
 * Sets a transparent fill along with the border, so any background color is lost and must be
 * reapplied after this call.
 */
public String _setcellborder(anywheresoftware.b4a.objects.LabelWrapper _cell,int _color) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_cell.getObject()));
_v.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return "";
}
/**
 * Only shows or hides the overlay; unlike _showdialog it leaves the texts and the selection as
 * they are.
 */
public String  _setdialogvisible(boolean _visible) throws Exception{
_pnlbackground.setVisible(_visible);
return "";
}
/**
 * Applies the texts, then preselects the start color and shows the overlay on top.
 */
public String  _showdialog(String _title,String _okbuttontext,String _cancelbuttontext,int _startcolor) throws Exception{
int _idx = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_lbltitel.setText(BA.ObjectToCharSequence(_title));
_btnok.setText(BA.ObjectToCharSequence(_okbuttontext));
_btncancel.setText(BA.ObjectToCharSequence(_cancelbuttontext));
// Looks up the start color in the palette; for example, Colors.Red is found at index 8, so cell 8
// is highlighted.
_idx = _colors.IndexOf((Object)(_startcolor));
if (_idx>-1) { 
_selectcolorcell(_lblcols[_idx]);
 }else {
// A color outside the palette only moves the sliders to its red, green and blue parts.
_setslidersfromcolor(_startcolor);
 };
_pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
// BringToFront and the 10dip elevation keep the overlay drawn above the parent's other children.
_pnlbackground.BringToFront();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlbackground.getObject()));
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * The alpha part (index 0) is dropped; for example, 0xFF336699 sets red 51, green 102 and blue
 * 153.
 */
public String  _setslidersfromcolor(int _c) throws Exception{
int[] _parts = null;
_parts = _splitargb(_c);
_skbarred.setValue(_parts[(int) (1)]);
_skbargreen.setValue(_parts[(int) (2)]);
_skbarblue.setValue(_parts[(int) (3)]);
return "";
}
/**
 * Restores all ten cells to their unselected look. The border goes on first because it clears the
 * fill, and the palette color is then painted back.
 */
public String  _showstoredcolors() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
{
final int step2 = 1;
final int limit2 = (int) (9);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lblcols[_i].getObject()));
_v.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lblcols[_i].setColor((int)(BA.ObjectToNumber(_colors.Get(_i))));
 }
};
return "";
}
/**
 * Ignores _value and _userchanged and reads all three bars, so the same rebuild runs whichever
 * slider moved or whatever moved it. For example, 51, 102 and 153 give 0xFF336699. The cell
 * highlight is left unchanged.
 */
public String  _skbar_valuechanged(float _value,boolean _userchanged) throws Exception{
int _r = 0;
int _g = 0;
int _b = 0;
_r = (int) (_skbarred.getValue());
_g = (int) (_skbargreen.getValue());
_b = (int) (_skbarblue.getValue());
_selectedcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB(_r,_g,_b);
_lblcolor.setColor(_selectedcolor);
return "";
}
    // no subs are dispatched here; only the sender is recorded
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Stores the sender for Sender(ba), as used in _lblcols_click, then returns the
        // SubNotFound marker so BA falls back to the methods in htSubs.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
