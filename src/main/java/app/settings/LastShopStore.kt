/*
 * Keeps one last shop id for each sandbox name in its own encrypted, single-process MMKV instance.
 */
package app.settings

import com.tencent.mmkv.MMKV
import app.storage.getValue
import app.storage.putValues

/**
 * Store last shop id when use iFrame integration
 */
object LastShopStore {

    private val lastShopStore = MMKV.mmkvWithID("iFrame_integrate_config", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER", null)

    /**
     * Wipes the stored ids for all sandboxes at once.
     */
    fun clearAll() = lastShopStore.clearAll()

    /**
     * The key carries the sandbox name as a suffix, and a null result becomes an empty string.
     */
    fun getLastShopId(sandboxName: String) = lastShopStore.getValue(String::class.java, "BliBliLastShopId_$sandboxName") ?: ""
    fun setLastShopId(lastShopId: String, sandboxName: String) = lastShopStore.putValues("BliBliLastShopId_$sandboxName" to lastShopId)
}
