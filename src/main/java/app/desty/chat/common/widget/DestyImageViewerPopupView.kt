/*
 * An image viewer with a black background and its own save icon in place of the library's save
 * button. Tapping save fetches the shown image's file through the viewer's imageLoader on a
 * background thread. The file is copied into a folder named after the app under DCIM, and a toast
 * reports the result. Below API 29 the write-storage permission is requested first.
 * PermissionListener then resumes the save on grant, or offers app settings on denial.
 */
package app.desty.chat.common.widget

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import app.desty.chat.common.widget.base.BaseImageView
import com.bumptech.glide.Glide
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.core.ImageViewerPopupView
import files.FileHelper
import util.ResourceHelper
import com.lxj.xpopup.interfaces.XPopupImageLoader
import java.io.File
import java.util.concurrent.Executors
import app.desty.chat.R.id as IdRes2
import resources.LayoutResources
import app.desty.chat.R.string as StringRes
import app.chat.util.DialogLauncher
import app.chat.util.MediaSaver
import app.chat.util.ToastUtils as ToastHelper

class DestyImageViewerPopupView(context: Context) : ImageViewerPopupView(context) {
    init {
        setBgColor(Color.BLACK)
        // Hides the built-in save button, since the custom layout's iv_save replaces it.
        isShowSaveButton(false)
    }

    private fun onSaveClick(v: View) {
        // API 29 and up skip the permission request and save directly.
        if (Build.VERSION.SDK_INT < 29) {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(
                PermissionListener(
                    this
                )
            ).request()
        } else {
            downloadImage(
                context,
                imageLoader,
                urls[realPosition]
            )
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // 保存
        customView.findViewById<View>(IdRes2.iv_save).setOnClickListener { v ->
            this@DestyImageViewerPopupView.onSaveClick(
                v
            )
        }


    }

    override fun getImplLayoutId(): Int {
        return LayoutResources.desty_image_viewer
    }

    class PermissionListener(private val view: DestyImageViewerPopupView) :
        PermissionUtils.SimpleCallback {
        /**
         * Reads the page shown at grant time, which may differ from the one shown when save was
         * tapped.
         */
        override fun onGranted() {
            view.downloadImage(
                view.context,
                view.imageLoader,
                view.urls[view.realPosition]
            )
        }

        /**
         * Denied permission shows a dialog whose confirm calls PermissionUtils.launchAppDetailsSettings().
         */
        override fun onDenied() {
            DialogLauncher.showGlobalDialog(
                GlobalDialogEnum.NoStoragePermission,
                view.context
            ) {
                setPositiveListener { PermissionUtils.launchAppDetailsSettings() }
            }
        }
    }

    /** Loads the viewer's image through Glide, as BaseImageView does, and hands Save Glide's file of it. */
    class GlideImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
            BaseImageView.loadImage(imageView, null, uri.toString(), null, null, null, null)
        }

        /**
         * submit().get() blocks until Glide has the file, so this must run off the main thread.
         * Any failure returns null.
         */
        override fun getImageFile(context: Context, uri: Any): File? = try {
            Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    fun downloadImage(context: Context, imageLoader: XPopupImageLoader, uri: Any?) {
        // Each save gets its own single-thread executor, keeping the blocking fetch off the
        // caller's thread.
        val singlePool = Executors.newSingleThreadExecutor()
        singlePool.execute {
            saveImage(imageLoader, context, uri)
        }
    }

    private fun saveImage(imageLoader: XPopupImageLoader, context: Context, uri: Any?) {
        // uri must not be null, and this !! sits outside the try below.
        val imageFile = imageLoader.getImageFile(context, uri!!)
        if (imageFile == null) {
            ToastHelper.show(StringRes.save_file_failed)
            return
        }
        try {
            val saveDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), ResourceHelper.getString(StringRes.app_name)
            )
            // mkdirs also creates a missing DCIM parent.
            if (!saveDir.exists()) {
                // 创建文件夹
                saveDir.mkdirs()
            }
            // The name is the current time in milliseconds plus the source file's extension, for
            // example 12345.jpg.
            val outFile = File(
                saveDir, System.currentTimeMillis().toString() + "." + FileHelper.getFileExtension(imageFile)
            )
            // MediaSaver.saveImage returns true on success. False falls through to the failure
            // toast.
            if (MediaSaver.saveImage(context, imageFile, outFile)) {
                ToastHelper.show(StringRes.save_file_success)
                return
            }
            ToastHelper.show(StringRes.save_file_failed)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.show(StringRes.save_file_failed)
        }
    }

}
