package network

import java.net.HttpURLConnection

/**
 * The answer to a request CollectionArrays.openHttpConnection has sent: status, headers and body are read
 * from the connection.
 */
class HttpResponse(@JvmField val connection: HttpURLConnection)
