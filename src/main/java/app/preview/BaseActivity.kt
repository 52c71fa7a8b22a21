package app.preview

/** The base the expenses activities name: the one written activity base. */
typealias BaseActivity = screens.BaseComposeActivity
