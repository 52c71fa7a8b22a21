/*
 * Wraps a leave entitlement callback, forwarding each selected entitlement type to it unchanged.
 */
package app.leaverequest

import app.leave.model.LeaveEntitlementType

class PeriodCallbackLambda(val onChange:(LeaveEntitlementType)->Unit) :(LeaveEntitlementType)->Unit {
        override fun invoke(entitlement: LeaveEntitlementType) {
            onChange(entitlement)
        }
}
