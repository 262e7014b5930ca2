/*
 * Hosts a screen where the user picks an image through the system content picker and previews it
 * scaled to fit. On Save it copies the image into the app's internal folder and passes the target
 * name to main through a queued sub call. The Android lifecycle methods forward into a shared
 * process BA, which raises the string-named activity_* subs defined at the bottom. Creation waits
 * for the first real layout before activity_create runs. Static state (mostCurrent, processBA, the
 * chosen dir and file) outlives any single instance, so an instance recreated after rotation shows
 * the same image again instead of reopening the picker.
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
 * Only one instance is treated as live at a time: mostCurrent points at it. Static flags record
 * whether the first layout has happened and whether activity_create has already run in this
 * process.
 */
public class mimagechooser extends Activity implements B4AActivity{
	public static mimagechooser mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    public static boolean dontPause;
    /**
     * Filled in lazily on the first key event, so subExists is asked once per instance; null means
     * not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The process-wide BA is built once and kept across instances. A later onCreate instead
        // finishes the earlier instance remembered in previousOne, unless that is this same
        // object.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mimagechooser");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mimagechooser).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout resumes it, so events raised in between are
        // held back rather than run against a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Clearing the shared activity BA means nothing points at the old instance's BA until
		// afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when startFromActivity returns true; otherwise wl is
        // just handed to that call.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once. The afterFirstLayout flag and the mostCurrent null check stop repeated or stale runs.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params so later layout passes
			// keep these sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA, then runs in order: process globals, activity globals,
	 * activity_create, and resume. The mostCurrent checks at the start and after activity_create
	 * stop the work if another instance has taken over meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mimagechooser");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE carries the BA objects, after
        // which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.ItalyStopWatch.mimagechooser", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        // _globals must run before activity_create because it creates the wrappers for imgPicture
        // and the two buttons that activity_create uses.
        initializeGlobals();
        
        BA.LogInfo("** Activity (mimagechooser) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so that call sees true on the first
		// creation in this process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mimagechooser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, only on API 11 and later, so menu items
        // added during activity_create get built by onCreateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Items gathered here become real menu entries in onCreateOptionsMenu.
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
            // The home button is enabled only when the program defines
            // activity_actionbarhomeclick; any reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that returns true takes over menu creation entirely.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passes 1, which is MenuItem.SHOW_AS_ACTION_IF_ROOM, for items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so an item whose eventName is Save raises
            // save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button.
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
		return mimagechooser.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 on, Back is handled on a later handler pass instead of inside onKeyDown.
            // Other keys go straight to activity_keypress, and default handling runs only when
            // that sub does not consume them.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
		android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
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
         * If activity_keypress returns true or nothing, the key is consumed. If it returns false
         * on Back, the activity finishes. If it returns false for any other key, the system
         * handles it.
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
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips all pause work if the instance never reached afterFirstLayout or is no longer the
        // current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the BA stays unpaused and
        // mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (mimagechooser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mimagechooser) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping previousOne keeps a later onCreate from finishing an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume so that activity_resume runs after the current message; it is dropped
     * if another instance has become current by then.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mimagechooser mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mimagechooser) Resume **");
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
         processBA.onActivityResult(requestCode, resultCode, data);
         // The hook receives only the two codes, not the result intent.
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission raises its own activity_permissionresult, with true when its grant result is
    // 0 (PERMISSION_GRANTED). For example, two permissions with results 0 and -1 raise true and
    // then false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}

public static void initializeProcessGlobals() {
    try {
        // Process globals live in the package's main class, which is found by name at run time;
        // any failure is rethrown unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * These module fields stay null; the subs below reach other modules through static members such as
 * starter._languages and main.getObject.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public fg.Number_Dialog.mtypeface _mtypeface = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _mbbl = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;

public anywheresoftware.b4a.objects.ImageViewWrapper _imgpicture = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
/**
 * Static so the chooser survives activity recreation; it is initialized only on the first
 * activity_create.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/**
 * The picked image (ContentDir and its uri) and the name in File.DirInternal that Save writes it to
 * (set by main before it starts this activity).
 */
public static String _imagedir = "";
public static String _imagefile = "";
public static String _filename = "";

/**
 * Opens the system picker; after a rotation the picked image is shown again instead.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout must come before the text and position calls because it binds the view wrappers to
// real views.
mostCurrent._activity.LoadLayout("frmImgChooser",mostCurrent.activityBA);
mostCurrent._btnsave.setText(BA.ObjectToCharSequence(starter._languages._gettext("strSave")));
mostCurrent._btncancel.setText(BA.ObjectToCharSequence(starter._languages._gettext("strCancel")));
// The image fills the screen above the buttons that the designer script placed.
mostCurrent._imgpicture.setLeft(Common.DipToCurrent((int) (10)));
mostCurrent._imgpicture.setTop(Common.DipToCurrent((int) (10)));
mostCurrent._imgpicture.setWidth((int) (mostCurrent._activity.getWidth()-Common.DipToCurrent((int) (20))));
// Height is the Save button's top minus 20 dip, which covers the 10 dip top margin plus a 10 dip
// gap. For example, with btnSave at 600 px and scale 2, the image sits at top 20 and is 560 px
// tall.
mostCurrent._imgpicture.setHeight((int) (mostCurrent._btnsave.getTop()-Common.DipToCurrent((int) (20))));
mostCurrent._imgpicture.setGravity(Common.Gravity.CENTER);
// Initialized once per process; the event prefix chooser routes picker results to _chooser_result.
if (_firsttime) { 
_chooser.Initialize("chooser");
 };
// An empty _imagefile means nothing has been picked yet, so Save stays disabled until a valid
// image is shown.
if ((_imagefile).equals("")) { 
mostCurrent._btnsave.setEnabled(Common.False);
_showchooser();
 }else {
_showimage();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Closed by the user (Save, Cancel or Back): the next start picks anew.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_imagedir = "";
_imagefile = "";
 };
return "";
}
public static String  _showchooser() throws Exception{
_chooser.Show(processBA,"image/*",starter._languages._gettext("strChooseImage"));
return "";
}
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
// A cancelled pick leaves the previous choice and the Save state as they were.
if (_success) { 
_imagedir = _dir;
_imagefile = _filename;
_showimage();
 };
return "";
}
/**
 * Shows the picked image fitted into imgPicture; a file that is no image is dropped.
 */
public static String  _showimage() throws Exception{
try { 
// LoadBitmapResize with keep-ratio true scales to the view's current size, so activity_create must
// size imgPicture before this runs.
mostCurrent._imgpicture.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(_imagedir,_imagefile,mostCurrent._imgpicture.getWidth(),mostCurrent._imgpicture.getHeight(),Common.True).getObject()));
mostCurrent._btnsave.setEnabled(Common.True);
 } 
       catch (Exception e5) {
			// The failure is recorded and the choice cleared, so Save can never copy a file that
			// failed to load.
			processBA.setLastException(e5);
_imagedir = "";
_imagefile = "";
mostCurrent._imgpicture.setBitmap((android.graphics.Bitmap)(Common.Null));
mostCurrent._btnsave.setEnabled(Common.False);
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoImage")),Common.False);
 };
return "";
}
/**
 * A tap on the image opens the picker again.
 */
public static String  _imgpicture_click() throws Exception{
_showchooser();
return "";
}
/**
 * Writes the picked image to File.DirInternal and hands its name to main.
 */
public static String  _btnsave_click() throws Exception{
// Save is only enabled after _showimage has loaded the file, so _imagedir and _imagefile are set
// when this copy runs.
Common.File.Copy(_imagedir,_imagefile,Common.File.getDirInternal(),_filename);
// CallSubDelayed2 queues the call for main instead of calling it now, so main gets the name after
// this activity has finished.
Common.CallSubDelayed2(processBA,(Object)(main.getObject()),"ImageChooser_Saved",(Object)(_filename));
// Finishing makes activity_pause see userclosed as true, which clears the choice for the next
// start.
mostCurrent._activity.Finish();
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each instance; LoadLayout in activity_create binds them to the designer
// views.
mostCurrent._imgpicture = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the chooser object, left uninitialized until the first activity_create, and empties all
// three names.
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_imagedir = "";
_imagefile = "";
_filename = "";
return "";
}
}
