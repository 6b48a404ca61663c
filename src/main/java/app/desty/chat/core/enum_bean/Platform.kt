/*
 * Describes each sales channel by its integer API code, its icon, name and background resources,
 * and what may be sent in chat on it: a text length limit and whether images, videos, products,
 * orders and vouchers are allowed. Each entry overrides only the values that differ from the
 * constructor defaults. The companion resolves codes to entries through a map and narrows them to
 * the supported set.
 */
package app.desty.chat.core.enum_bean

import app.desty.chat.R.drawable as DrawableIds
import app.desty.chat.R.string as StringIds
import util.ResourceHelper

/**
 * The defaults allow every kind of content with a text limit of 100. DestyStore, StoreWhatsApp,
 * WhatsApp, BliBli and Instagram therefore allow everything at 100, and Unknown keeps apiType -1
 * with every resource id set to 0.
 */
enum class Platform(
        val apiType: Int = -1,
        val iconRes: Int = 0,
        val nameRes: Int = 0,
        val backgroundRes: Int = 0,
        val textMessageMaxLength: Int = 100,
        val allowSendingImage: Boolean = true,
        val allowSendingVideo: Boolean = true,
        val allowSendingProduct: Boolean = true,
        val allowSendingOrder: Boolean = true,
        val allowSendingVoucher: Boolean = true,
        val allowSeeingVoucherProduct: Boolean = true,
) {
    // 未知
    Unknown,
    // 全部
    All(apiType = 0, iconRes = DrawableIds.ic_all),

    // Shopee
    Shopee(apiType = 1,
            iconRes = DrawableIds.ic_shopee,
            nameRes = StringIds.platform_shopee,
            backgroundRes = DrawableIds.img_bg_shopee,
            textMessageMaxLength = 600,
            allowSendingVideo = false,
            allowSeeingVoucherProduct = false),
    // Tokopedia
    Tokopedia(apiType = 2,
            iconRes = DrawableIds.ic_tokopedia,
            nameRes = StringIds.platform_tokopedia,
            backgroundRes = DrawableIds.img_bg_tokopedia,
            textMessageMaxLength = 1000,
            allowSendingImage = false,
            allowSendingVideo = false,
            allowSendingOrder = false,
            allowSendingVoucher = false,
            allowSeeingVoucherProduct = false),
    // Desty Store
    DestyStore(apiType = 3),
    // Lazada
    Lazada(apiType = 4,
            iconRes = DrawableIds.ic_lazada,
            nameRes = StringIds.platform_lazada,
            backgroundRes = DrawableIds.img_bg_lazada,
            textMessageMaxLength = 2000),
    // Tiktok
    Tiktok(apiType = 5,
            iconRes = DrawableIds.ic_tiktok,
            nameRes = StringIds.platform_tiktok,
            backgroundRes = DrawableIds.img_bg_tiktok,
            textMessageMaxLength = 2000,
            allowSendingVideo = false,
            allowSendingOrder = false,
            allowSendingVoucher = false,
            allowSeeingVoucherProduct = false),
    // WhatsAppCommerce
    StoreWhatsApp(apiType = 6,
            iconRes = DrawableIds.ic_whatsapp_commerce,
            nameRes = StringIds.platform_whats_app_commerce),
    // WhatsApp
    WhatsApp(apiType = 7,
            iconRes = DrawableIds.ic_whatsapp,
            nameRes = StringIds.platform_whats_app),
    // BliBli
    BliBli(apiType = 8,
            iconRes = DrawableIds.ic_blibli,
            nameRes = StringIds.platform_blibli),
    // Instagram
    Instagram(apiType = 9,
            iconRes = DrawableIds.ic_instagram,
            nameRes = StringIds.platform_instagram);

    companion object {
        @JvmStatic
        fun getPlatformByType(type: Int?) = fromApiType(type)

        /**
         * Keyed by apiType, so each code from -1 to 9 maps to one entry. fromApiType(null) or an
         * unlisted code such as 42 gives Unknown.
         */
        private val transformMap: MutableMap<Int, Platform> = mutableMapOf()
        init {
            values().forEach {
                transformMap[it.apiType] = it
            }
        }

        @JvmStatic
        fun fromApiType(type: Int?) = type?.let { transformMap[type] } ?: Unknown

        /**
         * Builds a new list on each call. isSupportedPlatform(1) is true for Shopee, while 0
         * (All), 3 (DestyStore), 7 (WhatsApp) and null give false.
         */
        fun getSupportedPlatforms() = listOf(Shopee, Tokopedia, Lazada, Tiktok)

        fun isSupportedPlatform(type: Int?) = getSupportedPlatforms().contains(fromApiType(type))
    }

    /**
     * ResourceHelper is asked for nameRes on each access, and a null result becomes an empty
     * string.
     */
    val platformName: String get() = ResourceHelper.getString(nameRes) ?: ""
}
