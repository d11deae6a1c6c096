package network

/**
 * The process-wide connection source held in CollectionArrays.cachedConnectionPool.
 */
interface ConnectionPool
