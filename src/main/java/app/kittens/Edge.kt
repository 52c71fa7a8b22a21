/*
 * Screen edges a kitten peeks in from, each mapping to its image rotation in degrees.
 */
package app.kittens

enum class Edge {

    TOP, LEFT, BOTTOM, RIGHT;

    val rotationAngle by lazy {
        when (this) {
            TOP -> 180f
            RIGHT -> -90f
            LEFT -> 90f
            BOTTOM -> 0f
        }
    }

    companion object
}
