package bean

import kotlinx.serialization.Serializable

/** A store sync task's progress in percent; 100 means done. */
@Serializable
data class StoreSyncProgress(
    val progress: Int = 0,
)
