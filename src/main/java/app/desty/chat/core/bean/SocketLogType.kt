/*
 * Read and Write log directions, each tied to an integer code.
 */
package app.desty.chat.core.bean

enum class SocketLogType(val apiType: Int) {
    Read(1),
    Write(2)
}
