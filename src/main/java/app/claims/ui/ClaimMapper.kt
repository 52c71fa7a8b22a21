/*
 * Exposes a function value that maps a claim overview to its id.
 */
package app.claims.ui

import app.expense.ClaimOverview

internal val ClaimMapper =  { claim: ClaimOverview -> claim.id }
