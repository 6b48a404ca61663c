package app.desty.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The conversation page's tool pages (orders, products, vouchers) as tests open and read them. */
object ToolPage {

    /** Navigates [postcard] as the app's callers do and resumes the page it starts, which must be [cls]. */
    fun open(postcard: Postcard, cls: Class<out Activity>): Activity {
        postcard.navigation()
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(cls.name, intent.component!!.className)
        return AppDriver.launch(intent)
    }

    fun shows(page: Activity, text: String, millis: Long = 10000) =
        AppDriver.idleUntil(millis) { AppDriver.viewWithText(page.window.decorView, text) != null }

    fun click(page: Activity, text: String) = AppDriver.viewWithText(page.window.decorView, text)!!.performClick()

    /** Clicks the last view showing [text] (a tab, where rows show the same word). */
    fun clickLast(page: Activity, text: String) =
        all(page.window.decorView, TextView::class.java).last { it.text.toString() == text }.performClick()

    fun type(page: Activity, text: String) = first<EditText>(page.window.decorView)!!.setText(text)

    /** The page's (outermost) list. */
    fun list(page: Activity): RecyclerView = first(page.window.decorView)!!

    /** The result the page finished with: its code and the extra [key]. */
    inline fun <reified T> result(page: Activity, key: String): Pair<Int, T?> {
        check(page.isFinishing) { "the page did not finish" }
        @Suppress("DEPRECATION")
        return shadowOf(page).resultCode to shadowOf(page).resultIntent?.extras?.get(key) as T?
    }

    /** Opens the page [caller] started for a result, and hands what [act] makes it finish with back to [caller]. */
    fun answer(caller: Activity, cls: Class<out Activity>, act: (Activity) -> Unit): Activity {
        val intent = AppDriver.awaitStarted(10000)!!
        assertEquals(cls.name, intent.component!!.className)
        val page = AppDriver.launch(intent)
        act(page)
        shadowOf(caller).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        AppDriver.idle(200)
        return page
    }

    inline fun <reified V : View> first(v: View): V? = first(v, V::class.java)

    fun <V : View> all(v: View, cls: Class<V>): List<V> = if (v.visibility != View.VISIBLE) emptyList() else
        listOfNotNull(if (cls.isInstance(v)) cls.cast(v) else null) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), cls) } else emptyList()

    fun <V : View> first(v: View, cls: Class<V>): V? {
        if (cls.isInstance(v) && v.visibility == View.VISIBLE) return cls.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) first(v.getChildAt(i), cls)?.let { return it }
        return null
    }
}
