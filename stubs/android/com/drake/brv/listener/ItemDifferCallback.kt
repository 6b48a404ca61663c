// Stand-in for BRV's ItemDifferCallback (the library is not served): only what the app calls.
package com.drake.brv.listener

/** Decides whether two list models stand for the same row; by default, when they are equal. */
interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
