package parsing

import java.io.IOException
import values.ValueSource

object ValueReader {
    /**
     * The source's text as a number; text that is not one throws [IOException].
     */
    @JvmStatic
    @Throws(IOException::class)
    fun read(source: ValueSource): Float =
        source.text.trim().toFloatOrNull() ?: throw IOException("Not a number: " + source.text)
}
