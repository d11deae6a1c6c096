/*
 * Holds a mixed set of helpers. Instances act as an image-loader factory, a view host and a Gson
 * ObjectConstructor that hands out empty ArrayDeques. The companion keeps process-wide mutable
 * state (a network fetcher and cache, a reference counter, a flag array), sentinel objects and
 * many IntArrays of style attribute ids. Its functions stand alone and never call one another: one
 * writes solver equalities and sizes into a ConstraintLayout widget, others test bit masks, open a
 * GET connection, or copy a collection into an array. The only shared value those functions touch
 * is emptyObjects, which both toArray overloads may return.
 */
package app.styles

import android.view.View
import androidx.constraintlayout.core.LinearSystem
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.network.NetworkCache
import com.airbnb.lottie.network.NetworkFetcher
import com.google.gson.internal.ObjectConstructor
import com.velraRel.german.R
import executors.ExecutorFactory
import factories.IntFactory
import imageconfig.DefaultImageConfig
import imageload.ImageLoader
import imageload.ImageLoader.ImageLoaderFactory
import imageload.ImageLoader.ImageRequestConfig
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.Arrays
import naming.Named
import parsing.ValueReader
import sentinels.SentinelState
import values.ValueSource
import viewhost.ViewHost
import widgets.WidgetConstraints
import widgets.WidgetContainer

/**
 * Instances hold no fields of their own, and every method builds its result from its arguments or
 * a fresh object, so inst, sharedInstance and any new instance behave the same.
 */
class CollectionArrays() : ImageLoaderFactory, ViewHost, ObjectConstructor<Any>, Named {

    /**
     * The kind argument is dropped, so CollectionArrays(5) produces the same kind of object as
     * CollectionArrays().
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    /**
     * The five options are passed by position and unchecked, so reordering them here would feed
     * each value into a different constructor slot of DefaultImageConfig.
     */
    public override fun buildConfig(config: ImageRequestConfig): ImageLoader {
        return DefaultImageConfig(config.option1, config.option2, config.option3, config.option4, config.option5)
    }

    /**
     * The result is the value read multiplied by factor and returned as Any; for example, a read
     * of 4 with a factor of 0.5f gives 2.0.
     */
    @Throws(IOException::class)
    public override fun scaleValue(source: ValueSource, factor: Float): Any {
        // Any IOException from ValueReader.read propagates to the caller without being scaled
        // or caught.
        return ValueReader.read(source) * factor
    }

    /**
     * Each call returns a new, empty deque, so two objects built through this constructor never
     * share a backing collection.
     */
    public override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    companion object {
        @Volatile
        @JvmField
        var networkFetcher: NetworkFetcher? = null

        /**
         * Not volatile, unlike the fetcher and cache; decrementCounter is the only code shown that
         * changes it, and it never takes the count below zero.
         */
        @JvmField
        var refCount: Int = 0

        /**
         * Volatile like networkFetcher, with the same visibility across threads, and null until
         * assigned.
         */
        @Volatile
        @JvmField
        var networkCache: NetworkCache? = null

        /**
         * Each of the four SentinelState values in this companion is a separate object built from
         * 1 and its own name.
         */
        @JvmField
        val UNDEFINED: SentinelState = SentinelState(1, "UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED: SentinelState = SentinelState(1, "REUSABLE_CLAIMED")

        /**
         * Each attribute array lists framework android.R.attr ids ahead of the app's own R.attr
         * ids. Any lookup by position depends on this order, so inserting or moving an id shifts
         * the index of every entry after it.
         */
        @JvmField
        val bottomSheetAttrs: IntArray = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, R.attr.backgroundTint,
            R.attr.behavior_draggable, R.attr.behavior_expandedOffset, R.attr.behavior_fitToContents,
            R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable, R.attr.behavior_peekHeight,
            R.attr.behavior_saveFlags, R.attr.behavior_significantVelocityThreshold, R.attr.behavior_skipCollapsed,
            R.attr.gestureInsetBottomIgnored, R.attr.marginLeftSystemWindowInsets,
            R.attr.marginRightSystemWindowInsets, R.attr.marginTopSystemWindowInsets,
            R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets,
            R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.shouldRemoveExpandedCorners
        )

        @JvmField
        val calendarAttrs: IntArray = intArrayOf(
            android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle,
            R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor, R.attr.yearSelectedStyle,
            R.attr.yearStyle, R.attr.yearTodayStyle
        )

        @JvmField
        val cardViewAttrs: IntArray = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius,
            R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        @JvmField
        val chipAttrs: IntArray = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible,
            R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon,
            R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible,
            R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor,
            R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, R.attr.closeIcon, R.attr.closeIconEnabled,
            R.attr.closeIconEndPadding, R.attr.closeIconSize, R.attr.closeIconStartPadding, R.attr.closeIconTint,
            R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding,
            R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding
        )

