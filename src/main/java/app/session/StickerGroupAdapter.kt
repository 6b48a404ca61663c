package app.session

import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import w6.d_2
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class StickerGroupAdapter(onChecked: (Int, Boolean, item: StickerGroupCheckModel) -> Unit) : d_2() {
    init {
        g0(true)
        W { index, checked, _ ->
            when {
                Q(index) -> D()[index] as? StickerGroupCheckModel
                P(index) -> B()[index - C() - G()] as? StickerGroupCheckModel
                else -> I()?.getOrNull(index - C()) as? StickerGroupCheckModel
            }?.let { item: StickerGroupCheckModel ->
                item.checked = checked
                // notifyChange refreshes bound views for every property, so the new checked state
                // shows.
                item.notifyChange()
                // The model is updated first, so the callback sees the new state; indexes holding
                // no StickerGroupCheckModel skip both.
                onChecked.invoke(index, checked, item)
            }
        }
        val layout = LayoutIds.item_sticker_group
        if (Modifier.isInterface(StickerGroupCheckModel::class.java.modifiers)) {
            E()[typeOf<StickerGroupCheckModel>()] = { layout }
        } else {
            N()[typeOf<StickerGroupCheckModel>()] = { layout }
        }
        Y(ViewIds.cl_root) {
            this@StickerGroupAdapter.d0(m(), true)
        }
    }
}
