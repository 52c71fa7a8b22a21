/*
 * Builds the edit-item screen for a navigation destination. It reads the itemId argument from the
 * back stack entry and remembers a back-press handler keyed on the screen callbacks. It also
 * remembers a true-passing dismiss callback keyed on onDismiss. Both go, with a currency handler,
 * to EditExpenseClaimItemScreen.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import s0.o_2
import s5.g0_2
import ui.EditExpenseScreenCallbacks

class EditItemComposable(
    private val viewModel: EditExpenseClaimViewModel,
    private val itemId: String,
    private val itemCallbacks: EditExpenseScreenCallbacks,
    private val onDismiss: (Boolean) -> Unit,
    private val flags: Int,
    private val navController: g0_2
) : (o_2, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: o_2,
        entry: NavBackStackEntry,
        composer: Composer,
        bits: Int
    ) {
        // A destination without an itemId argument fails here, and this value is passed alongside
        // the constructor's itemId rather than replacing it.
        val screenItemId = entry.arguments?.getString("itemId")
            ?: throw IllegalArgumentException("Missing required argument: itemId")
        // Keep the handler across recompositions while the callbacks stay the same
        composer.startReplaceableGroup(1157296644)
        val callbacksChanged = composer.changed(itemCallbacks)
        var backPressHandler = composer.rememberedValue()
        // Composer.Empty marks that nothing is remembered yet, so a handler is created on first
        // composition or when the callbacks changed.
        if (callbacksChanged || backPressHandler === Composer.Empty) {
            backPressHandler = BackPressHandler(itemCallbacks)
            composer.updateRememberedValue(backPressHandler)
        }
        composer.endReplaceableGroup()
        // This handler is not remembered, so every recomposition makes a new one.
        val currencySelectHandler = CurrencySelectHandler(navController)
        // Keep the dismiss callback across recompositions while onDismiss stays the same
        composer.startReplaceableGroup(1157296644)
        val dismissChanged = composer.changed(onDismiss)
        var dismissCallback = composer.rememberedValue()
        if (dismissChanged || dismissCallback === Composer.Empty) {
            dismissCallback = BooleanTrueCallback(onDismiss)
            composer.updateRememberedValue(dismissCallback)
        }
        composer.endReplaceableGroup()
        // The last argument shifts flags left three bits, keeps only the bits in mask 112, and
        // sets 8. For example, flags 2 gives 16 or 8 = 24, and flags 0 gives 8.
        EditExpenseClaimItemScreen(
            viewModel,
            itemId,
            screenItemId,
            backPressHandler as BackPressHandler,
            currencySelectHandler,
            dismissCallback as BooleanTrueCallback,
            itemCallbacks,
            composer,
            (flags shl 3) and 112 or 8
        )
    }
}
