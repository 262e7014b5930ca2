// Plain stand-in (not rebuilt) for B4A's Firebase sign-in FirebaseAuthWrapper (anywheresoftware.b4a.objects): nobody is ever signed in; members that clsinappbilling calls.
package anywheresoftware.b4a.objects;

import android.accounts.Account;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
    /** There is no Google sign-in here: the user stays signed out and no SignedIn event is raised. */
    public void SignInWithGoogle(BA ba) {
    }

    /** The signed-in user: nobody, so the wrapper holds nothing and reading the e-mail throws. */
    public FirebaseUserWrapper getCurrentUser() {
        return new FirebaseUserWrapper();
    }

    /** A signed-in user: the Google account, whose name is the e-mail address. */
    public static class FirebaseUserWrapper extends AbsObjectWrapper<Account> {
        public String getEmail() {
            return getObject().name;
        }
    }
}
