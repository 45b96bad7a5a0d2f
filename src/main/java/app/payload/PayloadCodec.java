package app.payload;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PayloadCodec {

    /**
     * URL-safe Base64 of the payload's UTF-8 bytes, on one line.
     */
    public static String encode(String payload) {
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * A data URL of an HTML page, for WebView.loadUrl.
     */
    public static String toUrl(String html) {
        return "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
