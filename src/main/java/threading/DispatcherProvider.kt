package threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers background work is started on. */
object DispatcherProvider {

    fun io(): CoroutineDispatcher = Dispatchers.IO
}
