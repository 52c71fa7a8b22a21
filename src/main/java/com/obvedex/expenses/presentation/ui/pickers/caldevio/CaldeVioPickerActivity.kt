/*
 * Hosts the label picker screen in Compose. It starts a label load on creation, collects the view
 * model's state and hands it to a filterable scaffold, together with the label the caller passed
 * in. Back dismisses the screen without setting a result, so the caller gets a cancelled result.
 */
package com.obvedex.expenses.presentation.ui.pickers.caldevio

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.async.AsyncState
import app.preview.BaseActivity
import caldevio.ui.FilterScaffoldContent
import caldevio.ui.LabelListBuilder
import caldevio.ui.manWalkDogLambda
import caldevio.ui.noLabelsMessageLambda
import caldevio.ui.noLabelsTitleLambda
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerContract.ParcelableFolder
import app.ui.ImageTitleCard
import dagger.hilt.android.AndroidEntryPoint
import app.expense.Label
import app.expense.fromString
import app.ui.theme.ThemeWithTypography

@AndroidEntryPoint
class CaldeVioPickerActivity : BaseActivity() {

    val viewModel: CaldeVioPickerViewModel by viewModels()

    /**
     * Decoded from the intent extra on first read, and null when the caller passed no label. The
     * id arrives as a string and is rebuilt with fromString.
     */
    private val selectedFolder: Label? by lazy {
        intent.extras
            ?.getParcelable<ParcelableFolder>(CaldeVioPickerContract.extraSelectedLabel)
            ?.let { Label(fromString(it.id), it.name) }
    }

    @Composable
    private fun CaldeVioContent(
        labelsState: AsyncState<CaldeVioPickerState>,
        label: Label?,
        onDismiss: () -> Unit
    ) {
        // Survives configuration changes, so an open search stays open after rotation.
        val searchActive = rememberSaveable { mutableStateOf(false) }
        ThemeWithTypography {
            FilterScaffoldContent(labelsState, searchActive, onDismiss, label)
        }
    }

    @Composable
    private fun FolderListContent(
        state: CaldeVioPickerState,
        label: Label?
    ) {
        if (state.allLabels.isEmpty()) {
            ImageTitleCard(
                modifier = Modifier.fillMaxSize(),
                image = manWalkDogLambda,
                title = noLabelsTitleLambda,
                subtitle = noLabelsMessageLambda
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                LabelListBuilder(state, label)()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after rotation, while the same view model
        // is kept, so the labels load again each time.
        viewModel.loadLabels()
        setContent {
            // Recomposes the screen for each new state the view model emits.
            val state by viewModel.stateFlow.collectAsState()
            CaldeVioContent(state, selectedFolder) { onBackPressedDispatcher.onBackPressed() }
        }
    }
}
