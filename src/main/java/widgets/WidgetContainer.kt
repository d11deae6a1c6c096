package widgets

/**
 * The parent a widget is laid out in: its size and, per axis (0 horizontal, 1 vertical), its dimension
 * behaviour (1 fixed, 2 wrap content, 3 match constraint, 4 match parent).
 */
class WidgetContainer(@JvmField val dimensionBehaviors: IntArray, private val width: Int, private val height: Int) {
    fun width(): Int = width

    fun height(): Int = height
}
