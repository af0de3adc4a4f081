/*
 * Singleton dispatcher that forwards runnables to the shared SchedulerHolder.Default scheduler
 * with the Blocking task context. The tailDispatch flag is false in j0 and true in l0.
 */
package scheduling

import androidx.fragment.app.p0_2
import oe.z_2

internal object DefaultScheduler : z_2() {
    override fun j0(context: vd.f_2, runnable: Runnable) =
        SchedulerHolder.Default.scheduler.dispatch(runnable, TaskContexts.Blocking, tailDispatch = false)

    override fun l0(context: vd.f_2, runnable: Runnable) =
        SchedulerHolder.Default.scheduler.dispatch(runnable, TaskContexts.Blocking, tailDispatch = true)

    override fun s0(parallelism: Int): z_2 {
        p0_2.n(parallelism)
        // Any parallelism at or above MAX_POOL_SIZE returns this dispatcher itself; lower values
        // go to the superclass.
        return if (parallelism >= TaskContexts.MAX_POOL_SIZE) this else super.s0(parallelism)
    }
}
