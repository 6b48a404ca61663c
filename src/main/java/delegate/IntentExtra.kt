package delegate

import android.app.Activity
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty

/**
 * The launching intent's extra [key] (the property's name when null), read on first use: a
 * Parcelable type with getParcelableExtra, anything else with getSerializableExtra. A missing
 * extra, or one of another type, gives [defaultValue].
 */
inline fun <reified T> Activity.intentExtra(key: String? = null, defaultValue: T? = null): ReadWriteProperty<Any?, T> {
    val type = T::class.java
    return DelegateFactory.create(this) { activity: Activity?, property ->
        val name = key ?: property.name
        val extra: Any? = if (Parcelable::class.java.isAssignableFrom(type)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name)
        } else {
            activity?.intent?.getSerializableExtra(name) as Serializable?
        }
        extraValue(if (type.isInstance(extra)) extra else defaultValue)
    }
}

/** [value] as [T] without a runtime check, so an absent extra stays null. */
@Suppress("UNCHECKED_CAST")
fun <T> extraValue(value: Any?): T = value as T
