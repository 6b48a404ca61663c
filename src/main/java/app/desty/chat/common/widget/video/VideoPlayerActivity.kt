/*
 * Plays a video from the URL passed in the intent and lets the user save it to storage. initData
 * sets the Exo player and cache factories, then sets up the bound player, wires its back and
 * download buttons and the playback callback, and starts playback. Back presses from the system
 * and from the on-screen button both go through one dispatcher callback, which detaches the
 * playback callback, releases all GSY videos and finishes. onDestroy then frees the orientation
 * helper and the player. Saving asks for storage permission below Android 10 and downloads
 * directly otherwise, with a loading indicator shown until MediaHelper's completion block runs.
 */
package app.desty.chat.common.widget.video

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.common.widget.GlobalDialog
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.databinding.VideoPlayerBinding
import delegate.DelegateFactory
import kotlin.reflect.KProperty
import app.desty.chat.BR
import app.desty.chat.R
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import ui.VideoPlayerView
import app.chat.util.DialogLauncher
import app.chat.util.MediaHelper

@Route(path = "/common/videoPlayer")
class VideoPlayerActivity : BaseVmActivity<VideoPlayerViewModel>(), VideoPlayerView {

	/**
	 * Read from the "VideoUrl" extra, and an empty string when that extra is missing or is not a
	 * String.
	 */
	val url: String by DelegateFactory.create(this, IntentExtraDelegate("VideoUrl", ""))

	/**
	 * Created in initData once the player exists and released in onDestroy. It stays null if the
	 * binding is not a VideoPlayerBinding.
	 */
	private var orientationUtils: OrientationUtils? = null

	override fun getBindingConfig() = ItemBinder(R.layout.activity_video_player, BR.vm, viewModel)

	override fun initData(savedInstanceState: Bundle?) {
		// Both factories are set before the player is set up and started, so playback uses the
		// Exo2 play manager and the ExoPlayer cache manager.
		PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
		CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
		(binding as? VideoPlayerBinding)?.videoPlayer?.run {
			// The true flag asks GSY to cache while playing, and the title is left empty.
			this.setUp(url, true, "")
			orientationUtils = OrientationUtils(this@VideoPlayerActivity, this)
			backButton.setOnClickListener(::onBackClick)
			findViewById<ImageView>(R.id.download).setOnClickListener(::onDownloadClick)
			// The callback keeps a reference to the player so that a failed load can retry
			// playback from its error dialog.
			setVideoAllCallBack(VideoPlayerCallback(this, this@VideoPlayerActivity))
			startPlayLogic()
		}
	}

