/*
 * Manages the app's paid licenses. It reads owned products from the billing client or from a
 * PayPal result, works out each license's end date, consumes time-limited products once they have
 * expired, keeps the active license in the internal file lizenz.mp and mirrors it to a remote SQL
 * endpoint over HTTP. Initialization loads the stored file and then queries owned purchases, whose
 * results flow through GetOwnedProduct into StoreLizenz, which sets the shared license fields and
 * notifies the caller. Server replies are routed through JobDone by the job's name, usually after
 * a connectivity check against a public site. Asynchronous steps are resumable subs: state
 * machines that suspend on WaitFor and resume with the awaited event's arguments.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance is bound to one BA context created on its first initialization. SubDelegator lets
 * the runtime deliver the completion events of httpjobs that target this object by name.
 */
public class clsinappbilling extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to method. The first instance fills it once, and all later instances of
     * the class reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, so a repeated Initialize keeps the
        // same event bindings.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsinappbilling");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which creates the billing, auth and license objects.
        // Every later method depends on them, so this must finish before Initialize touches any
        // field.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.clsinappbilling.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Request ids 1, 2 and 3, set in _class_globals. Their string forms also serve as httpjob names,
 * so JobDone can tell which server request a finished connectivity check belongs to.
 */
public int _checklizenzid = 0;
public int _lizenzeduserid = 0;
public int _requestproductsid = 0;
/**
 * Base address of the license server. Queries are sent with ?select=true, inserts with
 * ?insert=true, and updates with no query string.
 */
public String _serverurl = "";
/**
 * Product ids that are compared with purchase SKUs. GetOwnedProduct gives them lengths of 1 year,
 * 1 month, 6 months, and 30 years for noad.
 */
public String _product_1year = "";
public String _product_1month = "";
public String _product_6month = "";
public String _product_noad = "";
/**
 * Set by StoreLizenz: true when a non-empty license map was written, false when the map was empty
 * and the file was deleted.
 */
public boolean _haslicense = false;
public int _lizenzstate = 0;
/**
 * End of the current license as dd.MM.yyyy text, filled by StoreLizenz from the end ticks.
 */
public String _expirydate = "";
/**
 * When true, GetOwnedProduct consumes every time-limited product as if it had expired.
 */
public boolean _skipverification = false;
/**
 * Outcome of the connect attempt made by RestorePurchases.
 */
public boolean _billingconnected = false;
/**
 * The last AppLizenz stored. StoreLizenz replaces it only when the map's first value is an
 * AppLizenz.
 */
public _applizenz _lizenz = null;
/**
 * Passed to main's PurchaseNewProduct when a Firebase sign-in follows a purchase request.
 */
public _mypurchaseinfo _purchasedinfo = null;
/**
 * Order id of the license row most recently read from the server.
 */
public String _lizenzkey = "";
public BillingClientWrapper _billingclient = null;
/**
 * Key that VerifyPurchase uses to check purchase signatures; set by Initialize.
 */
public String _publickey = "";
/**
 * Together with _callback this forms the notification target. Subs named this prefix plus a suffix
 * such as _ShowLizenzInfo are looked up on _callback and are mostly called only when they exist.
 */
public String _eventname = "";
public Object _callback = null;
public FirebaseAuthWrapper _firebaseauth = null;
/**
 * Auth_SignedIn reads these flags to decide whether a sign-in continues a purchase or a restore.
 * The purchase flag wins when both are set.
 */
public boolean _purchaserequested = false;
public boolean _restorerequested = false;
/**
 * Label of the store the purchases come from, set by Initialize.
 */
public String _storename = "";
public mtypeface _mtypeface = null;
public mallgemein _mallgemein = null;
public testactivity _testactivity = null;
public main _main = null;
public starter _starter = null;
public mpreferencemenu _mpreferencemenu = null;
public mshowstoredresults _mshowstoredresults = null;
public mallg _mallg = null;
public mbbl _mbbl = null;
public mimagechooser _mimagechooser = null;
public fsallg _fsallg = null;
public fspage2 _fspage2 = null;
public fspage3 _fspage3 = null;
public mpaypal _mpaypal = null;
public httputils2service _httputils2service = null;

/**
 * Empty billing event handlers. The results of these events are taken by the resumable subs that
 * WaitFor them, so these bodies hold no logic.
 */
public void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _resultwrapper) throws Exception{
}
public void _billing_connected(BillingClientWrapper.BillingResultWrapper _resultwrapper) throws Exception{
}
public void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _resultwrapper) throws Exception{
}
public void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _resultwrapper,List _purchases) throws Exception{
}
public void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _resultwrapper,List _skudetails) throws Exception{
}
/**
 * Empty target for the complete event, which WaitFor uses when it awaits another resumable sub's
 * return value.
 */
public void _complete(boolean _ret) throws Exception{
}

// Doubles single quotes so that a value cannot end the SQL string literal it is placed in.
private static String _escapesql(String _value) {
// String.valueOf turns a null value into the text null instead of failing. Example: O'Brien
// becomes O''Brien.
return String.valueOf(_value).replace("'", "''");
}

/**
 * Counts a restore on a new device. When the server row's devicename does not contain this
 * device's model, restorecount is raised by one and the row is written back; a device already
 * listed leaves the row untouched. Example: stored name X1, current model Y2 and count 0 give
 * count 1, and UpdateLizenzOnServer stores X1 ; Y2, so the next check on Y2 counts nothing.
 */
public String  _checkrestoredevice(Map _mp) throws Exception{
int _rstcount = 0;
if (Common.Not(BA.ObjectToString(_mp.Get((Object)("devicename"))).contains(mallg._getdevicemodel(getActivityBA())))) { 
_rstcount = (int)(BA.ObjectToNumber(_mp.Get((Object)("restorecount"))));
_rstcount = (int)(_rstcount+1);
_mp.Put((Object)("restorecount"),(Object)(_rstcount));
_updatelizenzonserver(_mp);
 };
return "";
}
/**
 * Handler for the Auth_SignedIn event of the auth object, which was initialized with the prefix
 * Auth. It resumes the action that asked for the sign-in. The calls into main are skipped while
 * main is paused.
 */
public String  _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper _currentuser) throws Exception{
if (Common.Not(Common.IsPaused(ba,main.getObject())) && _purchaserequested==Common.True) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"PurchaseNewProduct",(Object)(_purchasedinfo));
 }else if(Common.Not(Common.IsPaused(ba,main.getObject())) && _restorerequested==Common.True) { 
Common.CallSubNew(ba,(Object)(main.getObject()),"mnuRestoreTransactions_Click");
 };
return "";
}
/**
 * Entry point for new purchases reported by the billing client. Each purchase of a known product
 * is checked and acknowledged through HandleLicencPurchase, one after another. Accepted purchases
 * are collected and passed to GetOwnedProduct. A failed billing result ends the sub without
 * touching the stored license.
 */
public void  _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _resultwrapper,List _purchases) throws Exception{
new ResumableSub_billing_PurchasesUpdated(this,_resultwrapper,_purchases).resume(ba, null);
}
/**
 * State machine behind PurchasesUpdated. The state field selects the next step, continue moves on
 * at once, and return suspends until the awaited event resumes it with its arguments in result.
 */
public static class ResumableSub_billing_PurchasesUpdated extends BA.ResumableSub {
public ResumableSub_billing_PurchasesUpdated(clsinappbilling parent,BillingClientWrapper.BillingResultWrapper _result,List _purchases) {
this.parent = parent;
this._result = _result;
this._purchases = _purchases;
}
clsinappbilling parent;
BillingClientWrapper.BillingResultWrapper _result;
List _purchases;
/**
 * Purchases that passed HandleLicencPurchase.
 */
List _lst = null;
BillingClientWrapper.PurchaseWrapper _p = null;
boolean _ret = false;
/**
 * The loop cursor is kept in fields so that iteration survives the suspension in state 9.
 */
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _lst = new List();
                _lst.Initialize();
                continue;

