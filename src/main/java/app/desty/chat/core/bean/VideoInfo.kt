/*
 * Plain holder pairing a video URL with its width and height.
 */
package app.desty.chat.core.bean

data class VideoInfo(val url: String, val width: Int, val height: Int)
