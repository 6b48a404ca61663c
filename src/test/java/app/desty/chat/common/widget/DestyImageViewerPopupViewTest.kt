/*
 * Puts an image message into a chat room, taps the image and presses the viewer's save button,
 * then checks the row and bytes that Gallery received. Gallery is registered under
 * MediaStore.AUTHORITY, so the app's inserts and updates land in its entries list. receive binds
 * an output stream to the row id the next insert will get, so it must be called before the save.
 * The saved row must sit in DCIM/<app name> and no longer be pending.
 */
package app.desty.chat.common.widget

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.message.page.detail.ChatRoom
import app.settings.UserSession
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
import stubserver.MediaRoutes

/** A tapped image message opens the image viewer, whose save button copies the image into DCIM/<app name>. */
@RunWith(RobolectricTestRunner::class)
class DestyImageViewerPopupViewTest : AppTest() {

    @Test
    fun aTappedImageMessageOpensTheViewerWhoseSaveCopiesItIntoTheAppsGalleryFolder() {
        AppDriver.createProviders()
        UserSession.logout()
        SignIn.asAccount(server.data(), "100001")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val photo = byteArrayOf(1, 2, 3)
        // Stored under the key the message's imageUri points at, so the app downloads these three
        // bytes.
        synchronized(server.media) { server.media.objects["buyer/photo.jpg"] = MediaRoutes.StoredObject(photo, "image/jpeg") }
        val chat = server.data().chat().addSession("100001-shopee", "Wati")
        server.data().chat().addBuyerMessage(chat.groupId, "RC:ImgMsg", """{"imageUri":"${server.media.url("buyer/photo.jpg")}","width":"10","height":"10"}""")
        ChatRoom.sync(server.data(), chat.groupId)
        val page = ChatRoom.open(chat.groupId)
        var image: View? = null
        assertTrue(AppDriver.idleUntil(10000) { image = page.findViewById(R.id.iv_image); image != null })
        image!!.performClick()
        AppDriver.idle(500)
        // Registered before the save is tapped: with no rows yet the stream is bound to id 0, the
        // id that insert gives the first row.
        val bytes = gallery.receive(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        AppDriver.shownDialog()!!.window!!.decorView.findViewById<View>(R.id.iv_save).performClick()
        val saved = page.getString(R.string.save_file_success)
        assertTrue(AppDriver.idleUntil(10000) { ShadowToast.getTextOfLatestToast() == saved })
        val entry = gallery.entries.single()
        assertEquals(Environment.DIRECTORY_DCIM + "/" + page.getString(R.string.app_name),
            entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The save ends by updating the row with IS_PENDING 0; update merges into the stored
        // values, so the entry holds the final state.
        assertEquals(0, entry.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        assertArrayEquals(photo, bytes.toByteArray())
    }

    /** The device's media store, as far as a save uses it: rows of values, each with a file. */
    class Gallery : ContentProvider() {
        /**
         * Each inserted row's values, indexed by the id that insert hands back; update writes into
         * the same entry.
         */
        val entries = mutableListOf<ContentValues>()
        /** The bytes written to [uri]'s row (the file the device would keep). */
        fun receive(uri: Uri): java.io.ByteArrayOutputStream =
            java.io.ByteArrayOutputStream().also { shadowOf(context!!.contentResolver).registerOutputStream(ContentUris.withAppendedId(uri, entries.size.toLong()), it) }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            entries += ContentValues(values)
            // Ids are positions in entries: the first insert returns id 0, the second id 1.
            return ContentUris.withAppendedId(uri, (entries.size - 1).toLong())
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // Takes the uri's id as a position in entries; an id that was never inserted throws
            // IndexOutOfBoundsException. Always reports one row changed.
            entries[ContentUris.parseId(uri).toInt()].putAll(values)
            return 1
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }
}