            case 1:
                state = 16;
                if (_result.getIsSuccess()) {
                    state = 3;
                }
                continue;

            case 3:
                state = 4;
                continue;

            case 4:
                state = 15;
                _p = new BillingClientWrapper.PurchaseWrapper();
                group4 = _purchases;
                index4 = 0;
                groupLen4 = group4.getSize();
                state = 17;
                continue;

            case 6:
                state = 7;
                continue;

            case 7:
                state = 14;
                // Purchases of unknown products are skipped and never reach GetOwnedProduct.
                if (_p.getSku().equals(parent._product_1year) || _p.getSku().equals(parent._product_6month)
                        || _p.getSku().equals(parent._product_1month) || _p.getSku().equals(parent._product_noad)) {
                    state = 9;
                }
                continue;

            case 9:
                state = 10;
                // Suspends until HandleLicencPurchase returns; state 19 then reads its boolean
                // from result[0].
                Common.WaitFor("complete", ba, this, parent._handlelicencpurchase(_p));
                state = 19;
                return;

            case 10:
                state = 13;
                if (_ret) {
                    state = 12;
                }
                continue;

            case 12:
                state = 13;
                _lst.Add(_p.getObject());
                continue;

            case 13:
                state = 14;
                continue;

            case 14:
                state = 18;
                continue;

            case 15:
                state = 16;
                // Reached only after the loop on a successful result, so the success flag passed
                // here is true.
                parent._getownedproduct(_result.getIsSuccess(),_lst);
                continue;

            case 16:
                state = -1;
                continue;

            case 17:
                state = 15;
                if (index4 < groupLen4) {
                    state = 6;
                    // Wraps the raw Purchase from the list so that its getters can be used.
                    _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group4.Get(index4));
                }
                continue;

            case 18:
                state = 17;
                index4++;
                continue;

            case 19:
                state = 10;
                _ret = (Boolean) result[0];
                continue;
        }
    }
}
}
/**
 * Checks connectivity with a GET to a public site before talking to the license server. The job
 * name carries the request id and _target carries the map. On success, JobDone turns the check
 * into the matching server request.
 */
public void  _checkinternetconnection(int _idconnection,Map _value) throws Exception{
new ResumableSub_CheckInternetConnection(this,_idconnection,_value).resume(ba, null);
}
public static class ResumableSub_CheckInternetConnection extends BA.ResumableSub {
public ResumableSub_CheckInternetConnection(clsinappbilling parent,int _idconnection,Map _value) {
this.parent = parent;
this._idconnection = _idconnection;
this._value = _value;
}
clsinappbilling parent;
int _idconnection;
Map _value;
httpjob _job = null;
httpjob _jb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _job = new httpjob();
                _job._initialize(ba,BA.NumberToString(_idconnection),parent);
                _job._get("https://www.google.com");
                // The map travels with the job and is read back in JobDone.
                _job._target = _value.getObject();
                Common.WaitFor("jobdone", ba, this, _job);
                state = 11;
                return;

            case 1:
                state = 10;
                if (_jb._success) { 
                    state = 3;
                }else {
                    state = 5;
                }
                continue;

            case 3:
                state = 10;
                // JobDone releases the job itself, so this branch does not call _release.
                parent._jobdone(_jb);
                continue;

            case 5:
                state = 6;
                continue;

            case 6:
                state = 9;
                // The no-internet toast is shown only for requests other than the user lookup,
                // which stays silent when offline.
                if (_idconnection!=parent._lizenzeduserid) { 
                    state = 8;
                }
                continue;

            case 8:
                state = 9;
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoInternet")),Common.True);
                continue;

            case 9:
                state = 10;
                // Failed checks are released here; successful ones are released in JobDone.
                _job._release();
                continue;

            case 10:
                state = -1;
                continue;

            case 11:
                state = 1;
                _jb = (httpjob) result[0];
                continue;
        }
    }
}
}
/**
 * Resets every field to its default and creates the billing client, auth and license objects.
 * innerInitialize runs it before any other method.
 */
public String  _class_globals() throws Exception{
_checklizenzid = 1;
_lizenzeduserid = 2;
_requestproductsid = 3;
_serverurl = "https://www.appvendor.example/statistik/datei.php";
_product_1year = "1year";
_product_1month = "1month";
_product_6month = "6month";
_product_noad = "noad";
_haslicense = Common.False;
_lizenzstate = (int) (0);
_expirydate = "";
_skipverification = Common.False;
_billingconnected = Common.False;
_lizenz = new _applizenz();
_purchasedinfo = new _mypurchaseinfo();
_lizenzkey = "";
_billingclient = new BillingClientWrapper();
_publickey = "";
_eventname = "";
_callback = new Object();
_firebaseauth = new FirebaseAuthWrapper();
_purchaserequested = Common.False;
_restorerequested = Common.False;
_storename = "";
return "";
}
/**
 * Consumes every owned purchase whose SKU equals the license's SKU, one at a time. Each successful
 * consume clears the local license through StoreLizenz with an empty map, which deletes lizenz.mp
 * and sets _haslicense to false. The wrapper returns true once the loop ends, whether or not any
 * consume succeeded.
 */
public Common.ResumableSubWrapper  _consumelizenz(List _purchases,_applizenz _lizenz) throws Exception{
ResumableSub_ConsumeLizenz rsub = new ResumableSub_ConsumeLizenz(this,_purchases,_lizenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ConsumeLizenz extends BA.ResumableSub {
public ResumableSub_ConsumeLizenz(clsinappbilling parent,List _purchases,_applizenz _lizenz) {
this.parent = parent;
this._purchases = _purchases;
this._lizenz = _lizenz;
}
clsinappbilling parent;
List _purchases;
_applizenz _lizenz;
BillingClientWrapper.PurchaseWrapper _p = null;
BillingClientWrapper.BillingResultWrapper _result = null;
Map _mp = null;
BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                state = 1;
                continue;

            case 1:
                state = 12;
                _p = new BillingClientWrapper.PurchaseWrapper();
                group1 = _purchases;
                index1 = 0;
                groupLen1 = group1.getSize();
                state = 13;
                continue;

            case 3:
                state = 4;
                continue;

            case 4:
                state = 11;
                if ((_p.getSku()).equals(_lizenz.Sku)) { 
                    state = 6;
                }
                continue;

            case 6:
                state = 7;
                // Suspends until billing_consumecompleted delivers its result, which state 15
                // reads.
                Common.WaitFor("billing_consumecompleted", ba, this, parent._billingclient.Consume(ba,_p.getPurchaseToken(),""));
                state = 15;
                return;

            case 7:
                state = 10;
                if (_result.getIsSuccess()) { 
                    state = 9;
                }
                continue;

            case 9:
                state = 10;
                _mp = new Map();
                _mp.Initialize();
                // An empty map makes StoreLizenz drop the license and delete its file.
                parent._storelizenz(_mp,(long) (0));
                continue;

            case 10:
                state = 11;
                continue;

            case 11:
                state = 14;
                continue;

            case 12:
                state = -1;
                // Returned for every finished loop, including an empty purchase list.
                Common.ReturnFromResumableSub(this,Common.True);
                return;

            case 13:
                state = 12;
                if (index1 < groupLen1) {
                    state = 3;
                    _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group1.Get(index1));
                }
                continue;

            case 14:
                state = 13;
                index1++;
                continue;

            case 15:
                state = 7;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                continue;
        }
    }
}
}
/**
 * Connects if needed, queries owned in-app purchases and hands them to ConsumeLizenz, returning
 * its result. A failed connect or query returns false without consuming anything.
 */
