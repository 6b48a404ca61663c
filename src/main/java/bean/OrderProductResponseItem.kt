/*
 * Records one product line of an order for kotlinx.serialization and for passing in a Parcel;
 * every field defaults to zero or an empty string, so JSON missing a key still decodes.
 */
package bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays the same even if the class is moved or renamed.
 */
@Serializable
@SerialName("app.desty.chat.common.bean.OrderProductResponseItem")
@Parcelize
data class OrderProductResponseItem constructor(
    val createTime: Long = 0,
    val createdDate: Int = 0,
    val externalSkuId: Long = 0,
    val haveRepullDetail: Int = 0,
    val id: Int = 0,
    val masterSku: String = "",
    val orderSn: String = "",
    val platform: Int = 0,
    val price: Int = 0,
    val productName: String = "",
    val qty: Int = 0,
    val shopId: String = "",
    val skuImage: String = "",
    val updateTime: Long = 0,
    val variations: String = ""
) : Parcelable
