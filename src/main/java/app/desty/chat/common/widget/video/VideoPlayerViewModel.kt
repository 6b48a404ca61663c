/*
 * Empty view model giving the video player screen its base behaviour.
 */
package app.desty.chat.common.widget.video

import app.desty.chat.common.base.BaseViewModel

class VideoPlayerViewModel : BaseViewModel()
