package app.desty.chat.core.bean

/**
 * Query result of MessageDao.getUnknownBuyersByShop: one shop and the comma-separated groupIds of
 * its sessions whose buyer is not known yet (no Session row, or one marked needUpdate).
 */
data class ShopUnknownGroups(
    var shopId: String = "",
    var groupIds: String = "",
)
