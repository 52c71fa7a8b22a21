/*
 * Holds a DirectionsRepositoryImpl so callers can reach it through one object.
 */
package expenses.domain

import expenses.claims2.DirectionsRepositoryImpl

internal class ClaimActionHolder(val repository: DirectionsRepositoryImpl)
