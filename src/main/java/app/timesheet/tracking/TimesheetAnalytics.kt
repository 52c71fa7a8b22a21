/*
 * Turns timesheet, leave, payroll, employee and approval user actions into analytics events and
 * passes each one to the injected BeanieEventSink. Most methods build a BeanieEvent with a fixed
 * id, category, event name, action and screen, then attach an entity name and an optional id with
 * withEntity. The employee list and payroll profile views go through ListEvents.create instead.
 * The add, remove and edit methods all delegate to trackTimesheetChange, which sends one shared
 * timesheetUpdated event and tells them apart only through meta fields.
 */
package app.timesheet.tracking

import analytics.ListEvents
import beanie.BeanieEventSink
import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.BeanieEventCategory
import jsonbuilder.putString

/**
 * Implements TimesheetEventLogger; the four public methods not in that interface can only be
 * called through a TimesheetAnalytics reference.
 */
class TimesheetAnalytics(private val client: BeanieEventSink) : TimesheetEventLogger {

    /**
     * Sends timesheetUpdated with timeEntryAction "add"; a null timeTrackingType just leaves that
     * meta key out, e.g. ("7", null, DURATION) gives only timeEntryAction add and timeEntryType
     * duration.
     */
    override fun trackAddTimesheet(timesheetId: String, timeTrackingType: TimeTrackingType?, timesheetType: TimesheetType) {
        trackTimesheetChange(
            timesheetId,
            action = TimesheetAction.ADD,
            timesheetType = timesheetType,
            timeTrackingType = timeTrackingType
        )
    }

    /**
     * Sends the employee list event with no list type, unlike the former and existing variants
     * further down that share the same screen and list name.
     */
    override fun trackEmployeeListViewed() {
        client.send(
            ListEvents.create(
                screenName = ANALYTICS_SCREEN_EMPLOYEES,
                list = "employeeList",
                listType = null
            )
        )
    }

    /**
     * One of the events that pass schemaVersion "1" and the userId constant; its meta block is
     * empty, so no extra keys are added, and the entity has no id.
     */
    override fun trackApprovalsListViewed() {
        client.send(
            BeanieEvent.fromJson(
                id = "c085a371-d283-4f6c-b32f-91a2b89a6395",
                schemaVersion = "1",
                category = BeanieEventCategory.INTERACTION_EVENT,
                eventName = "approvalsList",
                action = ACTION_VIEWED,
                userId = ANALYTICS_USER_ID,
                screen = ANALYTICS_SCREEN_APPROVALS,
                meta = {}
            ).withEntity("approvalsList", null)
        )
    }

    /**
     * Passes no schemaVersion, userId or meta, so only the fixed fields and the timesheet entity
     * id are set here.
     */
    override fun trackTimesheetDeleted(timesheetId: String) {
        client.send(
            BeanieEvent.fromJson(
                id = "479c520f-b693-4196-8883-8b0294e51f06",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetDeleted",
                action = "deleted",
                screen = ANALYTICS_SCREEN_TIMESHEETS
            ).withEntity("timesheet", timesheetId)
        )
    }

    /**
     * Same shared event as add and edit, told apart only by timeEntryAction "remove".
     */
    override fun trackRemoveTimesheet(timesheetId: String, timeTrackingType: TimeTrackingType?, timesheetType: TimesheetType) {
        trackTimesheetChange(
            timesheetId,
            action = TimesheetAction.REMOVE,
            timesheetType = timesheetType,
            timeTrackingType = timeTrackingType
        )
    }

    /**
     * timesheetType is nullable here, unlike in the add, remove and edit methods; when it is null
     * the meta gets no timeEntryType key, otherwise DURATION maps to "duration" and START_END to
     * "start-end".
     */
    override fun trackTimesheetSubmitted(timesheetId: String, timesheetType: TimesheetType?) {
        client.send(
            BeanieEvent.fromJson(
                id = "f2261afd-dd38-4991-bff6-593274a1c07c",
                schemaVersion = "1",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetSubmitted",
                action = "submitted",
                userId = ANALYTICS_USER_ID,
                screen = ANALYTICS_SCREEN_TIMESHEETS,
                meta = {
                    timesheetType?.let {
                        putString("timeEntryType", it.timeEntryTypeValue())
                    }
                }
            ).withEntity("timesheet", timesheetId)
        )
    }

