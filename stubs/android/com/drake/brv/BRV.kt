// Stand-in for drake BRV's global settings (the library is not served): the one BindingAdapter reads.
package com.drake.brv

object BRV {
    /**
     * Data-binding variable id that each item's model is bound to (the app sets it to its BR id,
     * e.g. BR.item); -1 binds no variable.
     */
    @JvmField
    var modelId: Int = -1
}
