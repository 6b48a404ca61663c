/*
 * Holds app-wide settings in MmkvDelegate-backed properties, and maps a chosen Language to a
 * Locale that is both stored and applied through LanguageUtils.
 */
package app.settings

import app.desty.chat.common.config.Language
import com.blankj.utilcode.util.LanguageUtils
import com.drake.serialize.serialize.annotation.SerializeConfig
import delegate.MmkvDelegate
import java.util.Locale

@SerializeConfig(mmapID = "app_config", cryptKey = "CRYPT_KEY_PLACEHOLDER")
object AppConfig {

    var deviceId: String by MmkvDelegate("", String::class.java, { null }, null)
    /**
     * javaObjectType passes the boxed java.lang.Integer class rather than the primitive int class.
     */
    var keyTimeOut: Int by MmkvDelegate(20 * 1000, Int::class.javaObjectType, { null }, null)
    var currentLanguage: Language by MmkvDelegate(Language.English, Language::class.java, { null }, null)

    fun applyLanguage(language: Language): Locale {
        val locale = when (language) {
            Language.English -> Locale.ENGLISH
            Language.Code -> Locale("es")
            else -> Locale("id")
        }
        this.currentLanguage = language
        LanguageUtils.applyLanguage(locale, false)
        return locale
    }

    fun resetLanguage() {
        // Bahasa takes the fallback branch, so the reset locale is "id".
        applyLanguage(Language.Bahasa)
    }
}
