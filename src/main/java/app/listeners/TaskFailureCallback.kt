/*
 * On task failure, closes the activity hosting owner. owner must be a ForceUpdateFragment, or the
 * cast throws.
 */
package app.listeners

import com.google.android.gms.tasks.OnFailureListener

import app.inappupdate.ForceUpdateFragment

class TaskFailureCallback(val owner: Any) : OnFailureListener {
    override fun onFailure(exception: Exception) {

        (owner as ForceUpdateFragment).requireActivity().finish()
    }
}
