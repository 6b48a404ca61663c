package app.net2

import com.drake.net.request.RequestGroup
import okhttp3.Request

object ResponseConverter {

    /** The cancel group a request was built with, or null. */
    fun groupOf(request: Request): Any? = request.tag(RequestGroup::class.java)?.id
}
