package util

import app.settings.AppConfig

/** The app's chosen language. */
object LanguageHelper {

    /** The chosen language's code as the server takes it, e.g. "en-US" or "id-ID". */
    fun currentLanguage(): String = AppConfig.currentLanguage.apiType
}
