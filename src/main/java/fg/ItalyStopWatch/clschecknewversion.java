/*
 * Checks whether a newer build of the installed app is published. Initialize stores the installed
 * version code and starts a download from a fixed site as a connectivity probe, with the notice
 * job code as the job name. When the download completes, JobDone runs as a resumable state machine
 * and dispatches on the job name. A successful probe posts a query for the online version, and the
 * reply is parsed as a JSON array whose first object's onlinversion field is compared with the
 * installed code. If the online number is higher, it waits until the main activity is not paused
 * and then calls its ShowMessageNewVersion sub.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clschecknewversion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _serverurl = "";
public int _onlineversion = 0;
public int _currentversion = 0;
/**
 * class_globals sets this to 1 and the next field to 2, and as job names they appear as the
 * strings "1" and "2" that JobDone compares against.
 */
public int _noticejobcode = 0;
public int _resultjobcode = 0;
public mtypeface _typefacemodule = null;
public mallgemein _generalmodule = null;
public testactivity _testactivitymodule = null;
public main _mainmodule = null;
public starter _startermodule = null;
public mpreferencemenu _preferencemenumodule = null;
public mshowstoredresults _showstoredresultsmodule = null;
public mallg _allgmodule = null;
public mbbl _bblmodule = null;
public mimagechooser _imagechoosermodule = null;
public fsallg _fsallgmodule = null;
public fspage2 _page2module = null;
public fspage3 _page3module = null;
public mpaypal _paypalmodule = null;
public httputils2service _httputilsservice = null;
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.clschecknewversion");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", clschecknewversion.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _checkinternetconnection(int _jcode) throws Exception{
httpjob _job = null;
_job = new httpjob();
// The job name is the code as a decimal string, so code 1 gives "1", the name JobDone matches to
// start the version query.
_job._initialize(ba,BA.NumberToString(_jcode),this);
_job._download("https://www.google.com");
return "";
}
public String  _class_globals() throws Exception{
_serverurl /*String*/  = "https://www.stopwatch-stats.example/statistik/datei.php";
_onlineversion /*int*/  = 0;
_currentversion /*int*/  = 0;
_noticejobcode /*int*/  = 1;
_resultjobcode /*int*/  = 2;
return "";
}
public String  _getapppackagename() throws Exception{
return B4AApplication.getPackageName();
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// This must follow innerInitialize because class_globals resets the field to 0, and the probe
// starts only once the code is known.
_currentversion /*int*/  = B4AApplication.getVersionCode();
_checkinternetconnection(_noticejobcode /*int*/ );
return "";
}
public void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(this,_job);
rsub.resume(ba, null);
}
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(clschecknewversion parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
clschecknewversion parent;
httpjob _job;
String _res = "";
List _lst = null;
Map _mp = null;
JSONParser _parser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_parser = new JSONParser();
_res = "";
if (true) break;

case 1:
this.state = 30;
if (_job._success) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 27;
// switchObjectToInt gives the index of the first match: "1" gives 0, "2" gives 1 and
// "CheckOnlineVersion" gives 2, while any other name matches none and goes on to release the job.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,BA.NumberToString(parent._noticejobcode /*int*/ ),BA.NumberToString(parent._resultjobcode /*int*/ ),"CheckOnlineVersion")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 27;
parent._checkonlineversion /*String*/ (parent._noticejobcode /*int*/ );
if (true) break;

case 8:
this.state = 27;
parent._onversionuptodate /*String*/ ();
if (true) break;

case 10:
this.state = 11;
_res = _job._getstring /*String*/ ();
if (true) break;

case 11:
this.state = 26;
// Only a reply that starts with [ and ends with ] is parsed, and anything else skips to release
// without changing _onlineversion.
if (_res.startsWith("[") && _res.endsWith("]")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_parser.Initialize(_res /*String*/ );
_lst = new List();
_lst = _parser.NextArray();
if (true) break;

case 14:
this.state = 25;
if (_lst.getSize()>0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_mp = new Map();
// The first array element is read as a JSON object, and the size check above has already ruled out
// an empty array.
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lst.Get(((int) 0))));
parent._onlineversion /*int*/  = (int)(BA.ObjectToNumber(_mp.Get((Object)("onlinversion"))));
if (true) break;

case 17:
this.state = 24;
// The comparison is strict, so online 5 against installed 4 shows the message while 5 against 5
// does nothing.
if (parent._onlineversion /*int*/ >parent._currentversion /*int*/ ) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
//waits while the main activity is paused before showing the message
this.state = 23;
if (Common.IsPaused(ba,main.getObject())) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 20;
// Sleeps 500 ms and returns, and the resume comes back at state 31, which loops to state 20 to
// test the pause again.
Common.Sleep(parent.getActivityBA(),this,(int) (500));
this.state = 31;
return;

case 31:
this.state = 20;
if (true) break;

case 23:
this.state = 24;
Common.CallSubNew(ba,main.getObject(),"ShowMessageNewVersion");
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = -1;
// Every path ends here, including a failed job, so the job is released once per completion.
_job._release();
if (true) break;

default:
if (true) break;
    }
}
}
}
public double  _parseversion(String _strv) throws Exception{
//removes the last dot when the string holds more than one
return Double.parseDouble(_strv.lastIndexOf(".")>_strv.indexOf(".") ? _strv.substring(0,_strv.lastIndexOf("."))+_strv.substring(_strv.lastIndexOf(".")+1,_strv.length()) : _strv);
}
public String  _checkonlineversion(int _jcode) throws Exception{
httpjob _job = null;
_job = new httpjob();
// Only the notice code sets up and sends the job, and any other code leaves the new job
// uninitialized so nothing is sent.
switch (BA.switchObjectToInt(Integer.valueOf(_jcode),Integer.valueOf(_noticejobcode /*int*/ ))) {
case 0: {
_job._initialize(ba,"CheckOnlineVersion",this);
_job._poststring(_serverurl /*String*/ +"?select=true","SELECT onlinversion FROM AppVersion"+" WHERE package='"+_getapppackagename()+"'");
break;
}
}
return "";
}
public String  _onversionuptodate() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CHECKINTERNETCONNECTION"))
	return _checkinternetconnection(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
