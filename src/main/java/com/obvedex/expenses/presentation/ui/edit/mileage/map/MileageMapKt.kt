/*
 * Shows a mileage screen that collects route state from a CalculateDistanceViewModel, lets the
 * user pick start and end places, and shows the route map with its distance once directions load.
 * Submission is driven by a shared CaptureState. While it is IDLE, the fields and the use-distance
 * button can be tapped. When it becomes CAPTURING, the screen's effect draws the laid-out content
 * into a JPEG temp file and passes it, with the rounded kilometre distance, to submitDistance.
 * MapSection first shows a live MapView and replaces it with a static bitmap after DirectionsMap
 * reports the map has loaded.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.format.DateUtils2.isDarkTheme
import app.expenses.core.ReceiptFiles
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.place.Place
import app.ui.theme.LocalDarkTheme
import app.ui.LabeledValue
import app.ui.PrimaryButton
import app.ui.StatusBarAppearance
import app.ui.TitledSection
import com.google.android.gms.maps.MapView
import app.expense.Directions
import app.expense.Document
import com.obvedex.payday.R
import app.async.AsyncState
import app.ui.SupportingTextField
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Owns the capture state and the content column's bounds; child composables only read the state or
 * get callbacks that change it.
 */
@Composable
internal fun MileageMapScreen(
  viewModel: CalculateDistanceViewModel,
  onStartLocationClick: () -> Unit,
  onEndLocationClick: () -> Unit,
  submitDistance: (Double, Document) -> Unit,
) {
  val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // Starts IDLE, and the effect below re-runs each time this value changes, because the value is
  // the effect's key.
  val screenshotState = remember { mutableStateOf(CaptureState.IDLE) }
  val view = LocalView.current
  val context = LocalContext.current
  // Despite its name, this holds the content column's bounds in root coordinates, refreshed on
  // every layout, and is used to crop the view drawing.
  val imageBitmap = remember { mutableStateOf<Rect?>(null) }
  // Keyed on the capture state alone, so later changes in uiState or bounds do not re-run the
  // capture; the values read are those of the composition in which the state changed.
  DisposableEffect(screenshotState.value) {
    var bitmap: Bitmap? = null
    // Null unless directions are a Success, and the capture below is then skipped.
    val distance =
      (uiState.directions as? AsyncState.Success<Directions>)
        ?.value
        ?.distance
        ?.value
    // In any state other than CAPTURING, the effect only registers its disposal.
    if (screenshotState.value == CaptureState.CAPTURING) {
      val bitmapCreate = imageBitmap.value
      if (bitmapCreate != null && distance != null) {
        // Draws the laid-out screen into a bitmap and submits it with the distance in kilometres.
        val captured =
          Bitmap.createBitmap(
            (bitmapCreate.right - bitmapCreate.left).toInt(),
            (bitmapCreate.bottom - bitmapCreate.top).toInt(),
            Bitmap.Config.ARGB_8888,
          )
        // Shifting by the column's top-left corner maps that corner to the bitmap origin, so
        // drawing the whole root view keeps only the column area and clips the rest.
        Canvas(captured).apply {
          translate(-bitmapCreate.left, -bitmapCreate.top)
          view.draw(this)
        }
        bitmap = captured
        val file = ReceiptFiles.createTempImageFile(context)
        // Closing in finally releases the file even when compress throws an IOException; that
        // error is only logged, and submission still goes ahead with whatever the file holds.
        val out = FileOutputStream(file)
        try {
          bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, out)
        } catch (e: IOException) {
          ErrorLogger.recordError(e, AppSection.Expenses)
        } finally {
          out.flush()
          out.close()
        }
        // Nulling after recycle stops onDispose from recycling the same bitmap a second time.
        bitmap!!.recycle()
        bitmap = null
        // Divides by 1000 and rounds to one decimal with half-even rounding: 12345 gives 12.345,
        // then 12.3, and 12250 gives exactly 12.25, which rounds to the even 12.2.
        val distanceKilotmetres = BigDecimal(distance.toDouble() / 1000).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        val attachment = ReceiptFiles.createAttachment(file.toURI().toString())
        submitDistance(distanceKilotmetres, attachment)
      }
    }

    // Recycles only a bitmap the effect still holds; after a completed capture it is already null.
    onDispose {
      bitmap?.recycle()
    }
  }
  Scaffold(
    topBar = {
      TopAppBar(
        title = distanceTitle,
        navigationIcon = {
          IconButton(onClick = { backDispatcher?.onBackPressed() }) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
          }
        },
      )
    },
    content = { padding ->
      Column(
        modifier =
          Modifier
            .padding(padding)
            .fillMaxSize()
            .onGloballyPositioned { imageBitmap.value = it.boundsInRoot() },
      ) {
        // Gets the capture state so the fields become read-only labels while a capture is under
        // way.
        LocationFields(
          uiState.startLocation,
          uiState.endLocation,
          screenshotState.value,
          onStartLocationClick,
          onEndLocationClick,
        )
        // hasError is checked first, so it overrides any directions state; when no branch matches,
        // nothing is shown below the fields.
        when {
          uiState.hasError -> {
            Spacer(modifier = Modifier.size(32.dp))
            MapFooter(
              onClick = {
                viewModel.onRetry()
              },
            )
          }
          uiState.directions is AsyncState.Loading -> {
            LoadingIndicator()
          }
          uiState.directions is AsyncState.Success<*> -> {
            // The third argument reaches DirectionsCard as its use-distance handler, and the last
            // lambda resets the state to IDLE whenever MapSection's snapshot image is laid out.
            MapSection((uiState.directions as AsyncState.Success<Directions>).value,
              screenshotState.value,
              SetCapturingState(screenshotState),
              { screenshotState.value = CaptureState.IDLE })
          }
          uiState.directions is AsyncState.Error -> {
            MapErrorMessage()
          }
        }
      }
    },
  )
}

