/*
 * Converts values to and from byte arrays: Parcelable types go through an Android Parcel and their
 * static CREATOR, every other type through Java object serialization. The branch is picked from
 * the given class, so decode must be asked for a type on the same side as the one that was
 * encoded. The companion supplies the default implementation, and openMmkv opens a named MMKV
 * instance.
 */
package app.storage

import android.os.Parcel
import android.os.Parcelable

import com.tencent.mmkv.MMKV

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Field

interface Serializer {

    fun <T> encode(name: String, type: Class<T>, data: Any): ByteArray? {
        return if (Parcelable::class.java.isAssignableFrom(type)) {
            val parcel: Parcel = Parcel.obtain()
            (data as Parcelable).writeToParcel(parcel, 0)
            // Marshall before recycling, since the recycled parcel must not be read again.
            val marshalled = parcel.marshall()
            parcel.recycle()
            marshalled
        } else {
            ByteArrayOutputStream()
                .use { bytes ->
                    ObjectOutputStream(bytes).use { stream ->
                        stream.writeObject(data)
                        bytes.toByteArray()
                    }
                }
        }
    }

    fun <T> decode(name: String, type: Class<T>, bytes: ByteArray): T? {
        return if (Parcelable::class.java.isAssignableFrom(type)) {
            val parcel: Parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // Rewind so the creator reads from the first byte.
            parcel.setDataPosition(0)
            var result: T? = null
            try {
                val field: Field = type.getField("CREATOR")
                // CREATOR is a static field, so it is read with a null receiver.
                val creator = field.get(null) as Parcelable.Creator<*>
                result = creator.createFromParcel(parcel) as? T
            } catch (e: Exception) {
                // a type without a usable CREATOR or an unreadable parcel yields null
            } finally {
                parcel.recycle()
            }
            result
        } else {
            ByteArrayInputStream(bytes)
                .use {
                    ObjectInputStream(it).use { stream ->
                        stream.readObject() as? T
                    }
                }
        }
    }

    fun openMmkv(mmapID: String, mode: Int, cryptKey: String?): MMKV {
        return MMKV.mmkvWithID(mmapID, mode, cryptKey, null)
    }

    companion object DefaultSerializer : Serializer
}
