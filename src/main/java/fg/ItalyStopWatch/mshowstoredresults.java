/*
 * Shows the lap results stored as .csv files in the app's internal folder, lets the user view,
 * share, copy or delete them, and backs them up to zip files in an external folder and restores
 * them from there. The activity class links Android lifecycle, menu and key callbacks to the BA
 * event runtime, which raises lowercase event names such as activity_create, mnubackup_click or
 * btndel_click that land in the static underscore methods. State shared across calls lives in
 * statics: mostCurrent for the views, processBA for events, and _backuppath, which only
 * _mnubackup_click sets, so the backup overlay must be opened before any zip is listed, made or
 * restored. A backup copies every .csv into an internal "csv" staging folder and zips it; a
 * restore unzips, clears the current files and list, copies the staged files back and reloads the
 * list. Confirmations run as resumable state machines that stop on an async message box and
 * continue when its answer arrives.
 */
package fg.ItalyStopWatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.util.BClipboard;

import com.maximus.id.id;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class mshowstoredresults extends Activity implements B4AActivity{
	/**
	 * The instance currently in front: set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static event method reaches its views through it, so those methods
	 * only work while an instance is current.
	 */
	public static mshowstoredresults mostCurrent;
	/**
	 * Set false at each onCreate and true once WaitForLayout has seen a measured layout; a poll
	 * that finds it already true stops without running setup again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * _activity_create as the first-time flag and limits the shell SHELL event to one time.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime, built by the first onCreate in the process and reused by later
	 * instances; it holds the loaded event subs and the paused flag.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	/**
	 * Weak reference to an instance that paused without finishing; the next onCreate finishes it
	 * if it is still alive and is not the new instance, so an older copy does not stay behind the
	 * new one.
	 */
	public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists; it stays null until the first key press
     * looks it up, and the key-up flag below works the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	/**
	 * Only the first instance in a process builds processBA and sets the device scale; later
	 * instances reuse it and finish the older paused instance instead. The runtime is marked
	 * paused and activityBA is cleared here; afterFirstLayout undoes both once the views have a
	 * measured size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mshowstoredresults");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mshowstoredresults).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well; the first layout poll is posted from here, 5
        // ms later, only when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured height and width, so views added later are placed against fixed pixel sizes, and
	 * runs afterFirstLayout.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation in a fixed order: activity runtime and wrapper, shell events, process
	 * globals, per-activity globals, activity_create, then unpause and the first activity_resume.
	 * Globals must come before activity_create because _activity_create uses the wrappers that
	 * _globals creates. The mostCurrent check is repeated after activity_create because the
	 * current instance can change while that event runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mshowstoredresults");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives a SHELL event once per process and a CREATE event
        // carrying this activity's objects, and the activity wrapper is then rebuilt for the
        // shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.ItalyStopWatch.mshowstoredresults", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mshowstoredresults) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mshowstoredresults) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only from SDK 11 up, so that
        // onCreateOptionsMenu runs again and picks up the items added in activity_create. A
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Collects menu items in call order; onCreateOptionsMenu adds them to the menu in that same
     * order.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that handles menu creation returns true here and skips the item list entirely.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this id raises activity_actionbarhomeclick and is consumed; any other
    // item goes to the base class.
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
	/**
	 * Holds the lowercased event name and raises "<name>_click" with the item title as sender; the
	 * click is always consumed.
	 */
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
		return mshowstoredresults.class;
	}
	/**
	 * A hook can consume the key first. When an activity_keypress sub exists, the back key on SDK
	 * 18 and up is handled in a posted HandleKeyDelayed and reported as consumed at once. Other
	 * keys are handled directly and reach the base class only when runDirectly returns false.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
         * A null or true result from activity_keypress consumes the key. A false result consumes
         * the back key only by finishing the activity here, and lets any other key fall through.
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
		// Same rule as key-down without the back-key case: a null or true result from
		// activity_keyup consumes the key, and false passes it to the base class.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early for an instance that never finished setup or is no longer current. Open
     * message boxes are dismissed, activity_pause is told whether the activity is finishing, and a
     * non-finishing instance is kept in previousOne so a later onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mshowstoredresults) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mshowstoredresults) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

	/**
	 * activityBA is null until afterFirstLayout, which raises the first activity_resume itself;
	 * later resumes post a ResumeMessage instead.
	 */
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
     * Unpauses the runtime and raises activity_resume, which reloads the stored list. It does this
     * only if the instance the message was made for is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mshowstoredresults mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mshowstoredresults) Resume **");
            // mostCurrent is checked again because setActivityPaused(false) above runs the messages queued
            // during the pause, which may have let another instance take over.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * The result goes to the runtime first; the hook gets only the request and result codes, not
      * the data intent.
      */
     @Override
 		protected void onActivityResult(int requestCode, int resultCode,
 			android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
    /**
     * Raises the "globals" event, which runs _globals and gives the current instance fresh
     * wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, pairing its name with true when its
 * grant result is 0 and false otherwise. grantResults is read at each index of permissions, so it
 * must be at least as long.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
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
 * Runs the process globals of the app's main class, which is found by appending ".main" to the
 * package name. Any reflection failure is rethrown as a RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder that holds the backup zips. It is empty until _mnubackup_click sets it and is reset to
 * empty by _globals. Zipping, listing, deleting and restoring backups all read it.
 */
public static String _backuppath = "";
/**
 * Row index of the last result shared through _btnsent_click; among these methods only that one
 * sets it, and _globals resets it to 0.
 */
public static int _selectedindex = 0;
public fg.ItalyStopWatch.fstextresizer _textresizer = null;
public fg.ItalyStopWatch.fstoolbar _toolbar1 = null;
public fg.ItalyStopWatch.customlistview _clvstoredemail = null;
public fg.ItalyStopWatch.clssharefile _sharefile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndeletall = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackupbackground = null;
public fg.ItalyStopWatch.customlistview _clvbackup = null;
public fg.ItalyStopWatch.customlistview _clvrestore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbackuptitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexit = null;
public mtypeface _typeface = null;
public mallgemein _allgemeinmodul = null;
public testactivity _testactivitymodul = null;
public fg.ItalyStopWatch.main _hauptmodul = null;
public fg.ItalyStopWatch.starter _startmodul = null;
public fg.ItalyStopWatch.mpreferencemenu _settingsmodule = null;
public fg.ItalyStopWatch.mallg _allg = null;
public fg.ItalyStopWatch.mbbl _bbl = null;
public fg.ItalyStopWatch.mimagechooser _mimage = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _page2 = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;

/**
 * Builds the screen: loads the layout, sets the toolbar title, adds the Backup menu item with a
 * 26-size white icon bitmap, initialises the helpers and places the stored-results list. The list
 * is not filled here; _activity_resume fills it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmShowStoredResults",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(starter._languages._gettext("Savedlaps"));
// The menu item is added during activity_create, before the options menu is built; the
// invalidateOptionsMenu call in afterFirstLayout makes it appear.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Backup"),"mnuBackup",mallg._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr((int) (0xf0c7))),false,(float) (26),Colors.White).getObject(),true);
mostCurrent._textresizer._initialize(mostCurrent.activityBA);
mostCurrent._sharefile._initialize(processBA);
// The event prefix "clvStoredEmail" routes row clicks to _clvstoredemail_itemclick.
mostCurrent._clvstoredemail._initialize(mostCurrent.activityBA,getObject(),"clvStoredEmail");
// The list starts below the toolbar and leaves room for the delete-all button plus 5 dip. For
// example, a 1920 px screen with a 168 px toolbar, a 150 px button and 5 dip = 15 px gives a list
// 1920 - 333 = 1587 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._clvstoredemail._getlistview().getObject()),(int) (0),mostCurrent._toolbar1._getbase().getHeight(),mostCurrent._activity.getWidth(),(int) (mostCurrent._activity.getHeight()-(mostCurrent._toolbar1._getbase().getHeight()+mostCurrent._btndeletall.getHeight()+Common.DipToCurrent((int) (5)))));
mostCurrent._clvstoredemail._setitemspacingy(Common.DipToCurrent((int) (5)));
mostCurrent._clvstoredemail._setitemspacingx(Common.DipToCurrent((int) (5)));
mostCurrent._clvstoredemail._setitempadding(Common.DipToCurrent((int) (3)));
mostCurrent._btndeletall.setText(BA.ObjectToCharSequence(starter._languages._gettext("DeletAll")));
return "";
}
/**
 * Rebuilds the stored-results list from the files on every resume, so files added or removed while
 * the activity was away appear.
 */
public static String  _activity_resume() throws Exception{
_loadstoredemails();
return "";
}
/**
 * Starts from an empty internal "csv" staging folder and copies every .csv into it. Only if at
 * least one file was copied does it zip the folder into _backuppath as "Backup_" plus a timestamp
 * plus ".zip". A ZipFolder result above 0 counts as success, and a toast reports either outcome.
 * With no .csv files there is no zip and no toast. The backup overlay is closed in every case.
 */
public static String  _createbackupzip() throws Exception{
flm.b4a.archiver.ArchiverForB4A _archiver = null;
String _zipname = "";
_archiver = new flm.b4a.archiver.ArchiverForB4A();
_zipname = "";
// A leftover staging folder is deleted first, so files from an earlier backup or restore do not
// end up in this zip; the deletion result is only logged.
if (File.Exists(File.getDirInternal(),"csv")) { 
Common.LogImpl("210682373","Delete="+BA.ObjectToString(mallg._deletefolder(mostCurrent.activityBA,File.getDirInternal(),"csv")),0);
 };
File.MakeDir(File.getDirInternal(),"csv");
if (_copycsvfilestocsvfolder()) { 
_zipname = "Backup_"+mbbl._gettimestampforfilename(mostCurrent.activityBA)+".zip";
// The zip is written to _backuppath, which _mnubackup_click set when the overlay was opened.
if (_archiver.ZipFolder(processBA,File.getDirInternal()+"/csv",_backuppath,_zipname,BA.ObjectToString(Common.Null))>0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strBackupSuccessful")),false);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strBackupNotSuccessful")),false);
 };
 };
