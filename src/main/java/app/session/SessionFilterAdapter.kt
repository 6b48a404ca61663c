/*
 * Configures the session filter panel's list adapter. Header and item models each map to a fixed
 * layout, and clicks on an item's root view update check states. Shop entries form a multi-select
 * group tied to the entry with an empty shop id, which both drives the others and mirrors them.
 * Read-status entries form a single-select group. Every change is stored in an item's isChecked
 * flag and pushed to its views through notifyChange.
 */
package app.session

import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.ReadStatus
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

class SessionFilterAdapter : BindingAdapter() {

    init {
        val headerId = LayoutIds.item_session_filter_header
        // Registers the layout in interfacePool when the model type is an interface, and in
        // typePool otherwise, keyed by the Kotlin type.
        if (Modifier.isInterface(SessionFilterHeader::class.java.modifiers)) {
            this.interfacePool[typeOf<SessionFilterHeader>() ] = HeaderInterfaceLayout(headerId)
        } else {
            (this as BindingAdapter).typePool[typeOf<SessionFilterHeader>() ]= HeaderClassLayout(headerId)
        }

        val bodyId = LayoutIds.item_session_filter_body
        if (Modifier.isInterface(SessionFilterItem::class.java.modifiers)) {
            this.interfacePool[typeOf<SessionFilterItem>()] = BodyInterfaceLayout(bodyId)
        } else {
            (this as BindingAdapter).typePool[typeOf<SessionFilterItem>()]= BodyClassLayout(bodyId)
        }

        // Acts only when the clicked model is a SessionFilterItem; data that is neither ShopInfo
        // nor ReadStatus falls through to the empty branch.
        this.onClick(*intArrayOf(ViewIds.cl_root)){ id:Int->
            val item = _data as? SessionFilterItem


            item?.also {
                when(val data = it.data){
                    is ShopInfo -> {
                        it.isChecked = !it.isChecked
                        it.notifyChange()

                        if (data.shopId.isEmpty()){
                            // the "all shops" entry toggles every other shop entry
                            adapter.models?.forEachIndexed { index, tryItem->
                                (tryItem as? SessionFilterItem)?.also {
                                    // Other shop entries are found by data inequality, so the
                                    // clicked entry is skipped; each one is updated both in the
                                    // adapter's checked state and in its own isChecked flag.
                                    if (it.data is ShopInfo && it.data != item.data){
                                        adapter.setChecked(index, item.isChecked)

                                        it.isChecked = item.isChecked
                                        it.notifyChange()
                                    }
                                }
                            }
                        }else{
                            // the "all shops" entry is checked only when every real shop is checked
                            var isCheckAll = true
                            // Holds the entry with an empty shop id found by the scan; if there is
                            // none, only the clicked item changes. Example: with shops A, B and C,
                            // where A and B are checked, checking C leaves isCheckAll true, so
                            // that entry becomes checked.
                            var isolateItem:Any? = null

                            adapter.models?.forEach { tryItem->
                                (tryItem as? SessionFilterItem)?.also { tryItem2->
                                    if (tryItem2.data is ShopInfo){
                                        if ((tryItem2.data as ShopInfo).shopId.isNotEmpty()){
                                            if (!tryItem2.isChecked){
                                                isCheckAll = false
                                            }
                                        }else{
                                            isolateItem = tryItem2
                                        }
                                    }
                                }
                            }

                            (isolateItem as? SessionFilterItem)?.also {
                                it.isChecked =isCheckAll
                                it.notifyChange()
                            }
                        }
                    }

                    is ReadStatus -> {
                        // Sets rather than toggles, so clicking the already-checked status keeps
                        // it checked; the loop then clears every read-status entry whose data
                        // differs.
                        it.isChecked = true

                        it.notifyChange()

                        adapter.models?.forEach { tryItem->
                            (tryItem as? SessionFilterItem)?.also {
                                if (it.data is ReadStatus && it.data != item.data){
                                    it.isChecked = false
                                    it.notifyChange()
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Ignores item and position and always returns the id it was built with; the three classes
     * below behave the same way.
     */
    class HeaderInterfaceLayout(val layoutId: Int): Function2<Any, Int, Int>{
        override fun invoke(item: Any, position: Int): Int {
            return layoutId
        }
    }

    class HeaderClassLayout(val layoutId: Int): Function2<Any, Int, Int>{
        override fun invoke(item: Any, position: Int): Int {
            return layoutId
        }
    }

    class BodyInterfaceLayout(val layoutId: Int): Function2<Any, Int, Int>{
        override fun invoke(item: Any, position: Int): Int {
            return layoutId
        }
    }

    class BodyClassLayout(val layoutId: Int): Function2<Any, Int, Int> {
        override fun invoke(item: Any, position: Int): Int {
            return layoutId
        }

    }
}
