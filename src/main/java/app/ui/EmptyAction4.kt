package app.ui

// Empty action
val EmptyAction4 = {}
