/*
 * Turns a claim-history view state into a title. App users get their display name inserted into a
 * format string, and other submitters show the bare display name.
 */
package app.galrevik

import android.content.res.Resources
import com.obvedex.payday.R

class ClaimSubmitterLabel(private val resources: Resources) : (ClaimHistoryForUserViewState) -> String {

  override fun invoke(it: ClaimHistoryForUserViewState): String {
    val submitter = it.submitter
    val name = submitter.displayName
    return if (submitter.appUser) {
      resources.getString(R.string.sub_format, name)
    } else {
      name
    }
  }
}
