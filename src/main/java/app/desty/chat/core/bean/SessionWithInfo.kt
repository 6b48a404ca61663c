/*
 * Room query result that embeds a Session row and attaches the ImAccount and ShopInfo rows
 * matching its buyer account and shop id.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionWithInfo(
    @Embedded
    var session: Session,

    @Relation(parentColumn = "imAccountBuyer", entityColumn = "imAccountId")
    var buyerInfo: ImAccount?,

    @Relation(parentColumn = "shopId", entityColumn = "shopId")
    var shopInfo: ShopInfo?
):Parcelable
