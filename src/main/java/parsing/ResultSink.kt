package parsing

/**
 * Makes the queue that parsed results are collected in.
 */
interface ResultSink {
    fun createQueue(): Any
}
