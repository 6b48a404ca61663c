/*
 * Parses text as an Int, then maps it through Platform.fromApiType.
 */
package decoders

import app.desty.chat.core.enum_bean.Platform

object PlatformDecoder : Decoder<Platform> {
    override fun decode(v: String?) = v?.toIntOrNull()?.let { Platform.fromApiType(it) }
}
