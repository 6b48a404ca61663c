// Stand-in for drake Net's NetConverter (the library is not served): the converter hook of NetConfig.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import okhttp3.Response
import okio.ByteString

/** Turns a response into the requested [succeed] type; set as NetConfig.converter. */
interface NetConverter {

    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        /**
         * Used until the app sets its own: String, ByteString, ByteArray and Response only. A failed
         * status is a RequestParamsException (4xx) or ServerResponseException (5xx), any other type a
         * ConvertException.
         */
        @JvmField
        val DEFAULT: NetConverter = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? {
                if (succeed == Response::class.java) return response as R
                val code = response.code
                when {
                    code in 400..499 -> throw RequestParamsException(response, code.toString())
                    code >= 500 -> throw ServerResponseException(response, code.toString())
                }
                return when {
                    succeed == String::class.java -> response.body?.string() as R
                    succeed == ByteString::class.java -> response.body?.byteString() as R
                    succeed == ByteArray::class.java ||
                        (succeed is GenericArrayType && succeed.genericComponentType == Byte::class.javaPrimitiveType) ->
                        response.body?.bytes() as R
                    else -> throw ConvertException(response, "No converter for $succeed: set NetConfig.converter")
                }
            }
        }
    }
}
