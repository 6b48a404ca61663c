package route

import app.desty.chat.common.base.BaseViewModel

/** The view model of the splash route screen: the screen binds it but keeps all its state itself. */
class RouteBinding : BaseViewModel()
