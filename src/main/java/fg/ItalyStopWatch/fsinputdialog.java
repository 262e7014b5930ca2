package fg.ItalyStopWatch;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Wraps an input dialog and reports a confirmed entry to the event module through
 * <EventName>_Result; Tag lets the caller attach its own value.
 */
public class fsinputdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Runs setup only once per instance, so calling Initialize again keeps the first BA
        // context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fsinputdialog");
    		// The sub table is static and shared by all instances, so only the first instance
    		// loads it from the class.
    		if (htSubs == null) {
    			ba.loadHtSubs(this.getClass());
    			htSubs = ba.htSubs;
    		}
    		
        }
        // Both branches run class_globals, which resets tag, event module, event name and panel
        // before Initialize stores its arguments.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", fsinputdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _tag = null;
public Object _eventmodule = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public fg.Number_Dialog.mtypeface _typefaces = null;
public fg.PreferenceMenu.mallgemein _generalsettings = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainmodule = null;
public fg.ItalyStopWatch.starter _startermodule = null;
public fg.ItalyStopWatch.mpreferencemenu _preferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _storedresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _bblmodule = null;
public fg.ItalyStopWatch.mimagechooser _imagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _page2 = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _paypal = null;
public fg.ItalyStopWatch.httputils2service _httputilsservice = null;
public String  _class_globals() throws Exception{
_tag = new Object();
_eventmodule = new Object();
_eventname = "";
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public Object  _gettag() throws Exception{
return _tag;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventmodulein,String _eventnamein) throws Exception{
// Must run before the two assignments, because class_globals inside it would otherwise overwrite
// them.
innerInitialize(_ba);
_eventmodule = _eventmodulein;
_eventname = _eventnamein;
return "";
}
// Forwards the result to <EventName>_Result on the event module
public String  _inputdialog_result(boolean _succes,String _text) throws Exception{
// The event name is joined with "_Result", e.g. "Name" calls Name_Result(success, text).
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_eventmodule,_eventname+"_Result",(Object)(_succes),(Object)(_text));
return "";
}
public String  _settag(Object _tagin) throws Exception{
_tag = _tagin;
return "";
}
public void  _showinputdialog(String _input,String _title,String _message,String _buttonpositive,String _buttoncancel,int _inputtype) throws Exception{
// Returns as soon as the dialog is shown; the result arrives later through the resumable sub.
ResumableSub_Show rsub = new ResumableSub_Show(this,_input,_title,_message,_buttonpositive,_buttoncancel,_inputtype);
rsub.resume(ba, null);
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is resolved here, so callers always receive SubNotFound after the sender is stored.
return BA.SubDelegator.SubNotFound;
}
// Target of the Wait For in ResumableSub_Show; the result is handled there
public void _dialog_result(int _result) throws Exception {
}
/**
 * State machine: 0 shows the dialog and waits, 5 takes the response, 1 checks it, 3 reports, 4
 * ends, -1 stops.
 */
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(fg.ItalyStopWatch.fsinputdialog parent,String _input,String _title,String _message,String _buttonpositive,String _buttoncancel,int _inputtype) {
this.parent = parent;
this._input = _input;
this._title = _title;
this._message = _message;
this._buttonpositive = _buttonpositive;
this._buttoncancel = _buttoncancel;
this._inputtype = _inputtype;
}
fg.ItalyStopWatch.fsinputdialog parent;
String _input;
String _title;
String _message;
String _buttonpositive;
String _buttoncancel;
int _inputtype;
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
Object _sf = null;
int _result = 0;

// Shows the dialog, waits for dialog_result and reports the input only when confirmed
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput(_input);
_id.setInputType(_inputtype);
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
_sf = _id.ShowAsync(BA.ObjectToCharSequence(_message),_title,_buttonpositive,_buttoncancel,"",ba,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
// Set before returning so that the next resume call reads the dialog response in case 5.
this.state = 5;
return;
case 5:
this.state = 1;
// The response from dialog_result arrives as the first element of the resume arguments.
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
 // Any response other than POSITIVE skips case 3, so a cancel never raises the result event.
 if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Success is always True here, and the text is read from the dialog only after it has been
// confirmed.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._eventmodule,parent._eventname+"_Result",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_id.getInput()));
break;

case 4:
this.state = -1;
break;

}
}
}
}
}
