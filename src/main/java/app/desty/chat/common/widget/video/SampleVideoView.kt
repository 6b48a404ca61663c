package app.desty.chat.common.widget.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The full-screen player of the video screen (layout activity_video_player, id video_player): the standard
 * player with its built-in controls; the screen drives it through setUp/startPlayLogic/release.
 */
class SampleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs)
