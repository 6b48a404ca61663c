package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills session from the Session row whose groupId equals lastMessage.toImAccount, and
 * sendStatus from the cache row sharing msgUid.
 */
data class LastMessageWithInfo(
    @Embedded var lastMessage: SessionLastMessage?,
    @Relation(
        entity = Session::class,
        entityColumn = "groupId",
        parentColumn = "toImAccount"
    )
    var session: SessionWithInfo?,
    @Relation(entityColumn = "msgUid", parentColumn = "msgUid")
    var sendStatus: SendMessageCache? = null
) {
    // a non-socket message with success == 0 has failed; otherwise the send cache decides, and no cache counts as failed
    fun showFailure() : Boolean {
        return if (lastMessage?.fromSocket == false && lastMessage?.success == 0) {
            true
        } else {
            // A null lastMessage also lands here, since null == false is false.
            sendStatus?.showFailed() ?: true
        }
    }
}