_btnexit_click();
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the delete state machine and returns before the user answers; the runtime resumes the
 * machine when the message box result arrives.
 */
public static void  _btndel_click() throws Exception{
ResumableSub_btnDel_Click rsub = new ResumableSub_btnDel_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each call to resume loops on state until it returns. State 0 finds the row of the pressed delete
 * button, remembers its file name, opens the confirm box and stops, parked in state 9. When the
 * answer arrives, state 9 stores it and moves to 1. A POSITIVE answer leads to 3 (remove the row),
 * then 4 and 6 (delete the internal file if it still exists); any other answer goes from 1
 * straight to 8. Every path ends at 8 and then -1.
 */
public static class ResumableSub_btnDel_Click extends BA.ResumableSub {
public ResumableSub_btnDel_Click(fg.ItalyStopWatch.mshowstoredresults parent) {
this.parent = parent;
}
fg.ItalyStopWatch.mshowstoredresults parent;
int _index = 0;
String _strname = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_index = 0;
_strname = "";
// The sender is the delete button inside a row panel. The list maps that view back to its row
// index, and the row value is the full .csv file name.
_index = mostCurrent._clvstoredemail._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
_strname = BA.ObjectToString(mostCurrent._clvstoredemail._getvalue(_index));
// The final true lets the box be cancelled; a cancel produces a result other than POSITIVE, so
// nothing is deleted.
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._languages._gettext("Filewilldeleted")),BA.ObjectToCharSequence(starter._languages._gettext("msgSicher")),starter._languages._gettext("strJa"),starter._languages._gettext("strNein"),"",B4AApplication.getIcon(),mshowstoredresults.processBA,true);
Common.WaitFor("msgbox_result", mshowstoredresults.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The row is removed before the file is checked, so the list updates even when the file is already
// gone.
mostCurrent._clvstoredemail._removeitem(_index);
break;

case 4:
this.state = 7;
if (File.Exists(File.getDirInternal(),_strname)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
File.Delete(File.getDirInternal(),_strname);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

            }
        }
    }
}
public static void  _btndelbackup_click() throws Exception{
ResumableSub_btnDelBackup_Click rsub = new ResumableSub_btnDelBackup_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same state flow as the result delete, but on the restore list: it removes the pressed backup row
 * and deletes the zip of that name from _backuppath instead of the internal folder.
 */
public static class ResumableSub_btnDelBackup_Click extends BA.ResumableSub {
public ResumableSub_btnDelBackup_Click(fg.ItalyStopWatch.mshowstoredresults parent) {
this.parent = parent;
}
fg.ItalyStopWatch.mshowstoredresults parent;
int _index = 0;
String _strname = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_index = 0;
_strname = "";
_index = mostCurrent._clvrestore._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
_strname = BA.ObjectToString(mostCurrent._clvrestore._getvalue(_index));
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._languages._gettext("Filewilldeleted")),BA.ObjectToCharSequence(starter._languages._gettext("msgSicher")),starter._languages._gettext("strJa"),starter._languages._gettext("strNein"),"",B4AApplication.getIcon(),mshowstoredresults.processBA,true);
Common.WaitFor("msgbox_result", mshowstoredresults.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._clvrestore._removeitem(_index);
break;

case 4:
this.state = 7;
if (File.Exists(_backuppath,_strname)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
File.Delete(_backuppath,_strname);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;

            }
        }
    }
}
public static void  _btndeletall_click() throws Exception{
ResumableSub_btnDeletAll_Click rsub = new ResumableSub_btnDeletAll_Click(null);
rsub.resume(processBA, null);
}
/**
 * With an empty list, state 3 returns without showing a dialog and nothing resumes the machine, so
 * it simply ends. Otherwise state 6 asks once about all the files and stops, parked in 11. A
 * POSITIVE answer runs _clearstoredresults through state 9; any other answer ends at 10.
 */
