package imageload

/**
 * What an [ImageLoaderFactory] builds from an [ImageRequestConfig].
 */
interface ImageLoader {

    interface ImageLoaderFactory {
        fun buildConfig(config: ImageRequestConfig): ImageLoader
    }

    /**
     * Five options, handed on in this order to the loader that is built.
     */
    class ImageRequestConfig(
        @JvmField val option1: Any?,
        @JvmField val option2: Any?,
        @JvmField val option3: Any?,
        @JvmField val option4: Any?,
        @JvmField val option5: Any?
    )
}
