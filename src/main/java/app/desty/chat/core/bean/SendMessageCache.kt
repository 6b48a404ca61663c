/*
 * Stores one outgoing message's send state as a Room row keyed by msgUid: a status code,
 * timestamps, upload counters and an optional failure reason. The helper methods read only these
 * fields and group status codes into failed, loading and progressing checks.
 */
package app.desty.chat.core.bean

import androidx.room.Entity
import app.desty.chat.core.enum_bean.SendMessageStatue
import kotlin.math.max

@Entity(primaryKeys = ["msgUid"])
data class SendMessageCache(
    var msgUid: String,
    var sendStatus: Int = SendMessageStatue.Init.apiType,
    var sendStatusUpdateTime: Long = System.currentTimeMillis(),
    var sendCreateTime: Long = System.currentTimeMillis(),
    var uploadImageTotal: Long = 0L,
    var uploadImageProgress: Long = 0L,
    var failureReason: String? = "",
    var queuingTimeMillis: Long = 0L,
) {

    fun getUploadPercentage(): Int {
        // Progress is multiplied by 100 before the integer division so the percentage is not
        // truncated to zero: 50 of 200 gives 5000 / 200 = 25. A total of 0 is raised to 1, which
        // avoids dividing by zero.
        return ((uploadImageProgress * 100) / max(uploadImageTotal, 1L)).toInt()
    }

    fun showFailed(): Boolean {
        return sendStatus == SendMessageStatue.UploadFailed.apiType
                || sendStatus == SendMessageStatue.Failed.apiType
                || sendStatus == SendMessageStatue.TimeOut.apiType
    }

    fun showFailedReason(): Boolean {
        // A null or blank reason keeps this false even when the message has failed.
        return showFailed() && failureReason.isNullOrBlank().not()
    }

    fun showLoading(): Boolean {
        return sendStatus == SendMessageStatue.NeedSend.apiType
                || sendStatus == SendMessageStatue.Sending.apiType
                || sendStatus == SendMessageStatue.ServerReceived.apiType
                || sendStatus == SendMessageStatue.Queuing.apiType
    }

    fun showProgressing(): Boolean {
        return sendStatus == SendMessageStatue.ImageUploading.apiType
                || sendStatus == SendMessageStatue.NeedUploadImage.apiType
                || sendStatus == SendMessageStatue.VideoUploading.apiType
                || sendStatus == SendMessageStatue.NeedUploadVideo.apiType
    }
}
