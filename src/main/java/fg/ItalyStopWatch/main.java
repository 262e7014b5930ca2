/*
 * The main screen of a stopwatch app that runs several clocks at once, and the Android activity
 * that hosts it. The lifecycle half turns Android callbacks into B4A event subs through processBA,
 * and waits for the first layout pass before Activity_Create runs. The sub half builds one row per
 * clock from starter's shared _clocklist, and starts, stops, laps and resets clocks by adjusting
 * each clock's _delta, _deltaazs and _klapper. starter's Timer1 redraws running clocks, while the
 * subs here redraw stopped ones. A hold on a lap/reset button opens a keypad that turns a clock
 * into a countdown, and the side menu and the InAppBilling callbacks handle the licence.
 */
package fg.ItalyStopWatch;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time: onCreate finishes the instance kept in
 * previousOne, and the static fields below carry state from one instance to the next.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance whose events are being served; it is null between a real pause and the next
	 * onResume, and every static sub reaches views through it.
	 */
	public static main mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout has seen a measured layout, so the create and
	 * resume events are raised only once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first Activity_Create of the process has run; it becomes the FirstTime
	 * argument and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that each module's process globals are set once per
     * process, even though every new activity instance runs afterFirstLayout.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity; it is created by the first onCreate of the
	 * process and then reused.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	/**
	 * The paused instance that was not finishing; the next onCreate finishes it. The weak
	 * reference lets the system reclaim it in the meantime.
	 */
	public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * When set, onPause still raises Activity_Pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * These cache whether activity_keypress and activity_keyup subs exist (null means not yet
     * asked), so the lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// This is set first, so that WaitForLayout and afterFirstLayout serve this instance rather
		// than an older one.
		mostCurrent = this;
        // The process-wide BA is built only once. Its sub table and the device density come from
        // this first instance, and later instances only finish their predecessor.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.main");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag,
        // so events meant for it wait until then.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// This drops the link to the old instance's BA. afterFirstLayout sets a new one once this
		// instance has its own activityBA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// This is reset for every new instance, so its own WaitForLayout will run create and
		// resume again.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper. When the helper returns true, polling for the
        // layout begins here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and runs
	 * afterFirstLayout once for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means the first layout pass has not run yet, and loading layouts now
            // would size views against an empty screen.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is written into the layout params, which pins the root to that
			// size for the layouts loaded later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for its layout; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.ItalyStopWatch", "fg.ItalyStopWatch.main");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted again from zero for the layouts loaded by this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.ItalyStopWatch.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before the activity globals, and both come before activity_create,
        // because Activity_Create reads starter's objects and assigns the view fields that
        // _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have caused another instance to become current; in that case this
		// one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt by reflection, so that items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Items collect here before the options menu is created, and onCreateOptionsMenu turns each
     * one into a menu entry.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar's home button is enabled only when the program handles its click; any
            // reflection error is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that returns true has built the menu itself, so the items are skipped.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction applies only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so the click raises <name>_click with the
            // item's title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick; every other item goes to the base
    // class.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
     processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
     processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so the BA dispatch is skipped otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;  
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before Activity_KeyPress sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and Activity_KeyPress runs from
            // a posted message. Its result can still finish the activity, but it can no longer
            // reach the base class.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
		android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys get the sub's answer synchronously, and a false answer lets the base
				// class handle the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * The sub returns true (or nothing) to consume the key. For the back key, a false return
         * finishes the activity here instead of going on to the system.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from Activity_KeyUp consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no Activity_Create to pair a pause with, and a stale
        // instance must not pause the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, since the earlier check returned otherwise.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause unset, the activity is marked paused and mostCurrent is cleared. onResume
        // or the next onCreate sets mostCurrent again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by the next one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Resume is raised from a posted message, after onResume returns. The first resume comes
        // from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued resume neither keeps a closed instance alive nor
     * resumes one that was replaced.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			// A resume meant for an instance that is no longer current is dropped.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // mostCurrent is checked again because setActivityPaused(false) above runs the messages queued
            // during the pause, which may have let another instance take over.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
 		protected void onActivityResult(int requestCode, int resultCode,
 			android.content.Intent data) {
         // processBA gets the result first, and the hook sees only the request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
    private static void initializeGlobals() {
		// This raises the _globals sub, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One Activity_PermissionResult is raised per requested permission. A grant result of 0 is
    // passed as true and any other value as false; for example, two permissions with results {0,
    // -1} raise (p0, true) and (p1, false).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}


/**
 * Runs the _process_globals of every static module once per process; the other activities and the
 * starter service reach it by reflection.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a failing call is not retried, and its exception
    // reaches the caller wrapped in a RuntimeException.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            mpreferencemenu._process_globals();
            mshowstoredresults._process_globals();
            mallg._process_globals();
            mbbl._process_globals();
            mimagechooser._process_globals();
            fsallg._process_globals();
            fspage2._process_globals();
            fspage3._process_globals();
            mpaypal._process_globals();
            httputils2service._process_globals();
            fg.Number_Dialog.mtypeface._process_globals();
            fg.PreferenceMenu.mallgemein._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Hidden strings: the callers hand in empty byte arrays, so nothing is decoded.
 */
public static String decodeString(byte[] _data, int _key) {
    return "";
}
public static String xorWithPackageKey(byte[] _data, int _key) {
    return "";
}
public static String vvv13(byte[] _data, int _key) {
    return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True while the clocks show the time since the last lap instead of the total (read by starter).
 */
public static boolean _lapmode = false;
/**
 * True once the pressed lap/reset button was held (the keypad opened), so that its release resets nothing.
 */
public static boolean _lapresetheld = false;
/**
 * Licence and purchase (event name "InAppBilling"): created with the process, started once at the
 * first Activity_Create. _dlgbilling is the last message dialog it showed.
 */
public static fg.ItalyStopWatch.clsinappbilling _inappbilling = null;
public fg.ItalyStopWatch.fscustomdialog _dlgbilling = null;
public fg.Number_Dialog.mtypeface _mtypeface = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.starter _starter = null;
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
public fg.ItalyStopWatch.fstoolbar _toolbar1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshowtime = null;
public fg.ItalyStopWatch.fscheckbox _cbxshowtime = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstatusleiste = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntimeradd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public fg.ItalyStopWatch.fstogglebutton _tbtnallstartstop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnshowlap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncamera = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwatch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstartstop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlapreset = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstopuhr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblspeedinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcountdowntimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstoredemail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndeletall = null;
public fg.ItalyStopWatch.clsfirststart _firststart = null;
public fg.ItalyStopWatch.fsmenu _sidemenu = null;
public fg.ItalyStopWatch.fskeyboard _keyboard = null;
public fg.ItalyStopWatch.clsclock _countdownclock = null;

/**
 * Loads the main screen; until the privacy policy was accepted, the first-start intro is shown over it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// frmMain assigns the designer views to the fields created by _globals, so it must load before the
// toolbar, checkbox and toggle button are used.
mostCurrent._activity.LoadLayout("frmMain",mostCurrent.activityBA);
_createsidemenu();
mostCurrent._toolbar1._settitle(Common.Application.getLabelName());
// The labels come from starter's language table in the current language. _updateview redraws the
// toggle button with its new texts.
mostCurrent._cbxshowtime._settext(starter._languages._gettext("LapMode"));
mostCurrent._tbtnallstartstop._setontext(starter._languages._gettext("Stop"));
mostCurrent._tbtnallstartstop._setofftext(starter._languages._gettext("Start"));
mostCurrent._tbtnallstartstop._updateview();
// Billing starts through a delayed call, so it runs after Activity_Create and Activity_Resume.
if (_firsttime) { Common.CallSubDelayed(processBA,main.getObject(),"StartInAppBilling"); };
// The intro covers the whole activity and raises FirstStart_Result when it closes.
if (Common.Not(starter._preferencemanager.isFlagSet("IsPrivacyPolicyAllowed"))) { 
mostCurrent._firststart._initialize(mostCurrent.activityBA,main.getObject(),(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),"FirstStart");
mostCurrent._firststart._setbackgroundcolor(Common.Colors.RGB((int) (21),(int) (101),(int) (192)));
mostCurrent._firststart._showintro("","");
 };
return "";
}
public static String  _btnshowlap_click() throws Exception{
Common.StartActivity(processBA,(Object)(mshowstoredresults.getObject()));
return "";
}
/**
 * Opens the image chooser for the selected clock: the clock whose name or picture was tapped last
 * (starter._selecteditem holds its id), else the clock added last.
 */
public static String  _btncamera_click() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
// With no clock in the list this is null and only a toast is shown; otherwise the chosen clock
// becomes the selected one.
_oneclock = _getselectedclock();
if (_oneclock== null) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoClock")),Common.False);
return "";
 };
starter._selecteditem = _oneclock._id;
// The chooser saves under this name. _imagechooser_saved compares the same name when it reports
// back.
mimagechooser._filename = _clockimagefile(_oneclock);
Common.StartActivity(processBA,(Object)(mimagechooser.getObject()));
return "";
}
public static fg.ItalyStopWatch.clsclock  _getselectedclock() throws Exception{
int _i = 0;
fg.ItalyStopWatch.clsclock _oneclock = null;
// An empty list yields Null, which the callers test.
if (starter._clocklist.getSize()==0) { 
return (fg.ItalyStopWatch.clsclock)(Common.Null);};
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
_oneclock = (fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i));
// Ids are compared as strings. Example: with clocks Stop-1 and Stop-2 and a selected item of
// Stop-5, no id matches and Stop-2, the last clock, is returned.
if ((_oneclock._id).equals(starter._selecteditem)) { 
return _oneclock;};
}
return (fg.ItalyStopWatch.clsclock)(starter._clocklist.Get((int) (starter._clocklist.getSize()-1)));
}
/**
 * The clock's picture in File.DirInternal; the id ("Stop-1", ...) follows the order the clocks are added.
 */
