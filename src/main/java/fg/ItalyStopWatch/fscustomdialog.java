/*
 * Builds and runs a modal dialog drawn over a caller's parent panel. `initialize` loads the dialog
 * layout, takes the title, style badge, button bar and three buttons by child index, and wraps
 * everything in a full-size background panel that starts hidden. Callers size the content with
 * `setsize`, `setcontentview` or `setcontentlayout`, then set the title and style, and finally
 * call `seticonandimage`, which arranges the buttons and shows the background. A button click
 * hides the dialog and passes the chosen text to the caller's `<eventname>_Result` sub.
 * `clickcount` is shared state: it counts clicks and also tells the waiting animation loop when to
 * stop.
 */
package fg.ItalyStopWatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements `SubDelegator`, but `callSub` never handles a name itself, so event subs such as
 * `btn_click` are found through the reflected `htSubs` map.
 */
public class fscustomdialog 
    extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance and filled only once, from this class's methods,
     * by the first instance that initializes.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the `BA` only on the first call for this instance, then always runs `class_globals`,
     * which resets every field to its default object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fscustomdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `class_globals` is invoked directly by reflection; otherwise it is raised
        // as an event through `ba`.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.fscustomdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _backgroundpanel = null;
public PanelWrapper _dialogpanel = null;
public B4XViewWrapper _pnlcustomdialog = null;
public PanelWrapper _pnlviewholder = null;
public PanelWrapper _pnlfristtransparent = null;
public PanelWrapper _pnldialogstyle = null;
public LabelWrapper _lbldialogstyle = null;
public PanelWrapper _pnltitel = null;
public PanelWrapper _pnlbutton = null;
public ImageViewWrapper _imgtitel = null;
public LabelWrapper _lbltitel = null;
/**
 * Fixed at three wrappers by `class_globals`; `initialize` replaces them with the three buttons of
 * the loaded layout, so at most three buttons can show.
 */
public ButtonWrapper[] _buttons = null;
public PanelWrapper _parentpanel = null;
/**
 * Texts of the visible buttons. When it is empty, a single OK button is shown; `btn_click` uses a
 * button's tag as an index into it.
 */
public List _buttontexts = null;
public Object _callbackmodule = null;
public String _eventname = "";
public B4XViewWrapper.XUI _xui = null;
/**
 * Index from 0 to 8 into both `iconlist` and `colors`; the `_style_*` methods return the valid
 * values.
 */
public int _style = 0;
public List _iconlist = null;
public List _colors = null;
public B4XCanvas _canvas = null;
/**
 * Incremented by `btn_click` and by each start of the waiting loop; a running loop stops as soon
 * as this no longer equals its own index.
 */
public int _clickcount = 0;
/**
 * Holds an int pair {width, height} under "h" for landscape and under "v" for portrait; it is
 * filled by `setsize` and read by `layoutdialog`.
 */
public Map _layouts = null;
public fstextresizer _textresizer = null;
/**
 * Largest fraction of the parent's width the dialog may take.
 */
public double _scale = 0;
public mtypeface _typeface = null;
public mallgemein _preferencegeneral = null;
public testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _preferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _storedresults = null;
public fg.ItalyStopWatch.mallg _allg = null;
public fg.ItalyStopWatch.mbbl _bbl = null;
public fg.ItalyStopWatch.mimagechooser _imagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _paypal = null;
public fg.ItalyStopWatch.httputils2service _httpservice = null;
/**
 * Sizes the dialog to a given view and adds the view. Example with parent width 400 and scale 0.9:
 * a 500-wide view gives a dialog 360 wide; a 330-wide view with a 300-wide dialog gives min(360,
 * 330) = 330; a 250-wide view leaves the width unchanged.
 */
