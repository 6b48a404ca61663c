// Stand-in for AgentWeb's IAgentWebSettings (the library is not served): only what the app calls.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Applies settings to a WebView and gives access to them. */
public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings<?> toSetting(WebView webView);

    T getWebSettings();
}
