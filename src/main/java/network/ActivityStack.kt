package network

import api.error.ApiErrorFactory
import com.drake.net.exception.ConvertException
import com.drake.net.exception.ResponseException
import convert.NetConverter
import java.lang.reflect.Type
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import kson.KsonExecutor
import okhttp3.Response

/**
 * The app's response converter. The backend wraps every answer as {"code", "msg", "data"}: code 200
 * gives data decoded to the requested type; any other code fails with a ResponseException whose
 * cause is the API error ApiErrorFactory makes for it. Raw types (String body, bytes, File,
 * Response) are left to the default converter when the body is not such an envelope.
 */
class ActivityStack : NetConverter {

    @Suppress("UNCHECKED_CAST")
    override fun <R> convert(succeed: Type, response: Response): R? {
        if (succeed == Response::class.java) return response as R
        val body = response.body?.let { response.peekBody(Long.MAX_VALUE).string() }
            ?: throw ConvertException(response, "Empty response body (HTTP ${response.code})")
        val envelope = try {
            KsonExecutor.json.parseToJsonElement(body) as? JsonObject
        } catch (e: Exception) {
            null
        }
        val code = envelope?.get("code")?.jsonPrimitive?.intOrNull
        if (envelope == null || code == null) {
            if (!response.isSuccessful) throw ResponseException(response, "HTTP ${response.code}")
            if (succeed == String::class.java) return body as R
            return NetConverter.DEFAULT.convert(succeed, response)
        }
        val msg = (envelope["msg"] as? JsonPrimitive)?.content.orEmpty()
        val data: JsonElement = envelope["data"] ?: JsonNull
        if (code != SUCCESS) {
            val dataText = if (data is JsonPrimitive) data.content else data.toString()
            throw ResponseException(response, msg.ifEmpty { "code $code" }, ApiErrorFactory.create(code, msg, dataText))
        }
        if (data is JsonNull) return null
        if (succeed == String::class.java) return (if (data is JsonPrimitive) data.content else data.toString()) as R
        return try {
            KsonExecutor.json.decodeFromJsonElement(KsonExecutor.json.serializersModule.serializer(succeed), data) as R
        } catch (e: Exception) {
            throw ConvertException(response, "Cannot read $succeed from $data", e)
        }
    }

    companion object {
        /** The envelope code of a successful call. */
        const val SUCCESS = 200
    }
}
