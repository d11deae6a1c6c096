package naming

/**
 * A marker interface: it declares nothing.
 */
interface Named