        /**
         * Holds only app attributes; unlike most arrays here, it has no framework entries.
         */
        @JvmField
        val circleImageViewAttrs: IntArray = intArrayOf(
            R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width,
            R.attr.civ_circle_background_color
        )

        @JvmField
        val clockFaceAttrs: IntArray = intArrayOf(R.attr.clockFaceBackgroundColor, R.attr.clockNumberTextColor)

        @JvmField
        val clockHandAttrs: IntArray =
            intArrayOf(R.attr.clockHandColor, R.attr.materialCircleRadius, R.attr.selectorSize)

        @JvmField
        val colorPickerAttrs: IntArray = intArrayOf(
            R.attr.alphaSlider, R.attr.alphaSliderView, R.attr.border, R.attr.density, R.attr.initialColor,
            R.attr.lightnessSlider, R.attr.lightnessSliderView, R.attr.pickerButtonCancel,
            R.attr.pickerButtonOk, R.attr.pickerColorEdit, R.attr.pickerColorEditTextColor, R.attr.pickerTitle,
            R.attr.wheelType
        )

        @JvmField
        val compoundButtonAttrs: IntArray = intArrayOf(
            android.R.attr.button, R.attr.buttonCompat, R.attr.buttonIcon, R.attr.buttonIconTint,
            R.attr.buttonIconTintMode, R.attr.buttonTint, R.attr.centerIfNoTextEnabled, R.attr.checkedState,
            R.attr.errorAccessibilityLabel, R.attr.errorShown, R.attr.useMaterialThemeColors
        )

        /**
         * Both ids also appear in compoundButtonAttrs, but at different positions (5 and 10 there,
         * 0 and 1 here).
         */
        @JvmField
        val compoundButtonTintAttrs: IntArray = intArrayOf(R.attr.buttonTint, R.attr.useMaterialThemeColors)

