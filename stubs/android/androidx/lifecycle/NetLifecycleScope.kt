// Stand-in for drake Net's ViewModel scope functions, which the library ships in package androidx.lifecycle
// (the library is not served): only what the app calls.
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.time.Interval
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Runs [block] in a scope cancelled when this ViewModel is cleared. */
fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(dispatcher = dispatcher).also { closeOnClear(it) }.launch(block)

/** Like [scopeLife] for network work: errors without a catch block go to NetConfig.errorHandler. */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope = NetCoroutineScope(dispatcher = dispatcher).also { closeOnClear(it) }.launch(block)

/** Cancels this timer when [viewModel] is cleared. */
fun Interval.life(viewModel: ViewModel): Interval {
    viewModel.closeOnClear(Closeable { cancel() })
    return this
}

/** One registry per ViewModel (kept as a ViewModel tag, closed by ViewModel.clear()). */
private class ClearRegistry : Closeable {
    private val items = LinkedHashSet<Closeable>()
    private var closed = false

    fun add(item: Closeable) {
        val closeNow = synchronized(this) {
            if (!closed) items.add(item)
            closed
        }
        if (closeNow) item.close()
    }

    fun remove(item: Closeable) = synchronized(this) { items.remove(item) }

    override fun close() {
        val all = synchronized(this) { closed = true; items.toList().also { items.clear() } }
        all.forEach { it.close() }
    }
}

private const val REGISTRY_KEY = "com.drake.net.ViewModelScopes"

private fun ViewModel.closeOnClear(item: Closeable) {
    val registry = setTagIfAbsent(REGISTRY_KEY, ClearRegistry())
    registry.add(item)
    if (item is AndroidScope) {
        item.coroutineContext[kotlinx.coroutines.Job]?.invokeOnCompletion { registry.remove(item) }
    }
}
