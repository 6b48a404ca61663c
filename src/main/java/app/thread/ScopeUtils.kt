package app.thread

import com.drake.net.scope.AndroidScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 协程作用域工具：在 RoomWriteThread 上启动或切换执行。
 */
object ScopeUtils {

    /** 在 RoomWriteThread 上启动的 AndroidScope */
    @JvmStatic
    fun launchAndroid(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): AndroidScope =
        AndroidScope(dispatcher = ThreadPools.getRoomWriteThread()).launch(block)

    /** 切换到 RoomWriteThread 执行 block 并返回结果 */
    @JvmStatic
    suspend fun <T> withRoomWrite(block: suspend CoroutineScope.() -> T): T =
        withContext(ThreadPools.getRoomWriteThread(), block)
}
