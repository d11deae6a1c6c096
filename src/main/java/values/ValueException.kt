package values

import java.io.IOException

/**
 * A value source that could not be read.
 */
class ValueException(message: String) : IOException(message)
