/*
 * Builds a RestrictedAccessState by suspending to fetch user preferences through the view model's
 * claim repository, then taking the display name and the subscribe flag from its settings.
 */
package app.preview

import com.obvedex.expenses.presentation.ui.restrictedaccess.RestrictedAccessViewModel

/**
 * Loads the state of the existing [RestrictedAccessViewModel].
 */
internal suspend fun loadStateCoroutine(viewModel: RestrictedAccessViewModel): RestrictedAccessState {
    val user = viewModel.repository.claimRepository.fetchUserPreferences()
    val settings = viewModel.settings()

    return RestrictedAccessState(
        subscriberName = user.displayName,
        userCanSubscribe = settings.canSubscribe
    )
}
