/*
 * Provides a modal on-screen digit keypad, laid over a parent view, for entering a time or a
 * number split at its decimal point, and returns the entry as one whole number. _initialize builds
 * the semi-transparent background panel, loads the layKeyboard layout into it and adds it hidden
 * to the parent. _show then fills the input fields from a string according to the mode, lays out
 * the panels when needed and highlights the field the cursor points to. Key presses edit only the
 * cursor field, and tapping a field moves the cursor. OK or Cancel hide the overlay and call
 * eventName_GetResult(mode, result) or eventName_Cancel on the callback module.
 */
package fg.ItalyStopWatch;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fskeyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub-name to method map, shared by every instance and filled from the first instance's class,
     * so reflection over the methods runs once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals: directly by reflection in
     * shell mode, otherwise through the class_globals event. Every field is therefore rebuilt on
     * each call.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.fskeyboard");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", fskeyboard.class).invoke(this, new Object[] {null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public fsswiftbutton _btnok = null;
    public fsswiftbutton _btncancel = null;
    public fsswiftbutton _btn0 = null;
    public PanelWrapper keyboardBackground = null;
    public PanelWrapper _pnlkeyboard = null;
    public PanelWrapper _pnlexit = null;
    /**
     * Field that digit keys write into. Its tag holds the largest allowed value, and the tag's
     * string length gives the field's digit count.
     */
    public B4XViewWrapper cursor = null;
    public String eventName = "";
    public Object callbackModule = null;
    public PanelWrapper pnlParent = null;
    public B4XViewWrapper.XUI xui = null;
    public PanelWrapper _pnlforkm = null;
    public B4XViewWrapper _txtkmm = null;
    public B4XViewWrapper _txtm = null;
    public PanelWrapper _pnlforkmh = null;
    public B4XViewWrapper _txtkm = null;
    public B4XViewWrapper _txtkmh = null;
    public LabelWrapper _lblkm = null;
    public LabelWrapper _lblkmh = null;
    public B4XViewWrapper _txtminute = null;
    public B4XViewWrapper _txtstunde = null;
    public B4XViewWrapper _txtsecunde = null;
    public B4XViewWrapper _txthundredths = null;
    public LabelWrapper _lblminute = null;
    public LabelWrapper _lblstunde = null;
    public LabelWrapper _lblsecunde = null;
    public LabelWrapper _lblhundredths = null;
    public PanelWrapper _pnlfortime = null;
    public PanelWrapper _pnltimehaeder = null;
    public PanelWrapper _pnltimer = null;
    public PanelWrapper _pnlkey = null;
    public PanelWrapper _pnltimerfromstartholder = null;
    public fscheckbox _cbxtimerfromstart = null;
    /**
     * 0 and 6 edit hours, minutes and seconds; 1 and 4 add hundredths; 2 and 5 edit the two parts
     * of a number split at "."; 3 edits another such pair. Any other value shows no input panel
     * and yields result 0.
     */
    public int mode = 0;
    /**
     * Picks the field the cursor starts on when _show opens a time mode. Out-of-range values fall
     * back to the hours field.
     */
    public int stepIndex = 0;
    public fstextresizer textResizer = null;
    public mtypeface typeface = null;
    public mallgemein generalSettings = null;
    public testactivity testActivity = null;
    public main main = null;
    public starter starter = null;
    public mpreferencemenu preferenceMenu = null;
    public mshowstoredresults showStoredResults = null;
    public mallg allGlobals = null;
    public mbbl bbl = null;
    public mimagechooser imageChooser = null;
    public fsallg fsAllg = null;
    public fspage2 page2 = null;
    public fspage3 page3 = null;
    public mpaypal paypal = null;
    public httputils2service httpservice = null;
/**
 * Exposes the overlay panel as a plain view wrapper so callers can reposition or inspect it.
 */
public ConcreteViewWrapper getBackgroundView() throws Exception{
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) keyboardBackground.getObject());
}
/**
 * Hides the overlay first, then calls eventName_Cancel with no arguments, and only if the callback
 * module defines it.
 */
