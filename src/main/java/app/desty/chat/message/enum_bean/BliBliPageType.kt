/*
 * The states a Blibli chat page can be in, each with an error string resource (0 for Normal) and
 * whether a refresh control is offered.
 */
package app.desty.chat.message.enum_bean

import app.desty.chat.R.string as StringIds

enum class BliBliPageType(val errorTextRes: Int = 0, val showRefresh: Boolean = true) {
    Normal,
    StoreExpired(StringIds.message_iframe_integrate_blibli_store_expired),
    TryLater(StringIds.message_iframe_integrate_blibli_try_later),
    /**
     * Only this entry and ApiSellerKeyChanged turn refresh off; the rest keep the default true.
     */
    NotBindClient(StringIds.message_iframe_integrate_blibli_not_bind_client, false),
    ApiSellerKeyChanged(StringIds.message_iframe_integrate_blibli_error_api_key, false),
    ErrorDefault(StringIds.message_iframe_integrate_blibli_error_default),
}
