/*
 * Launches VideoPlayerActivity on a URL that ShadowMediaPlayer is told to treat as a 3 s clip,
 * waits for playback, then presses Download and plays the download manager's part by hand. The
 * test writes the file to the request's destination, marks the request successful and broadcasts
 * completion for id 0. The app must then copy those bytes into the Gallery provider under
 * DCIM/<app name>. The gallery stream is registered before the download so it is bound to row id
 * 0.
 */
package app.desty.chat.common.widget.video

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import app.desty.chat.AppDriver
import app.desty.chat.R
import app.desty.chat.common.widget.DestyImageViewerPopupViewTest.Gallery
import app.settings.UserSession
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The video page plays its VideoUrl, and Download saves the video into the gallery's DCIM/<app name>. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @After
    fun closeAll() = AppDriver.closeAll()

    @Test
    fun theVideoPlaysAndDownloadSavesItToTheGallery() {
        UserSession.logout()
        AppDriver.createProviders()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Nothing listens on port 1; the player is answered from the media info registered for
        // this URL, 3000 ms long with no preparation delay.
        val url = "http://127.0.0.1:1/media/clip.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val page = AppDriver.launch(Intent(AppDriver.app, VideoPlayerActivity::class.java).putExtra("VideoUrl", url))
        val player = page.findViewById<SampleVideoView>(R.id.video_player)
        assertTrue(AppDriver.idleUntil(3000) { player.isInPlayingState })

        // Must come before the download, while the gallery has no rows, so the stream is bound to
        // the id the save's insert will get.
        val bytes = gallery.receive(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        page.findViewById<android.view.View>(R.id.download).performClick()
        // the device's download manager fetches the file and reports it done
        val downloads = page.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(downloads).requestCount)
        val request = shadowOf(shadowOf(downloads).getRequest(0))
        assertEquals(url, request.uri.toString())
        File(request.destination.path!!).writeBytes(byteArrayOf(9, 8, 7))
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // Id 0 matches the first and only request, checked above as requestCount 1.
        page.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        assertTrue(AppDriver.idleUntil(3000) { gallery.entries.isNotEmpty() })
        assertEquals(Environment.DIRECTORY_DCIM + "/" + page.getString(R.string.app_name),
            gallery.entries.single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(byteArrayOf(9, 8, 7), bytes.toByteArray())
    }
}
