/*
 * Dispatcher that owns a CoroutineScheduler built from its constructor's pool sizes, keep-alive
 * and name. Every runnable goes to that scheduler with the NonBlocking task context.
 */
package scheduling

import oe.b1_2

open class BlockingDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : b1_2() {
    @JvmField
    val scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun j0(context: vd.f_2, runnable: Runnable) {
        // Dispatches with tailDispatch false.
        scheduler.dispatch(runnable, TaskContexts.NonBlocking, tailDispatch = false)
    }

    final override fun l0(context: vd.f_2, runnable: Runnable) {
        // Same scheduler and context as j0, differing only in tailDispatch being true.
        scheduler.dispatch(runnable, TaskContexts.NonBlocking, tailDispatch = true)
    }
}
