/*
 * Turns stored chat message data into display text. parseContent decodes a message body into the
 * class bound to its MessageType, and summarizeMessage and extractSearchSnippet build on it. The
 * time formatters pick time-only, yesterday, day-month or full-date output by comparing the
 * timestamp with today and the current year. Sticker image URLs are kept in stickerUrlCache:
 * observeStickerList fills it from the database through StickerCacheRefresher, and
 * resolveStickerImage reads it, so lookups find nothing until the first emission arrives.
 */
package app.chat.util

import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.ChatAttachOrderMessage
import app.desty.chat.core.bean.ChatAttachProductMessage
import app.desty.chat.core.bean.ImageTextMessage
import app.desty.chat.core.bean.OrderFollowUpMessage
import app.desty.chat.core.bean.OrderMessage
import app.desty.chat.core.bean.ProductMessage
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerMessage
import app.desty.chat.core.bean.TextMessage
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.MessageType
import com.blankj.utilcode.util.Utils
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import app.desty.chat.R
import socket.SharedCache
import util.DateFormatter
import util.ResourceHelper

object MessageHelper {
    /**
     * Built with JsonSettings so unknown fields and loosely formatted bodies do not stop decoding.
     */
    private val jsonFormat = Json {
        JsonSettings.configureJson(this)
    }

    /**
     *  [description] decodes the content json into the bean of the message type
     */
    fun parseContent(
        type: MessageType,
        message: String?
    ): Any? {
        // Null content gives null for every type, before the type is checked.
        if (message == null)
            return null
        // Types bound to String are plain text, so the body is returned as is without JSON
        // decoding.
        if (type.type == String::class.java)
            return message

        // The serializer is looked up at runtime from the bound class; a type with no bound class
        // yields null.
        return if (type.type != null)
            jsonFormat.decodeFromString(Json.serializersModule.serializer(type.type!!), message)
        else null
    }

    /**
     * [description] sticker urls by sticker key
     */
    private val stickerUrlCache = mutableMapOf<String, String>()

    /**
     * Builds the key from a stored Sticker, so cache writes and reads share the format of
     * buildStickerKey.
     */
    fun stickerKey(sticker: Sticker): String {
        return buildStickerKey(sticker.stickerId, sticker.stickerPackageId, sticker.platform)
    }

    /**
     * For example, stickerId "a", package "b" and platform 1 give "sid:a_pid:b_platform:1";
     * writers and readers of stickerUrlCache must both use this format.
     */
    fun buildStickerKey(stickerId: String, stickerPackageId: String, platform: Int): String {
        return "sid:${stickerId}_pid:${stickerPackageId}_platform:${platform}"
    }

    /**
     * Hands out the live map itself, which StickerCacheRefresher clears and refills in place.
     */
    fun getStickerUrlCache(): MutableMap<String, String> {
        return stickerUrlCache
    }

    /**
     * [description] keeps the sticker url cache in sync with the stored stickers
     */
    fun observeStickerList() {
        // The database is created once under this class-name key, with the lambda's argument as
        // its name; main-thread queries are allowed and a schema change falls back to wiping data.
        // Each emission of the sticker list replaces the whole URL cache.
        SharedCache.instance.tryInit(MessageDatabase::class.java.simpleName) {
            Room.databaseBuilder<MessageDatabase>(
                Utils.getApp(),
                MessageDatabase::class.java,
                it
            ).allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
        }
            .messageDao.getStickers()
            .observeForever(StickerCacheRefresher::refreshStickerCache) //不可自动销毁
    }

