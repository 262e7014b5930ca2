// Stand-in for the B4A runtime's WebViewWrapper (anywheresoftware.b4a.objects): a Basic WebView over android.webkit.WebView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createObject(Context context) {
        return new WebView(context);
    }

    /** Shows the html; relative links and images are read from the app's assets. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
