/*
 * Picks the body of the edit-expense screen from the async state: the item edit form on success, a
 * load-failure widget with retry on error, and a loading screen otherwise. Every branch is padded
 * by the content padding it receives, and the form also scrolls with the shared scroll state. The
 * lambda reads state.value on each run, so the branch follows whatever state is current at that
 * moment.
 */
package app.expense.editclaim

import androidx.compose.ui.Modifier
import app.async.AsyncState
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.payday.R
import ui.EditExpenseScreenCallbacks

/**
 * parentChanged holds the change flags of the enclosing call; masked bits of it are passed on to
 * the form and to the failure widget.
 */
class BodyContent(
    private val parentChanged: Int,
    private val scrollState: u0.b2_2,
    private val state: q1.r3_2<AsyncState<EditExpenseClaimViewState>>,
    private val callbacks: EditExpenseScreenCallbacks,
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItemId: String,
    private val onRetry: () -> Unit
) : (y0.w1_2, q1.j_2, Int) -> Unit {
    override fun invoke(contentPadding: y0.w1_2, composer: q1.j_2, changed: Int) {
        var dirty = changed
        // When the caller supplied no flags for the padding (the low bits are zero), they are
        // computed here: 4 if composer.J(contentPadding) is true, 2 otherwise.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.J(contentPadding)) 4 else 2)
        }
        // Recomposition is skipped when the padding is unchanged.
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.x()
        } else {
            when (val s = state.value) {
                is AsyncState.Success -> {
                    composer.e(392660457)
                    val state = s.value
                    // The item is looked up by its id string; if no item matches, the form is
                    // skipped, but composer.G() still runs so each composer.e call stays paired
                    // with a G call.
                    val lineItem = state.expenseClaim.items.find { it.id.id == lineItemId }
                    if (lineItem != null) {
                        EditItemForm(
                            modifier = androidx.biometric.w_2.g(
                                androidx.compose.foundation.layout.f_2.e(Modifier, contentPadding),
                                scrollState,
                                false,
                                14
                            ),
                            viewModel = viewModel,
                            lineItem = lineItem,
                            validationErrorList = state.validationErrors,
                            isTaxRateRequired = state.permissions.isTaxRateRequired,
                            isBillableTypeAvailable = state.permissions.billableTypeAvailable,
                            callbacks = callbacks,
                            composer,
                            (parentChanged and 0x380000) or 0x1240,
                            0,
                        )
                    }
                    composer.G()
                }
                is AsyncState.Error -> {
                    // The retry callback from the constructor goes to the failure widget, with a
                    // fixed title and no description.
                    composer.e(392661638)
                    LoadFailureWidget(
                        modifier = androidx.compose.foundation.layout.h_2.e(
                            androidx.compose.foundation.layout.f_2.e(Modifier, contentPadding)
                        ),
                        title = androidx.camera.core.impl.e0_2.r(R.string.exp_load_failed_claim, composer),
                        description = null,
                        onRetry = onRetry,
                        composer,
                        (parentChanged shr 6) and 0x1c00,
                        4,
                    )
                    composer.G()
                }
                else -> {
                    // Every state other than Success and Error falls here and shows the loading
                    // screen.
                    composer.e(392662011)
                    LoadingScreen(
                        modifier = androidx.compose.foundation.layout.h_2.e(
                            androidx.compose.foundation.layout.f_2.e(Modifier, contentPadding)
                        ),
                        composer,
                        0,
                        0,
                    )
                    composer.G()
                }
            }
        }
    }
}
