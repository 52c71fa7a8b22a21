/*
 * Function value that maps a submitter to its id string.
 */
package app.submitter

import app.expense.Submitter

val SubmitterIdSelector: (Submitter) -> String = { submitter -> submitter.id }