public String _btncancel_click() throws Exception{
keyboardBackground.setVisible(false);
if (xui.SubExists(ba,callbackModule,eventName+ "_Cancel",0))
	Common.CallSubNew(ba,callbackModule,eventName+ "_Cancel");
return "";
}
/**
 * Shifts the pressed digit into the cursor field from the right, keeping its fixed width. With tag
 * "59" (two digits) and text "05", pressing 3 builds "0053" and keeps "53".
 */
public String _btnkeyboard_click() throws Exception{
String n = "";
int i = 0;
n = ((fsswiftbutton) Common.Sender(ba)).buttonLabel.getText();
i = (BA.ObjectToString(cursor.getTag())).length();
// "C" resets the field to as many zeros as the tag has digits, e.g. "00" for a two-digit tag.
if ((n).equals("C")) { 
cursor.setText(BA.ObjectToCharSequence("000".substring((int) (0),(int) (i))));
 }else {
if (cursor.getText().startsWith("0")) { 
n = "0"+cursor.getText()+n;
cursor.setText(BA.ObjectToCharSequence(n.substring((int) (n.length()-i),n.length())));
 }else {
// A field that does not start with 0 is full, so the new digit starts over as "0" plus the digit,
// e.g. "12" then 4 gives "04".
cursor.setText(BA.ObjectToCharSequence("000".substring((int) (0),(int) (i-1))+n));
 };
// the tag holds the maximum value allowed in the field
if (Double.parseDouble(cursor.getText())>BA.ObjectToNumber(cursor.getTag())) { 
// If the shifted value passes the maximum, only the last digit is kept. With tag "59", "07" then 8
// gives "78", which is cut to "08".
cursor.setText(BA.ObjectToCharSequence("0"+n.substring(n.length()-1)));};
 };
return "";
}
/**
 * Converts the visible fields into one number for the current mode, hides the overlay and hands
 * (mode, result) to eventName_GetResult when the callback module defines that sub.
 */
public String _btnok_click() throws Exception{
int stundetodo = (int) (Double.parseDouble(_txtstunde.getText()));
int minutetodo = (int) (Double.parseDouble(_txtminute.getText()));
int sectodo = (int) (Double.parseDouble(_txtsecunde.getText()));
int hundredthstodo = (int) (Double.parseDouble(_txthundredths.getText()));
long result;
switch (mode) {
case 0: case 6:
// Milliseconds without hundredths: 01:02:03 gives 3000 + 120000 + 3600000 = 3723000.
result = sectodo*1000+minutetodo*60000+stundetodo*3600000;
 break;
case 1: case 4:
// Hundredths count 10 ms each, so 01:02:03 with 45 hundredths gives 3723450.
result = hundredthstodo*10+sectodo*1000+minutetodo*60000+stundetodo*3600000;
 break;
case 2: case 5:
// The whole part is scaled by 1000 and the fraction field added: "12" and "345" give 12345.
result = (long) (Double.parseDouble(_txtkm.getText())*1000.0+Double.parseDouble(_txtm.getText()));
 break;
case 3:
// Here the whole part is scaled by 100: "30" and "50" give 3050.
result = (long) (Double.parseDouble(_txtkmh.getText())*100.0+Double.parseDouble(_txtkmm.getText()));
 break;
default:
result = 0L;
 break;
}
;
keyboardBackground.setVisible(false);
if (xui.SubExists(ba,callbackModule,eventName+ "_GetResult",(int) (2)))
	Common.CallSubNew3(ba,callbackModule,eventName+ "_GetResult",mode,result);
return "";
}
/**
 * Fills every view field with a fresh, not yet bound wrapper. The layout load in _initialize binds
 * them to the real views.
 */
