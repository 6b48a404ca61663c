/*
 * Wraps a SavedStateRegistry for a SavedStateOwner and runs its attach, restore and save steps on
 * the main thread. performRestore attaches first if that has not happened yet, so callers may skip
 * performAttach. Attaching needs the owner's lifecycle to still be INITIALIZED, and restoring
 * needs it to be below STARTED. performSave only forwards to the registry.
 */
package app.ids

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(
    private val owner: SavedStateOwner
) {
    val savedStateRegistry = SavedStateRegistry()
    private var isRestored = false


    @MainThread
    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Set here so that a later performRestore does not attach a second time, which would add
        // another Recreator observer.
        isRestored = true
    }

    @MainThread
    fun performRestore(savedState: Bundle?) {
        if (!isRestored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter = SavedStateRestarter(owner)
    }
}
