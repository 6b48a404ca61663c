/*
 * Declares the write side of a serialization format, where a serializer pushes primitives, enums,
 * nulls and nested structures into an implementation. Collections fall back to beginStructure and
 * ignore their size. encodeSerializableValue hands control back to the serializer along with this
 * encoder.
 */
package serialization.encoder

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

interface Encoder {

    //property
    val serializersModule: SerializersModule

    //function
    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeFloat(value: Float)
    fun encodeDouble(value: Double)
    fun encodeChar(value: Char)
    fun encodeString(value: String)

    @ExperimentalSerializationApi
    fun encodeNull()

    // Marks that a non-null value follows; does nothing by default.
    @ExperimentalSerializationApi
    fun encodeNotNullMark() {
    }

    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    fun encodeInline(descriptor: SerialDescriptor): Encoder
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        beginStructure(descriptor)

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) =
        serializer.serialize(this, value)

    @ExperimentalSerializationApi
    fun <T : Any> encodeNullableSerializableValue(serializer: SerializationStrategy<T>, value: T?) {
        // A nullable descriptor means the serializer handles null itself. Otherwise, a null value
        // writes only encodeNull, and a non-null value writes the not-null mark and then the
        // value.
        when {
            @Suppress("UNCHECKED_CAST")
            serializer.descriptor.isNullable -> encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            value == null -> encodeNull()
            else -> {
                encodeNotNullMark()
                encodeSerializableValue(serializer, value)
            }
        }
    }
}
