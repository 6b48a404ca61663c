/*
 * Converts an OkHttp response into the result type a request asks for. The default converter picks
 * a branch by comparing the target Type and reads the body as text, ByteString, bytes or a file.
 * It can also hand back the Response itself. A missing body gives null, which callers must handle,
 * and a target that no branch matches ends in a ConvertException.
 */
package convert

import com.drake.net.exception.ConvertException
import com.drake.net.utils.toFile
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import okhttp3.Response
import okio.ByteString

interface NetConverter {

    @Throws(Throwable::class)
    fun <R> convert(succeed: Type, response: Response): R?

    object DefaultConverter : NetConverter {

        /**
         * 骨架转换
         * @return 返回值为允许为空, 需由外部做非空处理
         */
        @Throws(Throwable::class)
        override fun <R> convert(succeed: Type, response: Response): R? {
            return when {
                succeed == String::class.java && response.isSuccessful -> response.body?.string() as R
                succeed == ByteString::class.java && response.isSuccessful -> response.body?.byteString() as R
                // A byte array target is matched as a generic array type whose component is the
                // primitive byte, and it gets the whole body's bytes.
                succeed is GenericArrayType && (succeed.genericComponentType == Byte::class.javaPrimitiveType) && response.isSuccessful -> {
                    response.body?.bytes() as R
                }
                succeed == File::class.java && response.isSuccessful -> response.toFile() as R
                // Response is returned even for unsuccessful status codes, so a failed request
                // that asks for any other type falls through to the exception.
                succeed == Response::class.java -> response as R
                else -> throw ConvertException(
                    response,
                    "An exception occurred while converting the ${NetConverter::class.simpleName}.DEFAULT"
                )
            }
        }
    }

    /**
     * DEFAULT is exposed as a static field so Java callers can reach the singleton directly.
     */
    companion object {
        @JvmField
        val DEFAULT = DefaultConverter
    }
}