public static class ResumableSub_btnDeletAll_Click extends BA.ResumableSub {
public ResumableSub_btnDeletAll_Click(fg.ItalyStopWatch.mshowstoredresults parent) {
this.parent = parent;
}
fg.ItalyStopWatch.mshowstoredresults parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (mostCurrent._clvstoredemail._getsize()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._languages._gettext("AllFilewilldeleted")),BA.ObjectToCharSequence(starter._languages._gettext("msgSicher")),starter._languages._gettext("strJa"),starter._languages._gettext("strNein"),"",B4AApplication.getIcon(),mshowstoredresults.processBA,true);
Common.WaitFor("msgbox_result", mshowstoredresults.processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 10;
if (_result==DialogResponse.POSITIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_clearstoredresults();
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Hides the backup overlay. It also closes the overlay after a backup attempt and after any
 * restore choice.
 */
public static String  _btnexit_click() throws Exception{
mostCurrent._pnlbackupbackground.setVisible(false);
return "";
}
/**
 * Shares the pressed row's result. As in _btndel_click, the row comes from the sending button, and
 * the text built from that file is passed to prepareshare along with the e-mail text, the file
 * name and the internal folder.
 */
public static String  _btnsent_click() throws Exception{
int _index = 0;
_index = mostCurrent._clvstoredemail._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA)));
// The row's file name is kept in the starter service, for use after the share flow returns; the
// index is kept here.
_selectedindex = _index;
starter._lastmessage = BA.ObjectToString(mostCurrent._clvstoredemail._getvalue(_index));
mostCurrent._sharefile._prepareshare(File.getDirInternal(),mbbl._buildresultstext(mostCurrent.activityBA,starter._lastmessage),starter._languages._gettext("EMailText"),starter._lastmessage);
return "";
}
/**
 * Deletes every file named by a row of the stored list from the internal folder, then empties the
 * list. Files that are not listed are left alone. With an empty list the loop limit is -1, so only
 * the clear runs.
 */
public static String  _clearstoredresults() throws Exception{
int _i = 0;
String _f = "";
_i = 0;
_f = "";
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clvstoredemail._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_f = BA.ObjectToString(mostCurrent._clvstoredemail._getvalue(_i));
if (File.Exists(File.getDirInternal(),_f)) { 
File.Delete(File.getDirInternal(),_f);
 };
 }
};
mostCurrent._clvstoredemail._clear();
return "";
}
/**
 * The row order comes from _mnubackup_click: row 0 is the backup-path row and does nothing, row 1
 * creates a backup, and any other index (here only row 2) opens the restore list.
 */