public Common.ResumableSubWrapper  _consumeproduct(_applizenz _lizenz) throws Exception{
ResumableSub_ConsumeProduct rsub = new ResumableSub_ConsumeProduct(this,_lizenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ConsumeProduct extends BA.ResumableSub {
public ResumableSub_ConsumeProduct(clsinappbilling parent,_applizenz _lizenz) {
this.parent = parent;
this._lizenz = _lizenz;
}
clsinappbilling parent;
_applizenz _lizenz;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;
boolean _ret = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                state = 1;
                Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
                state = 9;
                return;

            case 1:
                state = 8;
                if (_result.getIsSuccess()) { 
                    state = 3;
                }
                continue;

            case 3:
                state = 4;
                Common.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"inapp"));
                state = 10;
                return;

            case 4:
                state = 7;
                if (_result.getIsSuccess()) { 
                    state = 6;
                }
                continue;

            case 6:
                state = 7;
                Common.WaitFor("complete", ba, this, parent._consumelizenz(_purchases,_lizenz));
                state = 11;
                return;

            case 7:
                state = 8;
                continue;

            case 8:
                state = -1;
                Common.ReturnFromResumableSub(this,Common.False);
                return;

            case 9:
                state = 1;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                continue;

            case 10:
                state = 4;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                _purchases = (List) result[1];
                continue;

            case 11:
                state = 7;
                // Returns ConsumeLizenz's value directly instead of the false that state 8 would
                // give.
                _ret = (Boolean) result[0];
                Common.ReturnFromResumableSub(this,_ret);
                return;
        }
    }
}
}
/**
 * Turns a list of billing purchases into the stored license. Each product's end is its purchase
 * time plus the product's length. Expired time-limited products are consumed and reported, and
 * running ones go into a map keyed by product id. That map is stored with the last computed end.
 * An unsuccessful or empty list stores an empty map, which removes the local license.
 */
public void  _getownedproduct(boolean _success,List _products) throws Exception{
new ResumableSub_GetOwnedProduct(this,_success,_products).resume(ba, null);
}
public static class ResumableSub_GetOwnedProduct extends BA.ResumableSub {
public ResumableSub_GetOwnedProduct(clsinappbilling parent,boolean _success,List _products) {
this.parent = parent;
this._success = _success;
this._products = _products;
}
clsinappbilling parent;
boolean _success;
List _products;
/**
 * End ticks of the most recent recognized product, used both for the stored expiry and for the
 * server record.
 */
long _purchasetimeend = 0L;
Map _mp = null;
BillingClientWrapper.PurchaseWrapper _product = null;
_applizenz _lizenz = null;
boolean _ret = false;
_mypurchase _mypurchase = null;
Map _mplic = null;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _purchasetimeend = (long) (0);
                _mp = new Map();
                _mp.Initialize();
                continue;

            case 1:
                state = 40;
                // Example: a failed query or an empty purchase list jumps to state 40, where
                // StoreLizenz gets an empty map and end 0, clears _haslicense and deletes
                // lizenz.mp.
                if (_success && _products.getSize()>0) { 
                    state = 3;
                }
                continue;

            case 3:
                state = 4;
                continue;

            case 4:
                state = 35;
                _product = new BillingClientWrapper.PurchaseWrapper();
                group5 = _products;
                index5 = 0;
                groupLen5 = group5.getSize();
                state = 41;
                continue;

            case 6:
                state = 7;
                _lizenz = new _applizenz();
                _lizenz.Initialize();
                _lizenz.Sku = _product.getSku();
                _lizenz.PurchaseToken = _product.getPurchaseToken();
                _lizenz.PurchaseTime = _product.getPurchaseTime();
                continue;

            case 7:
                state = 34;
                // Indexes 0 to 3 follow the order noad, 1year, 6month, 1month. Any other SKU
                // leaves the state at 34 and is skipped.
                switch (BA.switchObjectToInt(_product.getSku(),parent._product_noad,parent._product_1year,parent._product_6month,parent._product_1month)) {
                    case 0:
                        state = 9;
                        break;
                    case 1:
                        state = 11;
                        break;
                    case 2:
                        state = 19;
                        break;
                    case 3:
                        state = 27;
                        break;
                }
                continue;

            case 9:
                state = 34;
                // DateTime.Add takes years, months and days, so noad gets 30 years and is stored
                // without an expiry check.
                _purchasetimeend = DateTime.Add(_product.getPurchaseTime(),(int) (30),(int) (0),(int) (0));
                _mp.Put((Object)(parent._product_noad),(Object)(_lizenz));
                continue;

            case 11:
                state = 12;
                _purchasetimeend = DateTime.Add(_product.getPurchaseTime(),(int) (1),(int) (0),(int) (0));
                continue;

            case 12:
                state = 17;
                // Example: a license bought one year and one day ago has an end that has passed
                // and lies on an earlier date, so it is consumed. An end later today still counts
                // as valid.
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 14;
                }else {
                    state = 16;
                }
                continue;

            case 14:
                state = 17;
                // Waits for ConsumeProduct; state 43 then shows the expired message for the yearly
                // license.
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 43;
                return;

            case 16:
                state = 17;
                // Only licenses that are still running are kept. A later purchase with the same
                // product id replaces an earlier one in the map.
                _mp.Put((Object)(parent._product_1year),(Object)(_lizenz));
                continue;

            case 17:
                state = 34;
                continue;

            case 19:
                state = 20;
                // Six months are added through the months argument.
                _purchasetimeend = DateTime.Add(_product.getPurchaseTime(),(int) (0),(int) (6),(int) (0));
                continue;

            case 20:
                state = 25;
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 22;
                }else {
                    state = 24;
                }
                continue;

            case 22:
                state = 25;
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 44;
                return;

            case 24:
                state = 25;
                _mp.Put((Object)(parent._product_6month),(Object)(_lizenz));
                continue;

            case 25:
                state = 34;
                continue;

            case 27:
                state = 28;
                // One month is added through the months argument.
                _purchasetimeend = DateTime.Add(_product.getPurchaseTime(),(int) (0),(int) (1),(int) (0));
                continue;

            case 28:
                state = 33;
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 30;
                }else {
                    state = 32;
                }
                continue;

            case 30:
                state = 33;
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 45;
                return;

            case 32:
                state = 33;
                _mp.Put((Object)(parent._product_1month),(Object)(_lizenz));
                continue;

            case 33:
                state = 34;
                continue;

            case 34:
                state = 42;
                continue;

            case 35:
                state = 36;
                // Built from the last purchase in the list, because _product still holds the final
                // loop item.
                _mypurchase = new _mypurchase();
                _mypurchase.Initialize();
                _mypurchase.OrderId = _product.getOrderId();
                _mypurchase.PurchaseTime = _product.getPurchaseTime();
                _mypurchase.Sku = _product.getSku();
                _mypurchase.PurchaseToken = _product.getPurchaseToken();
                // Store purchases carry no user account, so the server row gets an empty user_uid.
                _mypurchase.UserAccount = "";
                continue;

            case 36:
                state = 39;
                // A purchase with an empty order id is stored locally but not reported to the
                // server.
                if ((_product.getOrderId()).equals("") == false) { 
                    state = 38;
                }
                continue;

            case 38:
                state = 39;
                _mplic = parent._buildlizenzmap(_mypurchase,_purchasetimeend);
                // CheckInternetConnection with the check id leads, after a successful connection
                // test, to a CheckLizenz query. That query inserts the record when the server has
                // none, or counts a device restore when it has one.
                Common.CallSubNew3(ba,parent,"CheckInternetConnection",(Object)(parent._checklizenzid),(Object)(_mplic));
                continue;

            case 39:
                state = 40;
                continue;

            case 40:
                state = -1;
                // Reached on every path, so StoreLizenz always runs and notifies the caller. The
                // lite-version notice follows only when no license was kept.
                parent._storelizenz(_mp,_purchasetimeend);
                parent._showliteversioninfo();
                continue;

            case 41:
                state = 35;
                if (index5 < groupLen5) {
                    state = 6;
                    _product = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group5.Get(index5));
                }
                continue;

            case 42:
                state = 41;
                index5++;
                continue;

            case 43:
                state = 17;
                _ret = (Boolean) result[0];
                // The consumed license is not added to the map, so StoreLizenz may receive an
                // empty map and delete the file.
                parent._showlizenzexpiredmessage(parent._product_1year);
                continue;

            case 44:
                state = 25;
                _ret = (Boolean) result[0];
                parent._showlizenzexpiredmessage(parent._product_6month);
                continue;

            case 45:
                state = 33;
                _ret = (Boolean) result[0];
                parent._showlizenzexpiredmessage(parent._product_1month);
                continue;
        }
    }
}
}
/**
 * Same flow as GetOwnedProduct, for purchases that are already MyPurchase records, such as the one
 * built from a PayPal payment.
 */
