package executors

/**
 * A factory singleton told apart from its siblings by kind.
 */
class ExecutorFactory(@JvmField val kind: Int)
