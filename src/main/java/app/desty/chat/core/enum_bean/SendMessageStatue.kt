/*
 * Maps the message-send status codes used by the API onto enum constants. Each constant carries a
 * timeout, the state to fall into once that timeout passes, and a string resource that explains
 * the timeout. Pending states fall back as follows: Sending and NeedSend become TimeOut,
 * ServerReceived and Queuing become Failed, and the two uploading states become UploadFailed.
 * Every other state has timeout 0 and no fallback. fromApiType turns a raw code into a constant
 * through a map built once in the companion.
 */
package app.desty.chat.core.enum_bean

import app.desty.chat.R.string as StringIds
import util.ResourceHelper

/**
 * Every timeoutState names a constant declared above the one that uses it, so the constant is
 * already built when passed in. Keep that order when adding entries.
 */
enum class SendMessageStatue(
    val apiType: Int,
    val timeout: Long,
    val timeoutState: SendMessageStatue?,
    val timeoutFailureReasonRes: Int,
) {

    // initial state when not set
    Init(
        apiType = 0,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 5001 【终态】消息发送成功
    Success(
        apiType = 5001,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 4001 【终态】消息发送失败
    Failed(
        apiType = 4001,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 3700 【子态】网络发送成功，排队中
    Queuing(
        apiType = 3700,
        timeout = 1000 * 60 * 3L,
        timeoutState = Failed,
        timeoutFailureReasonRes = StringIds.send_message_time_out_server_queuing
    ),

    // 3500 【终态】图片/视频等文件上传失败
    UploadFailed(
        apiType = 3500,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 3001 【子态】网络发送成功，服务端接受消息成功
    ServerReceived(
        apiType = 3001,
        timeout = 1000 * 30L,
        timeoutState = Failed,
        timeoutFailureReasonRes = StringIds.send_message_time_out_server_received
    ),

    // 2002 【终态】消息发送超时
    TimeOut(
        apiType = 2002,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 2001 消息发送中
    Sending(
        apiType = 2001,
        timeout = 1000 * 30L,
        timeoutState = TimeOut,
        timeoutFailureReasonRes = StringIds.send_message_time_out_sending,
    ),

    // 1001 需要重发
    NeedSend(
        apiType = 1001,
        timeout = 1000 * 10L,
        timeoutState = TimeOut,
        timeoutFailureReasonRes = StringIds.send_message_time_out_need_send,
    ),

    // 501 正在上传图片
    ImageUploading(
        apiType = 501,
        timeout = 1000 * 60 * 5L,
        timeoutState = UploadFailed,
        timeoutFailureReasonRes = StringIds.send_message_time_out_image_uploading,
    ),

    // 502 正在上传视频
    VideoUploading(
        apiType = 502,
        timeout = 1000 * 60 * 3L,
        timeoutState = UploadFailed,
        timeoutFailureReasonRes = StringIds.send_message_time_out_video_uploading,
    ),

    // 401 需要上传图片
    NeedUploadImage(
        apiType = 401,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    ),

    // 402 需要上传视频
    NeedUploadVideo(
        apiType = 402,
        timeout = 0,
        timeoutState = null,
        timeoutFailureReasonRes = 0,
    );

    /**
     * This is resolved on every read. A null from ResourceHelper becomes an empty string.
     */
    val timeoutFailureReason: String
        get() = ResourceHelper.getString(timeoutFailureReasonRes) ?: ""

    companion object {

        // for transform
        private val transformMap = mutableMapOf<Int?, SendMessageStatue>()

        /**
         * The companion initializer runs after all enum constants exist, so values() returns the
         * full list here.
         */
        init {
            SendMessageStatue.values().forEach {
                // The apiType values are all distinct, so each code maps to exactly one constant.
                // If a code were shared, the constant declared later would overwrite the earlier
                // one.
                transformMap[it.apiType] = it
            }
        }

        fun fromApiType(apiType: Int?): SendMessageStatue {
            // For example, 3700 gives Queuing. A null or unlisted code, such as 9999, gives Init,
            // as does 0.
            return transformMap[apiType] ?: Init
        }
    }
}