public void  _getownedproduct_fs_store(boolean _success,List _products) throws Exception{
new ResumableSub_GetOwnedProduct_FS_Store(this,_success,_products).resume(ba, null);
}
public static class ResumableSub_GetOwnedProduct_FS_Store extends BA.ResumableSub {
public ResumableSub_GetOwnedProduct_FS_Store(clsinappbilling parent,boolean _success,List _products) {
this.parent = parent;
this._success = _success;
this._products = _products;
}
clsinappbilling parent;
boolean _success;
List _products;
long _purchasetimeend = 0L;
Map _mp = null;
_mypurchase _product = null;
_applizenz _lizenz = null;
boolean _ret = false;
Map _mplic = null;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _purchasetimeend = (long) (0);
                _mp = new Map();
                _mp.Initialize();
                continue;

            case 1:
                state = 39;
                if (_success && _products.getSize()>0) { 
                    state = 3;
                }
                continue;

            case 3:
                state = 4;
                continue;

            case 4:
                state = 35;
                group5 = _products;
                index5 = 0;
                groupLen5 = group5.getSize();
                state = 40;
                continue;

            case 6:
                state = 7;
                _lizenz = new _applizenz();
                _lizenz.Initialize();
                _lizenz.Sku = _product.Sku;
                _lizenz.PurchaseToken = _product.PurchaseToken;
                _lizenz.PurchaseTime = _product.PurchaseTime;
                continue;

            case 7:
                state = 34;
                switch (BA.switchObjectToInt(_product.Sku,parent._product_noad,parent._product_1year,parent._product_6month,parent._product_1month)) {
                    case 0:
                        state = 9;
                        break;
                    case 1:
                        state = 11;
                        break;
                    case 2:
                        state = 19;
                        break;
                    case 3:
                        state = 27;
                        break;
                }
                continue;

            case 9:
                state = 34;
                _purchasetimeend = DateTime.Add(_product.PurchaseTime,(int) (30),(int) (0),(int) (0));
                _mp.Put((Object)(parent._product_noad),(Object)(_lizenz));
                continue;

            case 11:
                state = 12;
                _purchasetimeend = DateTime.Add(_product.PurchaseTime,(int) (1),(int) (0),(int) (0));
                continue;

            case 12:
                state = 17;
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 14;
                }else {
                    state = 16;
                }
                continue;

            case 14:
                state = 17;
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 42;
                return;

            case 16:
                state = 17;
                _mp.Put((Object)(parent._product_1year),(Object)(_lizenz));
                continue;

            case 17:
                state = 34;
                continue;

            case 19:
                state = 20;
                _purchasetimeend = DateTime.Add(_product.PurchaseTime,(int) (0),(int) (6),(int) (0));
                continue;

            case 20:
                state = 25;
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 22;
                }else {
                    state = 24;
                }
                continue;

            case 22:
                state = 25;
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 43;
                return;

            case 24:
                state = 25;
                _mp.Put((Object)(parent._product_6month),(Object)(_lizenz));
                continue;

            case 25:
                state = 34;
                continue;

            case 27:
                state = 28;
                _purchasetimeend = DateTime.Add(_product.PurchaseTime,(int) (0),(int) (1),(int) (0));
                continue;

            case 28:
                state = 33;
                if (parent._isexpired(_purchasetimeend)==Common.True || parent._skipverification==Common.True) { 
                    state = 30;
                }else {
                    state = 32;
                }
                continue;

            case 30:
                state = 33;
                Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
                state = 44;
                return;

            case 32:
                state = 33;
                _mp.Put((Object)(parent._product_1month),(Object)(_lizenz));
                continue;

            case 33:
                state = 34;
                continue;

            case 34:
                state = 41;
                continue;

            case 35:
                state = 38;
                if ((_product.OrderId).equals("") == false) { 
                    state = 37;
                }
                continue;

            case 37:
                state = 38;
                // Unlike the billing flow, this record keeps the user account set on the
                // MyPurchase, so user_uid is filled.
                _mplic = parent._buildlizenzmap(_product,_purchasetimeend);
                Common.CallSubNew3(ba,parent,"CheckInternetConnection",(Object)(parent._checklizenzid),(Object)(_mplic));
                continue;

            case 38:
                state = 39;
                continue;

            case 39:
                state = -1;
                parent._storelizenz(_mp,_purchasetimeend);
                parent._showliteversioninfo();
                continue;

            case 40:
                state = 35;
                if (index5 < groupLen5) {
                    state = 6;
                    // Items are cast directly, so the list must hold MyPurchase objects.
                    _product = (_mypurchase)(group5.Get(index5));
                }
                continue;

            case 41:
                state = 40;
                index5++;
                continue;

            case 42:
                state = 17;
                _ret = (Boolean) result[0];
                parent._showlizenzexpiredmessage(parent._product_1year);
                continue;

            case 43:
                state = 25;
                _ret = (Boolean) result[0];
                parent._showlizenzexpiredmessage(parent._product_6month);
                continue;

            case 44:
                state = 33;
                _ret = (Boolean) result[0];
                parent._showlizenzexpiredmessage(parent._product_1month);
                continue;
        }
    }
}
}
/**
 * Loads the saved license only when lizenz.mp exists. Otherwise the fields keep their defaults
 * until RestorePurchases reports.
 */
public String  _checkstoredlizenz() throws Exception{
if (File.Exists(File.getDirInternal(),"lizenz.mp")) { 
_loadstoredlizenz();
 };
return "";
}
/**
 * Accepts a purchase only when it is in the purchased state and its signature verifies with
 * _publickey; SKUs starting with android.test skip the signature check. A purchase that is not yet
 * acknowledged is acknowledged before true is returned.
 */
public Common.ResumableSubWrapper  _handlelicencpurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleLicencPurchase rsub = new ResumableSub_HandleLicencPurchase(this,_p);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_HandleLicencPurchase extends BA.ResumableSub {
public ResumableSub_HandleLicencPurchase(clsinappbilling parent,BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
clsinappbilling parent;
BillingClientWrapper.PurchaseWrapper _p;
BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                state = 1;
                continue;

            case 1:
                state = 6;
                // 1 = purchased
                if (_p.getPurchaseState() != 1) {
                    state = 3;
                }
                continue;

            case 3:
                state = 6;
                Common.ReturnFromResumableSub(this,Common.False);
                return;

            case 6:
                state = 7;
                continue;

            case 7:
                state = 10;
                // test products are not verified against the public key
                if (!_p.getSku().startsWith("android.test")
                        && !parent._billingclient.VerifyPurchase(_p,parent._publickey)) {
                    state = 9;
                }
                continue;

            case 9:
                state = 10;
                Common.ReturnFromResumableSub(this,Common.False);
                return;

            case 10:
                state = 13;
                // Purchases are acknowledged only once; an already acknowledged purchase goes
                // straight to true.
                if (!_p.getIsAcknowledged()) {
                    state = 12;
                }
                continue;

            case 12:
                state = 13;
                // The acknowledge outcome lands in _result at state 14, but the sub returns true
                // either way.
                Common.WaitFor("billing_acknowledgecompleted", ba, this, parent._billingclient.AcknowledgePurchase(ba,_p.getPurchaseToken(),""));
                state = 14;
                return;

            case 13:
                state = -1;
                Common.ReturnFromResumableSub(this,Common.True);
                return;

            case 14:
                state = 13;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                continue;
        }
    }
}
}
/**
 * Asks the caller to hide its progress dialog, if it defines that sub.
 */
