package validation

/** Checks of what users type as an email address. */
object EmailValidator {

    private val pattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /** Whether [email] looks like an address: name@domain.tld, no spaces. */
    fun isValid(email: CharSequence?): Boolean = email != null && pattern.matches(email)
}
