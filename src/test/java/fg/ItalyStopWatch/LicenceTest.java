/*
 * Checks the licence state held in main._inappbilling through a start without licence, restored
 * purchases, the buy list with the mpaypal payment page, and a restore tied to a device account.
 * Before each test the AppHost.HOSTS property maps the named hosts to a LicenceServer on this
 * machine, and the tests search the requests it recorded. Helpers click a view and then settle
 * pending requests, collect the texts shown, build Purchase objects from JSON and open side-menu
 * items. Results are read from _haslicense, the licence file lizenz.mp, the toolbar subtitle,
 * dialogs and the latest toast.
 */
package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

/**
 * Licence and purchase as main owns them, on the billing stand-in (unpaid unless the test gives a
 * purchase), the sign-in stand-in (the device's Google account, if the test gives one) and a local
 * server for the named hosts that answers the internet probe and refuses every licence (and version)
 * request.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private LicenceServer server;
    private File licenceFile;

    @Before
    public void localServers() throws Exception {
        // One server answers for all three host names; each mapping points at its address.
        server = new LicenceServer();
        String a = server.address();
        System.setProperty(AppHost.HOSTS,
                "www.google.com=" + a + ",www.appvendor.example=" + a + ",www.stopwatch-stats.example=" + a);
        // lizenz.mp in the files folder exists only once a licence has been granted, so the tests
        // assert on its presence.
        licenceFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lizenz.mp");
    }

    @After
    public void stopServers() {
        // Clearing the property and stopping the server after each test keeps the host mapping out
        // of the next test.
        System.clearProperty(AppHost.HOSTS);
        server.stop();
    }

    private static String text(String key) throws Exception {
        return starter._languages._gettext(key);
    }

    private static void click(Object view) throws Exception {
        ((View) view).performClick();
        // Settling, not just idling, lets HTTP answers and billing callbacks arrive before the
        // caller asserts.
        AppHost.settleRequests();
    }

    /** The texts of the views shown in the tree. */
    private static List<String> shown(View v, List<String> out) {
        // A view that is not visible is skipped together with all its children, so texts of hidden
        // panels and dialogs are left out.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                shown(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static Purchase purchase(String product, long time, String orderId) throws Exception {
        // Builds the purchase JSON the store returns; purchaseState 0 marks a completed purchase,
        // and the token is derived from the order id, so "GPA.2" gets "t-GPA.2".
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"t-" + orderId + "\",\"purchaseTime\":" + time
                + ",\"orderId\":\"" + orderId + "\",\"purchaseState\":0,\"acknowledged\":true}", "");
    }

    @Test
    public void withoutLicenceTheAppRunsAsLiteAndRestoreAndBuyEndUnpaid() throws Exception {
        main m = AppHost.startMain();
        AppHost.settleRequests();
        assertFalse(main._inappbilling._haslicense);
        assertFalse(licenceFile.exists());
        fscustomdialog lite = m._dlgbilling;
        assertTrue(lite._getbackgroundvisible());
        assertEquals(text("strLiteVersionTitle"), lite._gettitle());
        assertEquals(text("strLiteVersionTitle"), m._toolbar1._getsubtitle());
        // In the lite dialog button 1 is OK and button 0, used below, is buy.
        click(lite._buttons[1].getObject()); // OK
        assertFalse(lite._getbackgroundvisible());

        main._mnurestoretransactions_click();
        AppHost.settleRequests();
        assertFalse(main._inappbilling._haslicense);
        // Restore builds a new lite dialog instead of showing the dismissed one again.
        assertNotSame(lite, m._dlgbilling);
        assertEquals(text("strLiteVersionTitle"), m._dlgbilling._gettitle());

        // "Buy a licence" in the lite dialog: the store offers no product, so nothing can be bought
        click(m._dlgbilling._buttons[0].getObject());
        assertEquals(text("strInAppBillingError"), ShadowToast.getTextOfLatestToast());
        assertFalse(main._inappbilling._haslicense);
    }

    @Test
    public void restoreDropsAnExpiredPurchaseAndLicensesAValidOne() throws Exception {
        main m = AppHost.startMain();
        AppHost.settleRequests();
        // One day in milliseconds, 86 400 000; the 1000L makes the product long, so 40 * day (3
        // 456 000 000) does not overflow int.
        long day = 24 * 3600 * 1000L;

        // A monthly purchase made 40 days ago is past its term: restore rejects it, writes no file
        // and shows the expiry text in the window.
        main._inappbilling._billingclient.GivePurchase(purchase("1month", System.currentTimeMillis() - 40 * day, "GPA.1"));
        main._mnurestoretransactions_click();
        AppHost.settleRequests();
        assertFalse(main._inappbilling._haslicense);
        assertFalse(licenceFile.exists());
        assertTrue(shown(m.getWindow().getDecorView(), new ArrayList<String>()).contains(text("strMonthLicenseExpired")));

        // A yearly purchase made one day ago is within its term.
        main._inappbilling._billingclient.GivePurchase(purchase("1year", System.currentTimeMillis() - day, "GPA.2"));
        main._mnurestoretransactions_click();
        AppHost.settleRequests();
        assertTrue(main._inappbilling._haslicense);
        assertTrue(licenceFile.exists());
        assertEquals("1year", main._inappbilling._lizenz.Sku);
        // The subtitle is the licensed-until text directly followed by the computed expiry date.
        assertEquals(text("strLicensedUntil") + main._inappbilling._expirydate, m._toolbar1._getsubtitle());
        // the purchase went to the licence server, which refused it: the licence stays the store's
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("lizenzkey='GPA.2'")));
    }

    /** Opens the side menu with toolbar1's indicator and taps its item. */
    private static void menuItem(main m, int index) throws Exception {
        // The menu index counts from 0 in clvmenu: callers use 2 for buy and 3 for restore.
        click(m._toolbar1._indicatorlabel.getObject());
        click(((View) m._sidemenu._clvmenu._getpanel(index).getObject()).getParent());
    }

    @Test
    public void buyShowsTheOfferedProductsAndOpensPayPalOnlyForASignedInAccount() throws Exception {
        // The property lists the products and prices the billing client offers; "other" is no
        // licence product, so the list shows only two entries.
        System.setProperty("fg.ItalyStopWatch.products", "1year=4.99 €,1month=0.99 €,other=1.00 €");
        try {
            AppHost.startProcess();
            ActivityController<main> mc = AppHost.show(main.class);
            main m = mc.get();
            AppHost.settleRequests();
            click(m._dlgbilling._buttons[1].getObject()); // the lite dialog's OK
            // The first pass runs with no account and must start nothing; the second adds one, and
            // the intent it starts is checked after the loop.
            for (boolean account : new boolean[]{false, true}) {
                if (account)
                    shadowOf(AccountManager.get(m)).addAccount(new Account("user@example.com", "com.google"));
                menuItem(m, 2); // Buy a licence
                AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
                ListView items = list.getListView();
                assertEquals(2, items.getCount());
                assertEquals(text("product_1year") + ": 4.99 €", items.getItemAtPosition(0).toString());
                assertEquals(text("product_1month") + ": 0.99 €", items.getItemAtPosition(1).toString());
                // Item 1 is the monthly product.
                shadowOf(list).clickOnItem(1);
                AppHost.settleRequests();
                if (!account)
                    assertNull(shadowOf(m).getNextStartedActivity()); // nobody signed in: no PayPal page
            }
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(mpaypal.class.getName(), i.getComponent().getClassName());
            // main is paused while mpaypal is in front and resumed after it finishes, as the
            // system would do, so main's resume reports the cancelled payment.
            mc.pause();
            ActivityController<mpaypal> pc = Robolectric.buildActivity(mpaypal.class, i).setup();
            AppHost.idle();
            mpaypal p = pc.get();
            // The device account's name becomes the buyer's e-mail.
            assertEquals("user@example.com", mpaypal._purchase_useremail);
            // NumberFormat2 with these arguments gives at least one integer digit and exactly two
            // fraction digits without grouping, so 0.99 reads "0.99".
            assertEquals(text("product_1month") + " " + Common.NumberFormat2(0.99, 1, 2, 2, false), p._toolbar1._getsubtitle());
            assertTrue(shadowOf((WebView) p._webview1.getObject()).getLastLoadedUrl().contains("?product=1month&amount="));

            // The indicator label works as back and finishes the page without a payment.
            click(p._toolbar1._indicatorlabel.getObject()); // back
            assertTrue(p.isFinishing());
            mc.resume();
            AppHost.settleRequests();
            assertEquals(text("strPaymentCanceled"), ShadowToast.getTextOfLatestToast());
            assertFalse(main._inappbilling._haslicense);
        } finally {
            // Cleared in finally so that a failed assertion does not leave the product list set
            // for other tests.
            System.clearProperty("fg.ItalyStopWatch.products");
        }
    }

    @Test
    public void restoreSignsInAndAsksTheLicenceServerForTheAccountsLicence() throws Exception {
        main m = AppHost.startMain();
        AppHost.settleRequests();
        // The account has to exist before the restore so that sign-in can use it; the licence
        // request then carries its name as user_uid.
        shadowOf(AccountManager.get(m)).addAccount(new Account("user@example.com", "com.google"));
        click(m._dlgbilling._buttons[1].getObject());
        menuItem(m, 3); // Restore purchases
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user_uid='user@example.com'")));
        // the server refuses, so the licence could not be checked and the app stays lite
        assertEquals(text("strLicenseNotChecked"), ShadowToast.getTextOfLatestToast());
        assertFalse(main._inappbilling._haslicense);
        assertEquals(text("strLiteVersionTitle"), m._toolbar1._getsubtitle());
    }
}
