/*
 * A task success listener that passes each result to target, which must be a one-argument
 * function. It also acts as a listener event whose kind is chosen by id.
 */
package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

import app.listeners.l1_2

class TaskSuccessCallback(val id: Int, val target: Any) : jc.p_2.a_2<Any?>, OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit)(result)
    }

    // The id selects which listener event this instance delivers.
    override fun invoke(listener: Any?) {
        // Only id 0 uses target, passing its f to e0. Any other id calls j0 on an la.b_2 listener
        // and ignores target.
        when (id) {
           0 ->  (listener as com.google.android.exoplayer2.w_2.c_2).e0((target as l1_2).f)
           else ->  (listener as la.b_2).j0()
        }
    }
}
