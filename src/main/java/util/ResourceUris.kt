package util

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.AnyRes
import com.blankj.utilcode.util.Utils

/** Uris for the app's own resources. */
object ResourceUris {

    /** android.resource://<package>/<id>, which image loaders and content resolvers can open. */
    fun res2Uri(@AnyRes id: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${Utils.getApp().packageName}/$id")
}
