package json

import com.google.gson.Gson

/** The one Gson instance the socket messages are written and read with. */
object GsonHolder {

    private val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
