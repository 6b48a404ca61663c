// Stand-in for drake Net's request extensions (the library is not served): only what the app calls.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import kotlin.reflect.KType
import okhttp3.Request

/** Tag holding the type a request's response is converted to. */
class RequestKType(val type: KType)

/** Tag holding a request's group (see BaseRequest.setGroup). */
class RequestGroup(val id: Any?)

/** Records on the request the type its response will be converted to. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(RequestKType::class.java, RequestKType(type))

/** The converter that turns this request's response into the caller's type. */
fun Request.converter(): NetConverter = NetConfig.converter
