/*
 * Lists the actions a claim edit can perform, carried through states and results.
 */
package ui

enum class ClaimAction {
    ChangeCurrency,
    Save,
    Submit,
    Delete,
    Approve
}
