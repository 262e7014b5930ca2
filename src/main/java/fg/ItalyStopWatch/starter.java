/*
 * Android service that owns the stopwatch app's process-wide state: the list of clocks, the
 * preference manager, lookup objects, media players and a 10 ms timer that advances every running
 * clock. onCreate builds the shared processBA once per process and raises service_create, which
 * reaches _service_create. That sub initializes the objects that _process_globals created, so
 * _process_globals has to run first. Each Timer1 tick recomputes the elapsed or remaining ticks of
 * every running clock and pushes them to main through CallSubNew2 while main is not paused. Beeps
 * are played on a background thread by passing a [player, replay flag] list to Start_Player.
 */
package fg.ItalyStopWatch;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.clspreferencemanager;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

/**
 * Static members hold the process state, so every Activity and module reads the same clocks and
 * settings whichever service instance is live.
 */
public class starter extends Service {
	/**
	 * The returned class is the target that _service_stop passes to StopService and that
	 * _beepeffekt.Start uses to find Start_Player.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	/**
	 * Reassigned in every onCreate, so it always refers to the most recently created instance.
	 */
	static starter mostCurrent;
	/**
	 * Created once and then reused by later service instances, so lookup tables and globals
	 * survive the service being recreated.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Empty until _process_globals fills the four keys through main.decodeString.
     */
    public static String _storekeybase = "";
    public static String _storekeyone = "";
    public static String _storekeytwo = "";
    public static String _storekeythree = "";
	
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
          
