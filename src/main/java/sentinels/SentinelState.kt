package sentinels

/**
 * A marker value compared by reference; name is only for display.
 */
class SentinelState(@JvmField val kind: Int, @JvmField val name: String) {
    override fun toString(): String = name
}
