package request

import com.drake.net.request.BodyRequest
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

/**
 * Sends the pairs as the request's JSON object body; each value is already encoded as a JSON
 * element, so nested objects and arrays keep their shape.
 */
fun BodyRequest.jsonBody(vararg body: Pair<String, JsonElement>) {
    val encoded = JSONObject(JsonObject(body.toMap()).toString())
    json(encoded.keys().asSequence().associateWith { encoded.opt(it) })
}