	override fun initViewModel() {
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				(binding as? VideoPlayerBinding)?.videoPlayer?.setVideoAllCallBack(null)
				GSYVideoManager.releaseAllVideos()
				finish()
			}
		})
	}

	override fun initStatusBar() {
		ImmersionBar
			.with(this)
			.statusBarColor(android.R.color.transparent)
			.statusBarDarkFont(false)
			.navigationBarColor(R.color.black)
			.navigationBarDarkIcon(false)
			.init()
	}

	override fun onDestroy() {
		// The orientation listener is released before the player, and the base class is torn down
		// last.
		orientationUtils?.releaseListener()
		(binding as? VideoPlayerBinding)?.videoPlayer?.release()
		super.onDestroy()
	}

	private fun onBackClick(view: View) {
		// Going through the dispatcher gives the on-screen button the same release-and-finish path
		// as the system back gesture.
		onBackPressedDispatcher.onBackPressed()
	}

	private fun onDownloadClick(view: View) {
		// Below Android 10 (API 29), saving needs the runtime WRITE_EXTERNAL_STORAGE grant. On
		// newer versions the download starts at once. In both cases the loading indicator is
		// dismissed from the download's completion block.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			PermissionUtils
				.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.callback(StoragePermissionListener(this))
				.request()
		} else {
			showLoading()
			MediaHelper.downloadAndSave(url) { dismissLoading() }
		}
	}

	/**
	 * Handles the permission result for downloads before Android 10, and repeats the direct
	 * download path when the permission is granted.
	 */
	class StoragePermissionListener(private val activity: VideoPlayerActivity) :
		PermissionUtils.SimpleCallback {

		override fun onGranted() {
			activity.showLoading()
			MediaHelper.downloadAndSave(activity.url) { activity.dismissLoading() }
		}

		override fun onDenied() {
			// On denial, shows the storage-permission dialog. Its positive button opens this app's
			// system settings page so the user can grant the permission there.
			DialogLauncher.showGlobalDialog(
				GlobalDialogEnum.NoStoragePermission,
				activity.getActivity(),
				block = NoStoragePermissionDialog
			)
		}

		/**
		 * Stateless singleton passed as the dialog's setup block.
		 */
		private object NoStoragePermissionDialog : (GlobalDialog) -> Unit {
			override fun invoke(showDialog: GlobalDialog) {
				showDialog.setPositiveListener(::openAppSettings)
			}

			private fun openAppSettings(view: View) {
				PermissionUtils.launchAppDetailsSettings()
			}
		}
	}

	/**
	 * Reacts only to playback errors and ignores every other player event.
	 */
	class VideoPlayerCallback(
		private val videoPlayer: SampleVideoView,
		private val activity: VideoPlayerActivity
	) : VideoAllCallBack {
		override fun onStartPrepared(url: String?, vararg objects: Any) {
		}

		override fun onPrepared(url: String?, vararg objects: Any) {
		}

		override fun onClickStartIcon(url: String?, vararg objects: Any) {
		}

		override fun onClickStartError(url: String?, vararg objects: Any) {
		}

		override fun onClickStop(url: String?, vararg objects: Any) {
		}

		override fun onClickStopFullscreen(url: String?, vararg objects: Any) {
		}

		override fun onClickResume(url: String?, vararg objects: Any) {
		}

		override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {
		}

		override fun onClickSeekbar(url: String?, vararg objects: Any) {
		}

		override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any) {
		}

		override fun onAutoComplete(url: String?, vararg objects: Any) {
		}

		override fun onComplete(url: String?, vararg objects: Any) {
		}

		override fun onEnterFullscreen(url: String?, vararg objects: Any) {
		}

		override fun onQuitFullscreen(url: String?, vararg objects: Any) {
		}

		override fun onQuitSmallWidget(url: String?, vararg objects: Any) {
		}

		override fun onEnterSmallWidget(url: String?, vararg objects: Any) {
		}

		override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {
		}

		override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {
		}

		override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {
		}

		override fun onPlayError(url: String?, vararg objects: Any) {
			// Offers a retry, which restarts playback on the same player, or closing the screen.
			DialogLauncher.showGlobalDialog(
				GlobalDialogEnum.VideoLoadFailed,
				block = {
					setPositiveListener {
						videoPlayer.startPlayLogic()
					}
					setNegativeListener {
						activity.finish()
					}
				}
			)
		}

		override fun onClickStartThumb(url: String?, vararg objects: Any) {
		}

		override fun onClickBlank(url: String?, vararg objects: Any) {
		}

		override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {
		}
	}

	// Reads a String extra from the activity's intent, falling back to the default value.
	class IntentExtraDelegate(
		private val key: String?,
		private val defaultValue: Any?
	) : (Activity?, KProperty<*>) -> String {

		override fun invoke(activity: Activity?, property: KProperty<*>): String =
			(key ?: property.name).run {
				// String does not implement Parcelable, so this check is false and the extra is
				// read with getSerializableExtra.
				val value = if (Parcelable::class.java.isAssignableFrom(String::class.java))
					activity?.intent?.getParcelableExtra<Parcelable>(this) as? String
				else
					activity?.intent?.getSerializableExtra(this) as? String
				// A null activity, or a missing or non-String extra, falls back to defaultValue,
				// which must itself be a String or the cast throws. A null key reads the extra
				// named after the property.
				value ?: defaultValue as String
			}
	}
}
