/*
 * Room query result that joins a root message with its session, sender account and send-status
 * cache row, then derives what the chat list shows. The cache row is matched by msgUid. Failure,
 * loading and queue text combine the persisted message flags with that cache row. Avatar and
 * nickname depend on the message role. Fields marked Ignore are not filled by Room.
 */
package app.desty.chat.core.bean

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

import app.desty.chat.core.enum_bean.OrderFollowUpTemple
import app.desty.chat.core.enum_bean.Role
import app.desty.chat.core.enum_bean.SendMessageStatue

import app.desty.chat.R.drawable as DrawableIds
import app.desty.chat.R.string as StringIds

import util.ResourceHelper
import util.ResourceUris

data class RootMessageWithInfo(
	@Embedded var rootMessage: RootMessage? = null,
	@Ignore var messageContentBean: Any? = null,

	@Relation(
		entity = Session::class,
		parentColumn = "toImAccount",
		entityColumn = "groupId"
	) var session: SessionWithInfo? = null,
	@Relation(
		parentColumn = "fromImAccount",
		entityColumn = "imAccountId"
	) var fromImAccount: ImAccount? = null,
	@Relation(
		parentColumn = "msgUid",
		entityColumn = "msgUid"
	) var sendStatus: SendMessageCache? = null,

	@Ignore var gptStatus: Int = 0,

	@Ignore var showNewMessageTimeLine: Boolean = false, @Ignore var showTimeLine: Boolean = false //是否显示在timeLine上面
) {


	//消息发送失败的原因
	fun getFailureReason(): String {
		if (rootMessage?.success == 1) {
			return ""
		}
		if (sendStatus?.showLoading() == true) {
			return ""
		}
		if (sendStatus?.showProgressing() == true) {
			return ""
		}
		// The message's own failure reason wins; if it is blank, the cache reason is used, then a
		// generic text. For example, a blank message reason and a cache reason "timeout" give
		// "timeout".
		val error = rootMessage?.failureReason.orEmpty().ifBlank { sendStatus?.failureReason }
		return error.orEmpty().ifBlank { "Unknown server error" }
	}

	fun getQueuingMessage(): String {
		// The tip appears only while the cache status is Queuing, and it embeds the first
		// highlight element.
		return sendStatus?.takeIf { it.sendStatus == SendMessageStatue.Queuing.apiType }?.let {
			ResourceHelper.getString(
				StringIds.message_queuing_tips,
				getQueuingMessageHighlight().getOrNull(0) ?: ""
			)
		} ?: ""
	}

	fun getQueuingMessageHighlight(): Array<String> {
		return sendStatus?.takeIf { it.sendStatus == SendMessageStatue.Queuing.apiType }?.let {
			// whole minutes, rounded up
			(it.queuingTimeMillis / 1000).let {
				((it / 60).toInt() + if ((it % 60) > 0) 1 else 0).let {
					// For example, 125000 ms gives 125 s, which is 2 whole minutes plus a 5 s
					// remainder, so 3 and "3 mins"; 60000 ms gives "1 min", and 0 gives "0 min".
					it.toString() + " " + if (it > 1) "mins" else "min"
				}.let { arrayOf(it) }
			}
		} ?: arrayOf("")
	}

	fun getShowAvatarUrl(): String {
		val role = this.rootMessage?.role
		// SellerCenter gets no avatar, auto-reply and follow-up roles use a bundled drawable as a
		// URI, and every other role uses the sender's avatar.
		if (role == Role.SellerCenter.apiType) {
			return ""
		} else if (role == Role.SellerAutoReply.apiType || role == Role.SellerFollowUpOrder.apiType) {
			return ResourceUris.res2Uri(DrawableIds.ic_avatar_auto_reply).toString()
		}
		return this.fromImAccount?.avatarUrl.orEmpty()
	}

	fun getShowNickName(): String {
		when (this.rootMessage?.role) {
			Role.SellerCenter.apiType -> {
				return ResourceHelper.getString(StringIds.message_seller_center)
			}

			Role.SellerAutoReply.apiType -> {
				return ResourceHelper.getString(StringIds.message_seller_auto_reply)
			}

			Role.SellerFollowUpOrder.apiType -> {
				// The template is chosen by the message's own fromImAccount value, not by the
				// joined account.
				return OrderFollowUpTemple.fromApiType(rootMessage?.fromImAccount).nickName
			}
		}
		return this.fromImAccount?.nickname.orEmpty()
	}

	fun showFailure(): Boolean {
		// A message that did not come from the socket and has success 0 counts as failed
		// regardless of the cache; with no cache row, the result is also true.
		if (rootMessage?.fromSocket == false && rootMessage?.success == 0) {
			return true
		}
		return sendStatus?.showFailed() ?: true
	}

	/**
	 * Loading is the inverse of failure, except for successful messages not from the socket, which
	 * show neither.
	 */
	fun showLoading(): Boolean =
		if (rootMessage?.fromSocket == false && rootMessage?.success == 1) false else !showFailure()
}
