package app.chat.util

import app.settings.AppConfig
import java.util.UUID

/** This install's device id: made once, then kept in the app config. */
object DeviceIdProvider {

    @Synchronized
    fun getDeviceId(): String = AppConfig.deviceId.ifEmpty { UUID.randomUUID().toString().also { AppConfig.deviceId = it } }
}
