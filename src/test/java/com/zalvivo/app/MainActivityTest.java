/*
 * Launches the activity under Robolectric, checks that its WebView first loaded the localhost
 * origin, then sends a root request through the WebView's client interceptor. The test passes only
 * if the served page has a script tag right after the opening head tag that mentions the native
 * bridge.
 */
package com.zalvivo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchServesWebAppAtLocalhost() throws Exception {
        WebView view = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge().getWebView();
        assertEquals("https://localhost", shadowOf(view).getLastLoadedUrl());
        // The proxy returns the root URI for getUrl and an empty map for every other method, such
        // as the request headers.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        String html = new String(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request).getData().readAllBytes());
        // The (?s) flag lets .* match across newlines.
        assertTrue(html, html.matches("(?s).*<head>\\s*<script.*nativeBridge.*Zalvivo.*"));
    }
}
