/*
 * Shows a first-start intro over a caller-supplied panel and reports whether the user accepted the
 * privacy policy. `_initialize` must run first: it stores the callback target, event prefix and
 * parent panel, builds a hidden full-size panel, loads both layouts and sets the localized texts.
 * `_showintro` then raises the panel, loads two HTML asset files into the web views and shows it.
 * Each Next click runs a resumable state machine that first reveals the policy panel and later
 * calls `_finishintro`. `_finishintro` hides the intro, saves the checkbox state and passes it to
 * the caller's `<eventname>_Result` sub.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clsfirststart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is filled once by the first instance and reused by every
     * later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, so a repeated `_initialize` reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsfirststart");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, which replaces every view field with a fresh wrapper,
        // so `_initialize` must be called before any other method.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsfirststart.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _layoutpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlnext = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wbvprivacypolicy = null;
public fg.ItalyStopWatch.fscheckbox _cbxprivacypolicy = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblinfotext = null;
public fg.ItalyStopWatch.fstextresizer _textresizer = null;
/**
 * Together with `_eventname` this selects the sub called on finish; an event name of "Intro" makes
 * it call "Intro_Result".
 */
public Object _callbackmodule = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
public fg.Number_Dialog.mtypeface _typeface = null;
public fg.PreferenceMenu.mallgemein _generalsettings = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainactivity = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _preferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _showstoredresults = null;
public fg.ItalyStopWatch.mallg _allg = null;
public fg.ItalyStopWatch.mbbl _bbl = null;
public fg.ItalyStopWatch.mimagechooser _imagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _paypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_layoutpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlnext = new anywheresoftware.b4a.objects.B4XViewWrapper();
_wbvprivacypolicy = new anywheresoftware.b4a.objects.WebViewWrapper();
_cbxprivacypolicy = new fg.ItalyStopWatch.fscheckbox();
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblinfotext = new anywheresoftware.b4a.objects.B4XViewWrapper();
_textresizer = new fg.ItalyStopWatch.fstextresizer();
_callbackmodule = new Object();
_eventname = "";
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public void  _btnnext_click() throws Exception{
// A new state machine is created for each click, so its state always starts at 0.
ResumableSub_btnNext_Click rsub = new ResumableSub_btnNext_Click(this);
rsub.resume(ba, null);
}
// First click reveals the policy panel; the next one finishes the intro,
// asking for confirmation when the policy checkbox is not ticked.
public static class ResumableSub_btnNext_Click extends BA.ResumableSub {
public ResumableSub_btnNext_Click(fg.ItalyStopWatch.clsfirststart parent) {
this.parent = parent;
}
fg.ItalyStopWatch.clsfirststart parent;
/**
 * `_sf` holds the message box handle that is waited on, and `_result` holds the dialog response
 * read back from it.
 */
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop keeps dispatching on `state` until it reaches -1, or until it returns early while
    // waiting for the message box.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
// A hidden policy panel means this is the first click, so state 15 only shows the panel; otherwise
// the checkbox decides the path.
if (parent._pnlnext.getVisible()==Common.False) { 
this.state = 15;
}else {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
if (parent._cbxprivacypolicy._getchecked()==Common.True) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
parent._finishintro();
 if (true) break;

case 8:
this.state = 9;
_sf = parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence(starter._languages._gettext("PrivacyPolicyMarked")),BA.ObjectToCharSequence(starter._languages._gettext("PrivatePolicyNotApproved")));
// WaitFor registers this object for the msgbox_result event, and the return leaves the loop. The
// framework later calls resume again with the dialog result in `result[0]`, which state 17 reads.
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 17;
return;
case 17:
this.state = 9;
_result = (Integer) result[0];
if (true) break;

case 9:
this.state = 12;
// Only a positive answer finishes the intro; any other answer runs through states 12, 13 and 16 to
// -1 and leaves the intro on screen.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 11;
}
if (true) break;

case 11:
this.state = 12;
parent._finishintro();
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
parent._pnlnext.setVisible(Common.True);
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}

