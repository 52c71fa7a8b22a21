/*
 * A callable that sends the activity's back dispatch when invoked.
 */
package com.obvedex.devopt

class DismissOnBackAction(private val activity: DeveloperOptionsActivity) : () -> Unit {

    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
