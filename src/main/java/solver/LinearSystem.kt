package solver

/**
 * ConstraintLayout's equation solver: createObjectVariable(anchor) and addEquality(variable, value).
 */
typealias LinearSystem = androidx.constraintlayout.core.LinearSystem
