package parsing

import values.ValueException
import values.ValueSource

object ValueReader {
    /**
     * The source's text as a number; text that is not one throws [ValueException].
     */
    @JvmStatic
    @Throws(ValueException::class)
    fun read(source: ValueSource): Float =
        source.text.trim().toFloatOrNull() ?: throw ValueException("Not a number: " + source.text)
}
