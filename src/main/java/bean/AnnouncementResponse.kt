/*
 * Holds announcements split into read and unread lists, both defaulting to empty, and exposes them
 * joined as allList. Equality, hash code and text form use only the two source lists, not allList.
 */
package bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 公告内容
 * @param readList 已读列表
 * @param unReadList 未读列表
 */
@Serializable
@SerialName("app.desty.chat.common.bean.AnnouncementResponse")
class AnnouncementResponse(
    val readList: List<Announcement> = emptyList(),
    val unReadList: List<Announcement> = emptyList()
) {
    /**
     * Built once at construction with read entries first, then unread: read [a] and unread [b, c]
     * give [a, b, c].
     */
    val allList: List<Announcement> = listOf(*readList.toTypedArray(), *unReadList.toTypedArray())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementResponse) return false

        if (readList != other.readList) return false
        if (unReadList != other.unReadList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = readList.hashCode()
        result = 31 * result + unReadList.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnnouncementResponse(readList=$readList, unReadList=$unReadList)"
    }
}
