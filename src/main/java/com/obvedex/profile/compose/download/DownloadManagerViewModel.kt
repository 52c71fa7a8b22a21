/*
 * Holds the async state of a downloaded file, starting as none, and a mutable slot for a download
 * job. The repository and the job are public for callers to use.
 */
package com.obvedex.profile.compose.download

import app.async.AsyncState
import app.profile.usecase.ChangeZenviNixInput
import kotlinx.coroutines.Job
import java.io.File
import viewmodel.StateConfig
import viewmodel.StateHolder
import viewmodel.StateViewModel

class DownloadManagerViewModel(val downloadRepository: ChangeZenviNixInput) :
    StateViewModel<AsyncState<File>>() {

    private val downloadState: StateHolder<AsyncState<File>> =
        createState(this, AsyncState.none(), StateConfig())

    override fun observeState(): StateHolder<AsyncState<File>> = downloadState

    /**
     * Public and mutable, starting as null, and the code here neither assigns it nor cancels it.
     */
    var downloadJob: Job? = null
}
