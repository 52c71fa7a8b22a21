/*
 * Click action that passes its label and a null second argument to the callback's a method.
 */
package app.expenses.items

import app.expenses.currencypicker.CurrencyPickerResult
import b.j_2

internal class SelectItemAction(val callback: j_2<String, CurrencyPickerResult>, val label: String) : () -> Unit {
    override fun invoke() {
        callback.a(label, null)
    }
}