public String  _setcontentview(ConcreteViewWrapper _view) throws Exception{
int _width = 0;
int _height = 0;
int _h = 0;
_width = _view.getWidth();
_height = _view.getHeight();
if (_width>_parentpanel.getWidth()) { 
_dialogpanel.setWidth((int) (_parentpanel.getWidth()*_scale));
}else if(_width>_dialogpanel.getWidth()) { 
_dialogpanel.setWidth((int) (__c.Min(_parentpanel.getWidth()*_scale,_width)));
 };
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),_pnltitel.getHeight(),_dialogpanel.getWidth()-__c.DipToCurrent((int) (10)),_height);
// The inner dialog sits below the top strip and is as tall as title, content and button bar
// together, so the holder must be laid out first.
_pnlcustomdialog.SetLayoutAnimated((int) (0),(int) (0),_pnlfristtransparent.getHeight(),_dialogpanel.getWidth(),_pnltitel.getHeight()+_pnlviewholder.getHeight()+_pnlbutton.getHeight());
_pnltitel.setWidth(_dialogpanel.getWidth());
// The outer panel adds the top strip's height so the badge area above the inner dialog stays
// inside it.
_dialogpanel.setHeight(_pnlcustomdialog.getHeight()+_pnlfristtransparent.getHeight());
// shrink the content area when the dialog would not fit into the parent
if (_dialogpanel.getHeight()+__c.DipToCurrent((int) (10))>_parentpanel.getHeight()) { 
// Overflow amount, with a 10dip margin. Example at 1dip = 1px: dialog 620, parent 600 gives h =
// 30, so the dialog becomes 590 and the content holder loses 30.
_h = (int) (_dialogpanel.getHeight()+__c.DipToCurrent((int) (10))-_parentpanel.getHeight());
_dialogpanel.setHeight((int) (_dialogpanel.getHeight()-_h));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),_pnltitel.getHeight(),_dialogpanel.getWidth()-__c.DipToCurrent((int) (10)),_pnlviewholder.getHeight()-_h);
_pnlcustomdialog.SetLayoutAnimated((int) (0),(int) (0),_pnlfristtransparent.getHeight(),_dialogpanel.getWidth(),_pnltitel.getHeight()+_pnlviewholder.getHeight()+_pnlbutton.getHeight());
 };
// The view is added last, so it fills the holder's final, possibly shrunk, size.
_pnlviewholder.AddView(_view.getObject(),(int) (0),(int) (0),_pnlviewholder.getWidth(),_pnlviewholder.getHeight());
return "";
}
/**
 * `y` is a vertical position within the parent. If there is less room below `y` than the keyboard
 * height, the dialog moves up by the gap. Example: parent 800, y 500, keyboard 200 gives y2 = 300
 * > 200, so the top drops by 800 - 500 - 200 = 100. A `y` outside the parent re-centers a visible
 * dialog.
 */
public String  _adjustforkeyboard(float _y) throws Exception{
int _kb = 0;
float _y2 = 0f;
if (_y>0 && _parentpanel.getHeight()>_y) { 
if (_getbackgroundvisible()) { 
_kb = _getkeyboardheight();
_y2 = (float) (_parentpanel.getHeight()-_y);
// move the dialog up so that the keyboard does not cover it
if (_y2>_kb) { 
_setdialogtop((int) (_dialogpanel.getTop()-(_parentpanel.getHeight()-_y-_kb)));
 };
};
}else if(_getbackgroundvisible()) { 
_refreshdialog();
 };
return "";
}
/**
 * Centers the dialog in the parent, then lays out the badge, button bar, title and buttons. It
 * reads `buttontexts` and `style`, so those must be set before it runs.
 */
public String  _arrangedialog() throws Exception{
B4XViewWrapper _l = null;
B4XViewWrapper _b = null;
int _space = 0;
int _w = 0;
int _i = 0;
_dialogpanel.setLeft((int) ((_parentpanel.getWidth()-_dialogpanel.getWidth())/(double)2));
_dialogpanel.setTop((int) ((_parentpanel.getHeight()-_dialogpanel.getHeight())/(double)2));
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlcustomdialog.getObject())).setElevation(__c.DipToCurrent((int) (10)));
_pnldialogstyle.setLeft((int) ((_dialogpanel.getWidth()-_pnldialogstyle.getWidth())/(double)2));
// Places the badge half above the inner dialog's top edge.
_pnldialogstyle.setTop((int) (_pnlcustomdialog.getTop()-_pnldialogstyle.getHeight()/(double)2));
_pnlbutton.setTop(_pnlcustomdialog.getHeight()-_pnlbutton.getHeight());
_pnlbutton.setWidth(_pnlcustomdialog.getWidth());
// With no title image, the title label spans the width minus 5dip on each side; with the image, it
// keeps 45dip free on each side.
if (__c.Not(_imgtitel.getVisible())) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitel.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),_lbltitel.getTop(),(int) (_pnltitel.getWidth()-__c.DipToCurrent((int) (10))),_lbltitel.getHeight());
 }else {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitel.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (45)),_lbltitel.getTop(),(int) (_pnltitel.getWidth()-__c.DipToCurrent((int) (45))*2),_lbltitel.getHeight());
 };
_textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbltitel.getObject()),_lbltitel.getText(),(float) (1),__c.True);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitel.getObject())).setTextSize((float) (__c.Min(20,((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitel.getObject())).getTextSize())));
// An uninitialized text list leaves the buttons exactly as the layout made them.
if (_buttontexts.IsInitialized()) { 
if (_buttontexts.getSize()==0) { 
// single OK button over the full width
_buttons[(int) (0)].setTag((Object)(-1));
_buttons[(int) (0)].setText(BA.ObjectToCharSequence("OK"));
_l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[(int) (0)].getObject());
_l.SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (10)),_buttons[(int) (0)].getTop(),(int) (_pnlbutton.getWidth()-__c.DipToCurrent((int) (20))),_buttons[(int) (0)].getHeight());
_l.SetColorAndBorder((int) (BA.ObjectToNumber(_colors.Get(_getstyle()))),__c.DipToCurrent((int) (1)),Colors.White,__c.DipToCurrent((int) (5)));
_textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _buttons[(int) (0)].getObject()),"Abbrechy\u00dc",(float) (0.85),__c.True);
 }else {
_space = __c.DipToCurrent((int) (10));
// Splits the bar into equal buttons with 10dip gaps, one more gap than buttons. Example: bar 300,
// two buttons, 10dip = 10 gives (300 - 30) / 2 = 135 each, placed at x = 10 and x = 155.
_w = (int) ((_pnlbutton.getWidth()-__c.DipToCurrent((int) (10))*(_buttontexts.getSize()+1))/(double)_buttontexts.getSize());
{
final int step28 = 1;
final int limit28 = (int) (_buttontexts.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_buttons[_i].setVisible(__c.True);
_buttons[_i].setText(BA.ObjectToCharSequence(_buttontexts.Get(_i)));
_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[_i].getObject());
// Every button takes the font of button 0, so all buttons share one font.
_b.setFont(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[(int) (0)].getObject())).getFont());
_b.SetLayoutAnimated((int) (0),_space,_buttons[_i].getTop(),_w,_buttons[_i].getHeight());
_b.SetColorAndBorder((int) (BA.ObjectToNumber(_colors.Get(_getstyle()))),__c.DipToCurrent((int) (1)),Colors.White,__c.DipToCurrent((int) (5)));
// Moves the next button's left edge past this button and one gap.
_space = (int) (_space+_w+__c.DipToCurrent((int) (10)));
_textresizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _buttons[_i].getObject()),"Abbrechy\u00dc",(float) (0.85),__c.True);
 }
};
 };
 };
// Keeps the dialog above any views added to the parent after `initialize`.
_backgroundpanel.BringToFront();
return "";
}
/**
 * Turns the clicked button into a result string and closes the dialog. A tag of -1 gives "OK"; any
 * other tag is used as an index into `buttontexts`.
 */
public String  _btn_click() throws Exception{
ButtonWrapper _btn = null;
String _result = "";
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) (__c.Sender(ba)));
_result = (-1==BA.ObjectToNumber(_btn.getTag())) ? "OK" : BA.ObjectToString(_buttontexts.Get((int) (BA.ObjectToNumber(_btn.getTag()))));
// hide the dialog and remove it from the parent
_backgroundpanel.setVisible(__c.False);
// After removal the background is no longer in the parent, so showing the dialog again needs a new
// `initialize`.
_backgroundpanel.RemoveViewFromParent();
// The result sub is called only if the callback defines `<eventname>_Result` with one parameter.
if (_xui.SubExists(ba,_callbackmodule,_eventname+"_Result",(int) (1))) { 
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_Result",(Object)(_result));
 };