/**
 * Shows the route distance text and the attribution; the button appears only in IDLE, which keeps
 * it out of the captured image.
 */
@Composable
internal fun DirectionsCard(
  directions: Directions,
  screenshotState: CaptureState,
  onUseDistance: () -> Unit,
) {
  val cardBackground = if (isDarkTheme()) colorResource(R.color.night) else colorResource(R.color.white)
  Card(modifier = Modifier.fillMaxWidth(), backgroundColor = cardBackground, elevation = 8.dp) {
    Column(
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = stringResource(R.string.exp_mileage_to_claim),
        modifier = Modifier.padding(bottom = 8.dp),
        style = MaterialTheme.typography.caption,
      )
      Text(
        text = directions.distance.text,
        modifier =
          Modifier
            .padding(bottom = 16.dp),
        style = MaterialTheme.typography.h5,
      )
      if (screenshotState == CaptureState.IDLE) {
        PrimaryButton(
          modifier =
            Modifier
              .fillMaxWidth()
              .padding(bottom = 16.dp),
          onClick = onUseDistance,
        ) {
          Text(text = stringResource(R.string.exp_use_distance))
        }
      }

      val textColor = if (LocalDarkTheme.current) colorResource(R.color.white) else colorResource(R.color.grey1)
      Text(
        text = directions.copyrights,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2.copy(color = textColor),
      )
    }
  }
}

/**
 * Shows the start and end places, with an empty string for a null place, and applies
 * StatusBarAppearance(true) on each composition.
 */
