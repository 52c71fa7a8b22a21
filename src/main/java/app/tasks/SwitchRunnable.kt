package app.tasks

import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.source.m_2
import fragments.FragmentTask
import state.StateSink

class SwitchRunnable(
    val kind: Int,
    val payload: Any
) : Runnable {

    /**
     * kind picks the branch, and payload must be the type that branch casts to, or run throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val period = payload as m_2
                if (period.e0) return
                val callback = period.J
                callback.a(period)
            }
            1 -> (payload as StateSink).update(2)
            else -> {
                // Any kind other than 0 or 1 is treated as a FragmentTask.
                val task = payload as FragmentTask
                // Only enqueue while the fragment still has a parent fragment manager
                if (!runCatching { (task.getFragment() as Fragment).getParentFragmentManager() }.isSuccess) return
                task.queue().enqueue(task)
            }
        }
    }
}
