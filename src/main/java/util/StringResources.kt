package util

import java.util.UUID

object StringResources {

    /**
     * A newly generated, unique id; the label only names the call site.
     */
    fun newId(label: String): String = UUID.randomUUID().toString()
}
