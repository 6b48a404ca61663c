package tools

import android.util.Log

object ThrowableHelper {

    /** The throwable's stack trace as text, causes included. */
    fun stackTraceOf(e: Throwable): String = Log.getStackTraceString(e)
}
