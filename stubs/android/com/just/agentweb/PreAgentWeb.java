// Stand-in for AgentWeb's PreAgentWeb (the library is not served): only what the app calls.
package com.just.agentweb;

/** A created AgentWeb before its settings and clients are applied ({@link #ready()}). */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the settings and clients to the WebView. */
    public PreAgentWeb ready() {
        if (!isReady) {
            agentWeb.ready();
            isReady = true;
        }
        return this;
    }

    /** Readies the WebView if needed and loads {@code url} (nothing for an empty one). */
    public AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty()) agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }

    /** Readies the WebView if needed, without loading anything. */
    public AgentWeb get() {
        ready();
        return agentWeb;
    }
}