public static String  _clockimagefile(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
// Example: a clock with id Stop-2 keeps its picture in ClockImage_Stop-2.
if (true) return "ClockImage_"+_oneclock._id;
return "";
}
/**
 * A tap on a clock's name or picture selects the clock and opens the image chooser for it.
 */
public static String  _lblusername_click() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
// The name label and the picture both carry the clock as Tag (see _showclockimage), and the
// picture uses the lblUserName event name, so a tap on either lands here.
_oneclock = (fg.ItalyStopWatch.clsclock)(((android.view.View)(Common.Sender(mostCurrent.activityBA))).getTag());
starter._selecteditem = _oneclock._id;
_btncamera_click();
return "";
}
/**
 * mimagechooser's Save: the picture is stored as _filename in File.DirInternal for the selected clock.
 */
public static String  _imagechooser_saved(String _filename) throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
_oneclock = _getselectedclock();
// The picture is shown only when the saved file belongs to the selected clock; a file for another
// name is ignored.
if (_oneclock != null && (_clockimagefile(_oneclock)).equals(_filename)) { 
_showclockimage(_oneclock);};
return "";
}
/**
 * With rbtUserImageShow2 on TimerImage, the clock's picture shows in imgFoto in place of its name; on
 * TimerText, or while the clock has no picture, the name shows.
 */
public static String  _showclockimage(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
boolean _showimage = false;
// The picture view is created again when it has never been made, or when it sits on a different
// panel than the clock's current row (e.g. after the rows were rebuilt by a new Activity_Create).
if (Common.Not(_oneclock._imgfoto.IsInitialized()) || ((android.view.View)(_oneclock._imgfoto.getObject())).getParent()!=_oneclock._pnlwatch.getObject()) { 
_oneclock._imgfoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_oneclock._imgfoto.Initialize(mostCurrent.activityBA,"lblUserName");
// The picture takes the label's exact bounds, so switching between them keeps the row layout
// unchanged.
_oneclock._pnlwatch.AddView((android.view.View)(_oneclock._imgfoto.getObject()),_oneclock._lblusername.getLeft(),_oneclock._lblusername.getTop(),_oneclock._lblusername.getWidth(),_oneclock._lblusername.getHeight());
_oneclock._imgfoto.setGravity(Common.Gravity.CENTER);
_oneclock._imgfoto.setTag((Object)(_oneclock));
_oneclock._lblusername.setTag((Object)(_oneclock));
 };
// The picture is shown only when option index 1 is chosen and the file exists; otherwise the name
// stays visible.
_showimage = starter._preferencemanager.getCurrentIndex("rbtUserImageShow2")==1 && Common.File.Exists(Common.File.getDirInternal(),_clockimagefile(_oneclock));
if (_showimage) { 
// The bitmap is scaled to the view's size, with the aspect ratio kept.
_oneclock._imgfoto.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(Common.File.getDirInternal(),_clockimagefile(_oneclock),_oneclock._imgfoto.getWidth(),_oneclock._imgfoto.getHeight(),Common.True).getObject()));};
_oneclock._imgfoto.setVisible(_showimage);
_oneclock._lblusername.setVisible(Common.Not(_showimage));
return "";
}
/**
 * The side menu over the screen, opened by toolbar1's indicator and by a swipe from the left edge;
 * a tap on an item closes it and raises the item's <event>_Click here.
 */
