package app.identity3

import android.app.Activity

/**
 * The activity may be null, so implementations must handle that case.
 */
interface IdentityErrorHandler {

    /**
     * @param activity The activity responsible for handling the error
     */
    fun handleError(
        activity: Activity?,
        error: IdentityError
    )
}
