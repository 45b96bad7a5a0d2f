/*
 * Checks the two reference holders. WeakHolder.refersTo matches by equals rather than identity
 * until the referent is set to null. WebViewRef loads HTML as a UTF-8 Base64 data URL and loads
 * nothing once it is cleared.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;
import app.ref.WeakHolder;
import app.ref.WebViewRef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefsTest {

    @Test
    public void weakHolderMatchesByEqualsUntilCleared() {
        // new String makes a distinct object, so the match on the next lines proves that equals is
        // used rather than ==.
        String held = new String("match");
        WeakHolder<String> h = new WeakHolder<>(held);
        assertTrue(h.refersTo(new String("match")));
        assertFalse(h.refersTo("other"));
        assertFalse(h.refersTo(null));
        assertFalse(h.isCleared());
        h.setReferent(null);
        assertTrue(h.isCleared());
        assertFalse(h.refersTo(held));
    }

    @Test
    public void webViewRefLoadsHtmlAsDataUrlUntilCleared() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        WebViewRef ref = new WebViewRef(web);
        // Non-ASCII characters and an entity check that the bytes survive the UTF-8 and Base64
        // round trip unchanged.
        String html = "<p>Gr\u00f6\u00dfe &amp; 1+1 \u20ac</p>";
        ref.loadHtml(html);
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "data:text/html;charset=utf-8;base64,";
        assertTrue(url, url.startsWith(prefix));
        assertEquals(html, new String(Base64.decode(url.substring(prefix.length()), Base64.DEFAULT), UTF_8));
        ref.setReferent(null);
        ref.loadUrl("http://example.com/");
        // After clearing, loadUrl loads nothing, so the last URL is still the data URL.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
