/*
 * Shows unread announcements one at a time in a bottom sheet that cannot be dragged, tapped away
 * or closed with Back. show drops ids already stored in AnnouncementConfig, opens one dialog on
 * the top activity and keeps a weak reference to it. onCreate binds the layout and calls showNext,
 * which marks the previous announcement read and moves on. Each page locks its button behind a
 * countdown. After the last page, showNext batch-marks notifications read, calls the close
 * callback and dismisses.
 */
package app.desty.chat.common.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import bean.Announcement
import bean.AnnouncementResponse
import com.lxj.xpopup.core.BottomPopupView
import app.databinding.DialogContentBinding
import util.ResourceHelper
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.lxj.xpopup.XPopup
import resources.LayoutResources
import app.desty.chat.R.string as StringRes
import app.settings.AnnouncementConfig
import com.drake.net.time.Interval as CountDownTimer
import app.chat.util.AppStack
import app.chat.util.NotificationBatchReader
import app.chat.util.ScreenUtils as ScreenHelper

class AnnouncementDialog(context: Context) :
    BottomPopupView(context) {

    companion object {
        /**
         * A weak reference lets a dismissed dialog be collected. One still showing blocks a second
         * dialog from opening.
         */
        private var instance: WeakReference<AnnouncementDialog>? = null

        /**
         * The close callback is not called on this path, because onDismiss clears it.
         */
        fun dismissCurrent() {
            instance?.get()?.dismiss()
        }


        /**
         * Synchronized, so for concurrent callers the check against instance and its assignment
         * happen as one step.
         */
        @Synchronized
        fun show(announcementBean: AnnouncementResponse?, onCloseCallback: () -> Unit) {
            val readList = AnnouncementConfig.readIdList
            val filteredList = announcementBean?.unReadList?.filter {
                !readList.contains(it.id)
            }

            // With nothing unread, including a null response, the callback runs at once and no
            // dialog opens.
            if (filteredList.isNullOrEmpty()) {
                onCloseCallback.invoke()
                return
            }

            // Without a top activity it returns without calling the callback.
            val activity = AppStack.getInstance().getTopActivity() ?: return

            // A dialog already on screen wins, and this call's announcements and callback are
            // dropped.
            if (instance?.get()?.isShow == true) return

            val popup = XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    AnnouncementDialog(activity).setAnnouncements(filteredList, onCloseCallback)
                )

            // asCustom returns the base popup type, so this check recovers the concrete dialog for
            // the weak reference.
            if (popup is AnnouncementDialog) {
                popup.show()
                instance = WeakReference(popup)
            }
        }
    }

    private var binding: DialogContentBinding? = null
    private var announcements: List<Announcement> = listOf()
    /**
     * Starts at -1 because onCreate() calls showNext, which raises it to 0. The first addReadId call then
     * gets a null id.
     */
    private var currentIndex = -1
    private var onCloseCallback: (() -> Unit)? = null

    /**
     * The label is ok on the last announcement and next otherwise. The seconds shown add one to
     * the whole seconds, so 3000 ms reads (4s) and 2500 ms reads (3s). At 0 or below, the button
     * is enabled and shows the bare label.
     */
    private fun updateButton(millisUntilFinished: Long, b: Announcement) {
        // indexOf finds the first equal item, so with duplicates the label follows the first copy.
        val index = announcements.indexOf(b)
        val size = announcements.size
        val okString = if (index == size - 1) {
            ResourceHelper.getString(StringRes.ok)
        } else {
            ResourceHelper.getString(StringRes.next)
        }
        val countdownText = String.format(
            "(%ds)", millisUntilFinished / 1000 + 1
        )

        val countdownOkStr = "$okString $countdownText"
        binding?.let {
            it.tvOk?.let { okView ->
                okView.isEnabled = millisUntilFinished <= 0L
                okView.text = if (millisUntilFinished > 0L) countdownOkStr else okString
            }
        }
    }

    private fun showAnnouncement(index: Int) {
        val b = announcements.getOrNull(index) ?: return
        binding?.let { b1 ->
            b1.setDialogModel(b)

            val totalCount = announcements.size
            // The n/total indicator appears only with more than one announcement, for example 2/3
            // on the second of three.
            if (totalCount > 1) {
                val indicatorText = "${index + 1}/$totalCount"
                b1.tvIndicator.setText(indicatorText)
                b1.tvIndicator.setVisibility(View.VISIBLE)
            } else {
                b1.tvIndicator.setVisibility(View.GONE)
            }
        }

        startCountdown(b)
    }

    private fun showNext() {
        // Marks the announcement being left as read before advancing.
        val currentAnnouncement = announcements.getOrNull(currentIndex)
        AnnouncementConfig.addReadId(currentAnnouncement?.id)
        currentIndex++
        if (currentIndex >= announcements.size) {
            NotificationBatchReader.batchReadNotifications()
            onCloseCallback?.invoke()
            dismiss()
        } else {
            showAnnouncement(currentIndex)
        }
    }

    private fun startCountdown(b: Announcement) {
        // With no countdown given, 3000 ms is used. This first updateButton call disables the
        // button before the timer's first tick.
        val delay = b.countdown ?: 3000L
        updateButton(delay, b)

        // Each tick feeds updateButton, which enables the button once the value reaches 0.
        CountDownTimer(
            0, 1000, TimeUnit.MICROSECONDS, delay
        ).subscribe { millisUntilFinished ->
            updateButton(millisUntilFinished, b)
        }.start()
    }

    private fun onConfirmClick(v: View) {
        showNext()
    }

    override fun onCreate() {
        super.onCreate()
        // The binding must exist before showNext, which writes into it.
        binding = DataBindingUtil.bind(popupImplView)
        showNext()
        binding?.tvOk?.setOnClickListener { v: View ->
            onConfirmClick(
                v
            )
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Drops the callback and the list so the dismissed dialog holds no references to them.
        onCloseCallback = null
        announcements = listOf()
    }


    fun setAnnouncements(
        announcement: List<Announcement>, onCancel: () -> Unit
    ): AnnouncementDialog {
        this.announcements = announcement
        this.onCloseCallback = onCancel
        return this
    }

    override fun getImplLayoutId(): Int {
        return LayoutResources.dialog_announcement
    }

    /**
     * Caps the height at 80% of the larger screen side, for example 1920 px on a 1080 by 2400
     * screen.
     */
    override fun getMaxHeight(): Int {
        val width = ScreenHelper.getScreenWidth(context)
        val height = ScreenHelper.getScreenHeight(context)
        val maxDisplaySize = max(width, height)
        return (maxDisplaySize * 0.8f).toInt()
    }


}
