// Stand-in for AgentWeb's WebCreator (the library is not served): only what the app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView an {@link AgentWeb} created. */
public interface WebCreator {
    WebView getWebView();
}
