package network

/**
 * The process-wide cache of fetched results held in CollectionArrays.requestCache.
 */
interface RequestCache
