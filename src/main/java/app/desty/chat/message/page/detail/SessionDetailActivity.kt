/*
 * Shows one chat session and turns the user's actions into outgoing messages. The session id from
 * the intent goes to the state object in initData, which then loads the data. Observers set up in
 * initViewModel react to the input status, the platform, the session info and the quick reply
 * list. ClickProxy handlers, bound to the layout, open the media pickers, the camera or other
 * routed screens. Their results come back through activity result launchers and callbacks, which
 * build text, image, video, sticker, order, product or voucher messages and pass them to
 * MessageSender with the current account and session info.
 */
package app.desty.chat.message.page.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.BR
import app.desty.chat.R
import databinding.ActivitySessionDetailBinding
import app.desty.chat.message.page.quick_reply.QuickReplyDialog
import app.desty.sdk.logcat.Logger2 as Logcat
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.drake.brv.utils.grid
import com.drake.brv.utils.divider
import com.drake.net.utils.scopeLife
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.enums.PopupStatus
import config.MediaConfig
import delegate.intentExtra as extraWithNullDefault
import global.AccountManager
import app.settings.StringHolder as CurrentSession
import app.chat.util.DialogLauncher as DialogHelper
import helper.GlobalDialogBus
import helper.MediaSizeHelper
import helper.RotateHelper
import app.chat.util.ScreenUtils as ScreenHelper
import app.chat.util.ToastUtils as ToastHelper
import java.io.File
import kotlinx.coroutines.delay
import model.GlobalDialogEvent
import bean.OrderResponseItem as OrderBean
import bean.ProductBean
import bean.VoucherBean
import router.navigateForResult
import sender.MessageSender
import socket.SocketUtil
import state.SessionDetailState
import utils.DensityUtils as SizeUtil
import util.ResourceHelper as StringUtil

@Route(path = "/message/sessionDetail")
class SessionDetailActivity : BaseVmActivity<SessionDetailState>() {
    private val mState get() = viewModel
    /**
     * Nullable "SessionId" extra, passed unchanged to bindSession and to the log.
     */
    private val sessionId: String? by extraWithNullDefault("SessionId")
    /**
     * Camera photos are written here; initData creates the folder if it is missing.
     */
    val imageDir = File(PathUtils.join(PathUtils.getAppDataPathExternalFirst(), "image"))
    /**
     * The quick reply popup's template callback uses this instance; getBindingConfig gives the
     * layout its own ClickProxy, and both act on the same activity state because ClickProxy is an
     * inner class.
     */
    private val clickProxy = ClickProxy()