public static String  _createsidemenu() throws Exception{
// The menu is attached to the activity's root view, so it overlays the whole screen.
mostCurrent._sidemenu._initialize(mostCurrent.activityBA,main.getObject(),(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject())));
mostCurrent._sidemenu.setTitle(Common.Application.getLabelName());
// Each item's event name (e.g. mnuSavedLaps) becomes a <name>_Click sub below. The character is
// the item's icon.
mostCurrent._sidemenu.addIconItem(starter._languages._gettext("Savedlaps"),"mnuSavedLaps",BA.ObjectToString(Common.Chr((int) (0xf03a))),Common.True,Common.Colors.White,Common.Colors.White);
mostCurrent._sidemenu.addIconItem(starter._languages._gettext("mnuSettings"),"mnuSettings",BA.ObjectToString(Common.Chr((int) (0xf013))),Common.True,Common.Colors.White,Common.Colors.White);
mostCurrent._sidemenu.addIconItem(starter._languages._gettext("strBuyLicense"),"mnuBuyLicense",BA.ObjectToString(Common.Chr((int) (0xf07a))),Common.True,Common.Colors.White,Common.Colors.White);
mostCurrent._sidemenu.addIconItem(starter._languages._gettext("mnuRestorePurchases"),"mnuRestoreTransactions",BA.ObjectToString(Common.Chr((int) (0xf021))),Common.True,Common.Colors.White,Common.Colors.White);
return "";
}
public static String  _toolbar1_navigationitemclick() throws Exception{
// A tap on the toolbar's navigation item opens a closed menu and closes an open one.
mostCurrent._sidemenu.toggleMenu();
return "";
}
public static String  _mnusavedlaps_click() throws Exception{
// The saved-laps item does the same as the show-laps button.
_btnshowlap_click();
return "";
}
public static String  _mnusettings_click() throws Exception{
Common.StartActivity(processBA,(Object)(mpreferencemenu.getObject()));
return "";
}
public static String  _activity_resume() throws Exception{
int _i = 0;
// rbtUserImageShow2 may have changed in the settings
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
_showclockimage((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)));
}
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Every new activity instance gets fresh wrappers. A fresh _keyboard is uninitialized, so
// _showcountdownkeyboard creates it again on first use.
mostCurrent._toolbar1 = new fg.ItalyStopWatch.fstoolbar();
mostCurrent._pnlshowtime = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cbxshowtime = new fg.ItalyStopWatch.fscheckbox();
mostCurrent._scrview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlstatusleiste = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btntimeradd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tbtnallstartstop = new fg.ItalyStopWatch.fstogglebutton();
mostCurrent._btnshowlap = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncamera = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlwatch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnstartstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnlapreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblstopuhr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblusername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblspeedinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlcountdowntimer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlstoredemail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndeletall = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._firststart = new fg.ItalyStopWatch.clsfirststart();
mostCurrent._dlgbilling = new fg.ItalyStopWatch.fscustomdialog();
mostCurrent._sidemenu = new fg.ItalyStopWatch.fsmenu();
mostCurrent._keyboard = new fg.ItalyStopWatch.fskeyboard();
mostCurrent._countdownclock = new fg.ItalyStopWatch.clsclock();
return "";
}
public static String  _process_globals() throws Exception{
// Lap mode starts off in each new process, and the billing object is created here but initialized
// only in _startinappbilling.
_lapmode = false;
_inappbilling = new fg.ItalyStopWatch.clsinappbilling();
return "";
}
/**
 * starter's timer: redraw the clock from its tick text.
 */
public static String  _update_stopwatch(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
// A clock whose row has not been built yet is skipped. _strticks keeps the last text either way.
if (_oneclock._lblstopuhr.IsInitialized()) { 
_oneclock._lblstopuhr.setText(BA.ObjectToCharSequence(_oneclock._strticks));};
return "";
}
/**
 * btnTimerAdd: a new clock in starter's list, with its row on the screen.
 */
public static String  _btntimeradd_click() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
// The clock gets the current list size before it is added, and its id follows from that.
_oneclock = mbbl._createclock(mostCurrent.activityBA,starter._clocklist.getSize());
// The clock is added to the list first, because _addclock places the row by the clock's index in
// that list.
starter._clocklist.Add((Object)(_oneclock));
_addclock(_oneclock);
return "";
}
/**
 * The clock's row (layItemLeftHand or layItemRightHand, as rbtLefthanded says) under the rows before it
 * in scrView; its views go to the clock, and the clock is the Tag of its buttons.
 */
public static String  _addclock(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
int _index = 0;
// Example: the third clock has index 2. Its row goes at 2 × (row height + 2 dip), and the scroll
// panel grows to 3 rows.
_index = starter._clocklist.IndexOf((Object)(_oneclock));
if (starter._preferencemanager.getCurrentIndex("rbtLefthanded")==1) { 
// LoadLayout points the _pnlwatch, _btnstartstop and other view fields at the new row's views, so
// they are copied into the clock below before the next row overwrites them.
mostCurrent._scrview.getPanel().LoadLayout("layItemRightHand",mostCurrent.activityBA);
 }else {
mostCurrent._scrview.getPanel().LoadLayout("layItemLeftHand",mostCurrent.activityBA);
 };
mostCurrent._pnlwatch.setTop((int) (_index*(mostCurrent._pnlwatch.getHeight()+Common.DipToCurrent((int) (2)))));
mostCurrent._scrview.getPanel().setHeight((int) ((_index+1)*(mostCurrent._pnlwatch.getHeight()+Common.DipToCurrent((int) (2)))));
_oneclock._pnlwatch = mostCurrent._pnlwatch;
_oneclock._btnstartstop = mostCurrent._btnstartstop;
_oneclock._btnlapreset = mostCurrent._btnlapreset;
_oneclock._lblstopuhr = mostCurrent._lblstopuhr;
_oneclock._lblusername = mostCurrent._lblusername;
_oneclock._lblspeedinfo = mostCurrent._lblspeedinfo;
_oneclock._lblinfo = mostCurrent._lblinfo;
// The buttons of every row raise the same click subs; the Tag tells them which clock was pressed.
_oneclock._btnstartstop.setTag((Object)(_oneclock));
_oneclock._btnlapreset.setTag((Object)(_oneclock));
// down, up and hold on the lap/reset button come to btnLapResetDownUp
new fg.ItalyStopWatch.draggableview()._initialize(mostCurrent.activityBA,mostCurrent._activity,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_oneclock._btnlapreset.getObject())),"main");
// A clock without a user name shows its id instead.
if ((_oneclock._username).equals("")) { 
_oneclock._lblusername.setText(BA.ObjectToCharSequence(_oneclock._id));
 }else {
_oneclock._lblusername.setText(BA.ObjectToCharSequence(_oneclock._username));
 };
