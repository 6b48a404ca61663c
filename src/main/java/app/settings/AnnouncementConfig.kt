/*
 * Tracks which announcement ids have been read, in an array property backed by MmkvDelegate; every
 * method changes it by reassigning the whole array.
 */
package app.settings

import com.drake.serialize.serialize.annotation.SerializeConfig
import delegate.MmkvDelegate

@SerializeConfig(mmapID = "announcement_config", cryptKey = "CRYPT_KEY_PLACEHOLDER")
object AnnouncementConfig {

    var readIdList: Array<Int> by MmkvDelegate(arrayOf(), Array<Int>::class.java, { null }, null)

    fun addReadId(id: Int?) {
        id?.let {
            // Going through a hash set collapses duplicate ids but does not keep their order.
            readIdList = hashSetOf(*readIdList, id).toTypedArray()
        }
    }

    fun clearReadIds() {
        readIdList = arrayOf()
    }

    fun retainReadIds(currentIdList: Array<Int>?) {
        // A null list leaves the stored ids untouched.
        currentIdList ?: return
        val updatedReadIdList = readIdList.filter { currentIdList.contains(it) }.toTypedArray()
        readIdList = updatedReadIdList
    }
}
