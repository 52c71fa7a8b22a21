package expenses.domain

import expenses.claims2.InitialDataRepository

/** The expenses data the restricted-access screen reads: the organisation's subscriber. */
class ClaimStore(val claimRepository: InitialDataRepository)
