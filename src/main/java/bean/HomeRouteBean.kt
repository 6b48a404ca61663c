/*
 * Parcelable holder of an optional route path, its Bundle arguments and a global dialog value, all
 * defaulting to null.
 */
package bean

import android.os.Bundle
import android.os.Parcelable
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeRouteBean(
    val routePath: String? = null,
    val bundle: Bundle? = null,
    val dialogEnum: GlobalDialogEnum? = null
) : Parcelable
