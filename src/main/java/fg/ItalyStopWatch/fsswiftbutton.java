package fg.ItalyStopWatch;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The keypad button of fskeyboard, a custom view: a label on a panel that fills the designer's base
 * panel. A tap raises <EventName>_Click on the module given to _initialize. The base panel's Tag is
 * the instance, so code holding the view reaches the button.
 */
public class fsswiftbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA is built once per instance. A second _initialize keeps it and only sets the
            // event name and callback again.
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fsswiftbutton");
            // The method table is static and loaded from the class for the first instance only.
            // Later instances pass the shared table to their BA.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.fsswiftbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper buttonView = null;
public LabelWrapper buttonLabel = null;
public B4XViewWrapper _pnlclass = null;
public Object _tag = null;
public String _eventname = "";
public Object _callback = null;
public mtypeface _typefacehelper = null;
public mallgemein _generalsettings = null;
public testactivity _testactivity = null;
public main _mainactivity = null;
public starter _starter = null;
public mpreferencemenu _preferencemenu = null;
public mshowstoredresults _showstoredresults = null;
public mallg _allg = null;
public mbbl _bbl = null;
public mimagechooser _imagechooser = null;
public fsallg _fsallg = null;
public fspage2 _fspage2 = null;
public fspage3 _fspage3 = null;
public mpaypal _paypal = null;
public httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
buttonView = new B4XViewWrapper();
buttonLabel = new LabelWrapper();
_pnlclass = new B4XViewWrapper();
_tag = new Object();
_eventname = "";
_callback = new Object();
return "";
}
public String  _initialize(BA _ba,Object _callbackmodule,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callbackmodule;
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// The designer's own Tag is kept in _tag before the base panel's Tag is replaced with this
// instance.
_tag = _base.getTag();
_base.setTag(this);
buttonView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_base.getObject()));
// The caption takes the designer label's text, font and colour, centred on the button.
buttonLabel.Initialize(ba,"");
buttonLabel.setText(BA.ObjectToCharSequence(_lbl.getText()));
buttonLabel.setTextColor(_lbl.getTextColor());
buttonLabel.setTextSize(_lbl.getTextSize());
buttonLabel.setTypeface(_lbl.getTypeface());
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttonLabel.getObject())).SetTextAlignment("CENTER","CENTER");
// pnlClass fills the base and takes the taps (_pnlclass_click); the label sits on it.
_pnlclass = B4XViewWrapper.XUI.CreatePanel(ba,"pnlClass");
// Both views take the base panel's size at this moment. A later resize of the base leaves them
// unchanged until _updatelayout runs.
buttonView.AddView((View)(_pnlclass.getObject()),(int) (0),(int) (0),buttonView.getWidth(),buttonView.getHeight());
_pnlclass.AddView((View)(buttonLabel.getObject()),(int) (0),(int) (0),buttonView.getWidth(),buttonView.getHeight());
return "";
}
/**
 * Called after buttonView was moved or resized: the tap panel and the caption take the button's
 * new size again and the caption is shown.
 */
public String  _updatelayout() throws Exception{
_pnlclass.SetLayoutAnimated((int) (0),(int) (0),(int) (0),buttonView.getWidth(),buttonView.getHeight());
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttonLabel.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),buttonView.getWidth(),buttonView.getHeight());
buttonLabel.setVisible(Common.True);
return "";
}
public String  _pnlclass_click() throws Exception{
// Sender in the callback's sub is this button (fskeyboard reads buttonLabel from it).
if (B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_Click",(int) (0))) { 
__c.CallSubNew(ba,_callback,_eventname+"_Click");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