        // The null check limits the reflection call, the sub-table load and ServiceHelper.init to
        // the first creation in a process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Invokes main.initializeProcessGlobals by reflection. Any failure is rethrown
                // unchecked, which aborts onCreate before service_create is raised.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the htSubs table that handleStart later searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper is made on every creation, unlike processBA, because it is tied to this
        // particular Service instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {   
            processBA.raiseEvent2(null, true, "CREATE", true, "fg.ItalyStopWatch.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false, the service stops itself right after raising
        // service_create.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
		    BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback forwards with flags and startId set to 0, so both entry points go
		// through the same start handling.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the helper does not run the start runnable itself, a deferred runnable is queued
        // instead. It raises service_create again, then handles the start, then removes its own
        // wait entry.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
          ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {                   
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
           }});
          processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to recreate the service after the process is killed
        // unless new start intents are pending.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // The parameter count of the registered service_start method decides whether the start
        // intent is wrapped and passed on, or the event is raised with no arguments.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	@Override
	public void onDestroy() {
        // Only logs, so the static state and the timer stay in place after destruction.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means no component can bind to this service; it is used only through
		// starts.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public mtypeface _typefacemodule = null;
public mallgemein _allgemeinmodule = null;
public testactivity _testactivityref = null;
public main _mainmodule = null;
public mpreferencemenu _preferencemenumodule = null;
public mshowstoredresults _storedresultsmodule = null;
public mallg _allgmodule = null;
public mbbl _bblmodule = null;
public mimagechooser _imagechoosermodule = null;
public fsallg _fsallgmodule = null;
public fspage2 _fspage2module = null;
public fspage3 _fspage3module = null;
public mpaypal _paypalmodule = null;
public httputils2service _httputilsservice = null;
/**
 * Logs only when the error text is non-empty. A failed beep thread therefore reports its success
 * flag together with the error, while a clean run stays silent.
 */
public static String _beep_ended(boolean _success,String _error) throws Exception{
if ((_error).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","beep-Thread: fail= "+BA.ObjectToString(_success)+" :error="+_error,0);
 };
return "";
}
/**
 * Returns 0 for an empty lap list. Otherwise each element must be a long[] with at least three
 * entries; laps ending in 60000 and 125000 give 125000.
 */
public static long  _getlastlaptotalticks(anywheresoftware.b4a.objects.collections.List _laps) throws Exception{
int _lapcount = 0;
_lapcount = _laps.getSize();
if (_lapcount<=0) { 
return (long) (0);};
// the third entry of the last lap holds the total ticks
return (long) (((long[])_laps.Get((int) (_lapcount-1)))[(int) (2)]);
}
/**
 * Scans in list order and returns true at the first running clock. An empty list gives a loop
 * limit of -1, so the result is false. The clsclock made before the loop is overwritten on the
 * first pass.
 */
public static boolean  _hasrunningclock() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
int _ix = 0;
_oneclock = new fg.ItalyStopWatch.clsclock();
{
final int step3 = 1;
final int limit3 = (int) (_clocklist.getSize()-1);
_ix = (int) (0) ;
for (;_ix <= limit3 ;_ix = _ix + step3 ) {
_oneclock = (fg.ItalyStopWatch.clsclock)(_clocklist.Get(_ix));
if (_oneclock._clockisrunning) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Handles completion of a player registered under the "mPlayer" event name. When the shared replay
 * flag is set, the sender plays again with the flag cleared, so a completed sound repeats only
 * once.
 */
public static String  _mplayer_complete() throws Exception{
anywheresoftware.b4a.objects.MediaPlayerWrapper _mplay = null;
_mplay = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mplay = (anywheresoftware.b4a.objects.MediaPlayerWrapper)(anywheresoftware.b4a.keywords.Common.Sender(processBA));
if (_smtimer_mplayer_complete) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","smTimer_mPlayer_Complete="+BA.ObjectToString(_smtimer_mplayer_complete),0);
_startplayer(_mplay,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Gives every global a fresh object or a zero or empty value. Most objects here are usable only
 * after _service_create calls their _initialize, and the six limits stay 0 until then.
 */
public static String  _process_globals() throws Exception{
_storekeyone = main.decodeString(new byte[]{},846574);
_storekeytwo = main.decodeString(new byte[]{},151105);
_storekeythree = main.decodeString(new byte[]{},51073);
_storekeybase = main.decodeString(new byte[]{},561561);
_selecteditem = "";
_preferencemanager = new fg.PreferenceMenu.clspreferencemanager();
_statuscodes = new fg.ItalyStopWatch.clsstatus();
_runmodes = new fg.ItalyStopWatch.clsrunmodus();
_speedunits = new fg.ItalyStopWatch.clsspeedunits();
_colorchoices = new fg.ItalyStopWatch.clscolor();
_swimstyles = new fg.ItalyStopWatch.clsschwimmgstyle();
_buttoncolors = new fg.ItalyStopWatch.clsbuttoncolor();
// Four empty slots as placeholders; _service_create replaces the array with four translated stroke
// names.
_strokenames = new String[(int) (4)];
java.util.Arrays.fill(_strokenames,"");
_scalefactor = (float) (100);
_itemcounter = 0;
_lastmessage = "";
_subutils = new fg.ItalyStopWatch.callsubutils();
_languages = new fg.ItalyStopWatch.clslanguage();
_clocklist = new anywheresoftware.b4a.objects.collections.List();
_pendingitems = new anywheresoftware.b4a.objects.collections.List();
_datastore = new fg.ItalyStopWatch.keyvaluestore();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_defaultlimitb = 0;
_defaultlimitc = 0;
_defaultlimitd = 0;
_defaultlimite = 0;
_defaultlimitf = 0;
_defaultlimita = 0;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_mplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_speedvalue = (float) (0);
_stateflag = (int) (0);
_beepplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_beepdelayseconds = (int) (0);
_smtimer_mplayer_complete = anywheresoftware.b4a.keywords.Common.False;
_runmodes = new fg.ItalyStopWatch.clsrunmodus();
_beepeffekt = new anywheresoftware.b4a.agraham.threading.Threading();
_lastticks = 0L;
return "";
}
/**
 * The order matters: _languages must be initialized before _strokenames is translated, and both
 * _preferencemanager and _speedunits before _initdefaultsettings, which reads the first speed and
 * distance unit names.
 */
public static String  _service_create() throws Exception{
_subutils._initialize(processBA);
_clocklist.Initialize();
_languages._initialize(processBA);
_statuscodes._initialize(processBA);
_runmodes._initialize(processBA);
_speedunits._initialize(processBA);
_colorchoices._initialize(processBA);
_swimstyles._initialize(processBA);
_buttoncolors._initialize(processBA);
_strokenames = new String[]{_languages._gettext("Breast"),_languages._gettext("Back"),_languages._gettext("Freestyle"),_languages._gettext("Dolphin")};
_pendingitems.Initialize();
// The store lives in a file named "datastore" in the app's internal directory.
_datastore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore");
_defaultlimitb = (int) (6);
_defaultlimitc = (int) (6);
_defaultlimitd = (int) (6);
_defaultlimite = (int) (6);
_defaultlimitf = (int) (6);
_defaultlimita = (int) (6);
_preferencemanager._initialize(processBA);
_initdefaultsettings();
_runmodes._initialize(processBA);
_lastticks = (long) (0);
// A missing or unreadable beep.mp3 only shows a toast. Creation continues, and the same applies to
// the mPlayer setup below.
try { 
_beepplayer.Initialize();
_beepplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beep.mp3");
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);};
try { 
_mplayer.Initialize2(processBA,"mPlayer");
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);};
// The thread object's event name is "beep"; the shown _beep_ended(success, error) sub follows that
// name.
_beepeffekt.Initialise(processBA,"beep");
// The interval is 10 ms, and the timer starts disabled; ticks run only after it is enabled.
_timer1.Initialize(processBA,"Timer1",(long) (10));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// _initdefaultsettings has just stored true for cbxCheckUpdate if the key was missing, so a first
// run performs the version check.
if (_preferencemanager.isFlagSet("cbxCheckUpdate")) { 
new fg.ItalyStopWatch.clschecknewversion()._initialize(processBA);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Stops this service through the class returned by getObject.
 */
public static String  _service_stop() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,getObject());
return "";
}
/**
 * Writes a default only when its key is absent. On a first run this gives a lap distance of "400",
 * a beep count of 10, volume 5 and stroke rate 3. The four rbt lists are also re-saved whenever
 * the manager reports isDirty, so their translated labels are rewritten in the current language.
 */
public static String  _initdefaultsettings() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("txtLapDistance"))) { 
_preferencemanager.selectByValue("txtLapDistance","400");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("lstSpeedUnits"))) { 
_preferencemanager.selectByValue("lstSpeedUnits",BA.ObjectToString(_speedunits._speedunitnames.Get((int) (0))));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("rbtShowDetailsAsTable")) || _preferencemanager.isDirty()) { 
_preferencemanager.saveList("rbtShowDetailsAsTable",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_languages._gettext("Table")),(Object)(_languages._gettext("Text"))}),(int) (0));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("lstBeepCount"))) { 
_preferencemanager.selectByValue("lstBeepCount",BA.NumberToString(10));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("lstVolume"))) { 
_preferencemanager.selectByValue("lstVolume",BA.NumberToString(5));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("lstStrokRate"))) { 
_preferencemanager.selectByValue("lstStrokRate",BA.NumberToString(3));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("lstDistanceUnits"))) { 
_preferencemanager.selectByValue("lstDistanceUnits",BA.ObjectToString(_speedunits._distanceunitnames.Get((int) (0))));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("rbtLefthanded")) || _preferencemanager.isDirty()) { 
_preferencemanager.saveList("rbtLefthanded",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_languages._gettext("Lefthander")),(Object)(_languages._gettext("Righthander"))}),(int) (0));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("cbxAutoSaveByReset"))) { 
_preferencemanager.saveBoolean("cbxAutoSaveByReset",anywheresoftware.b4a.keywords.Common.False);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("IsPrivacyPolicyAllowed"))) { 
_preferencemanager.saveBoolean("IsPrivacyPolicyAllowed",anywheresoftware.b4a.keywords.Common.False);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("rbtUserImageShow2")) || _preferencemanager.isDirty()) { 
_preferencemanager.saveList("rbtUserImageShow2",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_languages._gettext("TimerText")),(Object)(_languages._gettext("TimerImage"))}),(int) (0));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("rbtOrientationModus")) || _preferencemanager.isDirty()) { 
_preferencemanager.saveList("rbtOrientationModus",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_languages._gettext("Portrait")),(Object)(_languages._gettext("Landscapereversed"))}),(int) (0));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("cbxSaveToCloud"))) { 
_preferencemanager.saveBoolean("cbxSaveToCloud",anywheresoftware.b4a.keywords.Common.False);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_preferencemanager.keyExists("cbxCheckUpdate"))) { 
_preferencemanager.saveBoolean("cbxCheckUpdate",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Entry point for the beep thread: the argument is a plain java.util.List holding
 * [MediaPlayerWrapper, Boolean replay flag], wrapped here and unpacked by position.
 */
public static String  _start_player(Object _playerargs) throws Exception{
anywheresoftware.b4a.objects.collections.List _temp = null;
_temp = new anywheresoftware.b4a.objects.collections.List();
_temp = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_playerargs));
_startplayer((anywheresoftware.b4a.objects.MediaPlayerWrapper)(_temp.Get((int) (0))),BA.ObjectToBoolean(_temp.Get((int) (1))));
return "";
}
/**
 * Stores the replay flag before Play so that _mplayer_complete sees it. There is one shared flag
 * for all players, so the latest call decides.
 */
