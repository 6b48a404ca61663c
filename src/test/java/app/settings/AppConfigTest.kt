/*
 * Checks that a language chosen through AppConfig changes the app's locale and the language tag
 * LanguageHelper reports. Closing the app and creating its providers again simulates a restart,
 * and after it the app is back on Bahasa (Indonesian).
 */
package app.settings

import app.desty.chat.AppDriver
import app.desty.chat.common.config.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.LanguageHelper
import java.util.Locale

/** The app's language, applied at start-up and switched through AppConfig. */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    /**
     * Closes everything the test opened, so the next test starts a fresh app.
     */
    @After
    fun closeAll() = AppDriver.closeAll()

    /**
     * The app's first configured locale is the one its resources are resolved against.
     */
    private fun appLocale() = AppDriver.app.resources.configuration.locales[0]

    @Test
    fun startUpAppliesBahasaAndASwitchChangesTheAppsLocale() {
        AppDriver.createProviders()
        AppConfig.applyLanguage(Language.English)
        assertEquals(Locale.ENGLISH.language, appLocale().language)
        // LanguageHelper reports a full language tag, here en-US, and id-ID after the restart.
        assertEquals("en-US", LanguageHelper.currentLanguage())
        AppDriver.closeAll()
        AppDriver.createProviders() // the next start goes back to Bahasa
        assertEquals(Language.Bahasa, AppConfig.currentLanguage)
        assertEquals(Locale("id").language, appLocale().language)
        assertEquals("id-ID", LanguageHelper.currentLanguage())
    }
}
