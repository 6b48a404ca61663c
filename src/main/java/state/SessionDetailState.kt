package state

import android.widget.EditText
import app.desty.chat.common.enum_bean.GptStatus
import app.desty.chat.core.enum_bean.Platform
import chatpage.ChatViewModel

/**
 * State of the conversation screen, under the names the screen reads. The data and the work
 * live in [ChatViewModel], which the screen's layout binds.
 */
class SessionDetailState : ChatViewModel() {
    val sessionInfo get() = sessionInfoLive_
    val messageAdapter get() = adapterLive_
    val stickerAdapter get() = stickerDetailLive_
    val quickReplyAdapter get() = quickReplyHelper_
    val quickReplies get() = quickRepliesLive_
    val inputStatus get() = inputStatusLive_
    val inputText get() = gptReplyLive_
    val inputLengthValid get() = inputWithinLimitLive_
    val platform get() = platformLive_

    /** Loads the data the screen shows once it is set up: the open-session report. */
    fun queryData() = pullReport()

    fun queryStickers(platform: Platform?) = loadStickers(platform)

    /** Puts a quick reply's text into the input. */
    fun insertText(etInput: EditText, content: String) = applyQuickReply(etInput, content)

    /** Re-checks the session on return to the screen: whether it has expired. */
    fun refreshSession() = refreshExpired()

    /** Reloads on the refresh button: the expiry check and the open-session report. */
    fun reload() {
        refreshExpired()
        pullReport()
    }

    /** Asks for a generated reply again. */
    fun retry() = generateGptReply()

    /** Leaves the generated-reply state; a reply still on its way is no longer waited for. */
    fun cancel() {
        gptStatusLive_.value = GptStatus.Default
    }

    /** Pulls the platform's seller-center copy of this session. */
    suspend fun refreshPlatformSession(platform: Platform) = pullSellerCenter(platform)
}
