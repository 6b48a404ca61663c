package login

/**
 * The login host's view model as its pages see it: the fragments take it from the activity scope,
 * so it must be the very instance LoginActivity observes to switch pages.
 */
typealias LoginVM = LoginPageViewModel
