package viewhost

import values.ValueSource

/**
 * Reads values at the scale of the view they are for.
 */
interface ViewHost {
    fun scaleValue(source: ValueSource, factor: Float): Any
}