    /**
     * Set by onCameraClick just before the camera launches and read back in cameraLauncher's
     * callback, so only the latest capture target is kept.
     */
    var pendingPhotoUri: Uri? = null
    private var quickReplyPopup: BasePopupView? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; the picked list, which is empty on cancel, goes straight to
     * executeMultiMediaUris.
     */
    val multiMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MediaConfig.maxPickCount()),
        ::executeMultiMediaUris,
    )

    /**
     * Each URI is routed by the MIME type the content resolver reports, and other types are logged
     * and skipped. A false return from sendImage or sendVideo sets a flag, and after the loop at
     * most one toast is shown: one oversized image plus one oversized video gives only the video
     * tip. All lines go into one log builder, flushed once at the end.
     */
    private fun executeMultiMediaUris(uris: List<Uri>) {
        with(Logcat.builder().append("executeMultiMediaUris:")) {
            var imageTooLarge = false
            var videoTooLarge = false
            uris.forEach { uri ->
                val type = context.contentResolver.getType(uri) ?: ""
                append("$uri : $type")
                when {
                    type.startsWith("image") -> {
                        if (!MessageSender.sendImage(this@SessionDetailActivity, AccountManager.currentAccount(), mState.sessionInfo.value, uri)) {
                            imageTooLarge = true
                        }
                    }

                    type.startsWith("video") -> {
                        if (!MessageSender.sendVideo(this@SessionDetailActivity, AccountManager.currentAccount(), mState.sessionInfo.value, uri)) {
                            videoTooLarge = true
                        }
                    }
                }
            }

            when {
                // Video is checked first, so it wins when both flags are set.
                videoTooLarge -> {
                    ToastHelper.show(R.string.message_video_limitation_tips)
                }

                imageTooLarge -> {
                    ToastHelper.show(R.string.message_image_limitation_tips)
                }
            }
            flush()
        }
    }

    /**
     * Used only by the fallback picker in onMediaClick, and a non-OK result is ignored. A clipData
     * selection contributes every item, otherwise the single data URI is used. Either way the list
     * goes through executeMultiMediaUris, so the size checks and toasts match the photo picker
     * path.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logcat.builder()
                .append("ActivityResult:")
                .append(result.data?.data.toString())
                .append(result.data?.clipData.toString())
                .flush()
            val uris = mutableListOf<Uri>()
            val clipData = result.data?.clipData
            // clipData takes precedence over data, so a multi-item result is never cut down to its
            // first URI.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    uris.add(uri)
                }
            } else {
                result.data?.data?.let {
                    uris.add(it)
                }
            }

            executeMultiMediaUris(uris)
        }
    }

    /**
     * On success the file behind pendingPhotoUri must be at most 10 * 1024 * 1024 = 10,485,760
     * bytes. Larger photos only show the image limit toast; smaller ones open a preview dialog,
     * and the image is sent only when the user clicks in it.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            pendingPhotoUri?.let { uri ->
                if (!MediaSizeHelper.isWithinLimit(this@SessionDetailActivity, uri, 10L * 1024 * 1024)) {
                    ToastHelper.show(R.string.message_image_limitation_tips)
                } else {
                    DialogHelper.showGlobalImageDialog(uri) {
                        setClickListener {
                            MessageSender.sendImage(this@SessionDetailActivity, AccountManager.currentAccount(), mState.sessionInfo.value, uri)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stickers are sent at once with the session info current at click time, with no size check.
     */
    private val stickerSender = fun(sticker: Sticker) {
        MessageSender.sendSticker(AccountManager.currentAccount(), mState.sessionInfo.value, sticker)
    }


    /**
     * These callbacks hand over to the handle* functions below; ClickProxy passes them to
     * navigateForResult. Inside each lambda, this is the activity.
     */
    private val voucherResultCallback = ActivityResultCallback<ActivityResult> { result ->
        handleVoucherResult(this, result)
    }

    private val productResultCallback = ActivityResultCallback<ActivityResult> { result ->
        handleProductResult(this, result)
    }

    private val orderResultCallback = ActivityResultCallback<ActivityResult> { result ->
        handleOrderResult(this, result)
    }

    private val quickReplyResultCallback = ActivityResultCallback<ActivityResult> { result ->
        handleQuickReplyResult(this, result)
    }

    /**
     * Binds the layout to the state as BR.viewModel and a new ClickProxy as BR.click, which the
     * layout's click attributes call.
     */
    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_session_detail, BR.viewModel, mState).addBindingParam(BR.click, ClickProxy())

    /**
     * The image folder is created before any camera click can target it, and the session is bound
     * before queryData runs. The quick reply popup is also built before the query, because the
     * quickReplies observer does nothing while quickReplyPopup is null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        Logcat.log("SessionId:$sessionId")

        KeyboardUtils.fixAndroidBug5497(this)
        // Order blocks in the message list call openOrderDetail with the order id.
        mState.messageAdapter.value?.setBlockCallback(::openOrderDetail)
        mState.bindSession(lifecycle, sessionId)

        // Reports the keyboard height, which is 0 when the keyboard closes; see handleKeyboard.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            handleKeyboard(height)
        }

        // Columns are whole 88 dp cells across the padded width, so any remainder is lost to
        // integer division. Example: 1080 px screen, 16 px padding each side, 88 dp = 264 px gives
        // 1048 / 264 = 3 columns. The GridLayoutManager set afterwards uses the same count.
        if (binding is ActivitySessionDetailBinding) {
            val bind = binding as ActivitySessionDetailBinding
            val recyclerView = bind.rvSticker
            val availableWidth =
                ScreenHelper.getScreenWidth(this) - recyclerView.paddingLeft - recyclerView.paddingRight
            val columnCount = availableWidth / SizeUtil.dpToPx(88f)
            recyclerView.grid(columnCount).divider { }
            recyclerView.layoutManager = GridLayoutManager(
                this,
                columnCount
            )
        }
        // The listener is attached again each time a new adapter is posted, and null stickers are
        // ignored.
        mState.stickerAdapter.observe(this) { adapter ->
            adapter.setOnStickerClickListener { sticker ->
                if (sticker != null) {
                    stickerSender(sticker)
                }
            }
        }

        // Setup quick reply popup
        setupQuickReplyPopup()

        // Do data query
        mState.queryData()
    }

    /**
     * An open keyboard resets the input status to Default, which collapses any attachment or
     * sticker panel. A closed keyboard dismisses the quick reply popup. Together with the
     * inputStatus observer, this keeps the keyboard and the panels from showing at once.
     */
    private fun handleKeyboard(height: Int) {
        if (height > 0) {
            mState.inputStatus.value = MessageInputStatus.Default
        } else {
            quickReplyPopup?.dismiss()
        }
    }

    /**
     * Builds the popup once, anchored above vQuickReplyLine, full screen width and shifted 16 dp
     * left. It takes no focus and lets clicks through, so the input field keeps the keyboard and
     * stays usable. Whether it shows is decided by the quickReplies observer, and if the binding
     * is of another type the popup stays null.
     */
    private fun setupQuickReplyPopup() {
        if (binding is ActivitySessionDetailBinding) {
            val b = (binding as ActivitySessionDetailBinding)
            val view = b.vQuickReplyLine // anchor view
            val contentView = QuickReplyDialog(this)
            val adapter = mState.quickReplyAdapter.apply {
                setOnQuickReplyTemplateClick {
                    // Inside the callback, this is the selected template. Its content goes into
                    // the input before dismiss() is called on the dialog.
                    clickProxy.onQuickReplySelected(it)
                    contentView.dismiss()
                }
            }
            contentView.adapter = adapter
            quickReplyPopup = XPopup.Builder(this)
                .atView(view)
                .isViewMode(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .hasStatusBarShadow(false)
                .hasShadowBg(false)
                .offsetX(-SizeUtil.dpToPx(16f))
                .popupWidth(ScreenHelper.getScreenWidth(this))
                .popupPosition(PopupPosition.Top)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .asCustom(contentView)
        }
    }

    override fun initViewModel() {

        // Any status other than Default hides the keyboard so the chosen panel has the space.
        mState.inputStatus.observe(this) {
            if (it != MessageInputStatus.Default) {
                hideKeyboard()
            }
        }

        // Each platform value sets off a sticker query for that platform.
        mState.platform.observe(this, mState::queryStickers)

        // A null session info is ignored. A session without shop info, or whose shop platform is
        // not supported, posts the NoSessionPermission global dialog.
        mState.sessionInfo.observe(this) { info ->
            if (info != null) {
                if (info.shopInfo != null && Platform.isSupportedPlatform(info.shopInfo!!.platform)) {
                    return@observe
                }
                GlobalDialogBus.get().post(GlobalDialogEvent(dialogEnum = GlobalDialogEnum.NoSessionPermission))
            }
        }

        // A null or empty list dismisses the popup, unless the input holds non-blank text, in
        // which case the popup is left as it is. A non-empty list shows the popup unless it is
        // already showing or being shown.
        mState.quickReplies.observe(this) { list ->
            quickReplyPopup?.let { popup ->
                if (list.isNullOrEmpty()) {
                    if (!mState.inputText.value.isNullOrBlank()) {
                        return@observe
                    }
                    popup.dismiss()
                } else {
                    when (popup.popupStatus) {
                        PopupStatus.Show, PopupStatus.Showing -> {}
                        else -> popup.show()
                    }

                    // If the popup is mid-dismissal, show() is run again after 200 ms.
                    if (popup.popupStatus == PopupStatus.Dismissing) {
                        popup.handler.postDelayed({
                            popup.show()
                        }, 200L)
                    }
                }
            }
        }
    }

    /**
     * Nothing opens when the session has no shop info; otherwise the order id and shop go to the
     * order detail route.
     */
    private fun openOrderDetail(it: String) {
        val shopBean = mState.sessionInfo.value?.shopInfo ?: return
        ARouter.getInstance().build("/order/orderDetail").withString("OrderId", it).withParcelable("ShopBean", shopBean).navigation()
    }

    /**
     * Layout-bound handlers; each reads mState at click time, so values reflect the latest session
     * and platform.
     */
    inner class ClickProxy {
        /**
         * A second tap on the attachments button returns to Default.
         */
        fun toggleAttachments(view: View) {
            mState.inputStatus.value =
                if (mState.inputStatus.value == MessageInputStatus.Attachments) {
                    MessageInputStatus.Default
                } else {
                    MessageInputStatus.Attachments
                }
        }

        fun onBackClick(view: View) {
            onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Only a known platform that disallows images blocks the camera; a null platform lets it
         * through. The file is named by the current millis in imageDir, and the FileProvider
         * authority is the package name plus ".fileprovider". Any exception is printed, and
         * pendingPhotoUri may already have been replaced by then.
         */
        fun onCameraClick(view: View) {
            val platform = mState.platform.value
            if (platform != null && !platform.allowSendingImage) {
                return
            }
            try {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val fileName = System.currentTimeMillis().toString()
                val imageFile = File(imageDir, fileName)
                pendingPhotoUri = FileProvider.getUriForFile(
                    this@SessionDetailActivity,
                    "${applicationContext.packageName}.fileprovider",
                    imageFile,
                )
                // Lets the camera app use the content URI given in EXTRA_OUTPUT.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri)
                cameraLauncher.launch(takePictureIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onRefreshClick(view: View) {
            mState.reload()
        }

        fun onDismissInput(view: View) {
            mState.inputStatus.value = MessageInputStatus.Default
        }

        /**
         * Null platform, shop or buyer values are passed on as null extras; a chosen order comes
         * back through handleOrderResult.
         */
        fun onOrderListClick(view: View) {
            navigateForResult(
                ARouter.getInstance()
                    .build("/order/orderList")
                    .withSerializable("Platform", mState.platform.value)
                    .withString("ShopId", mState.sessionInfo.value?.shopInfo?.shopId)
                    .withString("BuyerUserId", mState.sessionInfo.value?.buyerInfo?.userId),
                this@SessionDetailActivity,
                orderResultCallback,
            )
        }

        /**
         * Nothing happens without a known platform. The allowed media maps to the picker type:
         * both gives ImageAndVideo, only video gives VideoOnly, only images gives ImageOnly, and
         * neither returns. The system photo picker is used when available, otherwise an
         * ACTION_PICK intent goes through galleryLauncher.
         */
        fun onMediaClick(view: View) {
            val platform = mState.platform.value ?: return
            val mediaType = when {
                platform.allowSendingVideo && platform.allowSendingImage -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
                platform.allowSendingVideo && !platform.allowSendingImage -> ActivityResultContracts.PickVisualMedia.VideoOnly
                !platform.allowSendingVideo && platform.allowSendingImage -> ActivityResultContracts.PickVisualMedia.ImageOnly
                else -> return
            }
            when {
                ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this@SessionDetailActivity) -> {
                    multiMediaLauncher.launch(PickVisualMediaRequest(mediaType))
                }

                else -> {
                    // Fall back to the system picker when the photo picker is unavailable
                    Intent(Intent.ACTION_PICK).apply {
                        // Asks the fallback picker for one item; galleryLauncher still reads
                        // clipData if several come back.
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                        when (mediaType) {
                            ActivityResultContracts.PickVisualMedia.ImageOnly -> {
                                setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*",
                                )
                                galleryLauncher.launch(this)
                            }

                            ActivityResultContracts.PickVisualMedia.VideoOnly -> {
                                setDataAndType(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    "video/*",
                                )
                                galleryLauncher.launch(this)
                            }

                            ActivityResultContracts.PickVisualMedia.ImageAndVideo -> {
                                // No data URI is set for the mixed case; the wildcard type plus
                                // EXTRA_MIME_TYPES limits the choice to images and videos.
                                type = "*/*"
                                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                                galleryLauncher.launch(this)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        fun onProductListClick(view: View) {
            navigateForResult(
                ARouter.getInstance()
                    .build("/product/productList")
                    .withSerializable("Platform", mState.platform.value)
                    .withString("ShopId", mState.sessionInfo.value?.shopInfo?.shopId),
                this@SessionDetailActivity,
                productResultCallback,
            )
        }

        fun onQuickReplyClick(view: View) {
            navigateForResult(
                ARouter.getInstance()
                    .build("/message/quickReply")
                    .withString("ShopId", mState.sessionInfo.value?.shopInfo?.shopId),
                this@SessionDetailActivity,
                quickReplyResultCallback,
            )
        }

        /**
         * Spins the view for at least minDuration. A refresh taking 300 ms is followed by a 700 ms
         * delay; one taking 1500 ms gets none. The finally block stops the spin and resets an
         * ImageView's rotation even when the refresh throws.
         */
        fun refreshPlatform(view: View, platform: Platform) {
            val activity = this@SessionDetailActivity
            activity.scopeLife {
                val minDuration = 1000L
                RotateHelper.start(view, minDuration)
                val startTime = System.currentTimeMillis()
                mState.refreshPlatformSession(platform)
                val elapsed = System.currentTimeMillis() - startTime
                // Keep the refresh animation running for at least the minimum duration
                if (elapsed < minDuration) {
                    delay(minDuration - elapsed)
                }
                ToastHelper.show(R.string.message_refresh_session)
            }.finally {
                RotateHelper.stop(view)
                (view as? ImageView)?.rotation = 0f
            }
        }

        /**
         * A null validity value counts as invalid and shows the limit toast, using 0 when the
         * platform is unknown. On a valid input, non-empty text, including whitespace-only text,
         * is sent, and the input is cleared either way.
         */
        fun onSendClick(view: View) {
            if (mState.inputLengthValid.value == true) {
                mState.inputText.value?.let {
                    if (it.isNotEmpty()) {
                        MessageSender.sendText(AccountManager.currentAccount(), mState.sessionInfo.value, it)
                    }
                }
                mState.inputText.value = ""
            } else {
                val platform = mState.platform.value
                ToastHelper.show(
                    StringUtil.getString(
                        R.string.message_reach_max_length,
                        platform?.textMessageMaxLength ?: 0,
                    ),
                )
            }
        }

        fun onStickerClick(view: View) {
            mState.inputStatus.value = MessageInputStatus.StickerTypeIn
        }

        fun onVoucherClick(view: View) {
            navigateForResult(
                ARouter.getInstance()
                    .build("/voucher/voucherList")
                    .withSerializable("Platform", mState.platform.value)
                    .withString("ShopId", mState.sessionInfo.value?.shopInfo?.shopId),
                this@SessionDetailActivity,
                voucherResultCallback,
            )
        }

        /**
         * Goes through setInputText, so the template is placed by the state's insertText on the
         * input field.
         */
        fun onQuickReplySelected(quickReplyTemplate: QuickReplyTemplate) {
            setInputText(quickReplyTemplate.content)
        }

        fun onRetryClick(view: View) {
            mState.retry()
        }

        fun onCancelClick(view: View) {
            mState.cancel()
        }
    }

    /**
     * Does nothing if the binding is of another type.
     */
    private fun setInputText(content: String) {
        if (binding is ActivitySessionDetailBinding) {
            val bind = binding as ActivitySessionDetailBinding
            mState.insertText(bind.etInput, content)
        }
    }

    /**
     * Only an OK result carrying a "data" string fills the input.
     */
    private fun handleQuickReplyResult(activity: SessionDetailActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.getString("data")?.let { content ->
                activity.setInputText(content)
            }
        }
    }

    /**
     * Title and image come from the first order item; an empty item list gives "" for both. The
     * total price is sent as its string form.
     */
    private fun handleOrderResult(activity: SessionDetailActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.getParcelable<OrderBean>("order")?.let { orderBean ->
                Logcat.info("sendOrderResult,$orderBean")
                MessageSender.sendOrder(
                    AccountManager.currentAccount(),
                    activity.mState.sessionInfo.value,
                ) {
                    orderId = orderBean.orderSn
                    title = orderBean.orderProductItems.getOrNull(0)?.productName ?: ""
                    imageUrl = orderBean.orderProductItems.getOrNull(0)?.skuImage ?: ""
                    orderStatus = orderBean.orderStates
                    price = orderBean.totalPrice.toString()
                    itemNum = orderBean.totalQty
                    createTime = orderBean.createTime
                }
            }
        }
    }

    /**
     * Prices are sent as their string forms.
     */
    private fun handleProductResult(activity: SessionDetailActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.getParcelable<ProductBean>("product")?.let { product ->
                MessageSender.sendProduct(
                    AccountManager.currentAccount(),
                    activity.mState.sessionInfo.value,
                ) {
                    itemId = product.itemId
                    url = product.url
                    title = product.title
                    imageUrl = product.imageUrl
                    minPrice = product.minPrice.toString()
                    maxPrice = product.maxPrice.toString()
                    itemSku = product.itemSku
                }
            }
        }
    }

    /**
     * The voucher's platform string is compared with two platform apiType values. The first sends
     * only the voucher code, the second fills a message through createMessageUpdater, and any
     * other value sends nothing.
     */
    private fun handleVoucherResult(activity: SessionDetailActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.getParcelable<VoucherBean>("voucher")?.let { voucher ->
                val platform = voucher.platform
                if (platform == Platform.Shopee.apiType) {
                    MessageSender.sendShopeeVoucher(AccountManager.currentAccount(), activity.mState.sessionInfo.value) {
                        voucherCode = voucher.voucherCode
                    }
                } else if (platform == Platform.Lazada.apiType) {
                    MessageSender.sendVoucher(
                        AccountManager.currentAccount(),
                        activity.mState.sessionInfo.value,
                        app.desty.chat.core.bean.LazadaVoucherMessage().also(VoucherBean.createMessageUpdater(voucher)),
                    )
                }
            }
        }
    }

    /**
     * Overwrites the shared session holder whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        CurrentSession.value = ""
    }

    /**
     * Each return to the foreground resends pending messages, marks the session read, refreshes it
     * and connects the socket service.
     */
    override fun onResume() {
        super.onResume()
        MessageSender.resendPending()
        mState.markSessionRead()
        mState.refreshSession()
        SocketUtil.withService { connect() }
    }
}