// A new row is drawn from the clock's stored state, so a clock that ran before the activity was
// recreated shows its time and laps again.
_showclockimage(_oneclock);
_showbuttons(_oneclock);
_showclock(_oneclock);
_showlapinfo(_oneclock);
return "";
}
public static String  _btnstartstop_click() throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
_oneclock = (fg.ItalyStopWatch.clsclock)(((android.view.View)(Common.Sender(mostCurrent.activityBA))).getTag());
// One button toggles the clock: Stop while it runs, Start while it stands.
if (_oneclock._clockisrunning) { 
_stopclock(_oneclock);
 }else {
_startclock(_oneclock);
 };
return "";
}
/**
 * Runs the clock on from the time it shows: starter's Timer1 counts from _deltaazs.
 */
public static String  _startclock(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long _now = 0L;
long _elapsed = 0L;
long _time = 0L;
// A running clock is left as it is, so Start All does not restart clocks that are already running.
if (_oneclock._clockisrunning) { 
return "";};
_now = Common.DateTime.getNow();
// For a count-up clock, _delta is the time it showed when it stopped, and counting goes on from
// there.
_elapsed = _oneclock._delta;
if (_oneclock._klapptyp==starter._runmodes._countdown) { 
// a countdown's _delta is the time left; a finished one starts again from its full time
_time = BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time")));
// Example: Time 60000 ms with 20000 ms left gives _elapsed 40000. A finished countdown, one at or
// under 0, or one at or above the full time starts from the beginning (elapsed 0).
if (_oneclock._status==starter._statuscodes._finished || _oneclock._delta<=0 || _oneclock._delta>=_time) { 
_oneclock._status = (int) (1);
_resetcountdown(_oneclock);
_elapsed = (long) (0);
 }else {
_elapsed = _time-_oneclock._delta;
 };
 };
// The start time is set only for a fresh start: no elapsed time and no laps.
if (_elapsed==0 && _oneclock._klapper.getSize()==0) { 
_oneclock._starttime = _now;};
// Shifting the base back by the elapsed time keeps now − _deltaazs equal to the total time, e.g.
// now − 40000 shows 40 s straight away.
_oneclock._deltaazs = _now-_elapsed;
_oneclock._clockisrunning = Common.True;
_showbuttons(_oneclock);
// The shared timer is switched on for any running clock and switched off only in _stopclock.
starter._timer1.setEnabled(Common.True);
return "";
}
public static String  _stopclock(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long _ticks = 0L;
// A clock that is not running is left untouched, so a second stop does not overwrite _delta.
if (Common.Not(_oneclock._clockisrunning)) { 
return "";};
// The elapsed time is measured at the moment of stopping, before the flag changes.
_ticks = Common.DateTime.getNow()-_oneclock._deltaazs;
_oneclock._clockisrunning = Common.False;
if (_oneclock._klapptyp==starter._runmodes._countdown) { 
// A countdown keeps the time left and never goes below 1. Example: Time 60000 and 45000 ms run
// leave 15000. A run past 60000 leaves 1.
_oneclock._delta = (long) (Common.Max(BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time")))-_ticks,1));
 }else {
_oneclock._delta = _ticks;
 };
_showbuttons(_oneclock);
_showclock(_oneclock);
// The timer stops only once no clock in the list is running.
if (Common.Not(starter._hasrunningclock())) { 
starter._timer1.setEnabled(Common.False);};
return "";
}
public static String  _showbuttons(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
if (_oneclock._clockisrunning) { 
_oneclock._btnstartstop.setText(BA.ObjectToCharSequence(starter._languages._gettext("Stop")));
_oneclock._btnlapreset.setText(BA.ObjectToCharSequence(starter._languages._gettext("Lap")));
 }else {
_oneclock._btnstartstop.setText(BA.ObjectToCharSequence(starter._languages._gettext("Start")));
_oneclock._btnlapreset.setText(BA.ObjectToCharSequence(starter._languages._gettext("Reset")));
 };
return "";
}
/**
 * A stopped clock's time as the engine shows a running one: the total, or in lap mode the time since
 * the last lap; a countdown shows the time left.
 */
public static String  _showclock(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long _ticks = 0L;
_ticks = _oneclock._delta;
// Lap mode subtracts the last lap's total only from count-up clocks; countdowns and classic clocks
// always show their own time.
if (_lapmode && _oneclock._klapptyp!=starter._runmodes._countdown && _oneclock._klapptyp!=starter._runmodes._classicswatch) { 
// Example: _delta 95000 and a last lap total of 60000 shows 35000.
_ticks = _ticks-starter._getlastlaptotalticks(_oneclock._klapper);};
_oneclock._strticks = mbbl._getconverttickto_hhmmssus(processBA,_ticks);
_update_stopwatch(_oneclock);
return "";
}
/**
 * A lap of a running clock: {stroke, lap time, total} in _klapper.
 */
public static String  _lapclock(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long _total = 0L;
long _lap = 0L;
// Laps are taken from the running base, so the time shows the total up to this press.
_total = Common.DateTime.getNow()-_oneclock._deltaazs;
// Example: a total of 95000 with a last lap total of 60000 gives a lap of 35000, stored as {0,
// 35000, 95000}.
_lap = _total-starter._getlastlaptotalticks(_oneclock._klapper);
_oneclock._klapper.Add((Object)(new long[]{(long) (0),_lap,_total}));
_showlapinfo(_oneclock);
return "";
}
/**
 * lblInfo: the number and time of the last lap; lblSpeedInfo: its speed over txtLapDistance in the
 * units chosen (lstSpeedUnits, lstDistanceUnits).
 */
public static String  _showlapinfo(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long[] _last = null;
// With no laps both labels are cleared, which is also how a reset empties them.
if (_oneclock._klapper.getSize()==0) { 
_oneclock._lblinfo.setText(BA.ObjectToCharSequence(""));
_oneclock._lblspeedinfo.setText(BA.ObjectToCharSequence(""));
return "";
 };
_last = (long[])(_oneclock._klapper.Get((int) (_oneclock._klapper.getSize()-1)));
// The count of laps is the lap number, e.g. "Lap 3: " followed by the third lap's time.
_oneclock._lblinfo.setText(BA.ObjectToCharSequence(starter._languages._gettext("Lap")+" "+BA.NumberToString(_oneclock._klapper.getSize())+": "+mbbl._getconverttickto_hhmmssus(processBA,_last[(int) (1)])));
// Units and distance are read from the settings each time, so a change there shows on the next
// lap.
_setspeedunits(_oneclock);
// Speed needs a positive distance and lap time; otherwise the label is emptied.
if (_oneclock._distance>0 && _last[(int) (1)]>0) { 
_oneclock._lblspeedinfo.setText(BA.ObjectToCharSequence(starter._speedunits._formatwithunit(_oneclock._distance,_last[(int) (1)])));
 }else {
_oneclock._lblspeedinfo.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
public static String  _setspeedunits(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
String _distance = "";
// An unknown unit name gives IndexOf −1, which Max turns into index 0, the first unit.
starter._speedunits._speedindex = (int) (Common.Max(0,starter._speedunits._speedunitnames.IndexOf((Object)(starter._preferencemanager.getValue("lstSpeedUnits")))));
starter._speedunits._distanceindex = (int) (Common.Max(0,starter._speedunits._distanceunitnames.IndexOf((Object)(starter._preferencemanager.getValue("lstDistanceUnits")))));
_distance = starter._preferencemanager.getValue("txtLapDistance");
// Example: "25" gives a distance of 25. Text that is not a number gives 0, which hides the speed.
if (Common.IsNumber(_distance)) { 
_oneclock._distance = (float)(Double.parseDouble(_distance));
 }else {
_oneclock._distance = 0f;
 };
return "";
}
/**
 * A clock back at its start; its laps go to a CSV first when cbxAutoSaveByReset is set.
 */
public static String  _resetclock(fg.ItalyStopWatch.clsclock _oneclock,boolean _save) throws Exception{
// The clock is stopped first, so _delta holds its final time and the timer may switch off before
// the laps are saved.
_stopclock(_oneclock);
if (_save) { 
// Laps are saved before they are cleared; _savelaps writes a file only when cbxAutoSaveByReset is
// set and the clock has laps.
_savelaps(Common.ArrayToList(new Object[]{(Object)(_oneclock)}));};
_oneclock._klapper.Clear();
_oneclock._deltaazs = (long) (0);
_oneclock._delta = (long) (0);
// A countdown goes back to its full time and first run instead of 0.
if (_oneclock._klapptyp==starter._runmodes._countdown) { 
_oneclock._status = (int) (1);
_oneclock._delta = BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time")));
_resetcountdown(_oneclock);
 };
_showclock(_oneclock);
_showlapinfo(_oneclock);
return "";
}
public static String  _btnreset_click() throws Exception{
int _i = 0;
// Every clock is stopped before saving, so the file holds the final totals.
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
_stopclock((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)));
 }
// All clocks go into one file, and the single resets below pass false, so they write no second
// file.
_savelaps(starter._clocklist);
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
_resetclock((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)),Common.False);
 }
// The Start All toggle goes back to its off state to match the stopped clocks.
mostCurrent._tbtnallstartstop._setchecked(Common.False);
return "";
}
public static String  _tbtnallstartstop_checkedchange(boolean _checked) throws Exception{
int _i = 0;
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
// _startclock and _stopclock both ignore clocks already in the wanted state.
if (_checked) { 
_startclock((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)));
 }else {
_stopclock((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)));
 };
 }
