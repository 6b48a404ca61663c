/*
 * Parcelable item holding a title string resource id, a count and a selection flag.
 */
package bean

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopItemBean(
    @StringRes var titleTextRes: Int,
    var count: Int,
    var isSelected: Boolean
) : Parcelable
