package imageconfig

import imageload.ImageLoader

/**
 * The loader CollectionArrays.buildConfig makes: it keeps the five options of its request in order.
 */
data class DefaultImageConfig(
    val option1: Any?,
    val option2: Any?,
    val option3: Any?,
    val option4: Any?,
    val option5: Any?
) : ImageLoader