return "";
}
/**
 * Lap mode: the clocks show the time since the last lap (starter reads _lapmode for running clocks).
 */
public static String  _cbxshowtime_checkedchange(boolean _checked) throws Exception{
int _i = 0;
_lapmode = _checked;
for (_i = 0; _i <= (int) (starter._clocklist.getSize()-1); _i++) {
// Only stopped clocks are redrawn here; starter redraws running clocks on its next tick.
if (Common.Not(((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)))._clockisrunning)) { 
_showclock((fg.ItalyStopWatch.clsclock)(starter._clocklist.Get(_i)));};
 }
return "";
}
/**
 * With cbxAutoSaveByReset set, the laps of the clocks go to <timestamp>.csv in File.DirInternal, as
 * the saved laps screen reads it: a header, then for each clock with laps a "Name" line, its name and
 * one line a lap (number, stroke, speed, lap time, total).
 */
public static String  _savelaps(anywheresoftware.b4a.objects.collections.List _clocks) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
fg.ItalyStopWatch.clsclock _oneclock = null;
long[] _lap = null;
String _filename = "";
int _i = 0;
int _n = 0;
boolean _haslaps = false;
// Nothing is written for an empty list or when auto-save is off.
if (_clocks.getSize()==0 || Common.Not(starter._preferencemanager.isFlagSet("cbxAutoSaveByReset"))) { 
return "";};
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_oneclock = (fg.ItalyStopWatch.clsclock)(_clocks.Get((int) (0)));
// The header's speed unit comes from the current settings, which are read through the first clock.
_setspeedunits(_oneclock);
_sb.Append("Nr,"+starter._languages._gettext("Swimmingstyle")+","+BA.ObjectToString(starter._speedunits._speedunitnames.Get(starter._speedunits._speedindex))+","+starter._languages._gettext("Lap")+","+starter._languages._gettext("Total")+Common.CRLF);
for (_i = 0; _i <= (int) (_clocks.getSize()-1); _i++) {
_oneclock = (fg.ItalyStopWatch.clsclock)(_clocks.Get(_i));
// Clocks without laps are skipped, and _haslaps records whether any line was written.
if (_oneclock._klapper.getSize()==0) { 
continue;};
_haslaps = Common.True;
_setspeedunits(_oneclock);
// Commas in the name become spaces, so the name stays in one CSV column.
_sb.Append("Name"+Common.CRLF+_oneclock._lblusername.getText().replace(","," ")+Common.CRLF);
for (_n = 0; _n <= (int) (_oneclock._klapper.getSize()-1); _n++) {
_lap = (long[])(_oneclock._klapper.Get(_n));
// The lap number has at least 3 digits, e.g. lap 1 becomes "001". The empty stroke column follows.
_sb.Append(Common.NumberFormat(_n+1,(int) (3),(int) (0))+",,");
if (_oneclock._distance>0 && _lap[(int) (1)]>0) { 
// Commas in the speed become dots, so a decimal comma does not split the column.
_sb.Append(starter._speedunits._formatspeedvalue(_oneclock._distance,_lap[(int) (1)]).replace(",","."));};
_sb.Append(","+mbbl._getconverttickto_hhmmssus(processBA,_lap[(int) (1)])+","+mbbl._getconverttickto_hhmmssus(processBA,_lap[(int) (2)])+Common.CRLF);
 }
 }