public String  _finishintro() throws Exception{
_layoutpanel.setVisible(__c.False);
// The real checkbox state is stored, so a user who confirms without ticking saves false.
starter._preferencemanager.saveBoolean("IsPrivacyPolicyAllowed",_cbxprivacypolicy._getchecked());
// The callback runs only if the target has a one-argument `<eventname>_Result` sub; otherwise the
// intro closes with no notification.
if (_xui.SubExists(ba,_callbackmodule,_eventname+"_Result",(int) (1))) { 
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_Result",(Object)(_cbxprivacypolicy._getchecked()));
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmoduleparent,anywheresoftware.b4a.objects.PanelWrapper _parentpanelto,String _eventnamepassedin) throws Exception{
innerInitialize(_ba);
_callbackmodule = _callbackmoduleparent;
_eventname = _eventnamepassedin;
_parentpanel = _parentpanelto;
_layoutpanel = _xui.CreatePanel(ba,"");
// Sizes the panel to the parent's size at initialization time; `_loadwebviews` sizes it again
// later.
_layoutpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentpanelto.getWidth(),_parentpanelto.getHeight());
_layoutpanel.LoadLayout("frmFristStart",ba);
_layoutpanel.setVisible(__c.False);
_btnnext.setText(BA.ObjectToCharSequence(starter._languages._gettext("strNext")));
// The panel is added at 0,0 with the parent's full size, but stays hidden until `_showintro`.
_parentpanelto.AddView((android.view.View)(_layoutpanel.getObject()),(int) (0),(int) (0),_parentpanelto.getWidth(),_parentpanelto.getHeight());
// The "####" placeholder in the localized welcome text is replaced by the application's label
// name.
_lblinfotext.setText(BA.ObjectToCharSequence(starter._languages._gettext("WelcomeTo").replace("####",__c.Application.getLabelName())));
_textresizer._initialize(ba);
_textresizer._resizeviewtext((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblinfotext.getObject())),"XyZ",1f,__c.True);
// The policy layout goes into `_pnlnext`, which stays hidden until the first Next click.
_pnlnext.LoadLayout("laypolicy",ba);
_cbxprivacypolicy._settext(starter._languages._gettext("PolicyAllowed"));
_pnlnext.setVisible(__c.False);
return "";
}
public String  _loadwebviews() throws Exception{
// Uses the parent's current size, so a parent resized after `_initialize` is still covered.
_layoutpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
// The asset file names come from the language texts, so each language can load its own HTML files.
_webview1.LoadHtml(_readfile(__c.File.getDirAssets(),starter._languages._gettext("Appstartfile"),_parentpanel.getWidth(),_parentpanel.getHeight()));
_wbvprivacypolicy.LoadHtml(_readfile(__c.File.getDirAssets(),starter._languages._gettext("Datenschutzfile"),_parentpanel.getWidth(),_parentpanel.getHeight()));
return "";
}
public String  _readfile(String _strpath,String _strfilename,int _webviewwidth,int _webviewheight) throws Exception{
String _fstring = "";
_fstring = __c.File.ReadString(_strpath,_strfilename);
return _fstring;
}
/**
 * The toolbar and the layout panel are both given the same background color.
 */
public String  _setbackgroundcolor(int _parambgcolor) throws Exception{
_pnltoolbar.setColor(_parambgcolor);
_layoutpanel.setColor(_parambgcolor);
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _paramb4xfont) throws Exception{
_lblinfotext.setFont(_paramb4xfont);
return "";
}
public String  _settextcolor(int _parappfontcolor) throws Exception{
_lblinfotext.setTextColor(_parappfontcolor);
return "";
}
public String  _showintro(String _language,String _country) throws Exception{
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_layoutpanel.getObject()))).setElevation((float) (__c.DipToCurrent((int) (20))));
_layoutpanel.BringToFront();
_loadwebviews();
// The policy panel is hidden again, so each showing restarts at the first Next step.
_pnlnext.setVisible(__c.False);
_layoutpanel.setVisible(__c.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _pnltoolbar_click() throws Exception{
return "";
}
}
