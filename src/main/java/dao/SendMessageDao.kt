/*
 * Persists outgoing messages in two tables. RootMessage holds each message with its content as
 * JSON, and SendMessageCache holds its send progress under the same msgUid. saveReceivedMessage
 * writes both rows and an optional search key. The upload steps decode the JSON content, change
 * media fields, re-encode it and overwrite the row. The image and uploaded-video steps then push
 * the status through updateSendStatus. That method only moves the status to a higher number and
 * copies the Success or Failed result onto RootMessage.
 */
package dao

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.desty.chat.core.bean.ImageMessage
import app.desty.chat.core.bean.OssUrl
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.RootMessageSearchKey
import app.desty.chat.core.bean.SendMessageCache
import app.desty.chat.core.bean.VideoInfo
import app.desty.chat.core.bean.VideoMessage
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.enum_bean.SendMessageStatue
import app.desty.sdk.logcat.Logger2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import util.JsonHelper
import util.DateFormatter

@Dao
abstract class SendMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertSendMessageCache(message: SendMessageCache)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertRootMessage(message: RootMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertRootMessageSearchKey(rootMessageSearchKey: RootMessageSearchKey)

    @Query("select * from RootMessage where msgUid=:msgUid")
    abstract fun getRootMessage(msgUid: String): RootMessage


    /**
     * Returns null when no cache row has this msgUid.
     */
    @Query("select * from SendMessageCache where msgUid=:msgId")
    abstract fun getSendMessageCache(msgId: String): SendMessageCache?

    @Query("select * from SendMessageCache where sendStatus in (:status)")
    abstract fun getSendMessagesByStatus(vararg status: Int): List<SendMessageCache>

    /**
     * Counts rows in any of the given statuses. Room re-emits the LiveData whenever the
     * SendMessageCache table changes.
     */
    @Query("select count(*) from SendMessageCache where sendStatus in (:status)")
    abstract fun countSendMessagesByStatus(vararg status: Int): LiveData<Int>

    /**
     * Returns null when there is no cache row. updateSendStatus reads that as 0.
     */
    @Query("select sendStatus from SendMessageCache where msgUid=:msgId")
    abstract fun getSendStatus(msgId:String): Int?

    @Query("update SendMessageCache set sendStatusUpdateTime=:updateTimestamp where msgUid=:msgUid")
    protected abstract fun setSendStatusUpdateTime(msgUid:String,updateTimestamp:Long)


    /**
     * With the defaults, the timestamp is the device clock, the failure reason is reset to an
     * empty string and queuingTimeMillis is reset to 0.
     */
    @Query("update SendMessageCache set queuingTimeMillis=:queuingTimeMillis,failureReason=:failureReason,sendStatus=:status,sendStatusUpdateTime=:updateTime where msgUid=:msgId")
    protected abstract fun updateSendStatusDetails(msgId: String, status: Int,
                                                   updateTime: Long=System.currentTimeMillis(),
                                                   failureReason:String?="",queuingTimeMillis:Long=0)


    /**
     * createTime and msgTimes both get the same formatted string.
     */
    @Query("update RootMessage set createTimestamp=:createTimestamp,createTime=:createTimeStr,msgTimes=:createTimeStr where msgUid=:msgId")
    protected abstract fun updateCreateTime(msgId: String, createTimestamp:Long, createTimeStr:String)

    /**
     * Stores total and progress as given, with no check that progress is at most total.
     */
    @Query("update SendMessageCache set uploadImageTotal=:total,uploadImageProgress=:progress where msgUid=:msgId")
    abstract fun updateUploadImageProgress(msgId:String,total:Long,progress:Long)


    @Query("update RootMessage set success=0,failureReason=:failureReason where msgUid=:msgId")
    protected abstract fun markSendFailed(msgId:String,failureReason:String?)

    @Query("update RootMessage set success=1 where msgUid=:msgId")
    protected abstract fun markSendSuccess(msgId:String)

    /**
     * Does nothing unless the message type maps to VideoMessage. It records the local file's uri
     * and size in the content but leaves the send status alone, unlike updateVideoOssUrl.
     */
    @Transaction
    open fun updateVideoMessage(msgId: String, localVideoInfo: VideoInfo) {
        val rootMessage = getRootMessage(msgId)
        if (MessageType.fromApiType(rootMessage.thirdPartyMessageType) != MessageType.VideoMessage) {
            return
        }
        val codec = JsonHelper.json
        val content = rootMessage.content
        val videoMessage = codec.decodeFromString<VideoMessage>(content)
        videoMessage.localUri = localVideoInfo.url
        videoMessage.height = localVideoInfo.height
        videoMessage.width = localVideoInfo.width
        // The re-encoded message is written back with REPLACE, which overwrites the row it
        // conflicts with.
        rootMessage.content = codec.encodeToString(videoMessage)
        // update db
        Logger2.logMessage(rootMessage)
        /*update*/ insertRootMessage(rootMessage)
    }

    /**
     * Only for image messages. It puts the uploaded URL into the content's imageUri, then requests
     * NeedSend.
     */
    @Transaction
    open fun updateImageMessage(msgId: String, imageUrl: String) {
        val rootMessage = getRootMessage(msgId)
        if (MessageType.fromApiType(rootMessage.thirdPartyMessageType) != MessageType.ImageMessage) {
            return
        }
        val codec = JsonHelper.json
        val content = rootMessage.content
        val imageMessage = codec.decodeFromString<ImageMessage>(content)
        imageMessage.imageUri = imageUrl
        rootMessage.content = codec.encodeToString(imageMessage)
        insertRootMessage(rootMessage)
        // This status change goes through updateSendStatus, so the forward-only rule applies. The
        // call runs inside this method's transaction.
        updateSendStatus(msgId, SendMessageStatue.NeedSend.apiType)
    }

    /**
     * Only for video messages. It copies the uploaded video URL, cover URL, bucket and object name
     * into the content, then requests NeedSend.
     */
    @Transaction
    open fun updateVideoOssUrl(msgId: String, ossUrl: OssUrl) {
        val rootMessage = getRootMessage(msgId)
        if (MessageType.fromApiType(rootMessage.thirdPartyMessageType) != MessageType.VideoMessage) {
            return
        }
        val codec = JsonHelper.json
        val content = rootMessage.content
        val videoMessage = codec.decodeFromString<VideoMessage>(content)
        videoMessage.videoUrl = ossUrl.url
        videoMessage.coverUrl = ossUrl.coverUrl
        videoMessage.ossBucketName = ossUrl.bucketName
        videoMessage.ossObjectName = ossUrl.objectName
        rootMessage.content = codec.encodeToString(videoMessage)
        // update db
        Logger2.logMessage(rootMessage)
        /*update*/ insertRootMessage(rootMessage)
        updateSendStatus(msgId, SendMessageStatue.NeedSend.apiType)
    }

    /**
     * Stores what MessageDao.prepareRootMessage returns, not the argument itself. A search key row
     * is written only when buildSearchKey returns one. The cache row starts at the given
     * sendStatus.
     */
    @Transaction
    open fun saveReceivedMessage(rootMessage: RootMessage, sendStatus: Int) {
        val resultMessage = MessageDao.prepareRootMessage(rootMessage)
        insertRootMessage(resultMessage)
        val rootMessageSearchKey = MessageDao.buildSearchKey(resultMessage)
        if (rootMessageSearchKey != null) {
            insertRootMessageSearchKey(rootMessageSearchKey)
        }
        insertSendMessageCache(SendMessageCache(resultMessage.msgUid, sendStatus))
    }

    open fun updateSendStatusTime(msgUid: String,updateTimestamp:Long) {
        setSendStatusUpdateTime(msgUid, updateTimestamp)
    }

    /**
     * These two methods write the status directly and skip the forward-only check in
     * updateSendStatus, so they can lower a status. They also clear failureReason and
     * queuingTimeMillis.
     */
    open fun markNeedUploadImage(msgId: String) {
        updateSendStatusDetails(msgId, SendMessageStatue.NeedUploadImage.apiType)
    }
    open fun markNeedUploadVideo(msgId: String) {
        updateSendStatusDetails(msgId, SendMessageStatue.NeedUploadVideo.apiType)
    }

    @Synchronized
    @Transaction
    open fun updateSendStatus(
        msgId: String,
        status:Int,
        dimTimestamp: Long=0,
        failureReason:String?="",
        queuingTimeMillis:Long=0,
        callback: ((from:Int,to:Int) ->Unit)?=null
    ) {
        // A missing cache row gives 0. Any positive status then passes the check, but the updates
        // below match no row.
        val sendStatus = getSendStatus(msgId)?:0
        Log.i("Socket","smartUpdateSendMessageStatus: $msgId : $sendStatus->$status")

        // The callback runs before the check, so it sees every requested transition, including
        // ones that are then ignored.
        if (null!=callback) {
            callback(sendStatus,status)
        }

        // Status only moves forward. For example, with a current status of 3, a request for 2 or 3
        // returns without writing anything, so a repeat does not refresh the timestamp.
        if (sendStatus>=status) {
            return
        }

        updateSendStatusDetails(msgId,status, failureReason = failureReason,queuingTimeMillis = queuingTimeMillis)

        // On Success, a non-zero dimTimestamp replaces the message's creation time, formatted as
        // yyyy-MM-dd HH:mm:ss. A value of 0 keeps the existing time.
        if (status == SendMessageStatue.Success.apiType) {
            markSendSuccess(msgId)
            if (0L != dimTimestamp) {
                val dateTimeStr = DateFormatter.formatMillis(dimTimestamp, "yyyy-MM-dd HH:mm:ss")
                updateCreateTime(msgId,dimTimestamp, dateTimeStr)
            }
        }
        else if (status==SendMessageStatue.Failed.apiType) {
            // Copies the failure reason onto RootMessage along with success=0.
            markSendFailed(msgId,failureReason)
        }
    }
}