// When no clock had laps, no file is created.
if (Common.Not(_haslaps)) { 
return "";};
_filename = mbbl._gettimestampforfilename(processBA);
_i = 1;
// A name already in use gets a counter: name_2, name_3 and so on. The timestamp is read again each
// time, so it may differ from the first one.
while (Common.File.Exists(Common.File.getDirInternal(),_filename+".csv")) {
_i = (int) (_i+1);
_filename = mbbl._gettimestampforfilename(processBA)+"_"+BA.NumberToString(_i);
}
Common.File.WriteString(Common.File.getDirInternal(),_filename+".csv",_sb.ToString());
return "";
}
/**
 * starter's timer: show the remaining pause time of a countdown clock in its pause phase.
 */
public static String  _update_stopwatchpause(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
// While pause time is left, lblInfo names the pause and the big clock shows the time left.
if (_oneclock._delta>0) { 
_oneclock._lblinfo.setText(BA.ObjectToCharSequence(starter._languages._gettext("CountdownPause")));
_oneclock._lblstopuhr.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmssus(processBA,_oneclock._delta)));
 }else {
// the pause is over: the next run shows its time through Update_StopWatch
_oneclock._lblinfo.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * starter: a countdown clock has finished.
 */
public static String  _changecountdowncolor(fg.ItalyStopWatch.clsclock _oneclock,boolean _finished) throws Exception{
if (_finished) { 
// A finished countdown gets a coloured panel and shows zero; _resetcountdown turns the panel white
// again.
_oneclock._pnlwatch.setColor(Common.Colors.RGB((int) (255),(int) (205),(int) (210)));
_showbuttons(_oneclock);
_oneclock._lblstopuhr.setText(BA.ObjectToCharSequence(mbbl._getconverttickto_hhmmssus(processBA,(long) (0))));
 }else {
_oneclock._pnlwatch.setColor(Common.Colors.White);
 };
return "";
}
/**
 * The hold on a clock's lap/reset button (btnLapResetDownUp): the keypad in pnlCountdownTimer sets the
 * stopped clock's countdown time; its checkbox switches the warning beeps on.
 */
public static String  _showcountdownkeyboard(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
long _time = 0L;
// A running clock gets no keypad, and its time is left untouched.
if (_oneclock._clockisrunning) { 
return "";};
// The clock is remembered here, because the keypad's result arrives later in Keyboard_GetResult.
mostCurrent._countdownclock = _oneclock;
// The keypad is built only once per activity instance, on the countdown panel, with its checkbox
// text set.
if (Common.Not(mostCurrent._keyboard.IsInitialized())) { 
mostCurrent._keyboard._initialize(mostCurrent.activityBA,main.getObject(),(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._pnlcountdowntimer.getObject())),"Keyboard");
mostCurrent._keyboard._settimerfromstarttext(starter._languages._gettext("prefBeepCount"));
 };
// An existing countdown opens with its time and checkbox. Any other clock opens with 0 (_time
// keeps its initial value).
if (_oneclock._klapptyp==starter._runmodes._countdown) { 
_time = BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time")));
mostCurrent._keyboard._cbxtimerfromstart._setchecked(BA.ObjectToBoolean(_oneclock._options.Get((Object)("IsChecked"))));
 };
mostCurrent._pnlcountdowntimer.setVisible(Common.True);
mostCurrent._pnlcountdowntimer.BringToFront();
// Mode 6 asks for the countdown time in h:m:s form.
mostCurrent._keyboard._show(mallg._getconverttickto_hhmmss(mostCurrent.activityBA,_time),(int) (6));
return "";
}
/**
 * The keypad's OK (fskeyboard, event name "Keyboard"): mode 6 gives the countdown time (ms) and the
 * warning-beep checkbox; when lstBeepCount asks for repeats, the keypad asks next (mode 0) for the
 * pause between the runs.
 */
public static String  _keyboard_getresult(int _mode,long _value) throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = mostCurrent._countdownclock;
// The panel is hidden for both modes before the result is applied.
mostCurrent._pnlcountdowntimer.setVisible(Common.False);
// Mode 0 is the answer to the pause question asked below, and only the pause length is stored.
if (_mode==0) { 
_oneclock._pauseticks = _value;
return "";
 };
// A zero or negative time leaves the clock as it was.
if (_value<=0) { 
return "";};
// The options map is created on first use, so a count-up clock can become a countdown.
if (Common.Not(_oneclock._options.IsInitialized())) { 
_oneclock._options.Initialize();};
_oneclock._klapptyp = starter._runmodes._countdown;
_oneclock._options.Put((Object)("Time"),(Object)(_value));
_oneclock._options.Put((Object)("IsChecked"),(Object)(mostCurrent._keyboard._istimerfromstart()));
_oneclock._delta = _value;
// lstBeepCount: the number of runs, and the warning beeps (one a second) before each run ends
_oneclock._beepcount = (int) (BA.ObjectToNumber(starter._preferencemanager.getValue("lstBeepCount")));
// This must be set before _resetcountdown, which derives the warning time from it: e.g. a count of
// 3 gives 3000 ms.
starter._beepdelayseconds = _oneclock._beepcount;
// The pause starts at 0, and a later mode-0 answer replaces it.
_oneclock._pauseticks = (long) (0);
_resetcountdown(_oneclock);
_oneclock._countdownplayer.Load(Common.File.getDirAssets(),"beep.mp3");
// With more than one run, the keypad opens again at 0 in mode 0 to ask for the pause.
if (_oneclock._beepcount>1) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("CountdownPause")),Common.False);
mostCurrent._pnlcountdowntimer.setVisible(Common.True);
mostCurrent._keyboard._show(mallg._getconverttickto_hhmmss(mostCurrent.activityBA,(long) (0)),(int) (0));
 };
return "";
}
/**
 * A clock's countdown player (mbbl._createclock raises its events here) has played: starter's
 * mPlayer_Complete plays the end sound once more when the countdown has finished (Sender stays the player).
 */
public static String  _mplayer_complete() throws Exception{
// The call goes straight to starter, whose sub reads the sender (still the player).
return starter._mplayer_complete();
}
public static String  _keyboard_cancel() throws Exception{
// Cancel only hides the keypad, so the clock keeps its earlier settings.
mostCurrent._pnlcountdowntimer.setVisible(Common.False);
return "";
}
/**
 * A countdown clock back at its start: first run, full warning time, its time shown, not marked finished.
 */