public String _class_globals() throws Exception{
_btnok = new fsswiftbutton();
_btncancel = new fsswiftbutton();
_btn0 = new fsswiftbutton();
keyboardBackground = new PanelWrapper();
_pnlkeyboard = new PanelWrapper();
_pnlexit = new PanelWrapper();
cursor = new B4XViewWrapper();
eventName = "";
callbackModule = new Object();
pnlParent = new PanelWrapper();
xui = new B4XViewWrapper.XUI();
_pnlforkm = new PanelWrapper();
_txtkmm = new B4XViewWrapper();
_txtm = new B4XViewWrapper();
_pnlforkmh = new PanelWrapper();
_txtkm = new B4XViewWrapper();
_txtkmh = new B4XViewWrapper();
_lblkm = new LabelWrapper();
_lblkmh = new LabelWrapper();
_txtminute = new B4XViewWrapper();
_txtstunde = new B4XViewWrapper();
_txtsecunde = new B4XViewWrapper();
_txthundredths = new B4XViewWrapper();
_lblminute = new LabelWrapper();
_lblstunde = new LabelWrapper();
_lblsecunde = new LabelWrapper();
_lblhundredths = new LabelWrapper();
_pnlfortime = new PanelWrapper();
_pnltimehaeder = new PanelWrapper();
_pnltimer = new PanelWrapper();
_pnlkey = new PanelWrapper();
_pnltimerfromstartholder = new PanelWrapper();
_cbxtimerfromstart = new fscheckbox();
mode = (int) (0);
stepIndex = (int) (0);
textResizer = new fstextresizer();
return "";
}
public boolean  _istimerfromstart() throws Exception{
return _cbxtimerfromstart._getchecked();
}
public boolean  _iskeyboardvisible() throws Exception{
return keyboardBackground.getVisible();
}
/**
 * Must run before any other method. Mode starts at -1 so the first _show call, with any mode from
 * 0 to 6, always runs the layout pass. DateTime.setTimeFormat changes the process-wide time
 * format, not just this keypad's.
 */
public String _initialize(BA _ba,Object _callback,B4XViewWrapper _parent,String _event) throws Exception{
innerInitialize(_ba);
callbackModule = _callback;
eventName = _event;
stepIndex = (int) (0);
mode = (int) (-1);
DateTime.setTimeFormat("HH:mm:ss");
textResizer._initialize(this.ba);
keyboardBackground.Initialize(this.ba,"pnlKeyboardBackgroud");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), keyboardBackground.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
// The layout must load before the styling and text-size steps below, because they use the views it
// binds.
keyboardBackground.LoadLayout("layKeyboard",this.ba);
// Alpha 100 of 255 gives a translucent black backdrop that dims the parent.
keyboardBackground.setColor(Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
keyboardBackground.setVisible(false);
_txtminute.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtstunde.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtsecunde.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txthundredths.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtkm.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtkmh.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtkmm.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
_txtm.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (1)),Colors.Gray,Common.DipToCurrent((int) (3)));
// The minutes field is sized to fit "99" and the other time fields copy its size, so all time
// fields match. The km field does the same below with "999".
textResizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txtminute.getObject()),"99",(float) (1),true);
_txtstunde.setTextSize(_txtminute.getTextSize());
_txtsecunde.setTextSize(_txtminute.getTextSize());
_txthundredths.setTextSize(_txtminute.getTextSize());
textResizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txtkm.getObject()),"999",(float) (1),true);
_txtkmh.setTextSize(_txtkm.getTextSize());
_txtkmm.setTextSize(_txtkm.getTextSize());
_txtm.setTextSize(_txtkm.getTextSize());
textResizer._resizeviewtext((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn0.buttonLabel.getObject()),"C",(float) (0.8),true);
// every key button of pnlKey gets the text size of btn0
final int limit = _pnlkey.getNumberOfViews()-1;
for (int _t = 1 ; _t <= limit; _t++) {
((fsswiftbutton) _pnlkey.GetView(_t).getTag()).buttonLabel.setTextSize(_btn0.buttonLabel.getTextSize());
 }
_pnltimerfromstartholder.setVisible(false);
pnlParent = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_parent.getObject()));
// The overlay is added to the parent at full size, so it covers the parent and catches taps
// outside the keypad.
pnlParent.AddView((View)(keyboardBackground.getObject()),(int) (0),(int) (0),pnlParent.getWidth(),pnlParent.getHeight());
return "";
}
/**
 * Handles the panel's resize event and is also called by _show. It first hides every input panel,
 * then shows the ones for the current mode, stacks the panels vertically and centres the keypad in
 * the overlay.
 */