public static String  _clvbackup_itemclick(int _index,Object _value) throws Exception{
switch (_index) {
case 0: {
 break; }
case 1: {
_createbackupzip();
 break; }
default: {
_showrestorepanel();
 break; }
}
;
return "";
}
public static void  _clvrestore_itemclick(int _index,Object _value) throws Exception{
ResumableSub_clvRestore_ItemClick rsub = new ResumableSub_clvRestore_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * The value is the zip file name stored by _showrestorepanel. If that zip no longer exists, state
 * 1 goes straight to 8. Otherwise a box that cannot be cancelled asks to restore, and a POSITIVE
 * answer runs _restorebackup through state 6. State 8 closes the backup overlay on every path.
 */
public static class ResumableSub_clvRestore_ItemClick extends BA.ResumableSub {
public ResumableSub_clvRestore_ItemClick(fg.ItalyStopWatch.mshowstoredresults parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
fg.ItalyStopWatch.mshowstoredresults parent;
int _index;
Object _value;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
if (File.Exists(_backuppath,BA.ObjectToString(_value))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._languages._gettext("strRestoreBackupMsg")),BA.ObjectToCharSequence(starter._languages._gettext("strRestoreBackupTitle")),starter._languages._gettext("strJa"),starter._languages._gettext("strNein"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),mshowstoredresults.processBA,false);
Common.WaitFor("msgbox_result", mshowstoredresults.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_restorebackup(BA.ObjectToString(_value));
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
_btnexit_click();
break;

            }
        }
    }
}
public static String  _clvstoredemail_itemclick(int _index,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _alap = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
InputDialog.CustomDialog2 _dialog = null;
fg.ItalyStopWatch.customlistview _clv = null;
String[] _ar = null;
String[] _s = null;
int _i = 0;
String _n = "";
_alap = new anywheresoftware.b4a.objects.collections.List();
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog = new InputDialog.CustomDialog2();
_clv = new fg.ItalyStopWatch.customlistview();
_ar = new String[(int) (0)];
java.util.Arrays.fill(_ar,"");
_alap.Initialize();
_alap = File.ReadList(File.getDirInternal(),_value);
_pnlitem.Initialize(mostCurrent.activityBA,"");
_pnlitem.setColor(Colors.Black);
_s = Regex.Split(",",BA.ObjectToString(_alap.Get((int) (0))));
_clv._initialize(mostCurrent.activityBA,getObject(),"clv");
_clv._defaulttextcolor = Colors.Black;
_clv._defaulttextbackgroundcolor = Colors.White;
_pnlitem.AddView((android.view.View)(_createlapheaderpanel(_s[(int) (2)],Common.PerXToCurrent(85,mostCurrent.activityBA)).getObject()),(int) (0),(int) (0),Common.PerXToCurrent(85,mostCurrent.activityBA),Common.DipToCurrent((int) (25)));
_pnlitem.AddView((android.view.View)(_clv._getlistview().getObject()),(int) (0),Common.DipToCurrent((int) (25)),Common.PerXToCurrent(85,mostCurrent.activityBA),(int) (Common.PerYToCurrent(55,mostCurrent.activityBA)-Common.DipToCurrent((int) (25))));
{
final int step28 = 1;
final int limit28 = (int) (_alap.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit28 ;_i = _i + step28 ) {
_s = Regex.Split(",",BA.ObjectToString(_alap.Get(_i)));
// A line whose first field starts with "Name" also consumes the next line and shows both as one
// text item: the name field, a line break, then the next line's first field. If the next line's
// second field starts with "SR=", it is added on its own line with "SR=" replaced by the localized
// swimming-style label, so "x,SR=y" shows "x", a line break, then the label followed by "=y". A
// "Name" line must not be the file's last line.
if (_s[(int) (0)].startsWith("Name")) { 
// the line after a "Name" line holds the details shown with it
_i = (int) (_i+1);
_n = _s[(int) (0)];
_s = Regex.Split(",",BA.ObjectToString(_alap.Get(_i)));
if (_s.length>1) { 
if (_s[(int) (1)].startsWith("SR=")) { 
_s[(int) (0)] = _s[(int) (0)]+Common.CRLF+_s[(int) (1)].replace("SR=",starter._languages._gettext("Swimmingstyle")+"=");
 };
 };
_clv._addtextitem(_n+Common.CRLF+_s[(int) (0)],Common.Null);
 }else {
// Any other line is a lap row and needs at least five comma fields. The file name given here as
// the row value is what _pnlitem_longclick later reads back.
_clv._addpanel(_createlaprowpanel(_s,_clv._getlistview().getWidth(),Common.DipToCurrent((int) (25))),Common.DipToCurrent((int) (25)),(Object)(_value));
 };
 }
};
_dialog.AddView(_pnlitem.getObject(),Common.PerXToCurrent(85,mostCurrent.activityBA),Common.PerYToCurrent(55,mostCurrent.activityBA));
_dialog.Show(starter._languages._gettext("Detailsoflap"),"OK","","",mostCurrent.activityBA,B4AApplication.getIcon().getObject());
return "";
}
/**
 * Copies each .csv of the internal folder into its "csv" subfolder under the same name. It returns
 * true when at least one file was copied and false for an empty folder or one with no .csv files;
 * the caller zips only on true.
 */
public static boolean  _copycsvfilestocsvfolder() throws Exception{
boolean _erfolgreich = false;
anywheresoftware.b4a.objects.collections.List _l = null;
String _f = "";
int _i = 0;
_erfolgreich = false;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l = File.ListFiles(File.getDirInternal());
if (_l.getSize()>0) { 
_f = "";
{
final int step7 = 1;
final int limit7 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_f = BA.ObjectToString(_l.Get(_i));
if (_f.endsWith(".csv")) { 
File.Copy(File.getDirInternal(),_f,File.getDirInternal()+"/csv",_f);
_erfolgreich = true;
 };
 }
};
 };
