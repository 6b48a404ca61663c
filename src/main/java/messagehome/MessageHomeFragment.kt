package messagehome

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.binding.ItemBinder
import app.chat.util.MessageSyncManager2
import app.chat.util.NotificationUtils
import app.chat.util.PermissionCompat
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.common.enum_bean.HomePermissionNoteEnum
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.message.widget.UserInfoDialog
import app.desty.chat.BR
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import app.settings.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import java.lang.ref.WeakReference
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import utils.DensityUtils

@Route(path = "/message/message")
class MessageHomeFragment: BaseVmFragment<MessageHomeViewModel>() {
    var userInfoDialogRef:WeakReference<UserInfoDialog>? = null
    // Sync-count changes are delayed here before they reach the view model
    private val uiHandler = object: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message's what field carries the count itself, not a message type.
            viewModel.unreadCountLiveData.value = msg.what
        }
    }

    override fun onResume() {
        super.onResume()
        checkPermissionNotes()
    }

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(LayoutIds.fragment_message_home, BR.viewModel, viewModel)
            .addBindingParam(BR.handler, ClickProxy())
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.observePlatforms(this)
        viewModel.selectedPlatformLiveData.observe(this) { platform ->
            showPlatformFragment(platform)
        }
        UserSession.userInfoLiveData.observe(this) { userInfo ->
            viewModel.userInfoLiveData.value = userInfo
            userInfoDialogRef?.get()?.refreshUserInfo()
        }
        MessageSyncManager2.syncCountLive.observe(this) { int ->
            uiHandler.removeMessages(0)
            uiHandler.removeMessages(1)
            uiHandler.removeMessages(2)
            // Only the newest pending change for counts 0–2 is delivered. A count of 1 waits 2
            // seconds and any other count waits 100 ms before the view model sees it.
            uiHandler.sendEmptyMessageDelayed(int, if (int == 1) 2_000 else 100)
        }
    }

    override fun initViewModel() {
        viewModel.runWarmUpTask()
    }

    private fun checkPermissionNotes() {
        // Detached fragments return early, so requireContext below cannot throw.
        context?: return
        // Only one note shows at a time, and notifications take priority over battery
        // optimisation. Notes the user has already acknowledged are skipped, and null hides the
        // note.
        if (!NotificationUtils.areNotificationsEnabled(requireContext())
            && !viewModel.permissionNotes.contains(HomePermissionNoteEnum.Notification)) {
            viewModel.permissionNoteLiveData.value = HomePermissionNoteEnum.Notification
        } else if (!isIgnoringBatteryOptimizations2()
            && !viewModel.permissionNotes.contains(HomePermissionNoteEnum.BatteryOptimize)) {
            viewModel.permissionNoteLiveData.value = HomePermissionNoteEnum.BatteryOptimize
        } else {
            viewModel.permissionNoteLiveData.value = null
        }
    }

    private fun createPlatformFragment(platform: Platform): Fragment? {
        // ARouter hands its extras only to Support Library fragments (this build has no Jetifier): the platform goes on here
        return when(platform) {
            Platform.BliBli -> ARouter.getInstance().build("/message/iFrameIntegrateSessionList")
                .withSerializable("Platform", platform)
                .navigation() as Fragment?

            else -> ARouter.getInstance().build("/message/sessionList")
                .withSerializable("Platform", platform)
                .navigation() as Fragment?
        }?.apply { if (arguments == null) arguments = Bundle().apply { putSerializable("Platform", platform) } }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations2(): Boolean {
        // A detached fragment returns false, which counts as not ignoring optimisations.
        return activity?.let {
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(AppUtils.getAppPackageName())
        } ?: false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestIgnoreBatteryOptimization() {
        // startActivity throws when no activity can handle the intent. That exception is logged
        // and dropped.
        try {
            val intent = Intent().apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                data = Uri.parse("package:" + AppUtils.getAppPackageName())
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPlatformFragment(platform: Platform) {
        val fm = childFragmentManager
        val existing = fm.findFragmentByTag(platform.toString())
        // If the requested platform is already showing, nothing changes, so no transaction is
        // started.
        if (existing != null && existing.isVisible) return
        val tx = fm.beginTransaction()
        for (p in Platform.values()) {
            val fragment = fm.findFragmentByTag(p.toString())
            if (p == platform) {
                if (fragment != null) {
                    if (fragment.isHidden) tx.show(fragment)
                } else {
                    createPlatformFragment(p)?.let {
                        // The tag is platform.toString(). This is the key that findFragmentByTag
                        // uses above.
                        tx.add(ViewIds.fragment_container, it, p.toString())
                    }
                }
            } else {
                if (fragment != null && !fragment.isHidden) tx.hide(fragment)
            }
        }
        tx.commit()
        // Runs the commit now, so a quick second selection finds the fragment added here by its
        // tag.
        fm.executePendingTransactions()
    }

    inner class ClickProxy {
        /**
         * The launcher is registered when ClickProxy is constructed. The Activity Result API
         * requires this before the fragment reaches STARTED.
         */
        private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

        fun onSearchClick(view: View) {
            ARouter.getInstance().build("/message/sessionSearch")
                .navigation()
        }
        fun onRefreshClick(view: View) {
            viewModel.runWarmUpTask()
        }
        fun onEmptyClick(view: View) {
        }
        fun showUserInfoPopup(view: View) {
            val dialog = XPopup.Builder(context)
                .isViewMode(true)
                .atView(view)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .offsetX(-DensityUtils.dpToPx(10f))
                .offsetY(-DensityUtils.dpToPx(16f))
                .popupPosition(PopupPosition.Bottom)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .asCustom(UserInfoDialog(view.context))
                .show()
            if (dialog is UserInfoDialog)
                // A weak reference does not keep the dialog alive. The user-info observer
                // refreshes the dialog only while it still exists.
                userInfoDialogRef = WeakReference(dialog)
        }
        fun acknowledgePermissionNote(view: View) {
            // Records the current note for this view model's lifetime, then rechecks so the next
            // pending note, if any, is shown.
            viewModel.permissionNoteLiveData.value?.let {
                viewModel.permissionNotes.add(it)
                checkPermissionNotes()
            }
        }

        fun requestPermissionNote(view: View) {
            val note = viewModel.permissionNoteLiveData.value?:return
            val activity = this@MessageHomeFragment.activity?:return
            when(note) {
                HomePermissionNoteEnum.Notification -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!PermissionCompat.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                            // If a rationale should be shown, PermissionCompat handles the request
                            // with code 1. Otherwise the system dialog is launched directly.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                PermissionCompat.requestPermission(activity, 1)
                            } else {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    } else if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                        PermissionCompat.requestPermission(activity, 1)
                    }
                }
                HomePermissionNoteEnum.BatteryOptimize -> {
                    requestIgnoreBatteryOptimization()
                }
                else -> {}
            }
        }

        private fun onPermissionResult(isGranted: Boolean) {

        }
    }
}
