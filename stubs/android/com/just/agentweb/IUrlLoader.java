// Stand-in for AgentWeb's IUrlLoader (the library is not served): only what the app calls.
package com.just.agentweb;

/** Loads addresses into the WebView. */
public interface IUrlLoader {
    void loadUrl(String url);
}
