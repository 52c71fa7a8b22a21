package app.expenses.support

import androidx.camera.core.impl.e0_2
import app.session.UserSessionService
import expenses.claims2.CurrenciesRepositoryImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UserDataCleanupAction(
    private val repository: UserSessionService,
    private val cleaner: CurrenciesRepositoryImpl,
) : () -> Unit {
    override fun invoke() {
        MainScope().launch {
            // Every value emitted by this flow clears the saved categories by saving an empty list.
            with(e0_2) { repository.k() }.collect {
                cleaner.saveCategories(emptyList())
            }
        }
    }
}
