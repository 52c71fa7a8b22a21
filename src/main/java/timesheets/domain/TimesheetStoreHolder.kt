/*
 * Holds one TimeblockRepository, exposed as a read-only property.
 */
package timesheets.domain

import app.data.TimeblockRepository

class TimesheetStoreHolder(val timesheetStore: TimeblockRepository)