public static String  _resetcountdown(fg.ItalyStopWatch.clsclock _oneclock) throws Exception{
_oneclock._currentbeep = (int) (0);
_oneclock._clockispaused = Common.False;
// Example: a _beepdelayseconds of 3 gives 3000 ms of warning time.
_oneclock._warnticks = (long) (starter._beepdelayseconds*1000);
// The display shows the full time from the options map; it is read as a long number and formatted
// once.
_oneclock._strticks = mbbl._getconverttickto_hhmmssus(processBA,BA.ObjectToLongNumber(_oneclock._options.Get((Object)("Time"))));
_oneclock._lblstopuhr.setText(BA.ObjectToCharSequence(_oneclock._strticks));
// False turns the panel back to white.
_changecountdowncolor(_oneclock,Common.False);
return "";
}
/**
 * draggableview: down (0), up (1) or hold (2) on a clock's lap/reset button.
 */
public static String  _btnlapresetdownup(fg.ItalyStopWatch.mbbl._toucharg _toucharg) throws Exception{
fg.ItalyStopWatch.clsclock _oneclock = null;
// The button's Tag is the clock set in _addclock.
_oneclock = (fg.ItalyStopWatch.clsclock)(_toucharg.btn.getTag());
switch (_toucharg.ACTION) {
case 0: {
// down: a lap while the clock runs
_lapresetheld = Common.False;
if (_oneclock._clockisrunning) { 
// The lap is taken on the press, not the release, so the time is as close to the touch as
// possible.
_lapclock(_oneclock);};
 break; }
case 1: {
// up: a reset while it stands, unless this press was a hold
if (Common.Not(_oneclock._clockisrunning) && Common.Not(_lapresetheld)) { 
_resetclock(_oneclock,Common.True);};
 break; }
case 2: {
// hold: the keypad sets a countdown time for the stopped clock
_lapresetheld = Common.True;
_showcountdownkeyboard(_oneclock);
 break; }
}
return "";
}
/**
 * clsinappbilling after sign-in: go on with the purchase that was asked for (PayPal, through mpaypal).
 */
public static String  _purchasenewproduct(fg.ItalyStopWatch.clsinappbilling._mypurchaseinfo _info) throws Exception{
// The flag is cleared first, so the sign-in path will not start the same purchase a second time.
_inappbilling._purchaserequested = Common.False;
_inappbilling._purchaseproduct(_info.Product,_info.Message,_info.Price);
return "";
}
/**
 * Restore purchases: the store's purchases decide the licence, which the callbacks below show. The
 * licence server is asked for the signed-in account's licence too; with nobody signed in the user
 * signs in first, and clsinappbilling's Auth_SignedIn calls this again.
 */
public static void  _mnurestoretransactions_click() throws Exception{
// The resumable sub starts at state 0 and goes on when the licence search raises its complete
// event.
new ResumableSub_mnuRestoreTransactions_Click().resume(processBA, null);
}
/**
 * States: 0 restores store purchases and either waits for the account's licence or starts sign-in;
 * 1 shows the result; −1 ends.
 */
public static class ResumableSub_mnuRestoreTransactions_Click extends BA.ResumableSub {
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = -1;
                // The flag is false while signed in, so sign-in does not call this sub again.
                _inappbilling._restorerequested = Common.False;
                _inappbilling._restorepurchases();
                // A signed-in user's licence is searched now; the sub returns here and resumes in
                // state 1.
                if (_inappbilling._firebaseauth.getCurrentUser().IsInitialized()) {
                    Common.WaitFor("complete", processBA, this, _inappbilling._searchaktivlicense(_inappbilling._firebaseauth.getCurrentUser().getEmail()));
                    state = 1;
                    return;
                }
                // With nobody signed in, the flag tells the sign-in handler to run the restore
                // again afterwards, and this run ends.
                _inappbilling._restorerequested = Common.True;
                _inappbilling._signinwithgoogle();
                continue;

            case 1:
                state = -1;
                // 1 = the account's licence restored, 0 = the account has none, -1 = not checked
                _result = (Integer) result[0];
                // Example: a result of 0 shows strNoLicenseFound, and any value other than 1 or 0
                // shows strLicenseNotChecked.
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext(_result == 1 ? "strLicenseRestored" : _result == 0 ? "strNoLicenseFound" : "strLicenseNotChecked")),Common.True);
                continue;
        }
    }
}
}
/**
 * Buy a licence: asks the store for the products' prices, which come back in
 * InAppBilling_ShowInAppBilling.
 */
public static String  _mnubuylicense_click() throws Exception{
// Four products are requested; their prices come back in InAppBilling_ShowInAppBilling.
_inappbilling._requestproductsinformation(Common.ArrayToList(new Object[]{(Object)(_inappbilling._product_1year),(Object)(_inappbilling._product_6month),(Object)(_inappbilling._product_1month),(Object)(_inappbilling._product_noad)}));
return "";
}
/**
 * Called once after the first Activity_Create (so that its callbacks find main resumed): the licence
 * from lizenz.mp and from the store; the public key is made of starter's store keys.
 */
public static String  _startinappbilling() throws Exception{
// This is called only from the delayed call in Activity_Create when FirstTime is true, so billing
// is initialized once per process.
_inappbilling._initialize(processBA,main.getObject(),"InAppBilling",starter._storekeybase+starter._storekeyone+starter._storekeytwo+starter._storekeythree);
return "";
}
/**
 * Shows a licence message in the app's dialog over the screen; a button press comes back in
 * dlgBilling_Result.
 */
public static String  _showbillingmessage(String _title,String _msg,int _style,anywheresoftware.b4a.objects.collections.List _buttons) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Each message gets a new dialog, and _dlgbilling points to the last one shown.
mostCurrent._dlgbilling = new fg.ItalyStopWatch.fscustomdialog();
mostCurrent._dlgbilling._initialize(mostCurrent.activityBA,main.getObject(),(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),"dlgBilling");
mostCurrent._dlgbilling._setstyle(_style);
mostCurrent._dlgbilling._settitle(_title);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_msg));
_lbl.setTextColor(Common.Colors.Black);
_lbl.setGravity(Common.Gravity.CENTER);
// The message label is 280 × 100 dip, with black centred text.
_lbl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (280)),Common.DipToCurrent((int) (100)));
mostCurrent._dlgbilling._setcontentview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject())));
// The button texts come from the list, and no picture is shown.
mostCurrent._dlgbilling._seticonandimage(_buttons,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) Common.Null);
return "";
}
public static String  _dlgbilling_result(String _result) throws Exception{
// The result is the pressed button's text, so the localized strBuyLicense text is matched to start
// a purchase.
if ((_result).equals(starter._languages._gettext("strBuyLicense"))) { 
_mnubuylicense_click();
 };
return "";
}
/**
 * The number in a store's price text such as "4,99 €" or "$4.99" (0 if there is none).
 */
