/*
 * Shows Sticker items with one layout and passes a click on a sticker's cl_sticker view to a
 * single listener that can be replaced.
 */
package app.session

import app.desty.chat.core.bean.Sticker
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class StickerAdapter : BindingAdapter() {
    /**
     * Does nothing until set; the listener receives null when the clicked item is not a Sticker.
     */
    private var onStickerClick: (Sticker?) -> Unit = {}

    init {
        val layout = LayoutIds.item_sticker
        if (Modifier.isInterface(Sticker::class.java.modifiers)) {
            interfacePool[typeOf<Sticker>()] = { layout }
        } else {
            typePool[typeOf<Sticker>()] = { layout }
        }
        onClick(ViewIds.cl_sticker) {
            onStickerClick.invoke(_data as? Sticker)
        }
    }

    fun setOnStickerClickListener(block: (Sticker?) -> Unit) {
        onStickerClick = block
    }
}
