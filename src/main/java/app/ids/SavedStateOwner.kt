package app.ids

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * An interface which should be implemented by classes which have the possibility of saving their instance state.
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * The [SavedStateRegistry] owned by this SavedStateOwner.
     * @return The [SavedStateRegistry] owned by this SavedStateOwner, never null.
     */
    val savedStateRegistry: SavedStateRegistry
}
