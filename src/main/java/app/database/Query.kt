/*
 * Base for database queries: a subclass supplies a cursor, and executeAsList turns every row into
 * a list through the mapper.
 */
package app.database

import app.data.sql.RowCursor
import java.util.concurrent.CopyOnWriteArrayList


abstract class Query<out RowType : Any>(
    val queries : List<Query<*>>,
    val mapper: (RowCursor) -> RowType
)  {

  val lock = Any()
  val listeners = CopyOnWriteArrayList<Query.Listener>()

  fun executeAsList(): List<RowType> {
    val result = arrayListOf<RowType>()

    // use closes the cursor even if the mapper throws, and each call opens a fresh cursor.
    createCursor().use {
      while (it.next()) {
        result.add(mapper(it))
      }
    }
    return result
  }

  interface Listener {
    fun queryResultsChanged()
  }

  abstract fun createCursor() : RowCursor
}
