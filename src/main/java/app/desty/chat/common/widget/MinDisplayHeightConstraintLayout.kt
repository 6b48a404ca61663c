/*
 * Hides all of its children when its laid-out height falls below minDisplayHeight and shows them
 * again once it reaches that height, checking after every layout pass.
 */
package app.desty.chat.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import utils.DensityUtils

/**
 * 最小展示高度 ConstraintLayout，小于指定高度后隐藏子View
 */
class MinDisplayHeightConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Held in pixels, with a default of 50 dp converted by DensityUtils.dpToPx. A change takes
     * effect on the next onLayout.
     */
    var minDisplayHeight = DensityUtils.dpToPx(50f)

    private fun updateChildVisibility(currentHeight: Int) {
        // The test is inclusive: if minDisplayHeight is 100 px, a 99 px height hides every child
        // and a 100 px height shows them.
        val visibility = if (currentHeight >= minDisplayHeight) {
            VISIBLE
        } else {
            GONE
        }
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // Only children whose visibility differs are reassigned, so an unchanged state leaves
            // every child untouched on each layout pass.
            if (childView.visibility != visibility) {
                childView.visibility = visibility
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The height is measured after super.onLayout has placed the children.
        updateChildVisibility(bottom - top)
    }

    companion object Binder {
        @BindingAdapter("minDisplayHeight")
        @JvmStatic
        fun bindMinDisplayHeight(
            layout: MinDisplayHeightConstraintLayout,
            minDisplayHeight: Int,
        ) {
            // The XML attribute is given in dp as an Int and is stored after conversion to pixels.
            layout.minDisplayHeight = DensityUtils.dpToPx(minDisplayHeight.toFloat())
        }
    }
}
