/*
 * The three expense list sub-screens the tracker reports on navigation.
 */
package app.expenses

enum class SubScreen { DRAFTS, IN_PROGRESS, COMPLETED }
