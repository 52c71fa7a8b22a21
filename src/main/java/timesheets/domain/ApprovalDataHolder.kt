/*
 * Holds a TimeblockRepository and exposes it as the read-only public property source.
 */
package timesheets.domain

import app.data.TimeblockRepository

class ApprovalDataHolder(val source: TimeblockRepository)
