package app.expenses3

import claims.Claim

object ClaimKeySelector : (Claim) -> Any {
    /**
     * The claim id alone identifies a claim, so claims sharing an id are treated alike.
     */
    override fun invoke(it: Claim) = it.id
}
