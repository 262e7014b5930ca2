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
 * Activity that shows a payment web page. Each Android lifecycle callback goes to processBA, which
 * runs the lower-case subs at the end of the class (activity_create, webview1_overrideurl,
 * activity_keypress and the rest) and any hooks registered under the same names.
 */
public class mpaypal extends Activity implements B4AActivity{
	/**
	 * The instance currently on screen. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static subs below reach the views only through it.
	 */
	public static mpaypal mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; reset by every onCreate so the new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	/**
	 * An instance that paused without finishing; a later onCreate finishes it so that one instance
	 * remains.
	 */
	public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup for key events; null means it has not been looked up
     * yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is built only once per process, with the subs of this class loaded, and the
        // device density is stored for layout scaling.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mpaypal");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// An older instance that is still alive is finished here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mpaypal).");
				p.finish();
			}
		}
        // Events stay held while paused; afterFirstLayout unpauses once the activity's BA and
        // views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Cleared so nothing reaches the old activity's BA before afterFirstLayout builds the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; otherwise it is
        // left to that call, which is given wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
	 * afterFirstLayout once. It stops early if the layout is already done or no instance is
	 * current.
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
			// Copies the measured height and width into the layout params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the activity wrapper, runs the globals, then raises
	 * activity_create and activity_resume. It returns if another instance replaced this one while
	 * layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "fg.ItalyStopWatch", "fg.ItalyStopWatch.mpaypal");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are numbered from 0 again for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "fg.ItalyStopWatch.mpaypal", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and _globals creates the toolbar1 and
        // webview1 wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mpaypal) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance, so the check is repeated before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mpaypal) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// On SDK 11 and later the menu is rebuilt, so items added during create pass
				// through onCreateOptionsMenu.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Items gathered here become real menu entries only in onCreateOptionsMenu.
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
            // The action bar home button is enabled only when a sub handles its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that returns true has built the menu itself.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
        // With no items the method returns false, so no menu is shown.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items marked addToBar get setShowAsAction with the value 1, called by
				        // reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises <eventName>_click with the event name lower-cased, and the item title
            // as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id raises activity_actionbarhomeclick; every other item goes
    // to the default handling.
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
		return mpaypal.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance and reused for later keys.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On SDK 18 and later, back is consumed now and handled in a posted message; other
            // keys are handled at once.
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
         * A null or true result from activity_keypress consumes the key. A false result finishes
         * the activity if the key is back; otherwise false lets default handling run. Here
         * _activity_keypress returns true for back, so this finish path runs only if the sub
         * returns false.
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
			// Same rule as key down: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that getIntent returns the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means create never finished, so no pause is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause only the event is raised; the activity stays current and unpaused.
        if (!dontPause)
            BA.LogInfo("** Activity (mpaypal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mpaypal) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is kept weakly so the next onCreate can finish it.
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

	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than here.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mpaypal mc = mostCurrent;
			// The message is dropped if the instance is gone or another one became current after
			// posting.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mpaypal) Resume **");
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
         // processBA handles the result first; the hook then receives only the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
     }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event per permission, with its name and a flag: a result of 0
    // gives true, any other gives false.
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
        // Process globals of the whole app are run through main's initializeProcessGlobals by
        // reflection; any failure is rethrown as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by clsinappbilling before it starts this activity: the product to pay for and who is told the
 * result (CallSub of <_eventname>_PayPalFinished on _callback).
 */
public static String _purchase_productinfo = "";
/**
 * Product code sent in the page query; the info and name fields are only shown in the toolbar.
 */
public static String _purchase_product = "";
public static String _purchase_productname = "";
/**
 * Price shown and sent with two decimals.
 */
public static double _purchase_price = 0;
public static String _purchase_useremail = "";
/**
 * Prefix of the sub called on _callback when the payment ends.
 */
public static String _eventname = "";
public static Object _callback = null;
public fg.Number_Dialog.mtypeface _mtypeface = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _mbbl = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
public fg.ItalyStopWatch.fstoolbar _toolbar1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
/**
 * The payment page (product, amount and account as query) on the payment server. The server ends a
 * payment by leading the page to _paidurl, a cancel to _cancelurl.
 */
public static String _paymenturl = "";
public static String _paidurl = "";
public static String _cancelurl = "";

/**
 * Shows what is bought and opens the payment page.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _amount = "";
// Minimum one integer digit, exactly two decimals and no grouping: a price of 4.5 gives "4.50",
// and 1234.5 gives "1234.50".
_amount = Common.NumberFormat2(_purchase_price,(int) (1),(int) (2),(int) (2),Common.False);
mostCurrent._activity.LoadLayout("frmPayPal",mostCurrent.activityBA);
mostCurrent._toolbar1._settitle(_purchase_productname);
mostCurrent._toolbar1._setsubtitle(_purchase_productinfo+" "+_amount);
// Product and email are URL-encoded as UTF-8, and the formatted amount is added as it is. With
// product "pro" and price 4.5 the query starts "?product=pro&amount=4.50".
mostCurrent._webview1.LoadUrl(_paymenturl+"?product="+java.net.URLEncoder.encode(_purchase_product,"UTF-8")+"&amount="+_amount+"&email="+java.net.URLEncoder.encode(_purchase_useremail,"UTF-8"));
return "";
}
/**
 * A true return keeps the web view from loading the URL. Matching by prefix lets a query after the
 * paid or cancel address still match, and the paid check comes first.
 */
public static boolean  _webview1_overrideurl(String _url) throws Exception{
if (_url.startsWith(_paidurl)) { 
_paypalfinished((int) (2));
return Common.True;
 };
if (_url.startsWith(_cancelurl)) { 
_paypalfinished((int) (0));
return Common.True;
 };
return Common.False;
}
/**
 * The toolbar's navigation button counts as a cancel.
 */
public static String  _toolbar1_navigationitemclick() throws Exception{
_paypalfinished((int) (0));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Leaving the page cancels the payment.
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
_paypalfinished((int) (0));
return Common.True;
 };
return Common.False;
}
/**
 * Tells the caller the end of the payment (0 cancelled, 2 paid) once it runs again, and closes.
 */
public static String  _paypalfinished(int _code) throws Exception{
// The caller's sub gets the code as its only argument and runs delayed; the activity is closed
// right after the call is queued.
Common.CallSubDelayed2(processBA,_callback,_eventname+"_PayPalFinished",(Object)(_code));
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _globals() throws Exception{
// New wrappers are created before LoadLayout in activity_create fills them from the layout.
mostCurrent._toolbar1 = new fg.ItalyStopWatch.fstoolbar();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
/**
 * Resets the purchase data and the fixed page addresses at process start. The caller has to set
 * the purchase fields before starting this activity, or the page opens with empty names and an
 * amount of 0.00.
 */
public static String  _process_globals() throws Exception{
_purchase_productinfo = "";
_purchase_product = "";
_purchase_productname = "";
_purchase_price = 0;
_purchase_useremail = "";
_eventname = "";
_callback = new Object();
_paymenturl = "https://www.appvendor.example/paypal/pay.php";
_paidurl = "https://www.appvendor.example/paypal/paid";
_cancelurl = "https://www.appvendor.example/paypal/cancel";
return "";
}
}
