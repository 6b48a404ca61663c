/*
 * Sender roles, with their integer API codes and the send-type strings used to recognise them.
 */
package app.desty.chat.core.enum_bean

enum class Role(val apiType: Int, private val apiTypeStr: String = "") {
    Unknown(-1),
    Seller(1, "merchant"),
    Buyer(2, "buyer"),
    SellerCenter(100003, "seller"),
    SellerAutoReply(100004, "seller_auto_reply"),
    SellerFollowUpOrder(100005, "seller_followupOrder");

    /**
     * A null code never matches, and Unknown matches only -1.
     */
    fun isMatch(apiType: Int?): Boolean {
        return apiType != null && apiType == this.apiType
    }

    companion object {
        /**
         * Without a sendType, the account prefix decides the role: "SellerIm:" means Seller and
         * anything else Buyer. In that case account must be non-null, or !! throws. With a
         * sendType, the string must equal a role's apiTypeStr exactly, so "merchant" gives Seller
         * and an unlisted value gives Unknown.
         */
        fun resolveRole (account: String?, sendType: String?): Role = if (sendType == null) {
            if (account!!.startsWith("SellerIm:")) Seller else Buyer
        } else when (sendType) {
            Seller.apiTypeStr -> Seller
            SellerCenter.apiTypeStr -> SellerCenter
            SellerAutoReply.apiTypeStr -> SellerAutoReply
            SellerFollowUpOrder.apiTypeStr -> SellerFollowUpOrder
            Buyer.apiTypeStr -> Buyer
            else -> Unknown
        }
    }
}