    /**
     * Conversation-list time: an InitMessage, a null timestamp or 0 all show "-".
     */
    fun formatConversationTime(messageType: String?, timestamp: Long?): String {
        return if (messageType == MessageType.InitMessage.apiType) {
            "-"
        } else if (timestamp != null) {
            when {
                timestamp == 0L -> {
                    "-"
                }

                DateFormatter.isToday(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "HH:mm")
                }

                // Adding one day lands in today only for yesterday's timestamps, e.g. 23:00
                // yesterday plus 24 hours is 23:00 today.
                DateFormatter.isToday(timestamp + 24 * 60 * 60 * 1000) -> {
                    ResourceHelper.getString(R.string.message_time_yesterday)
                }

                // Older dates in the current year drop the year; earlier years keep it.
                isSameYear(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM")
                }

                else -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM yyyy")
                }
            }
        } else {
            "-"
        }
    }

    /**
     * Same ladder as formatConversationTime but with the time of day added; null gives an empty
     * string, and 0 has no special case, so it falls through to the full-date branch.
     */
    fun formatChatTime(timestamp: Long?): String {
        return if (timestamp != null) {
            when {
                DateFormatter.isToday(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "HH:mm")
                }

                DateFormatter.isToday(timestamp + 24 * 60 * 60 * 1000) -> {
                    ResourceHelper.getString(R.string.message_time_yesterday) + " " + DateFormatter.formatMillis(timestamp, "HH:mm")
                }

                isSameYear(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM HH:mm")
                }

                else -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM yyyy HH:mm")
                }
            }
        } else {
            ""
        }
    }

    /**
     * [description] order count
     */
    fun describeOrder(orderMessage: OrderMessage?): String {
        // A null order or missing itemNum is shown as a count of 0.
        return ResourceHelper.getString(R.string.message_order_product_count, orderMessage?.itemNum ?: 0)
    }

    /**
     * Same count text as describeOrder, for the attached-order bean.
     */
    fun describeAttachOrder(orderMessage: ChatAttachOrderMessage?): String {
        return ResourceHelper.getString(R.string.message_order_product_count, orderMessage?.itemNum ?: 0)
    }

    /**
     * [description] message price formatter
     */
    fun formatProductPriceRange(productMessage: ProductMessage?): String {
        // Shows a min-max range, or a single amount when both ends are equal; null gives an empty
        // string.
        return if (productMessage != null) {
            MoneyFormatter.formatMoneyRange(productMessage.minPrice, productMessage.maxPrice)
        } else {
            ""
        }
    }

    /**
     * [description] price format
     */
    fun formatAttachProductPrice(productMessage: ChatAttachProductMessage?): String {
        // The one price is passed as both bounds, so formatMoneyRange always prints a single
        // amount.
        return if (productMessage != null) {
            MoneyFormatter.formatMoneyRange(productMessage.price, productMessage.price)
        } else {
            ""
        }
    }

    /**
     * [description] timeline time, marked when it belongs to a new message
     */
    fun formatTimelineTime(isNewMessage: Boolean, timestamp: Long?): String {
        // A null timestamp gives an empty time string, which is still wrapped in the new-message
        // text when isNewMessage is true.
        val timeString = formatChatTime(timestamp)
        return if (isNewMessage) {
            ResourceHelper.getString(R.string.message_new_message_timeline, timeString)
        } else {
            timeString
        }
    }

    /**
     * [description] 格式化消息中的日期
     */
    fun formatTimeWithSeconds(timestamp: Long?): String {
        // Same ladder as formatChatTime, with seconds in every branch.
        return if (timestamp != null) {
            when {
                DateFormatter.isToday(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "HH:mm:ss")
                }

                DateFormatter.isToday(timestamp + 24 * 60 * 60 * 1000) -> {
                    ResourceHelper.getString(R.string.message_time_yesterday) + " " + DateFormatter.formatMillis(timestamp, "HH:mm:ss")
                }

                isSameYear(timestamp) -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM HH:mm:ss")
                }

                else -> {
                    DateFormatter.formatMillis(timestamp, "dd MMM yyyy HH:mm:ss")
                }
            }
        } else {
            ""
        }
    }

    /**
     * Fills imageUri in place only when it is an empty string; a null imageUri is left as it is,
     * since the check below is false for null.
     */
    fun resolveStickerImage(stickerMessage: StickerMessage?) {
        if (stickerMessage == null) return
        when {
            stickerMessage.imageUri?.isEmpty() == true -> {
                when {
                    stickerMessage.stickerId.isEmpty() -> {
                        return
                    }

                    stickerMessage.stickerPackageId.isEmpty() -> {
                        return
                    }

                    // Negative platforms cannot form a cache key, so the message is left
                    // unchanged.
                    stickerMessage.platform <= -1 -> {
                        return
                    }

                    else -> {
                        // A cache miss writes "" back, so imageUri stays empty and a later call
                        // can fill it once the cache is loaded.
                        stickerMessage.imageUri = stickerUrlCache[buildStickerKey(
                            stickerMessage.stickerId,
                            stickerMessage.stickerPackageId,
                            stickerMessage.platform
                        )] ?: ""
                    }
                }
            }
        }
    }

    /**
     * [description] whether the timestamp lies in the current year
     */
    private fun isSameYear(timestamp: Long?): Boolean {
        // Compares calendar years in the device's default time zone.
        if (timestamp == null) return false
        return Calendar.getInstance()[Calendar.YEAR] ==
                Calendar.getInstance().apply {
                    this.timeInMillis = timestamp
                }[Calendar.YEAR]
    }

    /**
     * Zero and negative counts show nothing, 1 to 99 show the number, and 100 or more show "99+".
     */
    fun formatUnreadCount(unreadCount: Int): String {
        return when (unreadCount) {
            in 1..99 -> unreadCount.toString()
            in 100..Int.MAX_VALUE -> "99+"
            else -> ""
        }
    }

    /**
     * Whole seconds only and minutes are not capped at 60, e.g. 3725000 ms gives 3725 s and
     * "62:05".
     */
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return "$minutes:${seconds.toString().padStart(2, '0')}"
    }

    /**
     * [description] short summary text of a message
     */
    fun summarizeMessage(messageType: String?, content: String?): String {
        // The local shadows the parameter; the API string is mapped to the enum first and the body
        // is parsed once.
        val messageType = MessageType.fromApiType(messageType)
        val messageContent = parseContent(messageType, content)
        return when (messageType) {
            MessageType.TextMessage -> {
                (messageContent as? TextMessage)?.content ?: ""
            }

            MessageType.OrderFollowUpMessage -> {
                (messageContent as? OrderFollowUpMessage)?.content ?: ""
            }

            MessageType.ImageMessage -> {
                ResourceHelper.getString(R.string.message_summary_image)
            }

            MessageType.StickerMessage -> {
                ResourceHelper.getString(R.string.message_summary_sticker)
            }

            MessageType.ProductMessage -> {
                ResourceHelper.getString(R.string.message_summary_product)
            }

            MessageType.OrderMessage -> {
                ResourceHelper.getString(R.string.message_summary_order)
            }

            MessageType.ImageTextMessage -> {
                // Only this summary inserts the message's own text into the localized string.
                ResourceHelper.getString(R.string.message_summary_image_text, (messageContent as? ImageTextMessage)?.content ?: "")
            }

            MessageType.ChatAttachProductMessage -> {
                ResourceHelper.getString(R.string.message_summary_product)
            }

            MessageType.ChatAttachOrderMessage -> {
                ResourceHelper.getString(R.string.message_summary_order)
            }
            MessageType.LazadaVoucherMessage -> {
                ResourceHelper.getString(R.string.message_summary_lazada_voucher)
            }
            MessageType.ShopeeFaqBundleMessage -> {
                ResourceHelper.getString(R.string.message_summart_faq_bundle)
            }
            MessageType.VideoMessage -> {
                ResourceHelper.getString(R.string.message_summary_video)
            }
            MessageType.Unsupported -> {
                ResourceHelper.getString(R.string.message_summary_unsupported)
            }
            // InitMessage summarizes to an empty string.
            MessageType.InitMessage -> {
                ""
            }

            else -> {
                ResourceHelper.getString(R.string.message_summary_unknown)
            }
        }
    }

    /**
     * [description] 搜索展示动态定位
     */
    fun extractSearchSnippet(message: RootMessage?, searchKey: Array<String>): String {
        // Only the first search key is used, matched case-insensitively with Locale.ROOT
        // lowercasing.
        val messageType = MessageType.fromApiType(message?.thirdPartyMessageType)
        val messageContent = parseContent(messageType, message?.content)
        return when (messageType) {
            MessageType.TextMessage -> {
                (messageContent as TextMessage).content.run {
                    val lowerCaseString = this.lowercase(Locale.ROOT)
                    val lowerCaseSearchKey = (searchKey.getOrNull(0) ?: "").lowercase(Locale.ROOT)
                    // An empty key matches at index 0 and a missing match gives -1, so both return
                    // the whole text.
                    val startIndex = lowerCaseString.indexOf(lowerCaseSearchKey)

                    // Trims only when the match starts after index 3 and the text exceeds 20
                    // characters: it starts 3 characters before the match but no later than length
                    // minus 20, so at least 20 remain. For length 50 and a match at 40, min(30,
                    // 37) is 30, so "..." plus the last 20 characters.
                    if (startIndex > 3 && this.length > 20) {
                        var string = this.substring(min(this.length - 20, startIndex - 3))
                        string = "..." + string
                        // A return inside the inline run lambda exits extractSearchSnippet itself.
                        return string
                    }
                    // Otherwise the text is returned untrimmed, in its original case.
                    this
                }
            }

            else -> {
                ""
            }
        }
    }
}
