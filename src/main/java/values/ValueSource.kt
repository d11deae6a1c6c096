package values

/**
 * Text that holds one value, read by parsing.ValueReader.
 */
class ValueSource(@JvmField val text: String)
