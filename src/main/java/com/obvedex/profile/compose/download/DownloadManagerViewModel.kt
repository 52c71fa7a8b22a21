package com.obvedex.profile.compose.download

import app.async.AsyncState
import app.profile.usecase.ChangeZenviNixInput
import ev.f2_2
import java.io.File
import viewmodel.StateConfig
import viewmodel.StateHolder
import viewmodel.StateViewModel

class DownloadManagerViewModel(private val downloadRepository: ChangeZenviNixInput) :
    StateViewModel<AsyncState<File>>() {

    /**
     * Holds the downloaded File and starts as AsyncState.none().
     */
    private val downloadState: StateHolder<AsyncState<File>> =
        createState(this, AsyncState.none(), StateConfig())

    override fun observeState(): StateHolder<AsyncState<File>> = downloadState

    /**
     * Null while no download job is held.
     */
    private var downloadJob: f2_2? = null
}
