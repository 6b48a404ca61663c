/*
 * Sets up base configuration and has no startup dependencies, so other initializers can depend on
 * it. It configures MMKV storage and its serializer, resets the app language, and installs a
 * resolver that maps events to statuses.
 */
package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import app.chat.util.EventDispatcher
import app.desty.chat.core.enum_bean.EventStatus
import app.event.EventStatusResolver
import app.settings.AppConfig
import app.settings.KsonSerializer
import app.storage.Storage
import com.tencent.mmkv.MMKV
import androidx.startup.Initializer

class ConfigInitializer : Initializer<String> {

    private fun setupSdks(context: Context) {
        MMKV.initialize(context)
        Storage.serializer = KsonSerializer()

        AppConfig.resetLanguage()

        // The resolver delegates to EventDispatcher and falls back to EventStatus.Init whenever
        // the dispatcher returns null.
        EventStatusResolver.resolver = {
            EventDispatcher.handleEvent(it) ?: EventStatus.Init
        }
    }

    override fun create(context: Context): String {
        Log.i("Initializer", "ConfigInitializer:create")
        setupSdks(context)
        return "ConfigInitializer"
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
