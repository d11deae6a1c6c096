package widgets

import androidx.constraintlayout.core.SolverVariable
import androidx.constraintlayout.core.widgets.ConstraintAnchor

/**
 * One edge of a widget: its margin and the solver variable it is pinned to. A ConstraintAnchor, so that
 * LinearSystem.createObjectVariable gives it a variable.
 */
class WidgetAnchor : ConstraintAnchor(null, Type.NONE) {
    @JvmField
    var margin: Int = 0

    @JvmField
    var solverVariable: SolverVariable? = null
}