    /**
     * Example: ("42", BREAK, START_END) sends timesheetUpdated with timeEntryAction edit,
     * timeEntryType start-end and timeTrackingType break, on entity timesheet 42.
     */
    override fun trackEditTimesheet(timesheetId: String, timeTrackingType: TimeTrackingType?, timesheetType: TimesheetType) {
        trackTimesheetChange(
            timesheetId,
            action = TimesheetAction.EDIT,
            timesheetType = timesheetType,
            timeTrackingType = timeTrackingType
        )
    }

    /**
     * List-view events like this one pair the shared ACTION_VIEWED action with an entity that has
     * no id.
     */
    override fun trackTimesheetsListViewed() {
        client.send(
            BeanieEvent.fromJson(
                id = "76f73c90-e319-4dde-8d8a-9b9a8047321a",
                category = BeanieEventCategory.INTERACTION_EVENT,
                eventName = "timesheetsListViewed",
                action = ACTION_VIEWED,
                screen = ANALYTICS_SCREEN_TIMESHEETS
            ).withEntity("timesheetsList", null)
        )
    }

    override fun trackLeaveListViewed() {
        client.send(
            BeanieEvent.fromJson(
                id = "8fc97097-6c57-4468-9637-53babefdaf5e",
                category = BeanieEventCategory.INTERACTION_EVENT,
                eventName = "leaveListViewed",
                action = ACTION_VIEWED,
                screen = ANALYTICS_SCREEN_LEAVE
            ).withEntity("leaveList", null)
        )
    }

    /**
     * Leave request events use the leave screen and the leaveRequest entity name, keyed by the
     * request id passed in.
     */
    override fun trackLeaveRequestDeleted(leaveRequestId: String) {
        client.send(
            BeanieEvent.fromJson(
                id = "6357b2f9-ad7e-437d-b513-c45e6f5ef13e",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "leaveRequestDeleted",
                action = "deleted",
                screen = ANALYTICS_SCREEN_LEAVE
            ).withEntity("leaveRequest", leaveRequestId)
        )
    }

    /**
     * The payslip id becomes the entity id, under the payroll screen shared with
     * trackPayListViewed.
     */
    override fun trackPayslipDownloaded(payslipId: String) {
        client.send(
            BeanieEvent.fromJson(
                id = "a615bc91-9905-4df4-80bc-4bdc97afe856",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "payslipDownloaded",
                action = "downloaded",
                screen = ANALYTICS_SCREEN_PAYROLL
            ).withEntity("payslip", payslipId)
        )
    }

    /**
     * timesheetId may be null, and then the entity is attached without an id; a given type is
     * written under the same timeEntryType key as in submitted events.
     */
    override fun trackTimesheetCreated(timesheetId: String?, timesheetType: TimesheetType?) {
        client.send(
            BeanieEvent.fromJson(
                id = "69d046f4-6c14-4b30-928f-6f13116ce3d4",
                schemaVersion = "1",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetCreated",
                action = "created",
                userId = ANALYTICS_USER_ID,
                screen = ANALYTICS_SCREEN_TIMESHEETS,
                meta = {
                    timesheetType?.let {
                        putString("timeEntryType", it.timeEntryTypeValue())
                    }
                }
            ).withEntity("timesheet", timesheetId)
        )
    }

    override fun trackLeaveRequestSubmitted(leaveRequestId: String) {
        client.send(
            BeanieEvent.fromJson(
                id = "6d82d19d-dd52-4a83-8367-e45333d76284",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "leaveRequestSubmitted",
                action = "submitted",
                screen = ANALYTICS_SCREEN_LEAVE
            ).withEntity("leaveRequest", leaveRequestId)
        )
    }

    override fun trackPayListViewed() {
        client.send(
            BeanieEvent.fromJson(
                id = "52e876cb-84d9-473a-a7ed-85378305ea73",
                category = BeanieEventCategory.INTERACTION_EVENT,
                eventName = "payListViewed",
                action = ACTION_VIEWED,
                screen = ANALYTICS_SCREEN_PAYROLL
            ).withEntity("payList", null)
        )
    }

    /**
     * Accepts a null id and passes it straight to withEntity, as trackTimesheetCreated does.
     */
    override fun trackTimesheetDeclined(timesheetId: String?) {
        client.send(
            BeanieEvent.fromJson(
                id = "d472d753-2cd9-483a-9ef9-c124a083a7cb",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetDeclined",
                action = "declined",
                screen = ANALYTICS_SCREEN_TIMESHEETS
            ).withEntity("timesheet", timesheetId)
        )
    }

