/*
 * Runs a named sub on a module after a delay. Each request builds a one-shot Timer and a
 * _rundelayeddata record holding the module, sub name, arguments and dispatch flag, stores the
 * record in _pendingcalls keyed by that timer, and enables the timer. When a timer ticks,
 * _tmr_tick finds its record through the event sender and dispatches with CallSubDelayed or
 * CallSubNew. _initialize must run first, so that ba exists and _class_globals has created the
 * map.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class callsubutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance; filled once from this class's methods by loadHtSubs and
     * handed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, but the class_globals step below runs on every
        // call, replacing _pendingcalls with a fresh Map.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.callsubutils");
            
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			 this.getClass().getMethod("_class_globals", callsubutils.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public java.lang.String callSubDelayed(Object _module,String _sub,int _delay) throws Exception{
// Passing Common.Null as the argument array makes the tick use the no-argument dispatch variant.
callSubDelayed2(_module,_sub,_delay,(Object[]) Common.Null);
return "";
    }
    public java.lang.String callSubDelayed2(Object _module,String _sub,int _delay,Object[] _arg) throws Exception{
scheduleCall(_module,_sub,_delay,_arg,true);
return "";
    }
    /**
     * Like callSubDelayed, but the timer dispatches with CallSub (Common.CallSubNew).
     */
    public java.lang.String callSubNew(Object _module,String _sub,int _delay) throws Exception{
callSubNew2(_module,_sub,_delay,(Object[]) Common.Null);
return "";
    }
    public java.lang.String callSubNew2(Object _module,String _sub,int _delay,Object[] _arg) throws Exception{
scheduleCall(_module,_sub,_delay,_arg,false);
return "";
    }
public java.lang.String  _class_globals() throws Exception{
_pendingcalls = new anywheresoftware.b4a.objects.collections.Map();
return "";
    }
public java.lang.String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
    }
/**
 * The map is initialized lazily here if needed. The event prefix "tmr" routes ticks to _tmr_tick,
 * and a _delay of 500 gives a first tick after about 500 ms.
 */
public java.lang.String  scheduleCall(Object _module,String _sub,int _delay,Object[] _arg,boolean _delayed) throws Exception{
anywheresoftware.b4a.objects.Timer _t1 = null;
fg.ItalyStopWatch.callsubutils._rundelayeddata _data = null;
if (__c.Not(_pendingcalls.IsInitialized())) { 
_pendingcalls.Initialize();};
_t1 = new anywheresoftware.b4a.objects.Timer();
_t1.Initialize(ba,"tmr",(long) (_delay));
_data = new fg.ItalyStopWatch.callsubutils._rundelayeddata();
_data.Module /*Object*/  = _module;
_data.SubName /*String*/  = _sub;
_data.Arg /*Object[]*/  = _arg;
_data.Delayed /*boolean*/  = _delayed;
// The timer object itself is the key, so two requests for the same sub get separate entries and
// never overwrite each other.
_pendingcalls.Put((Object)(_t1),(Object)(_data));
// The timer is enabled only after the Put, so the first tick always finds its record.
_t1.setEnabled(__c.True);
return "";
    }
public java.lang.String  _tmr_tick() throws Exception{
anywheresoftware.b4a.objects.Timer _t1 = null;
fg.ItalyStopWatch.callsubutils._rundelayeddata _data = null;
// Sender identifies which of possibly several pending timers fired.
_t1 = (anywheresoftware.b4a.objects.Timer) (__c.Sender(getActivityBA()));
_data = (fg.ItalyStopWatch.callsubutils._rundelayeddata)(_pendingcalls.Get((Object)(_t1)));
// While the target module is paused the timer stays enabled and the call is retried on the next tick
if (__c.Not(__c.IsPaused(ba,_data.Module /*Object*/ ))) { 
// Removing the entry and disabling the timer before dispatch makes each scheduled call run at most
// once.
_pendingcalls.Remove((Object)(_t1));
_t1.setEnabled(__c.False);
// The Delayed flag chooses between CallSubDelayed and CallSub (Common.CallSubNew) for the target sub.
if (_data.Delayed /*boolean*/ ) { 
if (_data.Arg /*Object[]*/ ==__c.Null) { 
__c.CallSubDelayed(ba,_data.Module /*Object*/ ,_data.SubName /*String*/ );}
else {
__c.CallSubDelayed2(ba,_data.Module /*Object*/ ,_data.SubName /*String*/ ,_data.Arg /*Object[]*/ );};
 }else {
if (_data.Arg /*Object[]*/ ==__c.Null) { 
__c.CallSubNew(ba,_data.Module /*Object*/ ,_data.SubName /*String*/ );}
else {
__c.CallSubNew2(ba,_data.Module /*Object*/ ,_data.SubName /*String*/ ,_data.Arg /*Object[]*/ );};
 };
 };
return "";
    }


 /**
  * No sub is resolved here; the sender is recorded and every name is reported as not found.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
/**
 * One pending call: target module, sub name, optional arguments, and whether to dispatch delayed.
 */
public static class _rundelayeddata{
public boolean IsInitialized;
public Object Module;
public String SubName;
public Object[] Arg;
public boolean Delayed;
public void Initialize() {
IsInitialized = true;
Module = new Object();
SubName = "";
// Arg starts as a zero-length array, so the fill loop below does nothing.
Arg = new Object[(int) (0)];
{
int d0 = Arg.length;
for (int i0 = 0;i0 < d0;i0++) {
Arg[i0] = new Object();
}
}
;
Delayed = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
/**
 * Maps each pending Timer to its _rundelayeddata until that timer dispatches.
 */
public anywheresoftware.b4a.objects.collections.Map _pendingcalls = null;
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
