package app.startup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Initializes a component and provides its instance.
 * @param <T> The type of output this [Initializer] will provide.
 */
public interface Initializer<T> {

    /**
     * Initializes and returns an instance of [T].
     * @param context The context to initialize with.
     * @return An instance of type [T].
     **/
    @NonNull
    T create(@NonNull Context context);

    /**
     * Returns the [Initializer]s that this [Initializer] depends on.
     */
    @NonNull
    List<Class<? extends Initializer<?>>> dependencies();
}
