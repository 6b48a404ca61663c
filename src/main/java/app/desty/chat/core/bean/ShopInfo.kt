/*
 * Room entity and serializable model for a shop, indexed on sync status and platform. It also
 * builds a display label with the platform's icon drawn before the shop name.
 */
package app.desty.chat.core.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.desty.chat.core.enum_bean.Platform
import com.blankj.utilcode.util.Utils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import text.replaceLiteral
import span.AlignedImageSpan
import utils.DensityUtils

@Serializable
@Entity(indices = [Index("syncStatus"), Index("platform")])
@Parcelize
data class ShopInfo(
    @PrimaryKey
    var shopId: String, // 店铺id
    var shopName: String = "", //店铺名称
    var platform: Int = -1, // 平台类型

    var syncStatus: Int = -1, // 同步状态
    @SerialName("shopStatus")
    val status:Int = 0,
    val expire:Int = 1,
    //店铺更新时间
    var updateTimestamp: Long = 0
):Parcelable {

    // 组合文字和icon
    fun getShopNameWithPlatformIcon(): CharSequence {
        // The stored platform int, which defaults to -1, is turned into the Platform enum that
        // supplies the icon resource.
        val enum = Platform.fromApiType(platform)
        // The placeholder becomes an image span, so the result is a styled CharSequence, not plain
        // text.
        return "[Icon] $shopName".replaceLiteral("[Icon]") {
            // Width and height share one 14dp pixel size, keeping the icon square.
            val size = DensityUtils.dpToPx(14f)
            AlignedImageSpan(Utils.getApp(), enum.iconRes).setSize(size, size)
        }
    }
}