return _erfolgreich;
}
/**
 * Builds a two-line row: a black 18-size title in the top 60% and a grey 14-size subtitle below
 * it. For a 60 dip row at 3 px per dip (180 px), the title is 108 px high at y 6, and the subtitle
 * starts at 108 with 72 - 15 = 57 px of height.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createtitledpanel(String _title,String _subtitle,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(Colors.White);
_lbltitle.Initialize(mostCurrent.activityBA,"lblTitle");
_lbltitle.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextSize((float) (18));
_lbltitle.setTextColor(Colors.Black);
_lblsub.Initialize(mostCurrent.activityBA,"");
_lblsub.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblsub.setText(BA.ObjectToCharSequence(_subtitle));
_lblsub.setTextSize((float) (14));
_lblsub.setTextColor(Colors.Gray);
_pnl.AddView((android.view.View)(_lbltitle.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),_width,(int) (_height*0.6));
_pnl.AddView((android.view.View)(_lblsub.getObject()),Common.DipToCurrent((int) (5)),(int) (_height*0.6),_width,(int) (_height*0.4-Common.DipToCurrent((int) (5))));
return _pnl;
}
/**
 * Builds one stored-result row: a label with the name and two icon buttons. The buttons' event
 * names route presses to _btnsent_click and _btndel_click; the row panel itself has no event name.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _title,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsend = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsend = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(Colors.White);
_btnsend.Initialize(mostCurrent.activityBA,"btnSent");
_btndelete.Initialize(mostCurrent.activityBA,"btnDel");
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setTextSize((float) (16));
_lbl.setTextColor(Colors.Black);
_btnsend.setTypeface(TypefaceWrapper.getMATERIALICONS());
_btnsend.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe163))));
_btnsend.setTextSize((float) (20));
_btndelete.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btndelete.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf014))));
_btndelete.setTextSize((float) (20));
// The label starts at 5 dip and is 75 dip plus one row height narrower than the row, so it ends where
// the send button (70 dip) starts; the square delete button, one row height wide, sits 2 dip from the edge.
_pnl.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),(int) (_width-(Common.DipToCurrent((int) (75))+_height)),(int) (_height-Common.DipToCurrent((int) (4))));
// For a 1000 px row that is 150 px high at 3 px per dip, the label spans 15 to 640, the send
// button starts at 640 and is 210 px wide, and the delete button starts at 844 and is 150 px wide.
_pnl.AddView((android.view.View)(_btnsend.getObject()),(int) (_width-(Common.DipToCurrent((int) (70))+_height)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (70)),(int) (_height-Common.DipToCurrent((int) (4))));
_pnl.AddView((android.view.View)(_btndelete.getObject()),(int) (_width-(Common.DipToCurrent((int) (2))+_height)),Common.DipToCurrent((int) (2)),_height,(int) (_height-Common.DipToCurrent((int) (4))));
return _pnl;
}
/**
 * Lays out the five fields of one lap line. Column 0 starts at 5 dip and takes 16% of the width;
 * column 1 starts at 16% and takes 19%; columns 2 to 4 start at 35%, 52% and 75% and take 17%, 24%
 * and 24% less 5 dip. Columns 0 and 1 are left-aligned and 2 to 4 right-aligned. For a 1000 px row
 * at 3 px per dip, column 4 starts at 750 and is 225 px wide. The panel's event name "pnlItem"
 * routes long presses to _pnlitem_longclick.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlaprowpanel(String[] _cols,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _labels = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_labels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (5)];
{
int d0 = _labels.length;
for (int i0 = 0;i0 < d0;i0++) {
_labels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_pnl.Initialize(mostCurrent.activityBA,"pnlItem");
_pnl.setColor(Colors.White);
_labels[(int) (0)] = _createlabel((int) (6),Colors.Black,Gravity.LEFT);
_labels[(int) (1)] = _createlabel((int) (6),Colors.Black,Gravity.LEFT);
_labels[(int) (2)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (3)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (4)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (0)].setText(BA.ObjectToCharSequence(_cols[(int) (0)]));
_labels[(int) (1)].setText(BA.ObjectToCharSequence(_cols[(int) (1)]));
_labels[(int) (2)].setText(BA.ObjectToCharSequence(_cols[(int) (2)]));
_labels[(int) (3)].setText(BA.ObjectToCharSequence(_cols[(int) (3)]));
_labels[(int) (4)].setText(BA.ObjectToCharSequence(_cols[(int) (4)]));
_pnl.AddView((android.view.View)(_labels[(int) (0)].getObject()),Common.DipToCurrent((int) (5)),(int) (0),(int) (0.16*_width),_height);
_pnl.AddView((android.view.View)(_labels[(int) (1)].getObject()),(int) (0.16*_width),(int) (0),(int) (0.19*_width),_height);
_pnl.AddView((android.view.View)(_labels[(int) (2)].getObject()),(int) (0.35*_width),(int) (0),(int) (0.17*_width-Common.DipToCurrent((int) (5))),_height);
_pnl.AddView((android.view.View)(_labels[(int) (3)].getObject()),(int) (0.52*_width),(int) (0),(int) (0.24*_width-Common.DipToCurrent((int) (5))),_height);
_pnl.AddView((android.view.View)(_labels[(int) (4)].getObject()),(int) (0.75*_width),(int) (0),(int) (0.24*_width-Common.DipToCurrent((int) (5))),_height);
// the time column sets the text size for the whole row
mostCurrent._textresizer._resizeviewtext((ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_labels[(int) (4)].getObject()))),"00:00:00.00",(float) (1),true);
_labels[(int) (0)].setTextSize(_labels[(int) (4)].getTextSize());
_labels[(int) (1)].setTextSize(_labels[(int) (4)].getTextSize());
_labels[(int) (2)].setTextSize(_labels[(int) (4)].getTextSize());
_labels[(int) (3)].setTextSize(_labels[(int) (4)].getTextSize());
return _pnl;
}
/**
 * Builds a backup row: the title fills the top half and the grey subtitle (the backup folder)
 * fills the bottom half less 5 dip. Both end one row height plus 5 dip before the right edge,
 * leaving room for the square delete button, whose "btnDelBackup" events go to
 * _btndelbackup_click. For a 210 px row in a 1000 px list at 3 px per dip, the labels are 775 px
 * wide and the button sits at x 784.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createbackuprowpanel(String _title,String _subtitle,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(Colors.White);
_lbltitle.Initialize(mostCurrent.activityBA,"lblTitle");
_lbltitle.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextSize((float) (16));
_lbltitle.setTextColor(Colors.Black);
_lblsub.Initialize(mostCurrent.activityBA,"");
_lblsub.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_lblsub.setText(BA.ObjectToCharSequence(_subtitle));
_lblsub.setTextSize((float) (12));
_lblsub.setTextColor(Colors.Gray);
_btndelete.Initialize(mostCurrent.activityBA,"btnDelBackup");
_btndelete.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btndelete.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf014))));
_btndelete.setTextSize((float) (20));
_pnl.AddView((android.view.View)(_lbltitle.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),(int) (_width-_height-Common.DipToCurrent((int) (5))),(int) (_height*0.5));
_pnl.AddView((android.view.View)(_lblsub.getObject()),Common.DipToCurrent((int) (5)),(int) (_height*0.5),(int) (_width-_height-Common.DipToCurrent((int) (5))),(int) (_height*0.5-Common.DipToCurrent((int) (5))));
_pnl.AddView((android.view.View)(_btndelete.getObject()),(int) (_width-(Common.DipToCurrent((int) (2))+_height)),Common.DipToCurrent((int) (2)),_height,(int) (_height-Common.DipToCurrent((int) (4))));
return _pnl;
}
/**
 * Returns the date and time of the newest zip in _backuppath, or the localized no-backup text when
 * there is none. The listing is sorted ascending and scanned from the end, so the first .zip found
 * is the last by name. For names of the form Backup_yyyyMMdd_HHmmss.zip, which
 * _formatbackuptimestamp expects, the last by name is also the newest.
 */
