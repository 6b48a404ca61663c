/*
 * The three environments: Dev, Test and Prod.
 */
package app.desty.chat.common.config

enum class Environment {
    Dev,
    Test,
    Prod
}