        /**
         * The first five ids match the first five of bottomSheetAttrs in the same order; after
         * that the two arrays differ.
         */
        @JvmField
        val coplanarAttrs: IntArray = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, R.attr.backgroundTint,
            R.attr.behavior_draggable, R.attr.coplanarSiblingViewId, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay
        )

        @JvmField
        val extendedFabAttrs: IntArray = intArrayOf(R.attr.behavior_autoHide, R.attr.behavior_autoShrink)

        @JvmField
        val floatingActionButtonAttrs: IntArray = intArrayOf(
            android.R.attr.enabled, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.borderWidth,
            R.attr.elevation, R.attr.ensureMinTouchTargetSize, R.attr.fabCustomSize, R.attr.fabSize,
            R.attr.hideMotionSpec, R.attr.hoveredFocusedTranslationZ, R.attr.maxImageSize,
            R.attr.pressedTranslationZ, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec, R.attr.useCompatPadding
        )

        /**
         * Has two framework ids first, then one app id.
         */
        @JvmField
        val frameLayoutAttrs: IntArray = intArrayOf(
            android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.foregroundInsidePadding
        )

        /**
         * Built when the companion initializes; it is a separate object from sharedInstance,
         * though neither holds any state.
         */
        @JvmField
        val inst: CollectionArrays = CollectionArrays()

        /**
         * Lists both the framework lineHeight and the app's lineHeight; these are two distinct ids
         * at positions 1 and 2.
         */
        @JvmField
        val letterSpacingLineHeightAttrs: IntArray =
            intArrayOf(android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight)

        @JvmField
        val materialButtonAttrs: IntArray = intArrayOf(
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, R.attr.backgroundTint,
            R.attr.backgroundTintMode, R.attr.cornerRadius, R.attr.elevation, R.attr.icon, R.attr.iconGravity,
            R.attr.iconPadding, R.attr.iconSize, R.attr.iconTint, R.attr.iconTintMode, R.attr.rippleColor,
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth,
            R.attr.toggleCheckedStateOnClick
        )

        @JvmField
        val materialButtonToggleGroupAttrs: IntArray = intArrayOf(
            android.R.attr.enabled, R.attr.checkedButton, R.attr.selectionRequired, R.attr.singleSelection
        )

        @JvmField
        val materialCardViewAttrs: IntArray = intArrayOf(
            android.R.attr.checkable, R.attr.cardForegroundColor, R.attr.checkedIcon, R.attr.checkedIconGravity,
            R.attr.checkedIconMargin, R.attr.checkedIconSize, R.attr.checkedIconTint, R.attr.rippleColor,
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.state_dragged, R.attr.strokeColor,
            R.attr.strokeWidth
        )

        @JvmField
        val materialTextViewAttrs: IntArray = intArrayOf(
            android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance
        )

        @JvmField
        val navigationViewAttrs: IntArray = intArrayOf(
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor
        )

        /**
         * A single-entry array, so its only valid index is 0.
         */
        @JvmField
        val orientationAttrs: IntArray = intArrayOf(R.attr.inVerticalOrientation)

        @JvmField
        val circleRadiusAttrs: IntArray = intArrayOf(R.attr.materialCircleRadius)

        @JvmField
        val overlapTopAttrs: IntArray = intArrayOf(R.attr.behavior_overlapTop)

        @JvmField
        val autoCompleteAttrs: IntArray = intArrayOf(
            android.R.attr.inputType, android.R.attr.popupElevation, R.attr.simpleItemLayout,
            R.attr.simpleItemSelectedColor, R.attr.simpleItemSelectedRippleColor, R.attr.simpleItems
        )

        /**
         * Its only id is the first entry of extendedFabAttrs.
         */
        @JvmField
        val autoHideAttrs: IntArray = intArrayOf(R.attr.behavior_autoHide)

        @JvmField
        val scrollBehaviorAttrs: IntArray =
            intArrayOf(R.attr.layout_scrollEffect, R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator)

        /**
         * This same pair, in this order, also appears inside the bottom sheet, chip, coplanar,
         * button, card, snackbar and text input arrays.
         */
        @JvmField
        val shapeAppearanceAttrs: IntArray = intArrayOf(R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay)

        @JvmField
        val shapeCornerAttrs: IntArray = intArrayOf(
            R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight, R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight
        )

        @JvmField
        val snackbarAttrs: IntArray = intArrayOf(
            android.R.attr.maxWidth, R.attr.actionTextColorAlpha, R.attr.animationMode,
            R.attr.backgroundOverlayColorAlpha, R.attr.backgroundTint, R.attr.backgroundTintMode, R.attr.elevation,
            R.attr.maxActionInlineWidth, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay
        )

        @JvmField
        val textAppearanceAttrs: IntArray = intArrayOf(
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily,
            android.R.attr.textFontWeight, R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps,
            R.attr.textLocale
        )

        /**
         * Matches letterSpacingLineHeightAttrs except for the first entry, which is textAppearance
         * instead of letterSpacing.
         */
        @JvmField
        val textAppearanceLineHeightAttrs: IntArray =
            intArrayOf(android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight)

        @JvmField
        val textInputFocusAttrs: IntArray = intArrayOf(R.attr.textInputLayoutFocusedRectEnabled)

        @JvmField
        val textInputLayoutAttrs: IntArray = intArrayOf(
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth,
            android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, R.attr.boxBackgroundColor,
            R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd,
            R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd, R.attr.boxCornerRadiusTopStart,
            R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused,
            R.attr.counterEnabled, R.attr.counterMaxLength, R.attr.counterOverflowTextAppearance,
            R.attr.counterOverflowTextColor, R.attr.counterTextAppearance, R.attr.counterTextColor,
            R.attr.endIconCheckable, R.attr.endIconContentDescription, R.attr.endIconDrawable,
            R.attr.endIconMinSize, R.attr.endIconMode, R.attr.endIconScaleType, R.attr.endIconTint,
            R.attr.endIconTintMode, R.attr.errorAccessibilityLiveRegion, R.attr.errorContentDescription,
            R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint, R.attr.errorIconTintMode,
            R.attr.errorTextAppearance, R.attr.errorTextColor, R.attr.expandedHintEnabled, R.attr.helperText,
            R.attr.helperTextEnabled, R.attr.helperTextTextAppearance, R.attr.helperTextTextColor,
            R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor,
            R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled,
            R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText,
            R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText,
            R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription,
            R.attr.startIconDrawable, R.attr.startIconMinSize, R.attr.startIconScaleType, R.attr.startIconTint,
            R.attr.startIconTintMode, R.attr.suffixText, R.attr.suffixTextAppearance, R.attr.suffixTextColor
        )

        @JvmField
        val toolbarAttrs: IntArray = intArrayOf(
            R.attr.logoAdjustViewBounds, R.attr.logoScaleType, R.attr.navigationIconTint,
            R.attr.subtitleCentered, R.attr.titleCentered
        )

        /**
         * Created once with 1 when the companion initializes and shared by every user of the
         * companion.
         */
        @JvmField
        val intFactory: IntFactory = IntFactory(1)

        /**
         * Created once with 3 when the companion initializes and shared in the same way.
         */
        @JvmField
        val executorFactory: ExecutorFactory = ExecutorFactory(3)

        /**
         * Has length zero, so it has no slots to write into; both toArray overloads return this
         * one object instead of allocating for empty input.
         */
        @JvmField
        val emptyObjects: Array<Any?> = arrayOfNulls(0)

        /**
         * Declared var, so the whole array can be replaced; it starts as three false values.
         */
        @JvmField
        var flags: BooleanArray = BooleanArray(3)

        @JvmField
        val nameIdTagAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        /**
         * The same as nameIdTagAttrs without the id entry, so tag sits at index 1 here but at
         * index 2 there.
         */
        @JvmField
        val nameTagAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.tag)

        /**
         * Another stateless instance, created separately from inst.
         */
        @JvmField
        val sharedInstance: CollectionArrays = CollectionArrays()

        @JvmField
        val REMOVED_TASK: SentinelState = SentinelState(1, "REMOVED_TASK")

        /**
         * Built the same way as REMOVED_TASK, only with a different name.
         */
        @JvmField
        val CLOSED_EMPTY: SentinelState = SentinelState(1, "CLOSED_EMPTY")

        /**
         * Lowers refCount by one but stops at zero; calling it when the count is already 0 leaves
         * it at 0.
         */
        @JvmStatic
        fun decrementCounter() {
            if (refCount > 0) {
                refCount--
            }
        }

        // Pins a widget that fills its parent along an axis straight to the parent's edges in the linear system.
        @JvmStatic
        fun resolveDimensions(
            parentLayout: WidgetContainer,
            system: LinearSystem,
            widget: WidgetConstraints
        ) {
            // Both resolutions are reset to -1 first, so an axis whose condition fails below
            // reports -1 rather than a value left over from an earlier call.
            widget.horizontalResolution = -1
            widget.verticalResolution = -1
            // This runs only when the widget's horizontal behavior code is 4 and the parent's code
            // is not 2; the vertical block below applies the same test to index 1.
            if (parentLayout.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
                // Both edges are fixed from the parent's size. For example, with a parent width of
                // 300 and margins of 10 and 20, left is 10 and right is 280.
                val left = widget.leftAnchor.margin
                val right = parentLayout.width() - widget.rightAnchor.margin
                // The solver variables must exist before addEquality uses them, so these two calls
                // have to come before the equalities.
                widget.leftAnchor.solverVariable = system.createObjectVariable(widget.leftAnchor)
                widget.rightAnchor.solverVariable = system.createObjectVariable(widget.rightAnchor)
                system.addEquality(widget.leftAnchor.solverVariable, left)
                system.addEquality(widget.rightAnchor.solverVariable, right)
                // Marks the horizontal axis as resolved, with horizontalOffset holding the left
                // position.
                widget.horizontalResolution = 2
                widget.horizontalOffset = left
                // Continuing the example, the width is 280 - 10 = 270. If minWidth were 400, the
                // width would become 400, while the equalities already added still hold left at 10
                // and right at 280.
                val width = right - left
                widget.width = width
                val minimumWidth = widget.minWidth
                if (width < minimumWidth) {
                    widget.width = minimumWidth
                }
            }
            if (parentLayout.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
                val top = widget.topAnchor.margin
                // The bottom edge is worked out like right, from height(); for example, a parent
                // height of 500 with a bottom margin of 30 gives 470.
                val bottom = parentLayout.height() - widget.bottomAnchor.margin
                widget.topAnchor.solverVariable = system.createObjectVariable(widget.topAnchor)
                widget.bottomAnchor.solverVariable = system.createObjectVariable(widget.bottomAnchor)
                system.addEquality(widget.topAnchor.solverVariable, top)
                system.addEquality(widget.bottomAnchor.solverVariable, bottom)
                // The baseline is pinned at top + baselineDistance only when the distance is
                // positive or visibility is View.GONE.
                if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                    // The baseline variable is created and pinned in the same order as the edges.
                    // For example, when the widget is GONE with a distance of 0, the baseline
                    // lands exactly on top.
                    widget.baselineAnchor.solverVariable = system.createObjectVariable(widget.baselineAnchor)
                    system.addEquality(widget.baselineAnchor.solverVariable, widget.baselineDistance + top)
                }
                widget.verticalResolution = 2
                widget.verticalOffset = top
                // The height is raised to minHeight when it is smaller, just as the width is; the
                // top and bottom equalities are not changed by that.
                val height = bottom - top
                widget.height = height
                val minimumHeight = widget.minHeight
                if (height < minimumHeight) {
                    widget.height = minimumHeight
                }
            }
        }

        /**
         * Returns true only when every bit set in mask is also set in bits. For example, bits
         * 0b1101 with mask 0b0101 gives true, and mask 0b0010 gives false. A mask of 0 always
         * gives true.
         */
        @JvmStatic
        public fun containsFlags(bits: Int, mask: Int): Boolean {
            // The infix and binds tighter than ==, so this computes (bits and mask) == mask.
            return bits and mask == mask
        }

        /**
         * Returns a result wrapping a connection that is already open; any IOException from
         * opening or connecting reaches the caller unwrapped.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun openHttpConnection(urlString: String): DefaultLottieFetchResult {
            // For a URL whose connection is not an HttpURLConnection, this cast throws
            // ClassCastException before any request is made.
            val connection = URL(urlString).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // The request method must be set before connect(), because it cannot be changed once
            // the connection is made.
            connection.connect()
            return DefaultLottieFetchResult(connection)
        }

        // Copies the collection into a new array, growing it when the iterator yields more than the reported size.
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            // The reported size is used only as a starting capacity; the iterator decides how many
            // elements end up in the result.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                // A collection that reports a nonzero size but yields nothing falls through to the
                // shared empty array.
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        // The element is stored before the capacity check, so next always equals
                        // the number of elements written so far.
                        result[index] = iterator.next()
                        // When the array is exactly full and the iterator is done, the array is
                        // returned as is with no extra copy. For example, size 3 with three
                        // elements returns the first array.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows the array by about half; for example, next 4 gives (13) ushr 1
                            // = 6. The ushr treats the sum as unsigned, so the half is correct
                            // while 3*next+1 fits in 32 unsigned bits; beyond that the value wraps
                            // to at most next, and the code takes the cap branch.
                            var newSize = next * 3 + 1 ushr 1
                            if (newSize <= next) {
                                // Once next has reached the cap, the array cannot grow any
                                // further, so the only option left is to throw.
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // Continuing the case of size 3 with five elements: at next 3 the
                            // array grows to 5, and it is returned at next 5 once the iterator has
                            // no more elements.
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the iterator yields fewer elements than reported, the array is
                            // trimmed; for example, size 3 with two elements returns a copy of
                            // length 2.
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            // Reached both for size 0 and for an iterator that starts empty.
            return emptyObjects
        }

        // Fills the given array when it is large enough, otherwise a new one of the same component type.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            // Follows the Collection.toArray(T[]) contract: it reuses the caller's array when it
            // is big enough, and otherwise allocates an array of the same component type.
            val size = collection.size
            var index = 0
            if (size == 0) {
                // For an empty collection, a null is placed at index 0 of a non-empty array to
                // mark where the contents end, and the array itself is returned.
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The caller's array is chosen when the reported size fits. For example, an
                    // array of length 5 with three elements is filled in place.
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // Using the runtime component type keeps the element type of the caller's
                        // array, for example String[], rather than falling back to Object[].
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        // Stores can raise ArrayStoreException when an element does not fit the
                        // array's runtime component type.
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = next * 3 + 1 ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            // Growing always copies into a new array, so from this point result is
                            // no longer the caller's array, even if it started as that array.
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The caller's array is returned only when it is still the array being
                            // filled.
                            if (result === array) {
                                // In the length-5, three-element example, index 3 is set to null,
                                // and indices 4 and above keep whatever the caller had there.
                                array[next] = null
                                return array
                            }
                            // A grown or newly allocated array is trimmed to the exact count
                            // instead of being marked with a null.
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // This handles a nonzero reported size with an iterator that yields nothing: the
                // caller's array gets the same null marker as an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            // The caller's own array comes back here for an empty collection or an iterator that
            // yields nothing, with index 0 cleared if the array has one.
            return array
        }
    }
}
