/*
 * Holds one of three kinds of value, tagged 0, 1 or 2 by the constructor used. Only the string
 * kind prints as itself, and the others fall back to the default toString.
 */
package app.places2

import app.container.DataDisplayState
import app.places.PlacesDataSourceV1

class PlacesDataSource private constructor(
    private val kind: Int,
    private val value: Any
) {

    constructor(placesRepository: PlacesDataSourceV1) : this(0, placesRepository)

    constructor(containerController: DataDisplayState) : this(1, containerController)

    constructor(value: String) : this(2, value)

    override fun toString(): String {
        return when (kind) {
            2 -> value as String
            else -> super.toString()
        }
    }
}