public String  _hidebillingprogressdialog() throws Exception{
if (Common.SubExists(ba,_callback,_eventname+"_HideBillingProgressDialog")) { 
Common.CallSubNew(ba,_callback,_eventname+"_HideBillingProgressDialog");
 };
return "";
}
/**
 * The steps must run in this order, because innerInitialize creates the objects that the later
 * calls initialize. Billing events arrive with the prefix billing_ and auth events with Auth_. The
 * stored license is loaded first, so a license is available offline. RestorePurchases then
 * refreshes it when the store query succeeds.
 */
public String  _initialize(BA _ba,Object _caller,String _eventname,String _publickey) throws Exception{
innerInitialize(_ba);
_callback = _caller;
this._eventname = _eventname;
this._publickey = _publickey;
_lizenz.Initialize();
_billingclient.Initialize(ba,"billing");
_firebaseauth.Initialize(ba,"Auth");
_storename = "(by Google-Play)";
_checkstoredlizenz();
_restorepurchases();
return "";
}
/**
 * A license counts as expired only when now is past the end and the end falls on a different
 * calendar day than today. Example: an end at 08:00 today, seen at 15:00, is still valid; at any
 * time tomorrow it is expired.
 */
public boolean  _isexpired(long _purchasedate) throws Exception{
String _cmpdate = "";
String _uniquedate = "";
// Both dates are rendered with the current DateTime format, so the same-day test compares days as
// that format shows them.
_cmpdate = DateTime.Date(_purchasedate);
_uniquedate = DateTime.Date(DateTime.getNow());
return DateTime.getNow()>_purchasedate && (_uniquedate.equals(_cmpdate)==Common.False);
}
/**
 * Handles every finished httpjob that targets this object. The job name selects the step. A
 * numeric name marks a connectivity check and triggers the matching server request. CheckLizenz,
 * LizenzedUser and RequestProductsInformation parse a JSON array reply. SaveLizenz and
 * UpdateLizenz log their success, and SaveLizenz also tells the caller to show its purchase
 * confirmation.
 */
public String  _jobdone(httpjob _job) throws Exception{
JSONParser _parser = null;
Map _mp2 = null;
List _list = null;
Map _mp = null;
Map _mpp = null;
Map _lmp = null;
_parser = new JSONParser();
if (_job._success) { 
_parser.Initialize(_job._getstring());
// Case order: 0 is the name 1, 1 is CheckLizenz, 2 is the name 2, 3 is LizenzedUser, 4 is
// SaveLizenz, 5 is UpdateLizenz, 6 is the name 3, and 7 is RequestProductsInformation.
switch (BA.switchObjectToInt(_job._jobname,BA.NumberToString(_checklizenzid),"CheckLizenz",BA.NumberToString(_lizenzeduserid),"LizenzedUser","SaveLizenz","UpdateLizenz",BA.NumberToString(_requestproductsid),"RequestProductsInformation")) {
case 0: {
_mp2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_job._target));
// The target map from CheckInternetConnection becomes the map for the license key query.
_sendlizenzrequest(_checklizenzid,_mp2);
 break; }
case 1: {
try {_list = _parser.NextArray();
} 
       catch (Exception e) {
			// A reply that is not a JSON array shows an error toast and ends the handling here.
			ba.setLastException(e);Common.ToastMessageShow(BA.ObjectToCharSequence("Error when checking the license!"),Common.True);
return "";
 };
// Rows found mean the key is already known, so only a device restore is counted. No rows mean the
// license is new, and its record from the job target is inserted.
if (_list.getSize()>0) { 
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get((int) (0))));
_checkrestoredevice(_mp);
 }else {
_mpp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_job._target));
_savelizenztoserver(_mpp);
 };
 break; }
case 2: {
// The job name is the numeric id 2, so this asks for the user's license rows with the map from the
// job target.
_sendlizenzrequest((int)(Double.parseDouble(_job._jobname)),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_job._target)));
 break; }
case 3: {
try {_list = _parser.NextArray();
} 
       catch (Exception e) {
			ba.setLastException(e);Common.ToastMessageShow(BA.ObjectToCharSequence("Error when checking the license!"),Common.True);
return "";
 };
_lmp = new Map();
_lmp.Initialize();
// With a row, the first one becomes the local license and its device is checked. With none, the
// local license is cleared and the lite-version notice is shown.
if (_list.getSize()>0) { 
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get((int) (0))));
_storelizenzfromlist(_list);
_checkrestoredevice(_mp);
 }else {
_storelizenz(_lmp,(long) (0));
_showliteversioninfo();
 };
 break; }
case 4: {
Common.LogImpl("953215285","Lizenz erfolgreich gespeichert!",0);
if (Common.SubExists(ba,_callback,_eventname+"_ShowPurchaseConfirmation")) { 
Common.CallSubNew(ba,_callback,_eventname+"_ShowPurchaseConfirmation");
 };
 break; }
case 5: {
Common.LogImpl("953215290","Lizenz erfolgreich ge\u00e4ndert!",0);
 break; }
case 6: {
_mp2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_job._target));
_sendlizenzrequest(_requestproductsid,_mp2);
 break; }
case 7: {
try {_list = _parser.NextArray();
} 
       catch (Exception e) {
			ba.setLastException(e);Common.ToastMessageShow(BA.ObjectToCharSequence("Error when checking the license!"),Common.True);
return "";
 };
if (_list.getSize()>0) { 
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get((int) (0))));
// The first row's columns go straight to the caller's _ShowInAppBilling sub.
Common.CallSubNew2(ba,_callback,_eventname+"_ShowInAppBilling",(Object)(_mp));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Kein App-Produkt in der Datenbank vorhanden!"),Common.True);
 };
 break; }
}
;
 }else {
Common.LogImpl("953215311","job.ErrorMessage= "+_job._errormessage,0);
// Only failed connectivity checks show the no-internet toast: their job names are numeric and
// their error text names the checked site.
if (Common.IsNumber(_job._jobname) && _job._errormessage.contains("www.google.com")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoInternet")),Common.True);
 };
 };
// Releases the job once its reply has been handled.
_job._release();
return "";
}
/**
 * Result from the PayPal activity: 0 shows the canceled notice, 2 records a purchase, and other
 * codes do nothing here. A completed payment becomes a MyPurchase with a generated order id, the
 * current time, the product chosen in PurchaseProduct and the signed-in user's email.
 */
public String  _mpaypal_paypalfinished(int _error) throws Exception{
_mypurchase _pr = null;
switch (_error) {
case 0: {
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strPaymentCanceled")),Common.True);
 break; }
case 2: {
_pr = new _mypurchase();
_pr.Initialize();
// The generated id serves as the order id, and a non-empty OrderId lets the record reach the
// server.
_pr.OrderId = mallg._generateid(getActivityBA());
_pr.PurchaseTime = DateTime.getNow();
_pr.Sku = mpaypal._purchase_product;
_pr.PurchaseToken = "";
// Reads the email of the Firebase user who is currently signed in.
_pr.UserAccount = _firebaseauth.getCurrentUser().getEmail();
_getownedproduct_fs_store(Common.True,Common.ArrayToList(new _mypurchase[]{_pr}));
 break; }
}
;
return "";
}
/**
 * Builds the server record for a license, keyed by the lizenz table's column names. The request
 * date and the start both take the purchase time, restorecount starts at 0, and devicename is this
 * device's model.
 */
