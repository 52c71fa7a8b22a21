/*
 * Checks the form values and returns an EnumMap from field to error, where a field with no entry
 * is valid. Required fields are marked EmptyField when null or empty, the description also has a
 * 50-character limit, and ErrorBanner is added whenever any field failed, which is what the form
 * uses to show its banner.
 */
package com.obvedex.leaves.ui.request

import app.leaverequest.LeaveRequestFieldValues
import java.util.EnumMap

object LeaveRequestValidator {
    enum class LeaveField {
        Description,
        LeaveType,
        Approvers,
        LeaveDate,
        LeaveHours,
        ErrorBanner
    }

    enum class FieldError {
        EmptyField,
        LengthTooBig,
        BannerError
    }

    fun validateFields(values: LeaveRequestFieldValues): EnumMap<LeaveField, FieldError> {
        val errorList = EnumMap<LeaveField, FieldError>(LeaveField::class.java)

        val description = values.description
        checkField(errorList, LeaveField.Description, description)
        checkField(errorList, LeaveField.LeaveType, values.leaveType)
        checkField(errorList, LeaveField.Approvers, values.approvers)
        checkField(errorList, LeaveField.LeaveDate, values.startDate)
        // Hours are required only when the duration field is shown.
        if (values.shouldDisplayLeaveDuration) {
            checkField(errorList, LeaveField.LeaveHours, values.leaveDuration)
        }

        // This check runs after the emptiness check so it can overwrite it; a null description
        // counts as length 0, and a 51-character one becomes LengthTooBig.
        if ((description?.length ?: 0) > 50) {
            errorList[LeaveField.Description] = FieldError.LengthTooBig
        }

        // The banner entry is added last so it never counts itself; an empty map means the form is
        // valid.
        if (errorList.isNotEmpty()) {
            errorList[LeaveField.ErrorBanner] = FieldError.BannerError
        }

        return errorList
    }

    /**
     * Only null, an empty String and an empty List are flagged; any other non-null value passes,
     * so a Duration of zero passes this check.
     */
    fun checkField(errorList: EnumMap<LeaveField, FieldError>, field: LeaveField, value: Any?) {
        when (value) {
            null -> errorList[field] = FieldError.EmptyField
            is String -> {
                if (value.isEmpty()) errorList[field] = FieldError.EmptyField
            }
            is List<*> -> {
                if (value.isEmpty()) errorList[field] = FieldError.EmptyField
            }
        }
    }
}
