/*
 * Shows sticker groups as a single-choice list. A fast click on a row checks it. The check
 * callback then finds the row's model, stores the new state, refreshes its bound views and
 * forwards the index, state and item to the constructor's callback.
 */
package app.session

import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class StickerGroupAdapter(onChecked: (Int, Boolean, item: StickerGroupCheckModel) -> Unit) : BindingAdapter() {
    init {
        // Asks the library to keep at most one item checked.
        singleMode = true
        onChecked { index, checked, _ ->
            when {
                isHeader(index) -> headers[index] as? StickerGroupCheckModel
                isFooter(index) -> footers[index - headerCount - modelCount] as? StickerGroupCheckModel
                else -> models?.getOrNull(index - headerCount) as? StickerGroupCheckModel
            }?.let { item: StickerGroupCheckModel ->
                item.checked = checked
                // Because the model is a BaseObservable, notifyChange refreshes the views bound to
                // it.
                item.notifyChange()
                onChecked.invoke(index, checked, item)
            }
        }
        val layout = LayoutIds.item_sticker_group
        if (Modifier.isInterface(StickerGroupCheckModel::class.java.modifiers)) {
            interfacePool[typeOf<StickerGroupCheckModel>()] = { layout }
        } else {
            typePool[typeOf<StickerGroupCheckModel>()] = { layout }
        }
        onFastClick(ViewIds.cl_root) {
            this@StickerGroupAdapter.setChecked(modelPosition, true)
        }
    }
}
