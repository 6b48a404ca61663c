/*
 * Rebuilds MessageHelper's sticker URL cache from each emitted sticker list.
 */
package app.chat.util

import app.desty.chat.core.bean.Sticker

object StickerCacheRefresher {
    /**
     * [description] sticker加载
     */
    fun refreshStickerCache(stickers: List<Sticker>) {
        // Clearing first drops removed stickers; a duplicate key keeps its last URL.
        MessageHelper.getStickerUrlCache().clear()
        stickers.forEach {
            MessageHelper.getStickerUrlCache()[MessageHelper.stickerKey(it)] = it.url
        }
    }
}
