package app.desty.chat.common.widget

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import app.desty.chat.AppDriver
import app.desty.chat.R
import app.desty.chat.welcome.WelcomeActivity
import app.settings.UserSession
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupImageLoader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 80: the image viewer's save button copies the image into the gallery's DCIM/<app name>. */
@RunWith(RobolectricTestRunner::class)
class DestyImageViewerPopupViewTest {

    @After
    fun closeAll() = AppDriver.closeAll()

    @Test
    fun saveCopiesTheShownImageIntoTheAppsGalleryFolder() {
        UserSession.logout()
        AppDriver.createProviders()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val page = AppDriver.launch(Intent(AppDriver.app, WelcomeActivity::class.java))
        val image = File(AppDriver.app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val viewer = DestyImageViewerPopupView(page)
        viewer.urls = mutableListOf<Any>(image.path)
        viewer.imageLoader = object : XPopupImageLoader {
            override fun loadImage(position: Int, uri: Any, imageView: ImageView) = imageView.setBackgroundColor(Color.GRAY)
            override fun getImageFile(context: Context, uri: Any) = File(uri as String)
        }
        XPopup.Builder(page).asCustom(viewer).show()
        AppDriver.idle(500)
        val bytes = gallery.receive(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        viewer.findViewById<android.view.View>(R.id.iv_save).performClick()
        val saved = page.getString(R.string.save_file_success)
        assertTrue(AppDriver.idleUntil(5000) { ShadowToast.getTextOfLatestToast() == saved })
        val entry = gallery.entries.single()
        assertEquals(Environment.DIRECTORY_DCIM + "/" + page.getString(R.string.app_name),
            entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(0, entry.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertArrayEquals(byteArrayOf(1, 2, 3), bytes.toByteArray())
    }

    /** The device's media store, as far as a save uses it: rows of values, each with a file. */
    class Gallery : ContentProvider() {
        val entries = mutableListOf<ContentValues>()
        /** The bytes written to [uri]'s row (the file the device would keep). */
        fun receive(uri: Uri): java.io.ByteArrayOutputStream =
            java.io.ByteArrayOutputStream().also { shadowOf(context!!.contentResolver).registerOutputStream(ContentUris.withAppendedId(uri, entries.size.toLong()), it) }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            entries += ContentValues(values)
            return ContentUris.withAppendedId(uri, (entries.size - 1).toLong())
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            entries[ContentUris.parseId(uri).toInt()].putAll(values)
            return 1
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }
}
