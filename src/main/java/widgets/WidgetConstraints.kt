package widgets

/**
 * A widget as CollectionArrays.resolveDimensions lays it out: dimension behaviours as in [WidgetContainer], edges,
 * resolved offsets and sizes. A resolution of 2 means the axis was solved directly.
 */
class WidgetConstraints {
    @JvmField
    var dimensionBehaviors: IntArray = IntArray(2)

    @JvmField
    var horizontalResolution: Int = -1

    @JvmField
    var verticalResolution: Int = -1

    @JvmField
    var horizontalOffset: Int = 0

    @JvmField
    var verticalOffset: Int = 0

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var minWidth: Int = 0

    @JvmField
    var minHeight: Int = 0

    @JvmField
    var baselineDistance: Int = 0

    /** View visibility: 0 visible, 4 invisible, 8 gone. */
    @JvmField
    var visibility: Int = 0

    @JvmField
    val leftAnchor = WidgetAnchor()

    @JvmField
    val rightAnchor = WidgetAnchor()

    @JvmField
    val topAnchor = WidgetAnchor()

    @JvmField
    val bottomAnchor = WidgetAnchor()

    @JvmField
    val baselineAnchor = WidgetAnchor()
}
