/*
 * Turns a network failure into a localized message, logs the throwable and shows the message as a
 * toast. onError has a default body, so implementers inherit it unless they override it. The
 * companion DEFAULT implements the interface unchanged and can be passed wherever a handler is
 * needed.
 */
package app.net.support

import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import java.net.UnknownHostException
import app.desty.chat.R.string as AppStrings
import app.net.CallUtils
import app.net.NetConfig
import app.chat.util.ToastUtils

interface NetErrorHandler {

    fun onError(e: Throwable) {
        // The first matching branch wins, so a subtype placed below its supertype would never be
        // reached. A timeout passes its own message as a format argument. A ResponseException
        // shows its message directly, and anything unmatched gets net_other_error.
        val message = when (e) {
            is UnknownHostException -> NetConfig.app.getString(AppStrings.net_host_error)
            is URLParseException -> NetConfig.app.getString(AppStrings.net_url_error)
            is NetConnectException -> NetConfig.app.getString(AppStrings.net_connect_error)
            is NetSocketTimeoutException ->
                NetConfig.app.getString(AppStrings.net_connect_timeout_error, e.message)
            // 下载错误
            is DownloadFileException -> NetConfig.app.getString(AppStrings.net_download_error)
            // 数据解析错误
            is ConvertException -> NetConfig.app.getString(AppStrings.net_parse_error)
            is RequestParamsException -> NetConfig.app.getString(AppStrings.net_request_error)
            is ServerResponseException -> NetConfig.app.getString(AppStrings.net_server_error)
            is NullPointerException -> NetConfig.app.getString(AppStrings.net_null_error)
            // 缓存为空
            is NoCacheException -> NetConfig.app.getString(AppStrings.net_no_cache_error)
            is ResponseException -> e.message
            is HttpFailureException -> NetConfig.app.getString(AppStrings.request_failure)
            is NetException -> NetConfig.app.getString(AppStrings.net_error)
            else -> NetConfig.app.getString(AppStrings.net_other_error)
        }
        // Every branch reaches here, so each error is both logged and shown.
        CallUtils.log(e)
        ToastUtils.show(message)
    }

    companion object DEFAULT : NetErrorHandler
}
