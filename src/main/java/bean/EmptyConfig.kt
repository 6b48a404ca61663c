package bean

/**
 * The texts a state layout shows for a failed or empty load, as string resources (0 for none);
 * passed as the layout state's tag.
 */
data class EmptyConfig(
    val titleRes: Int = 0,
    val contentRes: Int = 0,
)