// also ends a running MainLoop
_clickcount = (int) (_clickcount+1);
return "";
}
/**
 * Closes a visible dialog on the back key by hiding it only; it raises no result and does not
 * remove the background. Returns true only when the key was used this way.
 */
public boolean  _handlekey(int _keycode) throws Exception{
if (_backgroundpanel.getVisible() && _keycode==android.view.KeyEvent.KEYCODE_BACK) { 
_backgroundpanel.setVisible(__c.False);
return __c.True;
 };
return false;
}
/**
 * Default state: three placeholder buttons, nine icons and nine colors that match the style values
 * 0 to 8, and a scale of 0.9.
 */
public String  _class_globals() throws Exception{
_backgroundpanel = new B4XViewWrapper();
_dialogpanel = new PanelWrapper();
_pnlcustomdialog = new B4XViewWrapper();
_pnlviewholder = new PanelWrapper();
_pnlfristtransparent = new PanelWrapper();
_pnldialogstyle = new PanelWrapper();
_lbldialogstyle = new LabelWrapper();
_pnltitel = new PanelWrapper();
_pnlbutton = new PanelWrapper();
_imgtitel = new ImageViewWrapper();
_lbltitel = new LabelWrapper();
_buttons = new ButtonWrapper[(int) (3)];
{
int d0 = _buttons.length;
for (int i0 = 0;i0 < d0;i0++) {
_buttons[i0] = new ButtonWrapper();
}
}
;
_parentpanel = new PanelWrapper();
_buttontexts = new List();
_callbackmodule = new Object();
_eventname = "";
_xui = new B4XViewWrapper.XUI();
_style = 0;
// icon characters, indexed by style
_iconlist = new List();
_iconlist = __c.ArrayToList(new String[]{BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf00c)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf00d)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf0a6)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf12a)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf129)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf040)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf069)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf128)))),BA.ObjectToString(Character.valueOf(__c.Chr((int) (0xf17b))))});
// colors, indexed by style
_colors = new List();
_colors = __c.ArrayToList(new int[]{-14502541,-4118739,-9276555,-12016,-14129473,-6018561,-9694627,-9276555,-14129473});
_canvas = new B4XCanvas();
_clickcount = (int) (0);
_layouts = new Map();
_textresizer = new fstextresizer();
_scale = 0.9;
return "";
}
/**
 * Truncates the label's float text size to an int.
 */
public int  _gettitlesize() throws Exception{
return (int) (((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitel.getObject())).getTextSize());
}
/**
 * Draws ten spokes, 36 degrees apart, from a third of the radius out to the radius, which is half
 * the smaller side of the canvas area.
 */
public String  _draw_tenlines(float _progress) throws Exception{
float _radius = 0f;
int _strokewidth = 0;
int _color = 0;
int _highlighted = 0;
float _angle = 0f;
double _previous = 0;
double _inner = 0;
_radius = (float) (__c.Min(_canvas.getTargetRect().getWidth(),_canvas.getTargetRect().getHeight())/2.0);
_strokewidth = __c.DipToCurrent((int) (6));
_color = (int) (BA.ObjectToNumber(_colors.Get(_style)));
// x uses sine and y uses cosine, so angle 0 points straight down from the center.
_inner = _radius/3.0;
// ten spokes; at the current progress the previous spoke is drawn half opaque and the next fully opaque, all others faded
for (int _i = 0; _i <= 9; _i++) {
_angle = _i*36;
// Only the first spoke past the progress angle is highlighted. Example: progress 0.25 gives 90
// degrees, so the spoke at 108 is full and the one at 72 is half. At progress 0.95 (342 degrees)
// no spoke passes, so all stay faded.
if (_angle>360.0f*_progress && _highlighted==0) { 
_previous = (_i-1)*36;
// ANDing with the mask lowers the color's alpha byte and keeps its RGB.
_canvas.DrawLine((float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_previous)*_radius),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_previous)*_radius),(float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_previous)*_inner),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_previous)*_inner),Bit.And(_color,0xaaffffff),_strokewidth);
_canvas.DrawLine((float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_angle)*_radius),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_angle)*_radius),(float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_angle)*_inner),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_angle)*_inner),_color,_strokewidth);
_highlighted = 1;
 }else {
_canvas.DrawLine((float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_angle)*_radius),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_angle)*_radius),(float) (_canvas.getTargetRect().getCenterX()+__c.SinD(_angle)*_inner),(float) (_canvas.getTargetRect().getCenterY()+__c.CosD(_angle)*_inner),Bit.And(_color,0x55ffffff),_strokewidth);
 };
}
return "";
}
/**
 * Finds the activity window's focused view through `JavaObject` calls and returns an estimate of
 * the keyboard height. The estimate adds half the free height around a centered dialog, the button
 * bar and the holder, then subtracts the focused view's bottom.
 */