public static String  _startplayer(anywheresoftware.b4a.objects.MediaPlayerWrapper _player,boolean _replayoncomplete) throws Exception{
_smtimer_mplayer_complete = _replayoncomplete;
_player.Play();
return "";
}
/**
 * Runs every 10 ms while enabled. For each running clock it computes the ticks to show, notifies
 * main, and for countdowns drives the warning beeps, repeat rounds and finish.
 */
public static String  _timer1_tick() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
boolean _warnbeepson = false;
long _ticks = 0L;
anywheresoftware.b4a.objects.collections.List _dl = null;
int _ix = 0;
long _sollticks = 0L;
long _time = 0L;
long _now = 0L;
Object[] _args = null;
_oneclock = new fg.ItalyStopWatch.clsclock();
// argument array handed to the beep thread
_args = new Object[1];
for (int _i = 0; _i < 1; _i++) {
_args[_i] = new Object();
}
// A single timestamp is taken per tick, so all clocks advance against the same instant.
_now = DateTime.getNow();
// The list is re-initialized before each use, which clears the previous player and flag before a
// new list is handed to the beep thread.
_dl = new anywheresoftware.b4a.objects.collections.List();
_dl.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_clocklist.getSize()-1);
_ix = (int) (0) ;
for (;_ix <= limit6 ;_ix = _ix + step6 ) {
_oneclock = (fg.ItalyStopWatch.clsclock)(_clocklist.Get(_ix));
if (anywheresoftware.b4a.keywords.Common.Not(_oneclock._clockisrunning)) { 
continue;};
// a paused countdown counts down its pause time first
if (_oneclock._klapptyp ==_runmodes._countdown  && _oneclock._clockispaused ) {
// Pause time still left is the pause length minus time since the pause began. A 5000 ms pause
// after 2000 ms gives delta 3000, and the clock is skipped; once delta reaches 0, the start mark
// is reset and the clock resumes.
_ticks = _now-_oneclock._deltaazs;
_oneclock._delta = _oneclock._pauseticks-_ticks;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(main.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"Update_StopWatchPause",(Object)(_oneclock));
 };
if (_oneclock._delta>0) { 
continue;
 };
_oneclock._deltaazs = _now;
_oneclock._clockispaused = anywheresoftware.b4a.keywords.Common.False;
 };
