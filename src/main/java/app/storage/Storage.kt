/*
 * Global holder for the replaceable serializer and default MMKV instance.
 */
package app.storage

import com.tencent.mmkv.MMKV

object Storage {

    var serializer: Serializer = Serializer.DefaultSerializer

    var mmkv: MMKV = MMKV.defaultMMKV()
        private set
}
