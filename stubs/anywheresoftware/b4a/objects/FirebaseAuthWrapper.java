// Plain stand-in (not rebuilt) for B4A's Firebase sign-in FirebaseAuthWrapper (anywheresoftware.b4a.objects): signs in a Google account that the device holds, else nobody; members that clsinappbilling calls.
package anywheresoftware.b4a.objects;

import android.accounts.Account;
import android.accounts.AccountManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
    private BA ba;
    private String eventName;
    private Account user;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Signs in the device's first Google account (AccountManager, type com.google) and raises
     * <eventName>_SignedIn with it later on the main looper. With no such account nobody is signed in
     * and no event is raised.
     */
    public void SignInWithGoogle(BA ba) {
        Account[] accounts = AccountManager.get(ba.context).getAccountsByType("com.google");
        if (accounts.length == 0)
            return;
        // This stub takes the first account with no sign-in screen, unlike Firebase, which shows
        // Google's account chooser first.
        user = accounts[0];
        this.ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_signedin", false, new Object[]{getCurrentUser()});
    }

    /** The signed-in user; with nobody signed in the wrapper holds nothing (IsInitialized is false). */
    public FirebaseUserWrapper getCurrentUser() {
        FirebaseUserWrapper u = new FirebaseUserWrapper();
        u.setObject(user);
        return u;
    }

    /** A signed-in user: the Google account, whose name is the e-mail address. */
    public static class FirebaseUserWrapper extends AbsObjectWrapper<Account> {
        public String getEmail() {
            return getObject().name;
        }
    }
}
