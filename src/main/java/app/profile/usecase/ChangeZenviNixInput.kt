package app.profile.usecase

import app.profile.data.DocumentDownloadRepository

/**
 * Holds one DocumentDownloadRepository value as response and nothing else.
 */
class ChangeZenviNixInput(val response: DocumentDownloadRepository)