@Composable
internal fun LocationFields(
  startLocation: Place?,
  endLocation: Place?,
  screenshotState: CaptureState,
  onStartLocationClick: () -> Unit,
  onEndLocationClick: () -> Unit,
) {
  StatusBarAppearance(true)
  val cardBackground = if (isDarkTheme()) colorResource(R.color.night) else colorResource(R.color.white)
  Card(modifier = Modifier.fillMaxWidth(), backgroundColor = cardBackground, elevation = 8.dp) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
      // Any non-IDLE state shows plain labelled values without click handlers, so the captured
      // image holds text and no place pick can start during capture.
      if (screenshotState != CaptureState.IDLE) {
        LabeledValue(
          title = stringResource(R.string.exp_start_location_label),
          value = startLocation?.let { placeTitle(it) } ?: "",
        )
        LabeledValue(
          title = stringResource(R.string.exp_end_location_label),
          value = endLocation?.let { placeTitle(it) } ?: "",
        )
      } else {
        SupportingTextField(
          label = null,
          value = stringResource(R.string.exp_start_location_label),
          modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
          supportingText = startLocation?.let { placeTitle(it) } ?: "",
          onClick = { onStartLocationClick() },
        )
        SupportingTextField(
          label = null,
          value = stringResource(R.string.exp_end_location_label),
          modifier = Modifier.fillMaxWidth(),
          supportingText = endLocation?.let { placeTitle(it) } ?: "",
          onClick = { onEndLocationClick() },
        )
      }
    }
  }
}

/**
 * Fixed fallback with an illustration and a message for a directions Error state; it offers no
 * retry action.
 */
@Composable
internal fun MapErrorMessage() {
  Column(
    modifier =
      Modifier
        .padding(40.dp)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(R.drawable.ic_beaker),
      contentDescription = null,
    )
    Text(
      text = stringResource(R.string.exp_map_error_description),
      modifier = Modifier.padding(top = 16.dp),
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Footer shown when uiState.hasError is set; the caller wires its click to viewModel.onRetry.
 */
@Composable
internal fun MapFooter(onClick: () -> Unit) {
  TitledSection(
    title = { Text(text = stringResource(R.string.map_footer_title)) },
    modifier = Modifier.fillMaxSize(),
    subtitle = stringResource(R.string.map_footer_subtitle),
    onClick = onClick,
  )
}

/**
 * Shows either the live map or its snapshot above a DirectionsCard; despite its name, onRetry is
 * passed straight to the card's use-distance button.
 */
@Composable
internal fun MapSection(
  directions: Directions,
  screenshotState: CaptureState,
  onRetry: () -> Unit,
  onCapture: () -> Unit,
) {
  // Remembered across recompositions, so once DirectionsMap hands back a bitmap, the live map
  // branch leaves composition for as long as this section stays.
  var capturedMap by remember { mutableStateOf<Bitmap?>(null) }
  Column(modifier = Modifier.fillMaxSize()) {
    capturedMap?.let {
      Image(
        bitmap = it.asImageBitmap(),
        contentDescription = stringResource(R.string.map_image_content_description),
        modifier =
          Modifier
            .weight(1f)
            .onGloballyPositioned {
              // Runs on every layout of the snapshot image, not just the first, so the caller's
              // reset to IDLE can repeat.
              onCapture()
            },
      )
    } ?: run {
      val context = LocalContext.current
      // Remembered so the same MapView instance survives recomposition.
      val mapView = remember { MapView(context).apply { id = R.id.map } }
      val lifecycleObserver = remember { MapLifecycleObserver(mapView) }
      val lifecycle = LocalLifecycleOwner.current.lifecycle
      // Keyed on the lifecycle, so the observer moves if the owner changes and is removed when the
      // live map leaves composition.
      DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
          lifecycle.removeObserver(lifecycleObserver)
        }
      }
      DirectionsMap(
        modifier = Modifier.weight(1f),
        directions = directions,
        map = mapView,
        onMapLoaded = { bitmap -> capturedMap = bitmap },
      )
    }
    DirectionsCard(directions, screenshotState, onRetry)
  }
}

/**
 * Fills the available space and centres the shared indicator in it.
 */
@Composable
internal fun LoadingIndicator() {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    // The package-qualified name is required, because an unqualified call here would resolve to
    // this same function and recurse.
    app.ui.LoadingIndicator()
  }
}