public static String  _getlatestbackupname() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
String _n = "";
int _i = 0;
String _f = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_n = starter._languages._gettext("strNoBackup");
_l.Initialize();
_l = File.ListFiles(_backuppath);
_l.Sort(true);
{
final int step3 = -1;
final int limit3 = (int) (0);
_i = (int) (_l.getSize()-1) ;
for (;_i >= limit3 ;_i = _i + step3 ) {
_f = BA.ObjectToString(_l.Get(_i));
if (_f.endsWith(".zip")) { 
_n = _formatbackuptimestamp(_f);
break;
 };
 }
};
return _n;
}
/**
 * Strips "Backup_" and ".zip", parses what remains with the pattern yyyyMMdd_HHmmss, and returns
 * the result as date and time in the app's current formats. The global date format is swapped only
 * for the parse and restored before formatting, so this output and all other date code keep the
 * previous format.
 */
public static String  _formatbackuptimestamp(String _f) throws Exception{
String _ts = "";
String _oldformat = "";
long _t = 0L;
_ts = _f.replace("Backup_","").replace(".zip","");
_oldformat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyyMMdd_HHmmss");
_t = DateTime.DateParse(_ts);
DateTime.setDateFormat(_oldformat);
return DateTime.Date(_t)+" "+DateTime.Time(_t);
}
/**
 * Gives each new activity instance fresh view and helper wrappers before activity_create runs, and
 * resets both statics, so a recreated activity does not reuse the previous instance's objects or
 * backup folder.
 */
public static String  _globals() throws Exception{
mostCurrent._textresizer = new fg.ItalyStopWatch.fstextresizer();
mostCurrent._toolbar1 = new fg.ItalyStopWatch.fstoolbar();
mostCurrent._clvstoredemail = new fg.ItalyStopWatch.customlistview();
_selectedindex = 0;
mostCurrent._sharefile = new fg.ItalyStopWatch.clssharefile();
mostCurrent._btndeletall = new anywheresoftware.b4a.objects.ButtonWrapper();
_backuppath = "";
mostCurrent._pnlbackupbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clvbackup = new fg.ItalyStopWatch.customlistview();
mostCurrent._clvrestore = new fg.ItalyStopWatch.customlistview();
mostCurrent._lblbackuptitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbackup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnexit = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Rebuilds the stored-results list with one 50 dip row per .csv file in the internal folder; each
 * row is the list width less 10 dip wide and shows the name without ".csv". The list is cleared
 * only when the folder holds files. When the folder is empty, the list is left as it is and a
 * toast says no lap is saved; when it holds only other files, the list ends up empty and no toast
 * appears.
 */
public static String  _loadstoredemails() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
String _f = "";
String _fn = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l = File.ListFiles(File.getDirInternal());
if (_l.getSize()>0) { 
mostCurrent._clvstoredemail._clear();
_i = 0;
{
final int step4 = 1;
final int limit4 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_f = BA.ObjectToString(_l.Get(_i));
if (_f.endsWith(".csv")) { 
_fn = _f.replace(".csv","");
// Each row stores the full file name with ".csv" as its value. _btnsent_click, _btndel_click and
// _clearstoredresults use that value as the file name.
mostCurrent._clvstoredemail._addpanel(_createitempanel(_fn,(int) (mostCurrent._clvstoredemail._getlistview().getWidth()-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)),_l.Get(_i));
 };
 }
};
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("NoLapSaved")),true);
 };
