/*
 * Checks at runtime whether Google Play services are usable, calling the library through
 * JavaObject reflection. _initialize queues CheckForGooglePlayServices with CallSubDelayed, so the
 * check runs after the current call returns, and callSub maps that name to the method. The method
 * fetches the GoogleApiAvailability singleton and asks isGooglePlayServicesAvailable with the app
 * context. A result code of 0 returns True. Any other code starts makeGooglePlayServicesAvailable
 * and returns False.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clscheckforgoogleplayservices extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clscheckforgoogleplayservices");
            
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			 this.getClass().getMethod("_class_globals", clscheckforgoogleplayservices.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public boolean  _checkforgoogleplayservices() throws Exception{
anywheresoftware.b4j.object.JavaObject _instance = null;
anywheresoftware.b4j.object.JavaObject _googleapi = null;
anywheresoftware.b4j.object.JavaObject _context = null;
_googleapi = new anywheresoftware.b4j.object.JavaObject();
// InitializeStatic wraps the class itself so its static getInstance can be run with no arguments.
_googleapi = (anywheresoftware.b4j.object.JavaObject)(_googleapi.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability"));
_instance = (anywheresoftware.b4j.object.JavaObject)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _googleapi.RunMethod("getInstance",(Object[])(__c.Null))));
_context = new anywheresoftware.b4j.object.JavaObject();
// The context comes from this class's ba and is passed to both library calls below.
_context.InitializeContext(ba);
double _resultcode = 0;
// The returned code is converted to a double only for the comparison with 0.
_resultcode = BA.ObjectToNumber(_instance.RunMethod("isGooglePlayServicesAvailable",new Object[]{_context.getObject()}));
// A non-zero result code means the services are missing or outdated
if (_resultcode!=0) { 
// The returned value is ignored; the method returns False at once without waiting for the user or
// the update to finish.
_instance.RunMethod("makeGooglePlayServicesAvailable",new Object[]{_context.getObject()});
return __c.False;
 }else {
return __c.True;
 }
    }
public java.lang.String  _class_globals() throws Exception{
return "";
    }
public java.lang.String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Because the call is queued, the caller of _initialize gets only "" and never sees the True or
// False result.
__c.CallSubDelayed(this.ba,this,"CheckForGooglePlayServices");
return "";
    }


 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // The upper-case name matches the sub queued in _initialize, letting a call dispatched
        // through callSub reach the check.
        if (BA.fastSubCompare(sub, "CHECKFORGOOGLEPLAYSERVICES"))
			return _checkforgoogleplayservices();
        return BA.SubDelegator.SubNotFound;
    }
public Common __c = null;
public fg.Number_Dialog.mtypeface _typeface = null;
public fg.PreferenceMenu.mallgemein _preferencegeneral = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainmodule = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _stopwatchhelpers = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
}
