/*
 * Renders a location search screen for a given role. It collects the view model's state, asks for
 * coarse location permission if it is missing, and sends each edit of the search bar to the view
 * model through SearchQueryListener. The body depends on the search term and the loaded results:
 * recent-style list, map content, or one of two empty-state views. A failed load shows a titled
 * error section whose click runs LoadLocationAction. The smaller composables below draw those
 * empty states and the clickable result rows, each passing the tapped Place to the caller.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.Manifest
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.isSuccess
import app.place.Place
import app.ui.SearchTopAppBar
import app.ui.TitledSection
import app.ui.sheetBody
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.obvedex.payday.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationScreen(
    type: LocationRole,
    viewModel: LocationViewModel,
    onSelection: (Place) -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()
    val scrollState = rememberScrollState()
    val onBack = LocalOnBackPressedDispatcherOwner.current
    // The remembered permission state survives recomposition, so its status is re-read on each
    // pass without creating a new request holder.
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    // Ask for location access once when it has not been granted yet.
    if (!locationPermissionState.status.isGranted) {
        // Keyed on Unit, the request is not relaunched on recomposition while this branch stays
        // composed; the screen below renders whatever the user answers.
        LaunchedEffect(Unit) { locationPermissionState.launchPermissionRequest() }
    }
    // Fills the hint placeholder; a role name such as START becomes "start" in both title and
    // placeholder.
    val typeName = type.name.lowercase()
    // The top bar is flat while the list is scrolled to the top (scrollState.value == 0) and
    // raised once it has moved.
    Scaffold(
        topBar = {
            SearchTopAppBar(
                title = stringResource(R.string.exp_location_search_hint, typeName),
                onValueChanged = SearchQueryListener(viewModel),
                onFocusChanged = {},
                onBackPressed = { onBack?.onBackPressedDispatcher?.onBackPressed() },
                elevation = if (scrollState.value == 0) 0.dp else AppBarDefaults.TopAppBarElevation,
                placeholder = stringResource(R.string.exp_location_search_hint, typeName),
                query = state.searchTerm
            )
        }) { innerPadding ->
        val locations = state.locations
        // While locations is neither Success nor Error, the body draws nothing.
        if (locations.isSuccess()) {
            // isSuccess() was checked just above, so the cast to Success holds here.
            val results = (locations as AsyncState.Success).value
            // An empty term shows the titled list or the no-recent image; a non-empty term shows
            // MapScreenContent or the no-match message.
            if (state.searchTerm.isEmpty()) {
                if (results.isEmpty()) {
                    NoRecentLocations(Modifier.padding(innerPadding))
                } else {
                    LocationResultsList(
                        Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .verticalScroll(scrollState), results, onSelection
                    )
                }
            } else {
                if (results.isEmpty()) {
                    NoLocationMessage(Modifier.padding(innerPadding))
                } else {
                    MapScreenContent(
                        Modifier.padding(innerPadding), results,
                        scrollState, onSelection
                    )
                }
            }
        }
        // This is a separate check on the same value as the success branch, so at most one of the
        // two draws.
        if (locations is AsyncState.Error) {
            // Retry searches the same term again.
            TitledSection(
                recentErrorTitle,
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                subtitle = stringResource(R.string.exp_generic_error_description),
                onClick = LoadLocationAction(viewModel)
            )
        }
    }
}

@Composable
fun NoLocationMessage(modifier: Modifier = Modifier) {
    // Centres a magnifying-glass image with a message 16dp below it, inside 16dp padding that
    // fills the space.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_magnifying_glass), contentDescription = null
        )
        Text(
            stringResource(R.string.exp_no_location_description), modifier = Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NoRecentLocations(modifier: Modifier = Modifier) {
    // Same centred layout as NoLocationMessage but with only an image and no text.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_no_recent_locations), contentDescription = null
        )
    }
}

@Composable
fun LocationResultsList(
    modifier: Modifier = Modifier,
    locations: List<Place>,
    onLocationClick: (Place) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title sits in its own padded column, so the rows below keep the full width.
        Column(Modifier.padding(16.dp)) { recentLocationsTitle() }
        // Each place becomes one clickable row showing just its title; a tap passes that place to
        // onLocationClick.
        locations.forEach {
            sheetBody(modifier = Modifier.clickable { onLocationClick(it) }, title = { LocationTitleLambda(it)() })
        }
    }
}

@Composable
fun LocationResultsWithHeader(
    modifier: Modifier = Modifier,
    locations: List<Place>,
    scrollState: ScrollState,
    onLocationClick: (Place) -> Unit
) {
    // Unlike LocationResultsList, this column scrolls itself with the caller's scrollState and
    // adds no title row.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        locations.forEach {
            // Each row shows title and subtitle for the place, and a tap passes that place to
            // onLocationClick.
            sheetBody(modifier = Modifier.clickable { onLocationClick(it) },
                title = { LocationTitleLambda(it)() },
                subtitle = { LocationSubtitleLambda(it)() })
        }
    }
}
