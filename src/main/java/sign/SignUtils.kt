package sign

import android.content.Context
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import java.security.MessageDigest

/** Request signatures for the OTP service, and the start-up image warm-up of the OTP module. */
object SignUtils {

    /** The lowercase hex SHA-256 of the fields joined by "&", in the order given; the "sign" header of an OTP request. */
    fun sign(vararg fields: String): String =
        MessageDigest.getInstance("SHA-256").digest(fields.joinToString("&").toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** Decodes the image [res] once at [sampleSize] so the first screen that shows it does not wait. */
    fun loadImage(context: Context, @DrawableRes res: Int, sampleSize: Int) {
        BitmapFactory.decodeResource(context.resources, res, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }
}
