package net.melroro

import concurrent.Task
import util.closeQuietly

internal class IdleConnectionCleanup(
    val pool: ConnectionPool,
    name: String
) : Task(
    name = name,
    daemon = true
) {
    /**
     * Performs a single cleanup pass: closes the longest idle connection if it has
     * exceeded the keep-alive duration or too many connections are idle, and returns
     * how long to wait before running the next pass, or -1 if no further cleanups are
     * scheduled.
     */
    override fun cleanup(): Long {
        val nowNs = System.nanoTime()
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        var longestIdleDurationNs = Long.MIN_VALUE

        for (connection in pool.connections) {
            synchronized(connection) {
                val allocationCount = pool.pruneAndGetAllocationCount(connection, nowNs)

                if (allocationCount > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++

                    val idleAtNs = nowNs - connection.idleAtNs

                    if (idleAtNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleAtNs
                        longestIdleConnection = connection
                    }
                }
            }
        }

        val keepAliveDuration = pool.keepAliveDurationNs

        return when {
            // We've chosen a connection to evict. Confirm it's still okay to be evicted,
            // then close it.
            longestIdleDurationNs >= keepAliveDuration ||
                    idleConnectionCount > pool.maxIdleConnections -> {
                run {
                    val connection = longestIdleConnection!!

                    val target = synchronized(connection) {
                        when {
                            connection.calls.isNotEmpty() ->
                                return@run

                            connection.idleAtNs + longestIdleDurationNs != nowNs ->
                                return@run

                            else -> connection.also {
                                it.noNewExchanges = true
                                pool.connections -= it
                            }
                        }
                    }

                    target.socket!!
                        .closeQuietly()


                    if (pool.connections.isEmpty()) {
                        pool.cleanupQueue.cancelAll()
                    }
                }


                return 0
            }

            // Check again once the longest idle connection reaches the keep-alive duration.
            idleConnectionCount > 0 ->
                keepAliveDuration - longestIdleDurationNs

            // All connections are in use; check again after the keep-alive duration.
            inUseConnectionCount > 0 ->
                keepAliveDuration

            else ->
                -1L
        }
    }
}
