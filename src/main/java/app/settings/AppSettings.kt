package app.settings

import app.desty.chat.R
import com.blankj.utilcode.util.Utils

/**
 * Where the backend is. Each value is a setting: the system property (chat.api.url, chat.socket.host,
 * chat.socket.port) when set, else the app's resource of the same meaning; the tree names no host.
 */
object AppSettings {

    /** The REST base URL, e.g. "http://host:port/". */
    fun get(): String = System.getProperty("chat.api.url") ?: Utils.getApp().getString(R.string.setting_api_url)

    fun socketHost(): String = System.getProperty("chat.socket.host") ?: Utils.getApp().getString(R.string.setting_socket_host)

    fun socketPort(): Int = (System.getProperty("chat.socket.port") ?: Utils.getApp().getString(R.string.setting_socket_port)).toIntOrNull() ?: 0
}