public String _pnlkeyboardbackgroud_resize(float width,float height) throws Exception{
boolean hascorrect = false;
_pnlfortime.setVisible(false);
_pnlforkm.setVisible(false);
_pnlforkmh.setVisible(false);
_pnltimerfromstartholder.setVisible(false);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), keyboardBackground.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (width),(int) (height));
switch (mode) {
case 0: 
case 6: {
// Mode 0 and 6 trim the header and field rows to the left edge of the hundredths column, hiding
// it, and centre what remains.
_pnltimehaeder.setWidth(_lblhundredths.getLeft());
_pnltimehaeder.setLeft((int) ((_pnlfortime.getWidth()-_pnltimehaeder.getWidth())/(double)2));
_pnltimer.setWidth(_txthundredths.getLeft());
_pnltimer.setLeft((int) ((_pnlfortime.getWidth()-_pnltimer.getWidth())/(double)2));
_pnlfortime.setVisible(true);
if (mode==6) { 
_pnltimerfromstartholder.setVisible(true);};
 break; }
// Mode 1 shows the full width, hundredths included, with the time panel 2 dip from the left.
case 1: {
_pnlfortime.setVisible(true);
_pnlfortime.setLeft(Common.DipToCurrent((int) (2)));
_pnltimer.setWidth(_pnlfortime.getWidth());
_pnltimer.setLeft((int) (0));
_pnltimehaeder.setWidth(_pnltimer.getWidth());
_pnltimehaeder.setLeft(Common.DipToCurrent((int) (2)));
 break; }
case 2: {
_pnlforkm.setVisible(true);
 break; }
case 3: {
_pnlforkmh.setVisible(true);
 break; }
case 4: {
_pnltimerfromstartholder.setVisible(true);
_pnlfortime.setVisible(true);
 break; }
case 5: {
_pnltimerfromstartholder.setVisible(true);
_pnlforkm.setVisible(true);
 break; }
default:
 break;
}
;
_pnlkey.BringToFront();
// With the checkbox row visible, the keys sit under the time panel and that row with a 1 dip gap.
// Otherwise they sit under the km panel's height.
if (_pnltimerfromstartholder.getVisible()) { 
_pnlkey.setTop((int) (_pnlfortime.getHeight()+_pnltimerfromstartholder.getHeight()+Common.DipToCurrent((int) (1))));
_pnlkeyboard.setHeight((int) (_pnlexit.getHeight()+Common.DipToCurrent((int) (2))+_pnlfortime.getHeight()+_pnlkey.getHeight()+_pnltimerfromstartholder.getHeight()));
_pnlexit.setTop((int) (_pnlkeyboard.getHeight()-_pnlexit.getHeight()-Common.DipToCurrent((int) (2))));
 }else {
_pnlkey.setTop(_pnlforkm.getHeight());
_pnlkeyboard.setHeight((int) (_pnlexit.getHeight()+Common.DipToCurrent((int) (2))+_pnlforkm.getHeight()+_pnlkey.getHeight()));
_pnlexit.setTop((int) (_pnlkeyboard.getHeight()-_pnlexit.getHeight()-Common.DipToCurrent((int) (2))));
 };
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlexit.getObject())).SetColorAndBorder(-2894893,Common.DipToCurrent((int) (2)),Colors.Transparent,(int) (0));
// When the stacked keypad is taller than the overlay, _adjustheights drops the dip gaps and trims
// the key panel to end 5 dip below btn0.
if (_pnlkeyboard.getHeight()>keyboardBackground.getHeight()) { 
_adjustheights();
hascorrect = true;
 };
// landscape: the exit panel moves to the right side of the keys
if (keyboardBackground.getWidth()>keyboardBackground.getHeight() && (_pnlkeyboard.getHeight()>keyboardBackground.getHeight() || hascorrect)) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlexit.getObject())).SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (298)),(int) (0),Common.DipToCurrent((int) (100)),(int) (_pnlkeyboard.getHeight()-_pnlexit.getHeight()+Common.DipToCurrent((int) (2))));
_btnok.buttonView.SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (5)),(int) (_pnlexit.getHeight()-_btnok.buttonView.getHeight()-Common.DipToCurrent((int) (5))),(int) (_pnlexit.getWidth()-Common.DipToCurrent((int) (10))),_btnok.buttonView.getHeight());
_btncancel.buttonView.SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (5)),(int) (_btnok.buttonView.getTop()-_btncancel.buttonView.getHeight()-Common.DipToCurrent((int) (15))),(int) (_pnlexit.getWidth()-Common.DipToCurrent((int) (10))),_btncancel.buttonView.getHeight());
_btnok._updatelayout();
_btncancel._updatelayout();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlexit.getObject())).SetColorAndBorder(-2894893,Common.DipToCurrent((int) (2)),-12763842,Common.DipToCurrent((int) (5)));
_pnlkeyboard.setWidth((int) (_pnlexit.getLeft()+_pnlexit.getWidth()));
_pnlkeyboard.setHeight(_pnlexit.getHeight());
 };
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlkeyboard.getObject())).SetLayoutAnimated((int) (0),(int) ((keyboardBackground.getWidth()-_pnlkeyboard.getWidth())/(double)2),(int) ((keyboardBackground.getHeight()-_pnlkeyboard.getHeight())/(double)2),_pnlkeyboard.getWidth(),_pnlkeyboard.getHeight());
return "";
}
/**
 * Resizes the overlay and re-centres the keypad without re-running the panel layout for the mode.
 */