public Map  _buildlizenzmap(_mypurchase _product,long _enddate) throws Exception{
Map _mp = new Map();
_mp.Initialize();
_mp.Put((Object)("package"),(Object)(B4AApplication.getPackageName()));
_mp.Put((Object)("appname"),(Object)(B4AApplication.getLabelName()));
_mp.Put((Object)("product"),(Object)(_product.Sku));
_mp.Put((Object)("user_uid"),(Object)(_product.UserAccount));
_mp.Put((Object)("anfragedatum"),(Object)(_product.PurchaseTime));
_mp.Put((Object)("lizenzstart"),(Object)(_product.PurchaseTime));
_mp.Put((Object)("lizenzend"),(Object)(_enddate));
_mp.Put((Object)("lizenzkey"),(Object)(_product.OrderId));
_mp.Put((Object)("restorecount"),(Object)(0));
_mp.Put((Object)("lang"),(Object)(starter._languages._getdevicelanguage()));
_mp.Put((Object)("devicename"),(Object)(mallg._getdevicemodel(getActivityBA())));
return _mp;
}
/**
 * Sends one of three SELECT queries to the license server in the POST body, chosen by id: the
 * license key lookup, the user's licenses, or the product price columns. Each job names itself so
 * that JobDone can parse its reply. Any other id sends nothing.
 */
public String  _sendlizenzrequest(int _id,Map _mp) throws Exception{
httpjob _job = new httpjob();
String _columns = "";
switch (BA.switchObjectToInt(_id,_checklizenzid,_lizenzeduserid,_requestproductsid)) {
case 0: {
_job._initialize(ba,"CheckLizenz",this);
// The map rides on the job so JobDone can insert it when the key is unknown.
_job._target = _mp.getObject();
// Matches on the license key and this app's package.
_job._post(_serverurl+"?select=true","SELECT * FROM lizenz WHERE lizenzkey='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzkey"))))+"' AND package='"+B4AApplication.getPackageName()+"'");
 break; }
case 1: {
_job._initialize(ba,"LizenzedUser",this);
// Reads the user from the key UserAccount, while the record maps use user_uid.
_job._post(_serverurl+"?select=true","SELECT * FROM lizenz WHERE package='"+B4AApplication.getPackageName()+"' AND user_uid='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("UserAccount"))))+"'");
 break; }
case 2: {
// key "1" holds the list of price columns to select
List _fields = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mp.Get((Object)("1"))));
// Example: the columns price1 and price2 give price1,price2.
for (int i = 0; i <= _fields.getSize()-1; i++) {
_columns = _columns+BA.ObjectToString(_fields.Get(i));
if (i < _fields.getSize()-1) {
_columns = _columns+",";
}
}
_job._initialize(ba,"RequestProductsInformation",this);
// Prices are read from AppPreise for this package only.
_job._post(_serverurl+"?select=true","SELECT "+_columns+" FROM AppPreise WHERE package='"+B4AApplication.getPackageName()+"'");
 break; }
}
;
return "";
}
/**
 * Restores the license from lizenz.mp. Only the first key found in the order 1year, 1month,
 * 6month, noad is checked. An expired entry is removed and reported, and the rest of the map is
 * stored again with the computed end. A map without any product key is written back with end 0.
 */
public String  _loadstoredlizenz() throws Exception{
_applizenz _lz = null;
Map _mp = null;
long _tstart = 0L;
_lz = new _applizenz();
_tstart = (long) (0);
_mp = mallg._readmapfromfile(getActivityBA(),File.getDirInternal(),"lizenz.mp");
if (_mp.ContainsKey((Object)(_product_1year))) { 
_lz = (_applizenz)(_mp.Get((Object)(_product_1year)));
_tstart = DateTime.Add(_lz.PurchaseTime,(int) (1),(int) (0),(int) (0));
// If removing the entry empties the map, StoreLizenz deletes the file and clears _haslicense.
if (_isexpired(_tstart)) { 
_mp.Remove((Object)(_product_1year));
_showlizenzexpiredmessage(_product_1year);
 };
 }else if(_mp.ContainsKey((Object)(_product_1month))) { 
_lz = (_applizenz)(_mp.Get((Object)(_product_1month)));
_tstart = DateTime.Add(_lz.PurchaseTime,(int) (0),(int) (1),(int) (0));
if (_isexpired(_tstart)) { 
_mp.Remove((Object)(_product_1month));
_showlizenzexpiredmessage(_product_1month);
 };
 }else if(_mp.ContainsKey((Object)(_product_6month))) { 
_lz = (_applizenz)(_mp.Get((Object)(_product_6month)));
_tstart = DateTime.Add(_lz.PurchaseTime,(int) (0),(int) (6),(int) (0));
if (_isexpired(_tstart)) { 
_mp.Remove((Object)(_product_6month));
_showlizenzexpiredmessage(_product_6month);
 };
 }else if(_mp.ContainsKey((Object)(_product_noad))) { 
// The type of the first value decides between the current format and the older one.
if (Common.GetType(_mp.GetValueAt((int) (0))).toLowerCase().endsWith("applizenz")) { 
_lz = (_applizenz)(_mp.GetValueAt((int) (0)));
// The current format holds an AppLizenz, and its purchase time plus 30 years is the end.
_tstart = DateTime.Add(_lz.PurchaseTime,(int) (30),(int) (0),(int) (0));
 }else {
// older files store the bare purchase time instead of an AppLizenz
_lz.Initialize();
_lz.PurchaseTime = BA.ObjectToLongNumber(_mp.GetValueAt((int) (0)));
_tstart = DateTime.Add(_lz.PurchaseTime,(int) (30),(int) (0),(int) (0));
_mp.Remove((Object)(_product_noad));
// After this rewrite the map holds the keys product and lizenzstart instead of noad.
_mp.Put((Object)("product"),(Object)(_product_noad));
_mp.Put((Object)("lizenzstart"),(Object)(_lz.PurchaseTime));
 };
 };
// Reached from every branch, so the file is written back or deleted and the caller is notified.
_storelizenz(_mp,_tstart);
_showliteversioninfo();
return "";
}
/**
 * Shows a progress dialog, connects, queries the store prices of the given product ids and hands a
 * map from product id to price text to the caller's _ShowInAppBilling. The dialog is hidden on
 * every path before the result is reported.
 */
public void  _requestproductsinformation(List _products) throws Exception{
new ResumableSub_RequestProductsInformation(this,_products).resume(ba, null);
}
public static class ResumableSub_RequestProductsInformation extends BA.ResumableSub {
public ResumableSub_RequestProductsInformation(clsinappbilling parent,List _products) {
this.parent = parent;
this._products = _products;
}
clsinappbilling parent;
List _products;
Map _mp = null;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetailslist = null;
BillingClientWrapper.SkuDetailsWrapper _sku = null;
BA.IterableList group9;
int index9;
int groupLen9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                _mp = new Map();
                _mp.Initialize();
                parent._showbillingprogressdialog();
                Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
                state = 23;
                return;

            case 1:
                state = 14;
                if (_result.getIsSuccess()) { 
                    state = 3;
                }else {
                    state = 13;
                }
                continue;

            case 3:
                state = 4;
                // The query returns a sender object, which WaitFor uses to match this request's
                // completion event.
                _sf = parent._billingclient.QuerySkuDetails(ba,"inapp",_products);
                Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
                state = 24;
                return;

            case 4:
                state = 11;
                // An empty details list is handled like a failure and leaves the price map empty.
                if (_result.getIsSuccess() && _skudetailslist.getSize()>0) { 
                    state = 6;
                }
                continue;

            case 6:
                state = 7;
                continue;

            case 7:
                state = 10;
                _sku = new BillingClientWrapper.SkuDetailsWrapper();
                group9 = _skudetailslist;
                index9 = 0;
                groupLen9 = group9.getSize();
                state = 25;
                continue;

            case 9:
                state = 26;
                // The price is the store's formatted price text.
                _mp.Put((Object)(_sku.getSku()),(Object)(_sku.getPrice()));
                continue;

            case 10:
                state = 11;
                continue;

            case 11:
                state = 14;
                continue;

            case 13:
                state = 14;
                continue;

            case 14:
                state = 15;
                parent._hidebillingprogressdialog();
                continue;

            case 15:
                state = 22;
                if (_mp.getSize()>0) { 
                    state = 17;
                }else {
                    // no connection or no product offered: nothing can be bought
                    Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strInAppBillingError")),Common.True);
                }
                continue;

