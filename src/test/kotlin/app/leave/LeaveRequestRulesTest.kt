/*
 * Calls LeaveRequestValidator.validateFields directly, with no UI or Robolectric, and compares its
 * result, turned into a map, with the expected errors. Every case copies one valid set of values
 * with a single change, so any error seen comes from that change.
 */
package app.leave

import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import app.leaverequest.LeaveRequestFieldValues
import com.obvedex.leaves.ui.request.LeaveRequestValidator
import com.obvedex.leaves.ui.request.LeaveRequestValidator.FieldError
import com.obvedex.leaves.ui.request.LeaveRequestValidator.LeaveField
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The leave request form's validation rules. */
class LeaveRequestRulesTest {
    /**
     * Passes every rule: a one-day range, 8 hours with the duration field shown, one approver and
     * a leave type.
     */
    private val valid = LeaveRequestFieldValues(
        description = "Family visit", startDate = LocalDate.of(2027, 2, 15), endDate = LocalDate.of(2027, 2, 15),
        shouldDisplayLeaveDuration = true, leaveDuration = Duration.ofHours(8),
        approvers = listOf(LeaveApprover("a", "Alex", "Morgan", true)), leaveType = LeaveEntitlementType("lt-annual", "Annual Leave"),
    )

    /**
     * toMap compares results regardless of the order in which validateFields lists them; a field
     * listed twice would keep only its last error.
     */
    private fun errors(values: LeaveRequestFieldValues) = LeaveRequestValidator.validateFields(values).toMap()

    @Test
    fun validationRules() {
        assertEquals(emptyMap<LeaveField, FieldError>(), errors(valid))
        // Every missing field is reported, with the banner.
        val empty = LeaveRequestFieldValues("", null, null, true, null, emptyList(), null)
        // Every field gets EmptyField, and ErrorBanner gets BannerError alongside them.
        assertEquals(
            listOf(LeaveField.Description, LeaveField.LeaveType, LeaveField.Approvers, LeaveField.LeaveDate, LeaveField.LeaveHours, LeaveField.ErrorBanner)
                .associateWith { if (it == LeaveField.ErrorBanner) FieldError.BannerError else FieldError.EmptyField },
            errors(empty),
        )
        // Hours are required only while the duration field shows.
        assertEquals(emptyMap<LeaveField, FieldError>(), errors(valid.copy(shouldDisplayLeaveDuration = false, leaveDuration = null)))
        // 50 characters pass, 51 are too long.
        assertEquals(emptyMap<LeaveField, FieldError>(), errors(valid.copy(description = "x".repeat(50))))
        // The banner comes with the length error too, as it does with the empty-field errors
        // above.
        assertEquals(
            mapOf(LeaveField.Description to FieldError.LengthTooBig, LeaveField.ErrorBanner to FieldError.BannerError),
            errors(valid.copy(description = "x".repeat(51))),
        )
    }
}
