/*
 * Builds a checkable layout row for one platform. It inflates item_home_platform into itself when
 * constructed. Callers reach the binding only through the platform binding adapter or through
 * runWithBinding.
 */
package app.desty.chat.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.desty.chat.common.widget.CheckConstraintLayout
import app.desty.chat.core.enum_bean.Platform
import databinding.PlatformBinding
import app.resources2.LayoutIds

class PlatformItemView : CheckConstraintLayout {

    /**
     * The property initializer runs after whichever super constructor is used, so every
     * constructor gets the inflated binding.
     */
    private val binding: PlatformBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), LayoutIds.item_home_platform, this, true
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

        // Lets layouts set the platform attribute in XML; the value is forwarded to the inner
        // binding.
        @BindingAdapter(value = ["platform"])
        @JvmStatic
        fun setPlatform(view: PlatformItemView, platform: Platform) {
            view.binding.platform = (platform)
        }
    }

    /**
     * Runs the block with the private binding as its receiver, so callers can adjust it without
     * holding a reference.
     */
    fun runWithBinding(block: PlatformBinding.() -> Unit) {
        binding.run(block)
    }

}
