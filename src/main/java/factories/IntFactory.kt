package factories

/**
 * A factory singleton told apart from its siblings by kind.
 */
class IntFactory(@JvmField val kind: Int)