            case 17:
                state = 18;
                continue;

            case 18:
                state = 21;
                if (Common.SubExists(ba,parent._callback,parent._eventname+"_ShowInAppBilling")) { 
                    state = 20;
                }
                continue;

            case 20:
                state = 21;
                Common.CallSubNew2(ba,parent._callback,parent._eventname+"_ShowInAppBilling",(Object)(_mp));
                continue;

            case 21:
                state = 22;
                continue;

            case 22:
                state = -1;
                continue;

            case 23:
                state = 1;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                continue;

            case 24:
                state = 4;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                _skudetailslist = (List) result[1];
                continue;

            case 25:
                state = 10;
                if (index9 < groupLen9) {
                    state = 9;
                    _sku = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) group9.Get(index9));
                }
                continue;

            case 26:
                state = 25;
                index9++;
                continue;
        }
    }
}
}
/**
 * Connects if needed, records whether that worked in _billingconnected, and passes the owned
 * in-app purchases to GetOwnedProduct. A failed connect or query leaves the stored license
 * untouched, while a successful query with no purchases clears it.
 */
public void  _restorepurchases() throws Exception{
new ResumableSub_RestorePurchases(this).resume(ba, null);
}
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(clsinappbilling parent) {
this.parent = parent;
}
clsinappbilling parent;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
                state = 9;
                return;

            case 1:
                state = 8;
                if (_result.getIsSuccess()) { 
                    state = 3;
                }
                continue;

            case 3:
                state = 4;
                Common.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"inapp"));
                state = 10;
                return;

            case 4:
                state = 7;
                if (_result.getIsSuccess()) { 
                    state = 6;
                }
                continue;

            case 6:
                state = 7;
                // The success flag is true here, since this state follows only a successful query.
                parent._getownedproduct(_result.getIsSuccess(),_purchases);
                continue;

            case 7:
                state = 8;
                continue;

            case 8:
                state = -1;
                continue;

            case 9:
                state = 1;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                // Recorded as soon as the connect attempt ends, even when the purchase query is
                // then skipped.
                parent._billingconnected = _result.getIsSuccess();
                continue;

            case 10:
                state = 4;
                _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                _purchases = (List) result[1];
                continue;
        }
    }
}
}
/**
 * Inserts a new license row from a record built by BuildLizenzMap. Every value is escaped and
 * quoted in the same order as the column list. The SaveLizenz job name makes JobDone confirm the
 * purchase to the caller.
 */
public String  _savelizenztoserver(Map _mp) throws Exception{
httpjob _job = null;
String _values = "";
_job = new httpjob();
_values = "'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("package"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("appname"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("user_uid"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzkey"))))+"',";
// restorecount is sent quoted as text, like every other value.
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("restorecount"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("anfragedatum"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzstart"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzend"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("product"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("devicename"))))+"',";
_values = _values+"'"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lang"))))+"'";
_job._initialize(ba,"SaveLizenz",this);
_job._post(_serverurl+"?insert=true","INSERT INTO lizenz (package, appname, user_uid, lizenzkey, restorecount, anfragedatum, lizenzstart, lizenzend, product, devicename, lang) VALUES ("+_values+")");
return "";
}
/**
 * Saves the license map to lizenz.mp and derives the shared license state from it. When the map is
 * empty, it clears that state and deletes the file instead. Either way the caller's
 * _ShowLizenzInfo is called afterwards, if it exists.
 */
public String  _storelizenz(Map _mp,long _enddate) throws Exception{
String _dtformat = "";
if (_mp.getSize()>0) { 
mallg._writemaptofile(getActivityBA(),File.getDirInternal(),"lizenz.mp",_mp);
_dtformat = DateTime.getDateFormat();
// The format is switched only for this one conversion and then restored, so dates formatted
// elsewhere keep their format.
DateTime.setDateFormat("dd.MM.yyyy");
_expirydate = DateTime.Date(_enddate);
DateTime.setDateFormat(_dtformat);
// GetType gives the runtime class name, so a check on the suffix applizenz finds AppLizenz values.
// Maps holding other values leave _lizenz as it was.
if (Common.GetType(_mp.GetValueAt((int) (0))).toLowerCase().endsWith("applizenz")) { 
_lizenz = (_applizenz)(_mp.GetValueAt((int) (0)));
 };
// Any non-empty map counts as a license, whatever its keys.
_haslicense = Common.True;
 }else {
_haslicense = Common.False;
File.Delete(File.getDirInternal(),"lizenz.mp");
 };
if (Common.SubExists(ba,_callback,_eventname+"_ShowLizenzInfo")) { 
Common.CallSubNew(ba,_callback,_eventname+"_ShowLizenzInfo");
 };
return "";
}
/**
 * Looks up a license for a user account on the server and resolves to -1, 0 or 1. It first checks
 * connectivity, then queries by user_uid. A row found becomes the local license, and its device is
 * checked. A progress dialog covers the whole wait and is hidden before the result returns.
 */
public Common.ResumableSubWrapper  _searchaktivlicense(String _useraccount) throws Exception{
ResumableSub_SearchAktivLicense rsub = new ResumableSub_SearchAktivLicense(this,_useraccount);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SearchAktivLicense extends BA.ResumableSub {
public ResumableSub_SearchAktivLicense(clsinappbilling parent,String _useraccount) {
this.parent = parent;
this._useraccount = _useraccount;
}
clsinappbilling parent;
String _useraccount;
JSONParser _parser = null;
String _res = "";
httpjob _j = null;
// -1 = not checked, 0 = no license found, 1 = license found
int _result = 0;
httpjob _jb = null;
List _list = null;
Map _mp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                state = 1;
                _parser = new JSONParser();
                _res = "";
                _j = new httpjob();
                _result = -1;
                // The False argument makes the dialog non-cancelable.
                Common.ProgressDialogShow2(parent.getActivityBA(),BA.ObjectToCharSequence(starter._languages._gettext("strPleaseWait")),Common.False);
                _j._initialize(ba,"",parent);
                _j._get("https://www.google.com");
                Common.WaitFor("jobdone", ba, this, _j);
                state = 17;
                return;

            case 1:
                state = 16;
                if (_j._success) {
                    state = 3;
                }else {
                    state = 15;
                }
                continue;

            case 3:
                state = 4;
                _jb = new httpjob();
                _jb._initialize(ba,"SearchLicense",parent);
                _jb._post(parent._serverurl+"?select=true","SELECT * FROM lizenz WHERE package='"+B4AApplication.getPackageName()+"' AND user_uid='"+_escapesql(_useraccount)+"'");
                Common.WaitFor("jobdone", ba, this, _jb);
                state = 18;
                return;

            case 4:
                state = 13;
                if (_jb._success) {
                    state = 6;
                }
                continue;

            case 6:
                state = 7;
                _res = _jb._getstring();
                _parser.Initialize(_res);
                _list = new List();
                _list = _parser.NextArray();
                continue;

            case 7:
                state = 12;
                if (_list.getSize()>0) {
                    state = 9;
                }else {
                    state = 11;
                }
                continue;

            case 9:
                state = 12;
                _mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get((int) (0))));
                parent._storelizenzfromlist(_list);
                parent._checkrestoredevice(_mp);
                _result = 1;
                continue;

            case 11:
                state = 12;
                _result = 0;
                continue;

            case 12:
                state = 13;
                continue;

            case 13:
                state = 16;
                // The query job is released only when the connectivity check succeeded, since only
                // then was it created.
                _jb._release();
                continue;

            case 15:
                state = 16;
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoInternet")),Common.True);
                continue;

            case 16:
                state = -1;
                // The check job, the dialog and the result are handled here on every path.
                _j._release();
                Common.ProgressDialogHide();
                Common.ReturnFromResumableSub(this,_result);
                return;

            case 17:
                state = 1;
                _j = (httpjob) result[0];
                continue;

            case 18:
                state = 4;
                _jb = (httpjob) result[0];
                continue;
        }
    }
}
}
/**
 * Tells the caller to show the lite-version notice, but only while no license is held.
 * CallSubDelayed queues the call so it runs after the current event.
 */