// Elapsed time counts from _deltaazs, which the pause and repeat logic move forward to restart a
// run.
_ticks = _now-_oneclock._deltaazs;
_oneclock._delta = _ticks;
if (_oneclock._klapptyp ==_runmodes._countdown ) {
// A countdown shows the remaining time: a 60000 ms Time option with 15000 ms elapsed gives delta
// and ticks of 45000.
_time = BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time")));
_warnbeepson = BA.ObjectToBoolean(_oneclock._options.Get((Object)("IsChecked")));
_oneclock._delta = _time-_oneclock._delta;
_ticks = _oneclock._delta;
 }else {
// In lap mode, non-classic clocks show time since the last lap: a delta of 130000 with a last lap
// total of 125000 shows 5000.
if (main._lapmode && _oneclock._klapptyp !=_runmodes._classicswatch ) {
_sollticks = _getlastlaptotalticks(_oneclock._klapper);
_ticks = _oneclock._delta-_sollticks;
 };
_warnbeepson = anywheresoftware.b4a.keywords.Common.False;
 };
// The text changes only for positive ticks, so a countdown at or below zero keeps its last text.
if (_ticks>0) { 
if (_oneclock._klapptyp !=_runmodes._classicswatch ) {
_oneclock._strticks = mbbl._getconverttickto_hhmmssus(processBA,_ticks);
 }else {
// A classic stopwatch keeps the lblInfo text as its tick string and writes the running time into
// the speed label instead.
_oneclock._strticks = _oneclock._lblinfo.getText();
_oneclock._lblspeedinfo.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmssus(processBA,_ticks)));
 };
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(main.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(main.getObject()),"Update_StopWatch",(Object)(_oneclock));
 };
if (_oneclock._klapptyp ==_runmodes._countdown ) {
// warning beeps once per second near the end of the countdown
if (_warnbeepson && _oneclock._delta <=_oneclock._warnticks ) {
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_oneclock._delta)+"<="+BA.NumberToString(_oneclock._warnticks),0);
if (_oneclock._warnticks>0) { 
_dl.Initialize();
_dl.Add((Object)(_beepplayer));
_dl.Add((Object)(anywheresoftware.b4a.keywords.Common.False));
_args = new Object[] {_dl.getObject()};
_beepeffekt.Start(getObject(),"Start_Player",_args);
 };
