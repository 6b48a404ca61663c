/*
 * A do-nothing GlobalDialog setup block, the default for showGlobalDialog.
 */
package app.chat.util

import app.desty.chat.common.widget.GlobalDialog

object NoOpDialogBlock {
    fun handleDialog(dialog: GlobalDialog) {
        // No operation
    }
}