return "";
}
/**
 * Builds the grey 25 dip header of the details dialog, with the column titles "Lap-Description",
 * the caller's title, "Lap" and "Total" at 0, 35%, 53% and 75% of the width. The first label is
 * fitted to its own text and the other three copy its size, so all headings share one size.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlapheaderpanel(String _title,int _width) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _labels = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_labels = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
int d0 = _labels.length;
for (int i0 = 0;i0 < d0;i0++) {
_labels[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(Colors.LightGray);
_labels[(int) (0)] = _createlabel((int) (6),Colors.Black,Gravity.LEFT);
_labels[(int) (1)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (2)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (3)] = _createlabel((int) (6),Colors.Black,Gravity.RIGHT);
_labels[(int) (0)].setText(BA.ObjectToCharSequence("Lap-Description"));
_labels[(int) (1)].setText(BA.ObjectToCharSequence(_title));
_labels[(int) (2)].setText(BA.ObjectToCharSequence("Lap"));
_labels[(int) (3)].setText(BA.ObjectToCharSequence("Total"));
_pnl.AddView((android.view.View)(_labels[(int) (0)].getObject()),Common.DipToCurrent((int) (5)),(int) (0),(int) (0.34*_width),Common.DipToCurrent((int) (25)));
_pnl.AddView((android.view.View)(_labels[(int) (1)].getObject()),(int) (0.35*_width),(int) (0),(int) (0.16*_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (25)));
_pnl.AddView((android.view.View)(_labels[(int) (2)].getObject()),(int) (0.53*_width),(int) (0),(int) (0.22*_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (25)));
_pnl.AddView((android.view.View)(_labels[(int) (3)].getObject()),(int) (0.75*_width),(int) (0),(int) (0.25*_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (25)));
mostCurrent._textresizer._resizeviewtext((ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_labels[(int) (0)].getObject()))),"Lap-Description",(float) (1),true);
_labels[(int) (0)].setTextSize(_labels[(int) (0)].getTextSize());
_labels[(int) (1)].setTextSize(_labels[(int) (0)].getTextSize());
_labels[(int) (2)].setTextSize(_labels[(int) (0)].getTextSize());
_labels[(int) (3)].setTextSize(_labels[(int) (0)].getTextSize());
return _pnl;
}
/**
 * Toggles the backup overlay and fills it with three 60 dip option rows: the backup folder, create
 * backup with the time of the last backup, and restore. The panel is the title, list, exit button
 * plus 25 dip high and is centred. At 3 px per dip on a 2000 px screen, a 150 px title, a 540 px
 * list and a 150 px button give 915 px, a top of 542 and the exit button at 735.
 */
public static String  _mnubackup_click() throws Exception{
int _i = 0;
_i = Common.DipToCurrent((int) (60));
mostCurrent._pnlbackupbackground.setVisible(Common.Not(mostCurrent._pnlbackupbackground.getVisible()));
mostCurrent._pnlbackupbackground.setElevation((float) (Common.DipToCurrent((int) (5))));
mostCurrent._pnlbackupbackground.BringToFront();
mostCurrent._clvbackup._setitemsenabled(true);
mostCurrent._clvrestore._setitemsenabled(false);
// the restore list lies over the options list: it keeps no height while the options show
mostCurrent._clvrestore._getlistview().setHeight((int) (0));
mostCurrent._lblbackuptitle.setText(BA.ObjectToCharSequence(starter._languages._gettext("strBackupOptions")));
// _backuppath is set here and nowhere else, so the backup and restore rows read the folder chosen
// at this point.
_backuppath = starter._permissions.GetSafeDirDefaultExternal("");
mostCurrent._clvbackup._clear();
mostCurrent._clvbackup._addpanel(_createtitledpanel(starter._languages._gettext("strBackupPath"),_backuppath,mostCurrent._clvbackup._getlistview().getWidth(),_i),_i,"");
mostCurrent._clvbackup._addpanel(_createtitledpanel(starter._languages._gettext("strCreateBackup"),starter._languages._gettext("strLastBackup")+_getlatestbackupname(),mostCurrent._clvbackup._getlistview().getWidth(),_i),_i,"");
mostCurrent._clvbackup._addpanel(_createtitledpanel(starter._languages._gettext("strLastRestoreBackup"),starter._languages._gettext("streTakeExistingBackup"),mostCurrent._clvbackup._getlistview().getWidth(),_i),_i,"");
mostCurrent._clvbackup._getlistview().setHeight((int) (_i*3));
mostCurrent._pnlbackup.setHeight((int) (mostCurrent._lblbackuptitle.getHeight()+mostCurrent._clvbackup._getlistview().getHeight()+mostCurrent._btnexit.getHeight()+Common.DipToCurrent((int) (25))));
mostCurrent._pnlbackup.setTop((int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnlbackup.getHeight())/(double)2));
mostCurrent._btnexit.setTop((int) (mostCurrent._pnlbackup.getHeight()-mostCurrent._btnexit.getHeight()-Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Creates an event-less sans-serif label. The horizontal gravity is added to CENTER_VERTICAL; for
 * the LEFT and RIGHT values passed in this class, the sum equals a bitwise OR because they share
 * no bits with CENTER_VERTICAL.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _createlabel(int _txtsize,int _txtcolor,int _txtgrav) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity((int) (Gravity.CENTER_VERTICAL+_txtgrav));
_lbl.setTextSize((float) (_txtsize));
_lbl.setTextColor(_txtcolor);
_lbl.setTypeface(TypefaceWrapper.SANS_SERIF);
return _lbl;
}
/**
 * Offers a list with a single choice. Selection 0, that one choice, copies the full results text
 * of the pressed row's file to the clipboard and shows a toast; any other returned value does
 * nothing.
 */
public static String  _pnlitem_longclick() throws Exception{
b4a.util.BClipboard _clipbrd = null;
com.maximus.id.id _u = null;
anywheresoftware.b4a.objects.collections.List _choices = null;
int _sel = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
_clipbrd = new b4a.util.BClipboard();
_u = new com.maximus.id.id();
_choices = new anywheresoftware.b4a.objects.collections.List();
_choices = Common.ArrayToList(new String[]{"Alles kopieren"});
_sel = id.InputList1(_choices,starter._languages._gettext("Optionen"),mostCurrent.activityBA);
if (_sel==0) { 
_l = new anywheresoftware.b4a.objects.collections.List();
// The parent view of the long-clicked lap row holds the row's value, the result's file name, in its Tag.
BClipboard.setText(mostCurrent.activityBA,mbbl._buildresultstext(mostCurrent.activityBA,BA.ObjectToString(mbbl._getparentview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Sender(mostCurrent.activityBA))).getTag())));
Common.ToastMessageShow(BA.ObjectToCharSequence("Text kopiert"),true);
 };
