package app.tasks

import com.google.android.exoplayer2.source.m_2
import fragments.FragmentTask

class FlagRunnable(
    val kind: Int,
    val payload: Any
) : Runnable {

    /**
     * Unlike SwitchRunnable, the task branch here enqueues without checking that the fragment is
     * still attached.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val period = payload as m_2
                period.Y = true
            }
            else -> {
                val task = payload as FragmentTask
                task.queue().enqueue(task)
            }
        }
    }
}
