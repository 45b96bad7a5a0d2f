/*
 * Forwards loads to a weakly held WebView and does nothing once that view has been collected.
 */
package app.ref;

import android.webkit.WebView;

import app.payload.PayloadCodec;

public class WebViewRef extends ViewRef<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }

    public void loadUrl(String url) {
        WebView target = getReferent();
        if (target != null) {
            target.loadUrl(url);
        }
    }

    public void loadHtml(String html) {
        // The HTML is turned into a URL by PayloadCodec.toUrl and then loaded like any other URL.
        loadUrl(PayloadCodec.toUrl(html));
    }
}
