/*
 * Takes all its behaviour, including fetchSellerInfo, from LoginViewModel.
 */
package app.desty.login

import login.LoginViewModel

class LoginRefreshViewModel : LoginViewModel() {


}
