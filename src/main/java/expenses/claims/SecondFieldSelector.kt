/*
 * A selector that reads the restrictedAccess field from a claims state.
 */
package expenses.claims

val SecondFieldSelector: (YourClaimsState) -> Any? = { it.restrictedAccess }
