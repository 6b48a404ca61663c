// Stand-in for drake Serialize's SerializeConfig annotation (the library is not served): only what the app uses.
package com.drake.serialize.serialize.annotation

/** Names the MMKV instance ([mmapID], encrypted with [cryptKey]) that a serialized object's fields are stored in. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeConfig(
    val mmapID: String = "",
    val cryptKey: String = ""
)