public int  _getkeyboardheight() throws Exception{
JavaObject _jo = null;
JavaObject _window = null;
ConcreteViewWrapper _v = null;
_jo = new JavaObject();
_jo.InitializeContext(ba);
_window = _jo.RunMethodJO("getWindow",(Object[]) (__c.Null));
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_window.RunMethod("getCurrentFocus",(Object[]) (__c.Null))));
return (int) ((_parentpanel.getHeight()-_dialogpanel.getHeight())/(double)2+_pnlbutton.getHeight()+_pnlviewholder.getHeight()-(_v.getTop()+_v.getHeight()));
}
/**
 * Like the other dialog geometry getters, this reads the inner dialog panel; `setdialogtop` moves
 * the outer panel instead.
 */
public int  _getdialogheight() throws Exception{
return _pnlcustomdialog.getHeight();
}
public int  _getdialogleft() throws Exception{
return _pnlcustomdialog.getLeft();
}
public int  _getstyle() throws Exception{
return _style;
}
public Object  _getdialogtag() throws Exception{
return _pnlcustomdialog.getTag();
}
public String  _gettitle() throws Exception{
return _lbltitel.getText();
}
public int  _getdialogtop() throws Exception{
return _pnlcustomdialog.getTop();
}
/**
 * Returns the holder's child at `index`, wrapped as a `B4XView`.
 */
public B4XViewWrapper  _getviewat(int _index) throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.GetView(_index).getObject());
}
public boolean  _getbackgroundvisible() throws Exception{
return _backgroundpanel.getVisible();
}
public int  _getdialogwidth() throws Exception{
return _pnlcustomdialog.getWidth();
}
/**
 * Must be called before any other method. `innerInitialize` runs first because it resets all
 * fields, including those set right after it.
 */
public String  _initialize(BA _ba,Object _callback,PanelWrapper _parent,String _eventname) throws Exception{
innerInitialize(_ba);
_callbackmodule = _callback;
this._eventname = _eventname;
_parentpanel = _parent;
_textresizer._initialize(ba);
_dialogpanel.Initialize(ba,"");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dialogpanel.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (250)));
_dialogpanel.LoadLayout("layDialog",ba);
_dialogpanel.setColor(Colors.Transparent);
// The child indexes used below follow the order of views in "layDialog": dialog child 0 is the
// inner dialog and child 2 is the badge; inner child 0 is the title and child 1 is the button bar.
_pnldialogstyle = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_dialogpanel.GetView((int) (2)).getObject()));
_lbldialogstyle = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnldialogstyle.GetView((int) (0)).getObject()));
_pnldialogstyle.setColor(Colors.White);
_pnldialogstyle.setElevation(__c.DipToCurrent((int) (10)));
_pnlcustomdialog = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dialogpanel.GetView((int) (0)).getObject());
_pnltitel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlcustomdialog.GetView((int) (0)).getObject()));
_imgtitel = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_pnltitel.GetView((int) (0)).getObject()));
_lbltitel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_pnltitel.GetView((int) (1)).getObject()));
_pnlbutton = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlcustomdialog.GetView((int) (1)).getObject()));
_buttons[(int) (0)] = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_pnlbutton.GetView((int) (0)).getObject()));
_buttons[(int) (1)] = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_pnlbutton.GetView((int) (1)).getObject()));
_buttons[(int) (2)] = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_pnlbutton.GetView((int) (2)).getObject()));
// semi-transparent shadow behind the dialog
_backgroundpanel = _xui.CreatePanel(ba,"pnlBackground");
_backgroundpanel.setColor(1677721600);
// Stays hidden until `seticonandimage` shows it.
_backgroundpanel.setVisible(__c.False);
_backgroundpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
_parentpanel.AddView((View)(_backgroundpanel.getObject()),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_backgroundpanel.getObject()))).setElevation(__c.DipToCurrent((int) (10)));
// Puts the dialog at the center of the background.
_backgroundpanel.AddView((View)(_dialogpanel.getObject()),(int) ((_backgroundpanel.getWidth()-_dialogpanel.getWidth())/(double)2),(int) ((_backgroundpanel.getHeight()-_dialogpanel.getHeight())/(double)2),_dialogpanel.getWidth(),_dialogpanel.getHeight());
return "";
}
/**
 * A square parent counts as portrait.
 */
