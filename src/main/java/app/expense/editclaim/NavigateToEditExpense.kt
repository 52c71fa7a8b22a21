/*
 * Holds a receiver lambda on k0_2 calling a with "expense/edit".
 */
package app.expense.editclaim

import s5.j0_2
import s5.k0_2

val NavigateToEditExpense: k0_2.() -> kotlin.Unit = {
    a(j0_2.t, "expense/edit")
}
