/*
 * A selector that reads the selected label from a claims state value.
 */
package expenses.claims

val FirstFieldSelector: (YourClaimsState) -> Any? = { it.selectedLabel }