public static double  _parseprice(String _price) throws Exception{
String _n = "";
// Example: "4,99 €" keeps "4,99" and becomes "4.99", which gives 4.99, and "$4.99" gives 4.99.
// Text with both separators, e.g. "1.234,56", becomes "1.234.56", which is not a number, so 0 is
// returned.
_n = _price.replaceAll("[^0-9.,]","").replace(",",".");
if (Common.IsNumber(_n)) { 
return Double.parseDouble(_n);
 };
return 0;
}
/**
 * clschecknewversion: a newer version exists.
 */
public static String  _showmessagenewversion() throws Exception{
// The message box is asynchronous, has one OK button and is cancelable; no result is waited for.
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._languages._gettext("strNewVersionMsg")),BA.ObjectToCharSequence(starter._languages._gettext("strNewVersionTitle")),starter._languages._gettext("strOK"),"","",anywheresoftware.b4a.keywords.B4AApplication.getIcon(),processBA,Common.True);
return "";
}
/**
 * clsinappbilling callbacks (event name "InAppBilling").
 */
public static String  _inappbilling_showlizenzinfo() throws Exception{
if (_inappbilling._haslicense) { 
// The subtitle shows the expiry date while licensed, or the lite version title otherwise.
mostCurrent._toolbar1._setsubtitle(starter._languages._gettext("strLicensedUntil")+_inappbilling._expirydate);
 }else {
mostCurrent._toolbar1._setsubtitle(starter._languages._gettext("strLiteVersionTitle"));
 };
return "";
}
public static String  _inappbilling_showliteversioninfo() throws Exception{
// The lite message offers Buy, which goes through dlgBilling_Result, and OK.
_showbillingmessage(starter._languages._gettext("strLiteVersionTitle"),starter._languages._gettext("strLiteVersionMsg"),mostCurrent._dlgbilling._style_info(),Common.ArrayToList(new Object[]{(Object)(starter._languages._gettext("strBuyLicense")),(Object)(starter._languages._gettext("strOK"))}));
return "";
}
public static String  _inappbilling_showmessagelizenzexpired(String _msg,String _title) throws Exception{
// The expiry warning has no buttons.
_showbillingmessage(_title,_msg,mostCurrent._dlgbilling._style_warning(),Common.ArrayToList(new Object[]{}));
return "";
}
public static String  _inappbilling_showbillingprogressdialog() throws Exception{
// This progress dialog and the one hidden below wrap the store calls in clsinappbilling.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(starter._languages._gettext("strPleaseWait")));
return "";
}
public static String  _inappbilling_hidebillingprogressdialog() throws Exception{
Common.ProgressDialogHide();
return "";
}
/**
 * The store's products with their prices: the one the user picks is bought (PayPal, after sign-in).
 */
public static void  _inappbilling_showinappbilling(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
// The resumable sub builds the product list, waits for the user's pick, then buys.
new ResumableSub_InAppBilling_ShowInAppBilling(_mp).resume(processBA, null);
}
/**
 * States: 0 shows the list and waits; 3 stores the chosen index; 1 buys and ends; −1 ends.
 */
public static class ResumableSub_InAppBilling_ShowInAppBilling extends BA.ResumableSub {
public ResumableSub_InAppBilling_ShowInAppBilling(anywheresoftware.b4a.objects.collections.Map _mp) {
this._mp = _mp;
}
anywheresoftware.b4a.objects.collections.Map _mp;
anywheresoftware.b4a.objects.collections.List _items = null;
Object _sf = null;
int _index = 0;
fg.ItalyStopWatch.clsinappbilling._mypurchaseinfo _info = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _items = new anywheresoftware.b4a.objects.collections.List();
                _items.Initialize();
                // Each line is the product's localized name and its price text, in the map's
                // order, so list index i matches map entry i.
                for (int i = 0; i < _mp.getSize(); i++) {
                    _items.Add((Object)(starter._languages._gettext("product_"+BA.ObjectToString(_mp.GetKeyAt(i)))+": "+BA.ObjectToString(_mp.GetValueAt(i))));
                }
                _sf = Common.InputListAsync(_items,BA.ObjectToCharSequence(starter._languages._gettext("strBuyLicense")),(int) (-1),mostCurrent.activityBA,Common.True);
                Common.WaitFor("inputlist_result", processBA, this, _sf);
                // The wait above resumes this sub in state 3 with the picked index in result[0].
                state = 3;
                return;

            case 1:
                state = -1;
                // A negative index (no item picked) buys nothing.
                if (_index >= 0) {
                    _info = new fg.ItalyStopWatch.clsinappbilling._mypurchaseinfo();
                    _info.Initialize();
                    _info.Product = BA.ObjectToString(_mp.GetKeyAt(_index));
                    _info.Message = starter._languages._gettext("product_"+_info.Product);
                    // The price text becomes a number through _parseprice and is 0 when none is
                    // found.
                    _info.Price = _parseprice(BA.ObjectToString(_mp.GetValueAt(_index)));
                    // A signed-in user buys at once; otherwise the purchase is stored and sign-in
                    // starts.
                    if (_inappbilling._firebaseauth.getCurrentUser().IsInitialized()) {
                        _purchasenewproduct(_info);
                    }else {
                        // PurchaseNewProduct follows once the user is signed in
                        _inappbilling._purchasedinfo = _info;
                        _inappbilling._purchaserequested = Common.True;
                        _inappbilling._signinwithgoogle();
                    }
                }
                continue;

            case 3:
                state = 1;
                _index = (Integer) result[0];
                continue;
        }
    }
}
}
public static String  _inappbilling_showpurchaseconfirmation() throws Exception{
// The success message shows the new expiry date and has no buttons.
_showbillingmessage(starter._languages._gettext("strPurchaseConfirmed"),starter._languages._gettext("strLicensedUntil")+_inappbilling._expirydate,mostCurrent._dlgbilling._style_success(),Common.ArrayToList(new Object[]{}));
return "";
}
/**
 * clsfirststart (event name "FirstStart"): the intro is closed; the argument is the privacy-policy
 * consent.
 */
public static String  _firststart_result(boolean _privacypolicyallowed) throws Exception{
// The consent is not used here.
return "";
}
}