public String _resizekeyboard(int width,int height) throws Exception{
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), keyboardBackground.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),width,height);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlkeyboard.getObject())).SetLayoutAnimated((int) (0),(int) ((width-_pnlkeyboard.getWidth())/(double)2),(int) ((height-_pnlkeyboard.getHeight())/(double)2),_pnlkeyboard.getWidth(),_pnlkeyboard.getHeight());
return "";
}
/**
 * Recomputes the vertical stack with no spacing: keys under the input panels, exit panel under the
 * keys, and keypad height as the sum of the stacked heights.
 */
public String _adjustheights() throws Exception{
_pnlkey.setHeight((int) (_btn0.buttonView.getTop()+_btn0.buttonView.getHeight()+Common.DipToCurrent((int) (5))));
if (_pnltimerfromstartholder.getVisible()) { 
_pnlkey.setTop((int) (_pnlfortime.getHeight()+_pnltimerfromstartholder.getHeight()));
_pnlexit.setTop((int) (_pnlfortime.getHeight()+_pnltimerfromstartholder.getHeight()+_pnlkey.getHeight()));
_pnlkeyboard.setHeight((int) (_pnlfortime.getHeight()+_pnlkey.getHeight()+_pnltimerfromstartholder.getHeight()+_pnlexit.getHeight()));
 }else {
_pnlkey.setTop(_pnlforkm.getHeight());
_pnlexit.setTop((int) (_pnlforkm.getHeight()+_pnlkey.getHeight()));
_pnlkeyboard.setHeight((int) (_pnlforkm.getHeight()+_pnlkey.getHeight()+_pnlexit.getHeight()));
 };
return "";
}
/**
 * Lets a caller confirm the entry as if OK had been tapped, including hiding the overlay and
 * calling the result callback.
 */
