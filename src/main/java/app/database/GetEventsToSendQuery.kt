/*
 * A query whose cursor comes from the driver, opened with the event key and filter. Each row is
 * mapped by the base class's mapper, and toString labels the query with its owner and a fixed
 * query name.
 */
package app.database

import app.data.sql.RowCursor
import java.util.concurrent.CopyOnWriteArrayList

internal class GetEventsToSendQuery<out RowType : Any>(
    private val eventKey: Int,
    queries : CopyOnWriteArrayList<Query<*>>,
    private val driver: app.data.sql.Database,
    private val owner: String,
    private val filter: String,
    mapper: (RowCursor) -> RowType
) : Query<RowType>(queries, mapper) {

  private val queryName = "getEventsToSend"

  override fun createCursor(): RowCursor {
    return driver.query(eventKey, filter, null)
  }

  override fun toString(): String {
    return "$owner:$queryName"
  }

}
