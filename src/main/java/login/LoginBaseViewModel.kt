package login

/** Base of the login pages' view models: login(token, type, account), fetchSellerInfo and loading3. */
typealias LoginBaseViewModel = LoginViewModel
