package app.serial.codec

import kotlinx.serialization.internal.ElementMarker
import kotlinx.serialization.descriptors.SerialDescriptor

class SerialFieldReader(
    descriptor: SerialDescriptor,
) {

    /** 最近一次 readIfAbsent 的结果 */
    private var _shouldRead = false

    val shouldRead: Boolean
        get() = _shouldRead

    private val elementReader = ElementMarker(descriptor, ::readIfAbsent)

    /**
     * 索引处元素不可省略且其描述符的 isNullable 为真时返回 true, 结果同时记入 shouldRead
     */
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        // Optional elements are never marked for reading, whatever isNullable says.
        _shouldRead = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return _shouldRead
    }

    fun readElement(index: Int) {
        // shouldRead changes only when elementReader calls back into readIfAbsent.
        elementReader.mark(index)
    }

    val elementCount: Int
        get() = elementReader.nextUnmarkedIndex()
}
