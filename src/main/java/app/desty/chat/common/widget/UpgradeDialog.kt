/*
 * Presents app upgrade info in a bottom popup whose buttons open a store or web link.
 * UpgradeDialogManager builds it through XPopup and keeps a weak reference so that a second show
 * call is ignored while one dialog is visible. configure must run before the popup is created,
 * because onCreate reads upgradeBean. When no bean is given, onCreate fetches the latest version
 * and makes the popup non-dismissable if that version is forced. Whether the cancel callback runs
 * depends on both the bean's force flag and forceUpgrade.
 */
package app.desty.chat.common.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import bean.UpgradeBean
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.lxj.xpopup.core.BottomPopupView
import app.databinding.UpgradeDialogBinding
import java.lang.ref.WeakReference
import resources.LayoutResources
import app.desty.chat.R.string as StringResources
import app.chat.util.AppJumper
import app.chat.util.AppStack
import app.chat.util.ScreenUtils
import app.chat.util.ToastUtils

class UpgradeDialog(context: Context) : BottomPopupView(context) {

    /**
     * The binding stays null until onCreate binds popupImplView, and later updates use ?. so they
     * do nothing before that.
     */
    private var binding: UpgradeDialogBinding? = null

    var upgradeBean: UpgradeBean? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * This flag is set by the manager right after configure. When it is true, close does nothing
     * and the cancel callback is skipped, whatever the bean says.
     */
    private var forceUpgrade: Boolean = false

    override fun getImplLayoutId(): Int {
        return LayoutResources.dialog_upgrade
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setUpgradeModel(upgradeBean)
            it.setUpgradeHandler(UpgradeHandler())
        }
        // No bean supplied: fetch the latest version info, close on failure
        if (upgradeBean == null) {
            (this as View).scopeNetLife {
                upgradeBean = Get<UpgradeBean>("/chat/seller/appVersion/getLastest") {
                    param("channel", "android")
                }.await()
                binding?.setUpgradeModel(upgradeBean)
                // The manager chose cancelable flags before the fetch. For example, show() with a
                // null bean and isForceUpgrade false makes the popup cancelable, so a forced
                // result has to switch those flags off here.
                if (upgradeBean?.isForce() == true) {
                    popupInfo.dismissOnBackPressed = false
                    popupInfo.dismissOnTouchOutside = false
                    popupInfo.enableDrag = false
                }
            }.finally { e ->
                if (null != e) {
                    ToastUtils.show(StringResources.upgrade_get_info_failure)
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The cancel callback runs only for a non-forced bean shown without the force flag; after a
        // failed fetch the bean is null, so it is skipped.
        upgradeBean?.let {
            if (!it.isForce() && !forceUpgrade) {
                onCancel?.invoke()
            }
        }
    }

    /**
     * The cap uses the larger screen side, so it stays the same in either orientation. For
     * example, 1080×2400 gives 2400 × 0.8 = 1920 px.
     */
    override fun getMaxHeight(): Int {
        return (Math.max(
            ScreenUtils.getScreenWidth(context),
            ScreenUtils.getScreenHeight(context)
        ) * 0.8f).toInt()
    }

    /**
     * Returns this so the call can be chained into asCustom. A null bean makes onCreate fetch the
     * info instead.
     */
    fun configure(upgradeBean: UpgradeBean?, onCancel: () -> Unit): UpgradeDialog {
        this.upgradeBean = upgradeBean
        this.onCancel = onCancel
        return this
    }

    inner class UpgradeHandler {
        /**
         * Nothing happens while the bean is null, for example during the fetch, or when the
         * upgrade is forced.
         */
        fun onCloseClick(view: View) {
            upgradeBean?.let {
                if (!it.isForce() && !forceUpgrade) {
                    dismiss()
                }
            }
        }

        fun onDownloadClick(view: View) {
            upgradeBean?.apply {
                // A non-empty market link wins. Otherwise websiteUrl is opened, and if both are
                // empty the click does nothing.
                if (appMarket().isNotEmpty()) {
                    AppJumper.openMarketLink(context, appMarket())
                } else if (websiteUrl.isNotEmpty()) {
                    val uri: Uri = Uri.parse(websiteUrl)
                    AppJumper.openWebLink(uri)
                }
            }
        }

        fun onWebsiteClick(view: View) {
            upgradeBean?.apply {
                if (websiteUrl.isNotEmpty()) {
                    val uri: Uri = Uri.parse(websiteUrl)
                    AppJumper.openWebLink(uri)
                }
            }
        }
    }

    companion object UpgradeDialogManager {

        /**
         * The dialog is held weakly, so the manager does not keep it reachable after it is
         * destroyed on dismiss.
         */
        private var currentRef: WeakReference<UpgradeDialog>? = null

        /**
         * Synchronized on the companion, so two concurrent calls cannot both pass the isShow check
         * and build two dialogs.
         */
        @Synchronized
        fun show(
            upgradeBean: UpgradeBean? = null,
            isForceUpgrade: Boolean = false,
            onCloseCallback: () -> Unit = {}
        ) {
            // With no top activity the call returns without showing anything or running the
            // callback.
            val activity: Activity = AppStack.getInstance().topActivity ?: return

            // A null bean counts as cancelable until the fetch says otherwise. A forced bean or
            // isForceUpgrade true gives false.
            val cancelable = (null == upgradeBean || !upgradeBean.isForce()) && !isForceUpgrade
            // While a tracked dialog is showing, this call is dropped along with its bean and
            // callback.
            if (currentRef?.get()?.isShow != true) {
                val dialog = com.lxj.xpopup.XPopup.Builder(activity)
                    .dismissOnBackPressed(cancelable)
                    .dismissOnTouchOutside(cancelable)
                    .enableDrag(cancelable)
                    .autoDismiss(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(UpgradeDialog(activity).configure(upgradeBean, onCloseCallback)
                        .also { it.forceUpgrade = isForceUpgrade })
                // asCustom returns the base popup type, and this check narrows it before it is
                // stored as an UpgradeDialog.
                if (dialog is UpgradeDialog) {
                    dialog.show()
                    currentRef = WeakReference(dialog)
                }
            }
        }

        fun dismiss() {
            currentRef?.get()?.dismiss()
            // The reference is cleared even when the dialog was already collected, so the next
            // show builds a fresh one.
            currentRef = null
        }
    }
}