_oneclock._warnticks = _oneclock._warnticks-1000;
 }else if(_oneclock._delta <10) {
_oneclock._currentbeep++;
// Rounds remain while _beepcount exceeds the incremented _currentbeep. Such a round plays the
// countdown sound, restarts timing from now, enters the pause when _pauseticks is positive, and
// rearms the warnings at _beepdelayseconds seconds.
if (_oneclock._beepcount >_oneclock._currentbeep ) {
_dl.Initialize();
_dl.Add((Object)(_oneclock._countdownplayer));
_dl.Add((Object)(anywheresoftware.b4a.keywords.Common.False));
_args = new Object[] {_dl.getObject()};
_beepeffekt.Start(getObject(),"Start_Player",_args);
_oneclock._deltaazs = _now;
if (_oneclock._pauseticks>0) { 
_oneclock._clockispaused = anywheresoftware.b4a.keywords.Common.True;
 };
_oneclock._warnticks = _beepdelayseconds*1000;
 }else {
// The last round marks the clock finished and stopped, has main recolor it, and plays the
// countdown sound.
_oneclock._clockispaused = anywheresoftware.b4a.keywords.Common.False;
_oneclock._clockisrunning = anywheresoftware.b4a.keywords.Common.False;
_oneclock._status = starter._statuscodes._finished;
_oneclock._statusdetail = starter._statuscodes._finisheddetail;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(main.getObject()),"ChangeCountdownColor",(Object)(_oneclock),(Object)(anywheresoftware.b4a.keywords.Common.True));
_dl.Initialize();
_dl.Add((Object)(_oneclock._countdownplayer));
// The replay flag is true only when more than one round was configured.
if (_oneclock._beepcount >1) {
_dl.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_dl.Add((Object)(anywheresoftware.b4a.keywords.Common.False));
 };
_args = new Object[] {_dl.getObject()};
_beepeffekt.Start(getObject(),"Start_Player",_args);
 };
// Checked only after a countdown clock is handled; the timer is disabled as soon as no clock in
// the list is running.
if (anywheresoftware.b4a.keywords.Common.Not(_hasrunningclock())) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 }
};
return "";
}
/**
 * Returns true for every unhandled error.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static clsbuttoncolor _buttoncolors = null;
public static clscolor _colorchoices = null;
/**
 * The six limits are 0 after _process_globals and 6 after _service_create.
 */
public static int _defaultlimita = 0;
public static int _defaultlimitb = 0;
public static int _defaultlimitc = 0;
public static int _defaultlimitd = 0;
public static int _defaultlimite = 0;
public static int _defaultlimitf = 0;
public static keyvaluestore _datastore = null;
public static int _itemcounter = 0;
public static clslanguage _languages = null;
/**
 * Set to 0 by both _process_globals and _service_create.
 */
public static long _lastticks = 0L;
public static String _lastmessage = "";
public static RuntimePermissions _permissions = null;
public static clspreferencemanager _preferencemanager = null;
public static List _pendingitems = null;
public static clsrunmodus _runmodes = null;
public static String _selecteditem = "";
public static clsspeedunits _speedunits = null;
public static String[] _strokenames = null;
public static clsstatus _statuscodes = null;
public static fg.ItalyStopWatch.clsschwimmgstyle _swimstyles = null;
/**
 * Starts at 100 from _process_globals.
 */
public static float _scalefactor = 0f;
public static callsubutils _subutils = null;
/**
 * Holds clsclock objects that Timer1 and _hasrunningclock read by index; _service_create
 * initializes it empty.
 */
public static List _clocklist = null;
public static Timer _timer1 = null;
public static MediaPlayerWrapper _mplayer = null;
public static float _speedvalue = 0f;
public static int _stateflag = 0;
/**
 * Multiplied by 1000 to rearm a countdown's warning ticks at the start of each repeat round.
 */
public static int _beepdelayseconds = 0;
/**
 * Shared replay flag set by _startplayer and read by _mplayer_complete.
 */
public static boolean _smtimer_mplayer_complete = false;
public static MediaPlayerWrapper _beepplayer = null;
/**
 * Runs Start_Player off the timer's thread, so starting a sound does not hold up the tick.
 */
public static Threading _beepeffekt = null;

    /**
     * Forwards each broadcast to the starter service, attaching the original intent as the
     * "b4a_internal_intent" extra when it is not null.
     */
    public static class starter_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null) {
                in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }
    }
}
