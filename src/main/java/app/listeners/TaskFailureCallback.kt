package app.listeners

import com.google.android.gms.tasks.OnFailureListener

import app.inappupdate.ForceUpdateFragment

import app.listeners.l1_2

class TaskFailureCallback(val owner: Any) : jc.p_2.a_2<Any?>, OnFailureListener {
    /**
     * Any task failure closes the hosting activity; owner must be a ForceUpdateFragment.
     */
    override fun onFailure(exception: Exception) {

        (owner as ForceUpdateFragment).requireActivity().finish()
    }

    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.w_2.c_2).F((owner as l1_2).f)
    }
}
