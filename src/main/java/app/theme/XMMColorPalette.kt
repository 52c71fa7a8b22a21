package app.theme

// ---------------------------------------------------------------------------
// XMMColorPalette — top-level container
// ---------------------------------------------------------------------------

data class XMMColorPalette(
    val actions: ActionColorPalette,
    val buttons: ButtonColorPalette,
    val buttonTexts: ButtonTextColorPalette,
    val background: BackgroundColorPalette,
    val sentiment: SentimentColorPalette,
    val content: ContentColorPalette,
    val border: BorderColorPalette,
    val divider: DividerColorPalette,
    val tag: TagColorPalette,
    val tabbar: TabBarColorPalette,
)
