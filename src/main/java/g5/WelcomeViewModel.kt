package g5

import app.desty.chat.common.base.BaseViewModel

/** The view model of the welcome page: the page shows fixed texts and a login button. */
class WelcomeViewModel : BaseViewModel()
