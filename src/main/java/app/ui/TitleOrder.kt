package app.ui

/** Which of SheetBody's title and subtitle is drawn on top. */
enum class TitleOrder {
    TITLE_FIRST,
    SUBTITLE_FIRST,
}