return "";
}
/**
 * Copies each .csv from the "csv" staging folder back into the internal folder under the same
 * name, and returns true if any file was copied.
 */
public static boolean  _restorecsvfilesfromcsvfolder() throws Exception{
boolean _erfolgreich = false;
anywheresoftware.b4a.objects.collections.List _l = null;
String _f = "";
int _i = 0;
_erfolgreich = false;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l = File.ListFiles(File.getDirInternal()+"/csv");
if (_l.getSize()>0) { 
_f = "";
{
final int step7 = 1;
final int limit7 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_f = BA.ObjectToString(_l.Get(_i));
if (_f.endsWith(".csv")) { 
File.Copy(File.getDirInternal()+"/csv",_f,File.getDirInternal(),_f);
_erfolgreich = true;
 };
 }
};
 };
// The staging folder is removed even when nothing was copied, so the next backup starts from an
// empty folder.
mallg._deletefolder(mostCurrent.activityBA,File.getDirInternal(),"csv");
return _erfolgreich;
}
/**
 * Restores a backup zip from _backuppath into the internal folder, turns the unpacked staging
 * folder into the stored results, and reloads the list. An UnZip result above 0 counts as success.
 */
public static String  _restorebackup(String _zipname) throws Exception{
flm.b4a.archiver.ArchiverForB4A _archiver = null;
_archiver = new flm.b4a.archiver.ArchiverForB4A();
// The staging folder still holds the copies of the last backup made; it is emptied so that only the
// zip's files come back.
mallg._deletefolder(mostCurrent.activityBA,File.getDirInternal(),"csv");
if (_archiver.UnZip(processBA,_backuppath,_zipname,File.getDirInternal(),BA.ObjectToString(Common.Null))>0) { 
// The stored CSV list is deleted once the zip is unpacked (into the "csv" subfolder), so the restore
// replaces the current laps instead of merging with them; a failed unzip keeps them.
_clearstoredresults();
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strRestoreBackup")),false);
// Staged files are copied back only after the clear above, because the clear deletes files by the
// old row names and would otherwise remove restored files with the same names. A zip without a
// "csv" folder restores nothing, yet the list is still reloaded.
if (File.Exists(File.getDirInternal(),"csv")) { 
_restorecsvfilesfromcsvfolder();
 };
_loadstoredemails();
 };
return "";
}
/**
 * Switches the overlay to the backup list. The option rows are disabled and the restore rows
 * enabled, with one 70 dip row per .zip in _backuppath in ascending name order; each row's value
 * is the zip file name that _clvrestore_itemclick receives.
 */
public static String  _showrestorepanel() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
String _f = "";
String _fn = "";
int _lbl_h = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_lbl_h = Common.DipToCurrent((int) (70));
mostCurrent._pnlbackupbackground.setVisible(true);
mostCurrent._pnlbackupbackground.setElevation((float) (Common.DipToCurrent((int) (5))));
mostCurrent._pnlbackupbackground.BringToFront();
mostCurrent._clvbackup._setitemsenabled(false);
mostCurrent._clvrestore._setitemsenabled(true);
mostCurrent._lblbackuptitle.setText(BA.ObjectToCharSequence("Backups"));
mostCurrent._clvrestore._clear();
_l.Initialize();
_l = File.ListFiles(_backuppath);
_l.Sort(true);
if (_l.getSize()>0) { 
_i = 0;
{
final int step8 = 1;
final int limit8 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_f = BA.ObjectToString(_l.Get(_i));
if (_f.endsWith(".zip")) { 
_fn = starter._languages._gettext("strBackup")+_formatbackuptimestamp(_f);
mostCurrent._clvrestore._addpanel(_createbackuprowpanel(_fn,_backuppath,mostCurrent._clvrestore._getlistview().getWidth(),_lbl_h),_lbl_h,(Object)(_f));
 };
 }
};
 };
// The panel takes 90% of the height starting 5% down, and the list fills it less the title, the
// exit button and 20 dip. On a 2000 px screen at 3 px per dip with a 150 px title and a 150 px
// button, that is 1800 - 360 = 1440 px.
mostCurrent._pnlbackup.setHeight(Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._pnlbackup.setTop(Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._clvrestore._getlistview().setHeight((int) (mostCurrent._pnlbackup.getHeight()-(mostCurrent._lblbackuptitle.getHeight()+mostCurrent._btnexit.getHeight()+Common.DipToCurrent((int) (20)))));
mostCurrent._btnexit.setTop((int) (mostCurrent._pnlbackup.getHeight()-mostCurrent._btnexit.getHeight()-Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Toolbar navigation closes the activity, just as _btnback_click does.
 */
public static String  _toolbar1_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Nothing is saved on pause; _activity_resume rebuilds the list from the files.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pnlbackupbackground_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
