/*
 * Holds one shared Invalid result, which paging sources cast to their own types.
 */
package cache

import androidx.paging.PagingSource.LoadResult

object PagingConstants {
    val invalidResult: LoadResult.Invalid<Any, Any> = LoadResult.Invalid()
}