public boolean  _islandscape() throws Exception{
return _parentpanel.getWidth()>_parentpanel.getHeight();
}
/**
 * Needs `setsize` to have stored both pairs first. It takes the pair for the current orientation
 * and limits the width to scale times the parent width. Example: parent 400, pair {500, 300} gives
 * width 360 and a holder 300 high.
 */
public String  _layoutdialog() throws Exception{
int[] _dim = null;
int _h = 0;
if (_islandscape()) { 
_dim = (int[])(_layouts.Get((Object)("h")));
 }else {
_dim = (int[])(_layouts.Get((Object)("v")));
 };
// `_h` first holds the requested width and is reused below for the height overflow.
_h = _dim[(int) (0)];
if (_h>_parentpanel.getWidth()*_scale) { 
_dialogpanel.setWidth((int) (_parentpanel.getWidth()*_scale));
 }else {
_dialogpanel.setWidth((int) (__c.Min(_parentpanel.getWidth()*_scale,_h)));
 };
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dialogpanel.getObject())).SetLayoutAnimated((int) (0),(int) ((_parentpanel.getWidth()-_dialogpanel.getWidth())/(double)2),(int) ((_parentpanel.getHeight()-_dialogpanel.getHeight())/(double)2),_dialogpanel.getWidth(),_dialogpanel.getHeight());
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),_pnltitel.getHeight(),_dialogpanel.getWidth()-__c.DipToCurrent((int) (10)),(int) (_dim[(int) (1)]));
_pnlcustomdialog.SetLayoutAnimated((int) (0),(int) (0),_pnlfristtransparent.getHeight(),_dialogpanel.getWidth(),_pnltitel.getHeight()+_pnlviewholder.getHeight()+_pnlbutton.getHeight());
_pnltitel.setWidth(_dialogpanel.getWidth());
_dialogpanel.setHeight(_pnlcustomdialog.getHeight()+_pnlfristtransparent.getHeight());
// shrink the content area when the dialog would not fit into the parent
if (_dialogpanel.getHeight()+__c.DipToCurrent((int) (10))>_parentpanel.getHeight()) { 
_h = (int) (_dialogpanel.getHeight()+__c.DipToCurrent((int) (10))-_parentpanel.getHeight());
_dialogpanel.setHeight((int) (_dialogpanel.getHeight()-_h));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),_pnltitel.getHeight(),_dialogpanel.getWidth()-__c.DipToCurrent((int) (10)),_pnlviewholder.getHeight()-_h);
_pnlcustomdialog.SetLayoutAnimated((int) (0),(int) (0),_pnlfristtransparent.getHeight(),_dialogpanel.getWidth(),_pnltitel.getHeight()+_pnlviewholder.getHeight()+_pnlbutton.getHeight());
 };
