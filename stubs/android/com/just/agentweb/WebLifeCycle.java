// Stand-in for AgentWeb's WebLifeCycle (the library is not served): only what the app calls.
package com.just.agentweb;

/** Forwards the page's lifecycle to the WebView. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
