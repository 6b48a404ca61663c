package webview

import app.desty.chat.common.base.BaseViewModel

/**
 * View model of the web page screens (product detail): the page shows a toolbar from
 * [BaseViewModel.dialogCallback] over a web view the screen fills itself.
 */
class WebViewModel : BaseViewModel()