// Recenters with the final height and lays out the buttons.
_arrangedialog();
return "";
}
public void  _mainloop() throws Exception{
// Runs until the loop's first sleep and then returns; the loop keeps running on later message-loop
// turns.
ResumableSub_MainLoop rsub = new ResumableSub_MainLoop(this);
rsub.resume(ba, null);
}
// animates the waiting icon until the click count changes
public static class ResumableSub_MainLoop extends BA.ResumableSub {
public ResumableSub_MainLoop(fg.ItalyStopWatch.fscustomdialog parent) {
this.parent = parent;
}
fg.ItalyStopWatch.fscustomdialog parent;
/**
 * The value of `clickcount` at start; the loop runs only while the two are equal.
 */
int _myindex = 0;
long _n = 0L;
float _progress = 0f;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Incrementing here also stops any earlier waiting loop, since its stored index no longer matches.
parent._clickcount = (int) (parent._clickcount+1);
_myindex = parent._clickcount;
_n = DateTime.getNow();
break;

case 1:
this.state = 4;
// Any click or a new `mainloop` call changes `clickcount`, which ends the loop through state 4.
if (_myindex==parent._clickcount) { 
this.state = 3;
}
break;

case 3:
this.state = 1;
// The fractional part of the seconds elapsed. Example: 2350 ms gives 2.35 - 2 = 0.35, so one sweep
// takes one second.
_progress = (float) ((DateTime.getNow()-_n)/(double)1000);
_progress = (float) (_progress-Common.Floor(_progress));
parent._canvas.ClearRect(parent._canvas.getTargetRect());
parent._draw_tenlines(_progress);
parent._canvas.Invalidate();
// Yields for 10 ms; the loop resumes in state 5 and goes back to the check.
Common.Sleep(ba,this,(int) (10));
this.state = 5;
return;
case 5:
this.state = 1;
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Takes the background out of the parent without changing its visibility.
 */
public String  _hidebackground() throws Exception{
_backgroundpanel.RemoveViewFromParent();
return "";
}
public String  _resetbackground() throws Exception{
// Refits the background to the parent's current size, then relays the dialog from the stored
// pairs.
_backgroundpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
_layoutdialog();
return "";
}
public String  _setdialogcolor(int _color) throws Exception{
_pnlcustomdialog.setColor(_color);
return "";
}
public String  _refreshdialog() throws Exception{
_arrangedialog();
return "";
}
/**
 * Moves the inner dialog within the outer panel, unlike `setdialogtop`.
 */
public String  _setdialogleft(int _left) throws Exception{
_pnlcustomdialog.setLeft(_left);
return "";
}
/**
 * Must run before `seticonandimage`, which picks the icon, the color and the waiting animation
 * from the current style.
 */
public String  _setstyle(int _newstyle) throws Exception{
_style = _newstyle;
// The custom style has no style icon.
if (_newstyle==_style_custom()) { 
_pnldialogstyle.setVisible(__c.False);
 }else {
_pnldialogstyle.setVisible(__c.True);
 };
return "";
}
public String  _setdialogtag(Object _tag) throws Exception{
_pnlcustomdialog.setTag(_tag);
return "";
}
/**
 * A non-empty title only sets the text.
 */
public String  _settitle(String _title) throws Exception{
B4XViewWrapper _holder = null;
int _left = 0;
int _top = 0;
int _width = 0;
int _height = 0;
_lbltitel.setText(BA.ObjectToCharSequence(_title));
// without a title the content area takes the title's place
if (_title.equals("")) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnltitel.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnlcustomdialog.getWidth(),__c.DipToCurrent((int) (20)));
_pnltitel.setVisible(__c.False);
_holder = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject());
_left = _pnlviewholder.getLeft();
// The holder moves up by the label's height and grows by the same amount. Example: top 50, label
// 40, height 200 gives top 10 and height 240.
_top = _pnlviewholder.getTop()-_lbltitel.getHeight();
_width = _pnlviewholder.getWidth();
_height = _pnlviewholder.getHeight();
_holder.SetLayoutAnimated((int) (0),_left,_top,_width,_lbltitel.getHeight()+_height);
 };
return "";
}
public String  _setdialogtop(int _top) throws Exception{
_dialogpanel.setTop(_top);
return "";
}
public String  _setbackgroundvisible(boolean _visible) throws Exception{
_backgroundpanel.setVisible(_visible);
return "";
}
/**
 * Fills the holder at its current size, so `setsize` should have laid it out first.
 */
