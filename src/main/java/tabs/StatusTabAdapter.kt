package tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.desty.chat.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import utils.ColorResources
import utils.DensityUtils

/**
 * Status tabs for a CommonNavigator: one title per string resource, in the given order, with an
 * optional count after it ("Connected (3)") and a line under the selected tab. A tap is reported
 * with the tab's index; moving the selection is left to the listener.
 */
class StatusTabAdapter(@StringRes vararg titles: Int) : CommonNavigatorAdapter() {

    private val titleRes = titles.toList()

    private val counts = arrayOfNulls<String>(titleRes.size)

    private var onTabClick: ((View, Int) -> Unit)? = null

    private var paddingLeftDp = 12

    private var paddingRightDp = 12

    fun setOnTabClickListener(listener: (view: View, index: Int) -> Unit): StatusTabAdapter {
        onTabClick = listener
        return this
    }

    /** Shows [count] after the title of tab [index]; null shows the title alone. */
    fun setTabCount(index: Int, count: String?) {
        if (index !in counts.indices || counts[index] == count) return
        counts[index] = count
        notifyDataSetChanged()
    }

    /** Start padding of each title, in dp. */
    fun setPaddingLeft(dp: Int): StatusTabAdapter {
        paddingLeftDp = dp
        return this
    }

    /** End padding of each title, in dp. */
    fun setPaddingRight(dp: Int): StatusTabAdapter {
        paddingRightDp = dp
        return this
    }

    override fun getCount(): Int = titleRes.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = context.getString(titleRes[index])
        val count = counts[index]
        return TitleView(context).apply {
            text = if (count.isNullOrEmpty()) title else "$title ($count)"
            setPadding(DensityUtils.dpToPx(paddingLeftDp), 0, DensityUtils.dpToPx(paddingRightDp), 0)
            setOnClickListener { view -> onTabClick?.invoke(view, index) }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator = LineIndicator(context)

    /** A title that turns the accent colour while selected. */
    private class TitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
        init {
            gravity = Gravity.CENTER
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ColorResources.getColor(R.color.grey_900))
        }

        override fun onSelected(index: Int, totalCount: Int) {
            setTextColor(ColorResources.getColor(R.color.chat_500))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            setTextColor(ColorResources.getColor(R.color.grey_900))
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit
    }

    /** A line along the bottom of the selected title. */
    private class LineIndicator(context: Context) : View(context), IPagerIndicator {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ColorResources.getColor(R.color.chat_500) }
        private val lineHeight = DensityUtils.dpToPx(2).toFloat()
        private var positions: List<PositionData> = emptyList()
        private var selected = 0

        override fun onDraw(canvas: Canvas) {
            val data = positions.getOrNull(selected) ?: return
            canvas.drawRect(data.mLeft.toFloat(), height - lineHeight, data.mRight.toFloat(), height.toFloat(), paint)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        override fun onPageSelected(position: Int) {
            selected = position
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) = Unit

        override fun onPositionDataProvide(dataList: List<PositionData>) {
            positions = dataList
            invalidate()
        }
    }
}
