/*
 * Reads up to 200 socket log rows each time the screen resumes and writes them into one text view,
 * one line per row. The read runs off the main thread. The database comes from SharedCache when an
 * instance is already stored there under the class's simple name; otherwise it is built and stored
 * for later callers.
 */
package app.desty.chat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.SocketLog
import app.desty.chat.core.bean.SocketLogType
import app.desty.chat.core.database.SocketLogDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import socket.SharedCache

/** The debug test screen: the newest socket frames MessageCodec logged, read (<-) and written (->), newest first. */
class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_test)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // This runs on every resume, so coming back to the screen refreshes the text. The
            // query runs on the IO dispatcher. lifecycleScope resumes on the main thread, where
            // setting the text view is allowed.
            val logs = withContext(Dispatchers.IO) { socketLogDatabase().getSocketLogDao().getLatestSocketLogs(200) }
            findViewById<TextView>(R.id.tv_socket_logs).text = logs.joinToString("\n") { line(it) }
        }
    }

    private fun line(log: SocketLog): String {
        // Any type other than Read's apiType, including a value no SocketLogType matches, gets the
        // -> arrow.
        val direction = if (log.type == SocketLogType.Read.apiType) "<-" else "->"
        return log.getFormatTime() + " " + direction + " " + log.getTypeStr() + " " + log.content
    }

    /** The database MessageCodec writes to, shared through the same cache. */
    private fun socketLogDatabase(): SocketLogDatabase {
        val clazzName = SocketLogDatabase::class.java.simpleName
        (SharedCache.cacheMap[clazzName] as? SocketLogDatabase)?.let { return it }
        // The simple class name is both the cache key and Room's database file name. The built
        // instance is put in the cache, so later calls and any other code using the same key get
        // this one instance.
        return Room.databaseBuilder(applicationContext, SocketLogDatabase::class.java, clazzName)
            .allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigration()
            .build()
            .also { SharedCache.cacheMap[clazzName] = it }
    }
}
