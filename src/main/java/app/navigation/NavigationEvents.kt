package app.navigation

import androidx.lifecycle.LifecycleOwner
import com.obvedex.identity.NavigationEventLifecycleObserver
import identity.AuthResult
import identity.IdentityState
import identity.IdentityStateViewModel
import identity.NavigationEventFlow

/**
 * Runs [action] on each navigation state of this view model while [owner] is started; after each
 * one the view model refreshes, so an event is handled once.
 */
fun <S : IdentityState> IdentityStateViewModel<S>.observeNavigationEvent(
    owner: LifecycleOwner,
    action: AuthResult.() -> Unit,
) {
    owner.lifecycle.addObserver(
        NavigationEventLifecycleObserver(owner, NavigationEventFlow(stateFlow), { it.action() }, this),
    )
}