    // Builds the event without sending it.
    override fun trackTimesheetUpdated(timesheetId: String) {
        BeanieEvent.fromJson(
            id = "3866d008-cc45-4409-8b5f-53516660f172",
            category = BeanieEventCategory.USER_OUTCOME_EVENT,
            eventName = "timesheetUpdated",
            action = "updated",
            screen = ANALYTICS_SCREEN_TIMESHEETS
        ).withEntity("timesheet", timesheetId)
    }

    /**
     * Approval is sent under the timesheets screen, not the approvals screen used by
     * trackApprovalsListViewed.
     */
    override fun trackTimesheetApproved(timesheetId: String) {
        client.send(
            BeanieEvent.fromJson(
                id = "6d77ef56-f787-4902-a535-d738dbf3ab27",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetApproved",
                action = "approved",
                screen = ANALYTICS_SCREEN_TIMESHEETS
            ).withEntity("timesheet", timesheetId)
        )
    }

    /**
     * Same screen and list as trackEmployeeListViewed but with listType "former"; the next method
     * uses "existing".
     */
    fun trackFormerEmployeeListViewed() {
        client.send(
            ListEvents.create(
                screenName = ANALYTICS_SCREEN_EMPLOYEES,
                list = "employeeList",
                listType = "former"
            )
        )
    }

    fun trackExistingEmployeeListViewed() {
        client.send(
            ListEvents.create(
                screenName = ANALYTICS_SCREEN_EMPLOYEES,
                list = "employeeList",
                listType = "existing"
            )
        )
    }

    /**
     * Uses its own payroll profile screen constant rather than the payroll screen.
     */
    fun trackPayrollProfileViewed() {
        client.send(
            ListEvents.create(
                screenName = ANALYTICS_SCREEN_PAYROLL_PROFILE,
                list = "payrollProfile",
                listType = null
            )
        )
    }

    /**
     * Because this method is public, a caller can pass a null action, which drops timeEntryAction
     * from the meta. It reuses the id, event name and action of trackTimesheetUpdated, so every
     * add, remove and edit is reported as the same timesheetUpdated event.
     */
    fun trackTimesheetChange(
        timesheetId: String,
        action: TimesheetAction?,
        timesheetType: TimesheetType?,
        timeTrackingType: TimeTrackingType?
    ) {
        client.send(
            BeanieEvent.fromJson(
                id = "3866d008-cc45-4409-8b5f-53516660f172",
                schemaVersion = "1",
                category = BeanieEventCategory.USER_OUTCOME_EVENT,
                eventName = "timesheetUpdated",
                action = "updated",
                userId = ANALYTICS_USER_ID,
                screen = ANALYTICS_SCREEN_TIMESHEETS,
                meta = {
                    action?.let {
                        putString("timeEntryAction", it.value())
                    }
                    timesheetType?.let {
                        putString("timeEntryType", it.timeEntryTypeValue())
                    }
                    timeTrackingType?.let {
                        putString("timeTrackingType", it.value())
                    }
                }
            ).withEntity("timesheet", timesheetId)
        )
    }

    /**
     * These three mappings name every enum constant with no else branch, so adding a constant
     * fails compilation here until its analytics string is added.
     */
    private fun TimesheetAction.value(): String = when (this) {
        TimesheetAction.ADD -> "add"
        TimesheetAction.REMOVE -> "remove"
        TimesheetAction.EDIT -> "edit"
    }

    private fun TimeTrackingType.value(): String = when (this) {
        TimeTrackingType.WORK -> "work"
        TimeTrackingType.BREAK -> "break"
    }

    private fun TimesheetType.timeEntryTypeValue(): String = when (this) {
        TimesheetType.DURATION -> "duration"
        TimesheetType.START_END -> "start-end"
    }

    /**
     * Each screen constant is shared by every event sent from that area, and ACTION_VIEWED by
     * every list-view event built here with BeanieEvent.
     */
    companion object {
        private const val ACTION_VIEWED = "viewed"
        private const val ANALYTICS_USER_ID = "YOUR_BEANIE_APP_ID"
        private const val ANALYTICS_SCREEN_APPROVALS = "xero.me.approvals"
        private const val ANALYTICS_SCREEN_TIMESHEETS = "xero.me.timesheets"
        private const val ANALYTICS_SCREEN_LEAVE = "xero.me.leave"
        private const val ANALYTICS_SCREEN_PAYROLL = "xero.me.payroll"
        private const val ANALYTICS_SCREEN_EMPLOYEES = "xero.me.employees"
        private const val ANALYTICS_SCREEN_PAYROLL_PROFILE = "xero.me.payroll.profile"
    }
}
