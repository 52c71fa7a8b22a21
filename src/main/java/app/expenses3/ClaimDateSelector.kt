package app.expenses3

import claims.Claim
import g1.a3_2

object ClaimDateSelector : (Claim) -> Any {
    /**
     * The section key is whatever a3_2.m returns for the claim date.
     */
    override fun invoke(it: Claim) = a3_2.m(it.date)
}
