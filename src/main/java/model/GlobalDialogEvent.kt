package model

import app.desty.chat.common.enum_bean.GlobalDialogEnum

/** A request, posted on GlobalDialogBus, to show one of the app's standard dialogs. */
data class GlobalDialogEvent(
    val dialogEnum: GlobalDialogEnum,
)