public String  _setcontentlayout(String _filename) throws Exception{
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlviewholder.getObject())).LoadLayout(_filename,ba);
return "";
}
/**
 * Final step of showing the dialog. A missing or uninitialized image hides the title image, which
 * `arrangedialog` then uses to give the title narrower margins.
 */
public String  _seticonandimage(List _buttontext,CanvasWrapper.BitmapWrapper _image) throws Exception{
_buttontexts = _buttontext;
if (_image!= null && __c.Not(_image.IsInitialized())==__c.False) { 
_imgtitel.setBitmap(_image.getObject());
 }else {
_imgtitel.setVisible(__c.False);
 };
if (_lbldialogstyle.getVisible()) { 
_lbldialogstyle.setText(BA.ObjectToCharSequence(_iconlist.Get(_getstyle())));
// The waiting style draws the animated spokes on the badge label instead of a static colored
// badge.
if (_getstyle()==_style_waiting()) { 
_canvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbldialogstyle.getObject()));
_mainloop();
 }else {
_lbldialogstyle.setColor((int) (BA.ObjectToNumber(_colors.Get(_getstyle()))));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbldialogstyle.getObject())).SetColorAndBorder((int) (BA.ObjectToNumber(_colors.Get(_getstyle()))),__c.DipToCurrent((int) (3)),Colors.White,(int) (_lbldialogstyle.getWidth()/(double)2));
 };
 };
_arrangedialog();
// Shown only after layout, so the dialog appears already arranged.
_backgroundpanel.setVisible(__c.True);
return "";
}
/**
 * Stores width and height for both orientations, then lays out. If the size fits inside the parent
 * either way, both keys get the same pair. Otherwise the other orientation keeps the same
 * fractions. Example: portrait parent 400 x 800, request 380 x 600 gives wp 0.95 and hp 0.75, so
 * "v" = {380, 600} and "h" = {760, 300}.
 */
public String  _setsize(int _width,int _height) throws Exception{
double _wp = 0;
double _hp = 0;
_wp = _width/(double)_parentpanel.getWidth();
_hp = _height/(double)_parentpanel.getHeight();
_layouts.Initialize();
if ((_parentpanel.getHeight()>_height && _parentpanel.getHeight()>_width) && (_parentpanel.getWidth()>_height && _parentpanel.getWidth()>_width)) { 
_layouts.Put((Object)("h"),(Object)(new int[]{_width,_height}));
_layouts.Put((Object)("v"),(Object)(new int[]{_width,_height}));
 }else if(_islandscape()) { 
_layouts.Put((Object)("h"),(Object)(new int[]{_width,_height}));
_layouts.Put((Object)("v"),(Object)(new int[]{(int) (_parentpanel.getHeight()*_wp),(int) (_parentpanel.getWidth()*_hp)}));
 }else {
_layouts.Put((Object)("h"),(Object)(new int[]{(int) (_parentpanel.getHeight()*_wp),(int) (_parentpanel.getWidth()*_hp)}));
_layouts.Put((Object)("v"),(Object)(new int[]{_width,_height}));
 };
_layoutdialog();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Click handler of the background panel; it does nothing, so a tap outside the dialog does not
 * close it.
 */
public String  _pnlbackground_click() throws Exception{
return "";
}
/**
 * The style values 0 to 8 index both `iconlist` and `colors`, so those lists must keep nine
 * entries in this order.
 */
public int  _style_custom() throws Exception{
return (int) (8);
}
public int  _style_edit() throws Exception{
return (int) (5);
}
public int  _style_error() throws Exception{
return (int) (1);
}
public int  _style_info() throws Exception{
return (int) (4);
}
public int  _style_notice() throws Exception{
return (int) (2);
}
public int  _style_question() throws Exception{
return (int) (7);
}
public int  _style_success() throws Exception{
return (int) (0);
}
public int  _style_waiting() throws Exception{
return (int) (6);
}
public int  _style_warning() throws Exception{
return (int) (3);
}
}
