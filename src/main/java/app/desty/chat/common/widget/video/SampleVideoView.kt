package app.desty.chat.common.widget.video

import android.content.Context
import android.util.AttributeSet
import app.desty.chat.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The full-screen player of the video screen (layout activity_video_player, id video_player): the standard
 * player with its built-in controls plus a download button (layout sample_video, id download, which the screen
 * finds on this view); the screen drives it through setUp/startPlayLogic/release.
 */
class SampleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    override fun getLayoutId(): Int = R.layout.sample_video
}
