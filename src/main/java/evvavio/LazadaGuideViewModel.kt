/*
 * Builds the three Lazada binding guide texts once, when the view model is created. In the first
 * two, a highlighted phrase from a resource string becomes a clickable span that opens a resource
 * URL in a web view. The third is plain text. Each text sits in its own MediatorLiveData with no
 * sources, so its value does not change after construction.
 */
package evvavio

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MediatorLiveData
import app.chat.util.HighlightUtils
import app.chat.util.WebViewCacheCleaner
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.R.color as ColorIds
import app.desty.chat.R
import utils.ColorResources
import util.ResourceHelper

class LazadaGuideViewModel:BaseViewModel() {


    val firstGuide = MediatorLiveData<CharSequence>().apply {

        val highlightColor = ColorResources.getColor(ColorIds.chat_600)

        val textPaint = TextPaint().apply {
            color = highlightColor
            linkColor = highlightColor
            isUnderlineText = true
        }

        val firstUrl = ResourceHelper.getString(R.string.bind_lazada_1st_guide_url)

        val firstContent = ResourceHelper.getString(R.string.bind_lazada_1st_guide_content)
        val line1HIghlight = ResourceHelper.getString(R.string.bind_lazada_1st_guide_content_highlight)
        // highlightWithSpans gets the content and the phrase to mark. The lambda supplies the span
        // objects for that phrase, here a single FirstUrlSpan holding the first guide URL.
        value = HighlightUtils.helper.highlightWithSpans(firstContent, arrayOf(line1HIghlight)){
            arrayOf<Any>(FirstUrlSpan(firstUrl).apply {
                updateDrawState(textPaint)
            })
        }
    }

    /**
     * Clicking the highlighted phrase passes the captured URL to WebViewCacheCleaner.openWebView.
     */
    private class FirstUrlSpan(private val firstGuideUrl: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewCacheCleaner.openWebView(firstGuideUrl)
        }
    }


    val secondGuide = MediatorLiveData<CharSequence>().apply {

        val highlightColor = ColorResources.getColor(ColorIds.chat_600)

        val linkPaint = TextPaint().apply {
            color = highlightColor
            linkColor = highlightColor
            isUnderlineText = true
        }

        val secondUrl = ResourceHelper.getString(R.string.bind_lazada_2nd_guide_url)
        val secondContent = ResourceHelper.getString(R.string.bind_lazada_2nd_guide_content)
        val line2IncludeLinkText = ResourceHelper.getString(R.string.bind_lazada_2nd_guide_content_highlight)

        // Same pattern as firstGuide, using the second guide's content, phrase and URL.
        value = HighlightUtils.helper.highlightWithSpans(secondContent, arrayOf(line2IncludeLinkText)){
            arrayOf<Any>(SecondUrlSpan(secondUrl).apply {
                updateDrawState(linkPaint)
            })
        }
    }

    private class SecondUrlSpan(private val secondGuideUrl: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewCacheCleaner.openWebView(secondGuideUrl)
        }
    }

    val thirdGuide = MediatorLiveData<CharSequence>().apply {

        // Plain string with no spans, so nothing in the third guide is clickable.
        value = ResourceHelper.getString(R.string.bind_lazada_3rd_guide_content)

    }
}
