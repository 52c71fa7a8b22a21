/*
 * Wraps a TimeblockRepository given at construction and declares no methods.
 */
package timesheets.domain

import app.data.TimeblockRepository

class TimeblockGateway(
    private val repository: TimeblockRepository
)
