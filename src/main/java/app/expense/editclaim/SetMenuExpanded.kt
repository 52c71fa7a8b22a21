package app.expense.editclaim

import androidx.compose.runtime.MutableState

// Written: the menu actions' setter, which exists nowhere in the tree.
internal fun setMenuExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
