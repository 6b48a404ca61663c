/*
 * Shows a video message's thumbnail scaled into a square bound, and opens the video player when
 * tapped. Data binding calls bindVideoCover, which stores the message on the view, sizes the cover
 * from the message's declared dimensions and, unless the message has expired, starts loadCover.
 * loadCover asks Glide for the cover URL and falls back to loadVideo, which decodes a frame of the
 * video itself, when that URL is absent or fails. Each successful load resizes the view to the
 * decoded bitmap and sets coverStatus, which the layout reads through the binding.
 */
package app.desty.chat.message.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.VideoMessage
import app.desty.sdk.logcat.Logger2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import databinding.VideoMessageBinding
import kotlin.math.max
import com.bumptech.glide.request.target.Target
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds
import socket.ServerClock
import utils.DensityUtils
import app.chat.util.MediaHelper
import app.chat.util.ToastUtils
import com.bumptech.glide.load.DataSource

class VideoCoverView : FrameLayout, View.OnClickListener {
    enum class Status {
        Loading, Success, Failure
    }

    var urlKey: String? = null
    var rootMessage: RootMessageWithInfo? = null
    var videoMessage: VideoMessage? = null
    var requestOptions: RequestOptions? = null
    var centerCrop = false
    /**
     * Bound for the longer side of the cover, in pixels. bindVideoCover converts the dp attribute,
     * or uses defaultMaxSize unconverted when the attribute is missing.
     */
    var maxSize = 2000
    private val defaultMaxSize = 2000
    // 取视频第1秒的帧
    private val defaultRequestOptions = RequestOptions().frame(1000000L)

    /**
     * Every constructor inflates the same layout into this view and assigns binding, a non-null
     * val that must be set before any other use.
     */
    constructor(context: Context?) : super(context!!) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.view_video_cover, this, true
        )
        setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.view_video_cover, this, true
        )
        setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.view_video_cover, this, true
        )
        setOnClickListener(this)
    }

    private fun loadCover() {
        // Stays Loading if neither a cover URL nor a video URL is present.
        binding.coverStatus = Status.Loading
        videoMessage?.coverUrl?.let { coverUrl ->
            Glide.with(context).asBitmap()
                .load(coverUrl.trim())
                .apply(requestOptions ?: defaultRequestOptions)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The size from the decoded bitmap replaces the size taken earlier from
                        // the message metadata.
                        resource?.let { applySize(it.width, it.height) }
                        binding.coverStatus = Status.Success
                        // Returning false lets Glide go on to place the bitmap into coverView.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 封面加载失败，改用视频帧作为封面
                        post { loadVideo() }
                        // Returning true marks the failure as handled, so Glide shows no error
                        // drawable. The frame fallback is posted to run after this callback
                        // instead of inside it.
                        return true
                    }
                }).into(binding.coverView)
        } ?: loadVideo()
    }

    private fun loadVideo() {
        // With no video URL either, nothing is requested and coverStatus keeps its last value.
        videoMessage?.videoUrl?.let { videoUrl ->
            Glide.with(context).asBitmap()
                .load(videoUrl.trim())
                .apply(requestOptions ?: defaultRequestOptions)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        resource?.let { applySize(it.width, it.height) }
                        binding.coverStatus = Status.Success
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Failure is reached only here, after the cover URL was missing or failed
                        // and the frame could not be decoded.
                        binding.coverStatus = Status.Failure
                        return false
                    }
                }).into(binding.coverView)
        }
    }

    val binding: VideoMessageBinding

    private fun applySize(imgWidth: Int, imgHeight: Int) {
        val max = max(imgWidth, imgHeight)
        if (max <= 0) {
            binding.coverView.layoutParams.apply {
                width = maxSize
                height = maxSize
            }
        } else {
            // Scales the longer side to exactly maxSize, up or down. For example, with maxSize
            // 600, a 1920x1080 image gives ratio 3.2 and a 600x337 view, while 300x200 gives ratio
            // 0.5 and 600x400.
            val ratio = max * 1F / maxSize
            binding.coverView.layoutParams.apply {
                width = (imgWidth / ratio).toInt()
                height = (imgHeight / ratio).toInt()
            }
        }
        Logger2.log("setSize:original width:$imgWidth height:$imgHeight\n")
    }

    override fun onClick(v: View?) {
        // A missing URL becomes an empty string. It is reached only when a message exists and is
        // not expired.
        val url = videoMessage?.videoUrl?.trim() ?: ""
        val expiration = videoMessage
        if (expiration == null || expiration.isExpired) {
            ToastUtils.show(StringIds.message_video_broken_video_tips)
            return
        }
        MediaHelper.openVideoPlayer(url)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(
            value = ["rootMessage", "videoMessage", "option", "centerCrop",  "maxSize"],
            requireAll = false
        )
        fun bindVideoCover(
            view: VideoCoverView,
            rootMessage: RootMessageWithInfo?,
            videoMessage: VideoMessage?,
            requestOptions: RequestOptions?,
            centerCrop: Boolean?,
            maxSize: Int?
        ) {
            // Both messages are required, and otherwise the view keeps whatever it showed before.
            videoMessage ?: return
            rootMessage ?: return
            view.binding.message = rootMessage
            view.binding.video = videoMessage
            view.maxSize = maxSize?.let { DensityUtils.dpToPx(maxSize) } ?: view.defaultMaxSize
            // Sizes the view from the metadata first, so it has a size before any image arrives.
            view.applySize(
                imgWidth = videoMessage.width,
                imgHeight = videoMessage.height
            )

            val urlKey = rootMessage.rootMessage?.msgUid
            // The old image is cleared when the key is missing or belongs to another message, so a
            // reused view never shows a previous cover. An unchanged key keeps the current image
            // while it reloads.
            if (urlKey == null) {
                view.binding.coverView.setImageDrawable(null)
            } else if (view.urlKey != urlKey) {
                view.binding.coverView.setImageDrawable(null)
            }
            view.urlKey = urlKey
            view.rootMessage = rootMessage
            view.videoMessage = videoMessage
            view.requestOptions = requestOptions
            view.centerCrop = centerCrop == true

            val expireTime = videoMessage.expireTime
            // An expireTime of zero or less means the video does not expire. The comparison uses
            // server time, not the device clock. For an expired video the image is cleared, no
            // request is made and coverStatus is left unchanged.
            val isExpired = expireTime > 0L && expireTime < ServerClock.getServerTime()
            if (isExpired) {
                view.binding.coverView.setImageDrawable(null)
            } else {
                view.loadCover()
            }
        }
    }

}
