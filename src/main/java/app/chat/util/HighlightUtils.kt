/*
 * Builds spannable copies of text in which every case-insensitive occurrence of each search term
 * is bolded or colored. The entry points lowercase the source and each trimmed term, and skip
 * terms that are blank or absent. The remaining terms go to a recursive span pass that writes onto
 * a SpannableStringBuilder of the unchanged original, so the displayed casing is kept.
 */
package app.chat.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

object HighlightUtils {
    /**
     * Exposed as a plain static field so Java callers reach the shared highlighter without a
     * getter.
     */
    @JvmField
    val helper: Highlighter = Highlighter()

    @JvmStatic
    fun highlightBold(s: String, vararg ss: String?): CharSequence {
        return helper.highlight(s,*ss)
    }

    @JvmStatic
    fun highlightColor(s: String, ss: Array<String>, @ColorInt color: Int): CharSequence {
        return helper.highlightColor(s, ss, color)
    }

    class Highlighter {
        // Marks every occurrence of target (searched from index on) with the spans from spanTypes
        private fun applySpans(original:SpannableStringBuilder,originalStr:String,index:Int,target:String,spanTypes:()->Array<Any>):SpannableStringBuilder{
            // Each recursion searches only the tail after the previous match, so matches never
            // overlap: for "abab" and "ab", spans go on 0..2, then 2..4, and then the empty tail
            // ends the recursion.
            if(!originalStr.substring(index).contains(target)) return original
            val start=originalStr.substring(index).indexOf(target)
            val end=start+target.length

            // The provider is invoked once per match because setting the same span object again
            // moves it instead of copying it, so each occurrence needs fresh instances.
            spanTypes.invoke().forEach {
                original.setSpan(it,index+start,index+end,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            return applySpans(original,originalStr,index+end,target,spanTypes)
        }

        fun highlight(original: String,vararg target:String?):CharSequence{
            val originalStr=original.lowercase()
            val ssb=SpannableStringBuilder(original)
            target.filterNotNull().forEach {
                val targetStr=it.trim().lowercase()
                // Blank terms are skipped because an empty target matches at every index, and
                // applySpans would then recurse without ever advancing.
                if(TextUtils.isEmpty(targetStr))return@forEach
                if(!originalStr.contains(targetStr))return@forEach
                applySpans(ssb,originalStr,0,targetStr, BoldSpanProvider)
            }
            return ssb
        }

        fun highlightWithSpans(original: CharSequence,target: Array<String>,spanType:()->Array<Any> ):CharSequence {
            val originalStr=original.toString().lowercase()
            // Built from the CharSequence itself, so spans already on the input survive alongside
            // the new ones.
            val ssb=SpannableStringBuilder(original)
            target.forEach {
                val targetStr=it.trim().lowercase()
                if(TextUtils.isEmpty(targetStr))return@forEach
                if(!originalStr.contains(targetStr))return@forEach
                applySpans(ssb,originalStr,0,targetStr,spanType)
            }
            return ssb
        }


        fun highlightColor(original: String,target: Array<String>,@ColorInt textColor: Int):CharSequence{
            val originalStr=original.lowercase()
            val ssb=SpannableStringBuilder(original)
            target.filterNotNull().forEach {
                val targetStr=it.trim().lowercase()
                if(TextUtils.isEmpty(targetStr))return@forEach
                if(!originalStr.contains(targetStr))return@forEach
                applySpans(ssb,originalStr,0,targetStr,ColorSpanProvider(textColor))
            }
            return ssb
        }

        private object BoldSpanProvider:()->Array<Any> {
            override fun invoke(): Array<Any> = arrayOf(StyleSpan(Typeface.BOLD))
        }


        private class ColorSpanProvider(private val textColor: Int): () -> Array<Any> {
            override fun invoke(): Array<Any> = arrayOf(ForegroundColorSpan(textColor))
        }
    }
}
