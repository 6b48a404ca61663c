package helper

import android.content.Context

/** Which context long-lived work is given. */
object ContextHelper {

    /** The application context behind [context], so no activity is kept by the callee. */
    fun resolve(context: Context): Context = context.applicationContext ?: context
}
