// Stand-in for AgentWeb's WebViewClient (the library is not served): the base the app's clients extend.
package com.just.agentweb;

/** The WebViewClient type {@link AgentWeb.CommonBuilder#setWebViewClient} takes. */
public class WebViewClient extends android.webkit.WebViewClient {
}
