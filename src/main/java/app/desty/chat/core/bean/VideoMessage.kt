/*
 * Holds a video chat message with its link, cover, size, duration, local path and dimensions; Gson
 * and kotlinx.serialization both read and write videoUrl and videoMd5 as sightUrl and sightMD5.
 * The message type comes from MessageType, and isExpired checks the link against the server clock.
 */
package app.desty.chat.core.bean

import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import socket.ServerClock

/**
 *  视频消息类
 */
@Serializable
data class VideoMessage(
    // 文字
    val content: String = "",
    // 额外信息
    var extra: String = "",
    // 视频时长
    var duration: Long = 0,
    // 视频大小
    var size: Long = 0,
    // 文件名称
    val name: String = "",
    // 封面地址
    var coverUrl: String = "",
    // 视频播放地址
    @SerializedName("sightUrl") @SerialName("sightUrl") var videoUrl: String = "",
    // 视频MD5
    @SerializedName("sightMD5") @SerialName("sightMD5") var videoMd5: String = "",
    // 本地路径
    var localUri: String = "",
    // 视频高度
    var height: Int = 0,
    // 视频宽度
    var width: Int = 0,
    // 过期时间，0表示永不过期
    var expireTime: Long = 0,
    var ossBucketName: String = "",
    var ossObjectName: String = "",
) : BaseMessage() {

    /**
     * Computed from the enum rather than passed to the constructor, so every instance reports the
     * same type.
     */
    override val type: String
        get() = MessageType.VideoMessage.apiType

    /**
     * 判断视频链接是否过期
     * @return  是否过期
     */
    val isExpired: Boolean
        get() {
            // Uses server time, not device time. An expireTime of 0 or less skips this check; for
            // example, 1000 against server time 1500 returns true.
            if (expireTime > 0 && expireTime < ServerClock.getServerTime()) return true
            // Even with no time limit, the message counts as expired when both extra and videoUrl
            // are blank.
            return extra.isBlank() && videoUrl.isBlank()
        }
}
