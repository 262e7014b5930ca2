// Stand-in for the B4A runtime's WebViewWrapper (anywheresoftware.b4a.objects): a Basic WebView over android.webkit.WebView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createObject(Context context) {
        return new WebView(context);
    }

    /** Also wires eventName_OverrideUrl(url) As Boolean: True keeps the WebView from loading that url. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (ba.subExists(eventName + "_overrideurl"))
            getObject().setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return Boolean.TRUE.equals(ba.raiseEvent(view, eventName + "_overrideurl", url));
                }
            });
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    /** Shows the html; relative links and images are read from the app's assets. */
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
