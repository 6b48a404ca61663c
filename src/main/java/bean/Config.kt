/*
 * Carries a name and value pair, either possibly null, that can be serialized or passed in an
 * Android Parcel.
 */
package bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.desty.chat.common.bean.Config")
@Parcelize
data class Config(
    val name: String?,
    val value: String?
) : Parcelable
