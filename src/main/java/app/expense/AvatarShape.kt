/*
 * Lists the two shapes an avatar can be drawn in.
 */
package app.expense

enum class AvatarShape {
    Rectangle,
    Circle
}