public String  _showliteversioninfo() throws Exception{
if (_haslicense==Common.False) { 
if (Common.SubExists(ba,_callback,_eventname+"_ShowLiteVersionInfo")) { 
Common.CallSubDelayed(ba,_callback,_eventname+"_ShowLiteVersionInfo");
 };
 };
return "";
}
public String  _showbillingprogressdialog() throws Exception{
if (Common.SubExists(ba,_callback,_eventname+"_ShowBillingProgressDialog")) { 
Common.CallSubNew(ba,_callback,_eventname+"_ShowBillingProgressDialog");
 };
return "";
}
/**
 * Picks the expired text for 1year, 1month or 6month. Any other product, including noad, sends an
 * empty message with the common title.
 */
public String  _showlizenzexpiredmessage(String _product) throws Exception{
String _str = "";
switch (BA.switchObjectToInt(_product,_product_1year,_product_1month,_product_6month)) {
case 0: {
_str = starter._languages._gettext("strYearLicenseExpired");
 break; }
case 1: {
_str = starter._languages._gettext("strMonthLicenseExpired");
 break; }
case 2: {
_str = starter._languages._gettext("str6MonthsLicenseExpired");
 break; }
}
;
if (Common.SubExists(ba,_callback,_eventname+"_ShowMessageLizenzExpired")) { 
Common.CallSubNew3(ba,_callback,_eventname+"_ShowMessageLizenzExpired",(Object)(_str),(Object)(starter._languages._gettext("strLicenseExpired")));
 };
return "";
}
/**
 * Tests connectivity and then starts the Google sign-in through Firebase; the sign-in result
 * arrives later as Auth_SignedIn. Without a connection, a not-authenticated toast is shown. The
 * dialog is hidden and the check job released on both paths.
 */
public void  _signinwithgoogle() throws Exception{
new ResumableSub_SignInWithGoogle(this).resume(ba, null);
}
public static class ResumableSub_SignInWithGoogle extends BA.ResumableSub {
public ResumableSub_SignInWithGoogle(clsinappbilling parent) {
this.parent = parent;
}
clsinappbilling parent;
httpjob _job = null;
httpjob _jb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                state = 1;
                Common.ProgressDialogShow(parent.getActivityBA(),BA.ObjectToCharSequence(starter._languages._gettext("strPleaseWait")));
                _job = new httpjob();
                _job._initialize(ba,BA.NumberToString(1),parent);
                _job._get("https://www.google.com");
                Common.WaitFor("jobdone", ba, this, _job);
                state = 7;
                return;

            case 1:
                state = 6;
                if (_jb._success) { 
                    state = 3;
                }else {
                    state = 5;
                }
                continue;

            case 3:
                state = 6;
                parent._firebaseauth.SignInWithGoogle(ba);
                continue;

            case 5:
                state = 6;
                Common.ToastMessageShow(BA.ObjectToCharSequence(starter._languages._gettext("strNoAuthenticate")),Common.True);
                continue;

            case 6:
                state = -1;
                Common.ProgressDialogHide();
                _job._release();
                continue;

            case 7:
                state = 1;
                _jb = (httpjob) result[0];
                continue;
        }
    }
}
}
/**
 * Hands the product, its info text, its price, the app label and the signed-in user's email to the
 * PayPal activity through its shared fields, then starts it. The activity reports back to this
 * object under the event name mPayPal, which reaches PayPalFinished.
 */
public String  _purchaseproduct(String _product,String _productinfo,double _price) throws Exception{
mpaypal._purchase_productinfo = _productinfo;
mpaypal._purchase_product = _product;
mpaypal._purchase_productname = B4AApplication.getLabelName();
mpaypal._purchase_price = _price;
// Reads the email of the Firebase user who is currently signed in.
mpaypal._purchase_useremail = _firebaseauth.getCurrentUser().getEmail();
mpaypal._eventname = "mPayPal";
mpaypal._callback = this;
Common.StartActivity(ba,(Object)(mpaypal.getObject()));
return "";
}
/**
 * Rewrites every column of the license row matched by key and package from the given record.
 */
public String  _updatelizenzonserver(Map _mp) throws Exception{
httpjob _job = null;
String _sql = "";
_job = new httpjob();
_sql = "package='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("package"))))+"',";
_sql = _sql+"appname='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("appname"))))+"',";
_sql = _sql+"user_uid='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("user_uid"))))+"',";
_sql = _sql+"lizenzkey='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzkey"))))+"',";
_sql = _sql+"restorecount='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("restorecount"))))+"',";
_sql = _sql+"anfragedatum='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("anfragedatum"))))+"',";
_sql = _sql+"lizenzstart='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzstart"))))+"',";
_sql = _sql+"lizenzend='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzend"))))+"',";
_sql = _sql+"product='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("product"))))+"',";
// The current device's model is appended after a ' ; ' separator, so CheckRestoreDevice later
// finds this model already listed.
_sql = _sql+"devicename='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("devicename")))+" ; "+mallg._getdevicemodel(getActivityBA()))+"',";
_sql = _sql+"lang='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lang"))))+"'";
_job._initialize(ba,"UpdateLizenz",this);
// The row is found by the license key and this app's package, the same pair the CheckLizenz query
// uses.
_job._post(_serverurl,"UPDATE lizenz SET "+_sql+" WHERE lizenzkey='"+_escapesql(BA.ObjectToString(_mp.Get((Object)("lizenzkey"))))+"' AND package='"+B4AApplication.getPackageName()+"'");
return "";
}
/**
 * Makes the first server row the local license. The product becomes an AppLizenz keyed by its id,
 * lizenzstart gives its purchase time, and lizenzend gives the expiry. The purchase token is not
 * known from the server and is left empty.
 */
public String  _storelizenzfromlist(List _list) throws Exception{
Map _mp = null;
_applizenz _lz = null;
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get((int) (0))));
_lz = new _applizenz();
_lz.Initialize();
_lz.Sku = BA.ObjectToString(_mp.Get((Object)("product")));
_lz.PurchaseToken = "";
_lz.PurchaseTime = BA.ObjectToLongNumber(_mp.Get((Object)("lizenzstart")));
// Set before StoreLizenz notifies the caller, so the key is current when _ShowLizenzInfo runs.
_lizenzkey = BA.ObjectToString(_mp.Get((Object)("lizenzkey")));
_storelizenz(Common.createMap(new Object[]{_lz.Sku,_lz}),BA.ObjectToLongNumber(_mp.Get((Object)("lizenzend"))));
return "";
}
/**
 * Routes the JOBDONE event of httpjobs that target this object to JobDone. Any other name reports
 * that no sub exists here.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "JOBDONE"))
	return _jobdone((httpjob) _args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * Details of a purchase request, handed to main's PurchaseNewProduct.
 */
public static class _mypurchaseinfo {
public boolean IsInitialized;
public String Message;
public double Price;
public String Product;

public void Initialize() {
IsInitialized = true;
Product = "";
Message = "";
Price = 0.0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * A purchase in store-independent form, built either from a billing purchase or from a PayPal
 * payment. An empty OrderId keeps it from being sent to the server.
 */
public static class _mypurchase {
public boolean IsInitialized;
public String OrderId;
public long PurchaseTime;
public String PurchaseToken;
public String Sku;
public String UserAccount;

public void Initialize() {
IsInitialized = true;
PurchaseTime = 0L;
PurchaseToken = "";
OrderId = "";
Sku = "";
UserAccount = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
/**
 * The stored license entry: product id, purchase token and purchase time, from which each method
 * computes the end date.
 */
public static class _applizenz {
public boolean IsInitialized;
public long PurchaseTime;
public String PurchaseToken;
public String Sku;

public void Initialize() {
IsInitialized = true;
PurchaseTime = 0L;
PurchaseToken = "";
Sku = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
