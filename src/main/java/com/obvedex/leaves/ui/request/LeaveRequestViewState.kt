/*
 * Holds the leave request form's state, with defaults for an empty form, and carries it across a
 * Parcel by writing each field in a fixed order that createFromParcel reads back. toRequest
 * projects the editable fields into LeaveRequestFieldValues, whose hashCode becomes initialHash at
 * construction unless a value is passed in, as happens when restoring from a Parcel.
 */
package com.obvedex.leaves.ui.request

import android.os.Parcel
import android.os.Parcelable
import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import app.leave.model.LeavePeriod
import app.leaverequest.LeaveAction
import app.leaverequest.LeaveRequestFieldValues
import java.time.Duration
import java.time.LocalDate

data class LeaveRequestViewState(
    val leaveId: String? = null,
    val description: String? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val shouldDisplayLeaveDuration: Boolean = false,
    val leaveDuration: Duration? = null,
    val approvers: List<LeaveApprover> = emptyList(),
    val selfApproving: Boolean = false,
    val leaveType: LeaveEntitlementType? = null,
    val leavePeriods: List<LeavePeriod>? = null,
    val errorList: Map<LeaveRequestValidator.LeaveField, LeaveRequestValidator.FieldError> = emptyMap(),
    val actionInProgress: LeaveAction? = null,
    // Hash of the field values at creation; computed when not supplied
    var initialHash: Int = Int.MIN_VALUE,
) : Parcelable {
    init {
        // Int.MIN_VALUE means "not supplied"; a restored hash that happens to equal it is
        // recomputed from the current fields.
        if (initialHash == Int.MIN_VALUE) {
            initialHash = toRequest().hashCode()
        }
    }

    /**
     * Leaves out leaveId, selfApproving, leavePeriods, errorList and actionInProgress, so these
     * affect neither initialHash nor what the validator sees.
     */
    internal fun toRequest() = LeaveRequestFieldValues(
        description = description,
        startDate = startDate,
        endDate = endDate,
        shouldDisplayLeaveDuration = shouldDisplayLeaveDuration,
        leaveDuration = leaveDuration,
        approvers = approvers,
        leaveType = leaveType,
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the reads in createFromParcel exactly; changing one side
     * alone misreads every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(leaveId)
            writeString(description)
            writeSerializable(startDate)
            writeSerializable(endDate)
            // Booleans go out as 1 or 0 and come back as readInt() != 0.
            writeInt(if (shouldDisplayLeaveDuration) 1 else 0)
            writeSerializable(leaveDuration)
            // A length prefix comes before the items; for example two approvers write 2, then two
            // parcelables.
            writeInt(approvers.size)
            approvers.forEach { writeParcelable(it, flags) }
            writeInt(if (selfApproving) 1 else 0)
            writeParcelable(leaveType, flags)
            // A 0 or 1 flag tells a null list from an empty one; a non-null list then writes its
            // size and items.
            when (leavePeriods) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(leavePeriods.size)
                    leavePeriods.forEach { writeParcelable(it, flags) }
                }
            }
            writeInt(errorList.size)
            // Each entry is stored as two enum constant names, which valueOf turns back into
            // constants on reading.
            errorList.onEach { (error, errorType) ->
                writeString(error.name)
                writeString(errorType.name)
            }
            when (actionInProgress) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeString(actionInProgress.name)
                }
            }
            // Written last so the restored object keeps the original hash instead of one computed
            // from the restored fields.
            writeInt(initialHash)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaveRequestViewState> = object : Parcelable.Creator<LeaveRequestViewState> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                LeaveRequestViewState(
                    leaveId = readString(),
                    description = readString(),
                    startDate = readSerializable() as LocalDate?,
                    endDate = readSerializable() as LocalDate?,
                    shouldDisplayLeaveDuration = readInt() != 0,
                    leaveDuration = readSerializable() as Duration?,
                    approvers = (0 until readInt()).map {
                        // The non-null assertion throws if a stored approver reads back as null.
                        readParcelable<LeaveApprover>(
                            LeaveRequestViewState::class.java.classLoader,
                        )!!
                    },
                    selfApproving = (readInt() != 0),
                    leaveType = readParcelable(LeaveRequestViewState::class.java.classLoader),
                    leavePeriods = when (readInt()) {
                        0 -> null
                        else -> (0 until readInt()).map {
                            readParcelable<LeavePeriod>(
                                LeaveRequestViewState::class.java.classLoader,
                            )!!
                        }
                    },
                    errorList = (0 until readInt()).associate {
                        // valueOf throws IllegalArgumentException when a stored name matches no
                        // constant.
                        LeaveRequestValidator.LeaveField.valueOf(readString()!!) to
                            LeaveRequestValidator.FieldError.valueOf(readString()!!)
                    },
                    actionInProgress = when (readInt()) {
                        0 -> null
                        else -> LeaveAction.valueOf(readString()!!)
                    },
                    initialHash = readInt(),
                )
            }

            override fun newArray(size: Int): Array<LeaveRequestViewState?> = arrayOfNulls(size)
        }
    }
}
