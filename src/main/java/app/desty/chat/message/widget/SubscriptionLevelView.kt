/*
 * Shows a subscription level and a line about when it ends, as a ConstraintLayout that inflates
 * and attaches its own data-binding layout on construction. Layouts supply the value through the
 * "data" binding attribute. The static bind adapter hides the view for null and otherwise calls
 * render. render sets the level on the binding and puts the text from buildExpireText into
 * firstText.
 */
package app.desty.chat.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.desty.chat.common.enum_bean.SubscriptionLevel
import bean.SubscriptionInfo
import databinding.SubscriptionLevelBinding
import kotlin.jvm.JvmStatic
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds
import socket.ServerClock
import util.DateFormatter
import util.ResourceHelper

class SubscriptionLevelView : ConstraintLayout {

    private val binding: SubscriptionLevelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), LayoutIds.view_subscription_level, this, true
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun buildExpireText(data: SubscriptionInfo): String {
        // Any level other than Free and Advance gives an empty string, leaving the text blank.
        return when (data.level) {
            SubscriptionLevel.Free -> {
                val now = ServerClock.getServerTime()
                // Free plans show a day count: the span between expireTime and server time in
                // units of 86400000 ms, one day, plus one, so a span of 0 shows as 1.
                val leftDays = DateFormatter.getTimeSpan(
                    data.expireTime,
                    now,
                    86400000
                )
                ResourceHelper.getString(StringIds.subscription_expire_free, leftDays + 1L)
            }
            SubscriptionLevel.Advance -> {
                // Advance plans show the expiry date itself in "dd MMM yyyy" form rather than a
                // count.
                val dateText = DateFormatter.formatMillis(
                    data.expireTime,
                    "dd MMM yyyy"
                )
                ResourceHelper.getString(StringIds.subscription_expire_advance, dateText)
            }
            else -> ""
        }
    }

    private fun render(data: SubscriptionInfo) {
        binding.setSubscriptionLevel(data.level)
        binding.run {
            firstText.text = buildExpireText(data)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("data")
        fun bind(view: SubscriptionLevelView, data: SubscriptionInfo?) {
            if (data == null) {
                // Null data hides the view with GONE so it takes no layout space; any non-null
                // value makes it visible again before rendering.
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.render(data)
            }
        }
    }
}
