/*
 * Prepares the proxies to try for an address: the list is fixed once in init, and hasNext reports
 * whether a proxy remains unvisited or a postponed route is still queued. RouteSelection wraps one
 * batch of routes with its own cursor.
 */
package net.melroro

import okhttp3.internal.connection.RouteDatabase as u_2
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Selects routes to connect to origin servers.
 */
class RouteSelector(
    val address: Address,
    private val routeDatabase: u_2,
    private val call: RealCall,
    private val eventListener: EventListener
) {
    private var proxies: List<Proxy> = listOf()
    private var inetSocketAddresses: List<InetSocketAddress> = listOf()

    private val postponedRoutes = mutableListOf<Route>()

    private var nextProxyIndex = 0

    init {
        val url = address.url
        val proxy = address.proxy

        // An explicit proxy on the address is used alone; otherwise a URI with no host, or a
        // selector returning null or an empty list, yields a single NO_PROXY entry.
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            if (uri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)

                when {
                    !proxiesOrNull.isNullOrEmpty() -> proxiesOrNull.toImmutableList()
                    else -> immutableListOf(Proxy.NO_PROXY)
                }
            }
        }
    }

    fun hasNext() =
        nextProxyIndex < proxies.size ||
                postponedRoutes.isNotEmpty()

    class RouteSelection(
        val routes: MutableList<Route>
    ) {
        var nextRouteIndex = 0

        fun hasNext() =
            nextRouteIndex < routes.size
    }
}
