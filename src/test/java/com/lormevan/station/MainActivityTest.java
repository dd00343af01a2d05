/*
 * Launches MainActivity under Robolectric and checks that its bridge's local server, when serving
 * the bundled index.html, adds the Capacitor script while keeping the page's own markup.
 */
package com.lormevan.station;

import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import com.getcapacitor.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchServesPageWithBridgeScript() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Gives the shadowed WebView a provider package to report before the activity builds its
        // bridge.
        ShadowWebView.setCurrentWebViewPackage(webView);
        Bridge bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        String page = new String(bridge.getLocalServer().getJavaScriptInjectedStream(
                bridge.getContext().getAssets().open("public/index.html")).readAllBytes());
        // The page text is the failure message, so a miss shows what was served.
        assertTrue(page, page.contains("window.Capacitor") && page.contains("<h1>Welcome</h1>"));
    }
}