public String _callok() throws Exception{
_btnok_click();
return "";
}
public String _setcanceltext(String t) throws Exception{
_btncancel.buttonLabel.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _setoktext(String t) throws Exception{
_btnok.buttonLabel.setText(BA.ObjectToCharSequence(t));
return "";
}
/**
 * Only takes effect on the next _show for a time mode.
 */
public String _setstepindex(int si) throws Exception{
stepIndex = si;
return "";
}
public String _sethourstext(String t) throws Exception{
_lblstunde.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _setminutetext(String t) throws Exception{
_lblminute.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _setsecondlabel(String t) throws Exception{
_lblsecunde.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _settimerfromstarttext(String t) throws Exception{
_cbxtimerfromstart._settext(t);
return "";
}
public String _setkmhtext(String t) throws Exception{
_lblkmh.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _setkmtext(String t) throws Exception{
_lblkm.setText(BA.ObjectToCharSequence(t));
return "";
}
public String _setkeyboardvisible(boolean visible) throws Exception{
keyboardBackground.setVisible(visible);
return "";
}
/**
 * Time modes expect a value like "01:02:03", with a separator at index 8 and two hundredths digits
 * at 9 and 10 for modes 1 and 4. The other modes expect a decimal point, e.g. "12.345" splits into
 * "12" and "345".
 */
public String _show(String value,int m) throws Exception{
// The layout pass runs only when the mode changes or the parent width no longer matches the
// overlay, for example after rotation.
if (mode!=m || pnlParent.getWidth()!=keyboardBackground.getWidth()) { 
mode = m;
_pnlkeyboardbackgroud_resize(pnlParent.getWidth(),pnlParent.getHeight());
 };
keyboardBackground.setVisible(true);
keyboardBackground.BringToFront();
// The overlay gets a higher elevation than the keypad so it draws above sibling views while the
// keypad stays inside it.
keyboardBackground.setElevation(Common.DipToCurrent((int) (10)));
_pnlkeyboard.setElevation(Common.DipToCurrent((int) (5)));
// Every field is reset to white so only the field picked below shows the yellow cursor highlight.
_txtstunde.setColor(Colors.White);
_txtminute.setColor(Colors.White);
_txtsecunde.setColor(Colors.White);
_txthundredths.setColor(Colors.White);
_txtkm.setColor(Colors.White);
_txtm.setColor(Colors.White);
_txtkmh.setColor(Colors.White);
_txtkmm.setColor(Colors.White);
switch (mode) {
case 0: 
case 6: {
_txtstunde.setText(BA.ObjectToCharSequence(value.substring((int) (0),(int) (2))));
_txtminute.setText(BA.ObjectToCharSequence(value.substring((int) (3),(int) (5))));
_txtsecunde.setText(BA.ObjectToCharSequence(value.substring((int) (6),(int) (8))));
switch (stepIndex) {
case 0: 
cursor = _txtstunde;
 break;
case 1: 
cursor = _txtminute;
 break;
case 2: 
cursor = _txtsecunde;
 break;
default: 
cursor = _txtstunde;
 break;
}
;
 break; }
case 1: 
case 4: {
_txtstunde.setText(BA.ObjectToCharSequence(value.substring((int) (0),(int) (2))));
_txtminute.setText(BA.ObjectToCharSequence(value.substring((int) (3),(int) (5))));
_txtsecunde.setText(BA.ObjectToCharSequence(value.substring((int) (6),(int) (8))));
_txthundredths.setText(BA.ObjectToCharSequence(value.substring((int) (9),(int) (11))));
switch (stepIndex) {
case 0: 
cursor = _txtstunde;
 break;
case 1: 
cursor = _txtminute;
 break;
case 2: 
cursor = _txtsecunde;
 break;
case 3: 
cursor = _txthundredths;
 break;
default: 
cursor = _txtstunde;
 break;
}
;
 break; }
case 2: 
case 5: {
// Modes 2 and 5 always start the cursor on the whole-number field, and so does mode 3 below,
// whatever stepIndex holds.
value = _convertvalue(value);
_txtkm.setText(BA.ObjectToCharSequence(value.substring((int) (0),value.indexOf("."))));
_txtm.setText(BA.ObjectToCharSequence(value.substring((int) (value.indexOf(".")+1))));
cursor = _txtkm;
 break; }
case 3: {
value = _convertvalue(value);
_txtkmh.setText(BA.ObjectToCharSequence(value.substring((int) (0),value.indexOf("."))));
_txtkmm.setText(BA.ObjectToCharSequence(value.substring((int) (value.indexOf(".")+1))));
cursor = _txtkmh;
 break; }
default:
 break;
}
;
// For a mode outside 0 to 6, the cursor keeps its previous field and only its colour changes.
cursor.setColor(Colors.Yellow);
return "";
}
/**
 * Tapping a field moves the cursor to it. The previous field goes back to white only if the cursor
 * already wraps a view.
 */
public String _txttimer_click() throws Exception{
if (cursor.IsInitialized()) { 
cursor.setColor(Colors.White);
 };
cursor = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
cursor.setColor(Colors.Yellow);
return "";
}
/**
 * Consumes taps on the backdrop so they do not reach views behind the overlay.
 */
public String _pnlkeyboardbackgroud_click() throws Exception{
return "";
}
// replaces values that cannot be split at the decimal point
public String _convertvalue(String value) throws Exception{
// For modes 2 and 5, "NaN" becomes "0.000". For mode 3, any non-number becomes "0.00". Each
// replacement gives _show a value with a decimal point to split.
switch (mode) {
case 2: 
case 5: {
if ((value).equals("NaN")) { 
value = "0.000";};
return value;
 }
case 3: {
if (Common.Not(Common.IsNumber(value))) { 
return "0.00";};
return value;
 }
default: {
return value;
 }
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub as not found, so no sub is dispatched through this
// delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
