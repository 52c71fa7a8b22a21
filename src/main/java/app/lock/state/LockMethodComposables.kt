/*
 * Renders the screen for choosing how the app is locked. LockMethodScreen wraps everything in a
 * Sheet, reads whether the device has a secure lock, re-reads it on every resume, and passes the
 * result down to LockMethodSettings. LockMethodSettings lays out a scrollable column with a title,
 * the option list from LockMethodOptions, and a password button that goes through a confirmation
 * dialog. LockMethodOptions builds three method/enabled pairs, sorts the enabled ones first with
 * LockMethodComparator, and draws each through LockMethodItem. Every choice, including the
 * password one, leaves through the single onLockMethodSelected callback.
 */
package app.lock.state

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.platform.isDeviceSecure
import app.snackbar.AlertDialog
import app.snackbar.AlertDialogButton
import app.snackbar.AppTheme
import app.snackbar.IconButton
import app.snackbar.Sheet
import app.snackbar.Text
import app.snackbar.TextButton
import app.snackbar.ThemeLocals
import com.obvedex.payday.R
import identity.LockMethod

@Composable
fun LockMethodItem(
  modifier: Modifier = Modifier,
  lockMethod: LockMethod,
  painter: Painter,
  title: String,
  description: String,
  isEnabled: Boolean,
  disabledText: String = "",
  onClick: () -> Unit
) {
  // The context is captured here during composition so the link's click lambda can start the
  // system activity later.
  val context = LocalContext.current
  // Order matters: the horizontal padding stays outside the clip, and the clip comes before
  // clickable so the ripple is bounded by the rounded corners. The vertical padding comes after
  // clickable, so it counts as part of the tap area. With enabled = isEnabled, a disabled item
  // ignores taps but is still drawn.
  val clickableModifier = modifier
    .fillMaxWidth()
    .padding(horizontal = 8.dp)
    .clip(RoundedCornerShape(6.dp))
    .clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = ripple(color = AppTheme.currentTypography().buttonPrimary.ripple),
      enabled = isEnabled,
      onClick = onClick
    )
    .padding(vertical = 24.dp)
  Column(
    modifier = clickableModifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Disabled items draw their icon at half opacity as well as using the disabled text colours
    // below.
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(48.dp)
        .padding(bottom = 8.dp),
      alpha = if (isEnabled) 1f else 0.5f
    )
    Text(
      text = title,
      color = if (isEnabled) {
        AppTheme.currentColors().content.primary
      } else {
        AppTheme.currentColors().disabled.primary
      },
      textAlign = TextAlign.Center,
      style = AppTheme.currentShapes().headingTwo.copy(fontWeight = FontWeight.SemiBold)
    )
    // This branch is taken only for the device option when no secure lock exists. Every other
    // disabled item falls through to the plain text in the else branch.
    if (lockMethod == LockMethod.DEVICE && !isEnabled) {
      // Without a device lock the hint becomes a link to the system screen for setting one up
      val linkText = buildAnnotatedString {
        append(disabledText)
        // The underline style spans the whole of disabledText, from 0 to its length, so the entire
        // hint reads as one link. An empty disabledText gives an empty link.
        addStyle(
          SpanStyle(
            color = AppTheme.currentColors().content.primary,
            fontSize = AppTheme.currentShapes().bodyTwo.fontSize,
            textDecoration = TextDecoration.Underline
          ),
          0,
          disabledText.length
        )
      }
      // The click offset is ignored, so a tap anywhere on the text starts the intent. After the
      // user sets a lock and comes back, LockMethodScreen's resume check turns this item on.
      ClickableText(
        text = linkText,
        modifier = Modifier.sizeIn(minWidth = 260.dp),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = {
          context.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
        }
      )
    } else {
      // A disabled item shows disabledText in place of its description. The PIN option relies on
      // the empty default, but it is always passed as enabled.
      Text(
        text = if (isEnabled) description else disabledText,
        modifier = Modifier.sizeIn(maxWidth = 260.dp),
        color = if (isEnabled) {
          AppTheme.currentColors().content.secondary
        } else {
          AppTheme.currentColors().disabled.primary
        },
        textAlign = TextAlign.Center,
        style = AppTheme.currentShapes().bodyTwo
      )
    }
  }
}

@Composable
fun LockMethodOptions(
  isLocked: Boolean,
  isDeviceSecure: Boolean,
  onLockMethodSelected: (LockMethod) -> Unit
) {
  // Each pair holds a method and whether it can be chosen. UNLOCKED is off when locking is
  // required, DEVICE needs a secure device lock, and PIN is always on. For example, with isLocked
  // = true and isDeviceSecure = false, only PIN is enabled, so the list sorts to PIN, UNLOCKED,
  // DEVICE. The sort keeps equal entries in their listed order.
  listOf(
    LockMethod.UNLOCKED to !isLocked,
    LockMethod.DEVICE to isDeviceSecure,
    LockMethod.PIN to true
  )
    .sortedWith(LockMethodComparator())
    .forEach { (method, isEnabled) ->
      when (method) {
        // Each branch picks a light or dark icon from the current theme. The selected method is
        // passed back without any further check, so a disabled item is blocked only by its
        // clickable modifier.
        LockMethod.UNLOCKED -> LockMethodItem(
          lockMethod = method,
          onClick = { onLockMethodSelected(LockMethod.UNLOCKED) },
          painter = painterResource(
            if (ThemeLocals.localTheme.current.isLight) {
              R.drawable.ic_lock_method_unlocked
            } else {
              R.drawable.ic_lock_method_unlocked_dark
            }
          ),
          title = stringResource(id = R.string.set_lock_method_unlocked_title),
          description = stringResource(id = R.string.set_lock_method_unlocked_desc),
          disabledText = stringResource(id = R.string.set_lock_method_unlocked_disabled),
          isEnabled = isEnabled
        )
        LockMethod.DEVICE -> LockMethodItem(
          lockMethod = method,
          onClick = { onLockMethodSelected(LockMethod.DEVICE) },
          painter = painterResource(
            if (ThemeLocals.localTheme.current.isLight) {
              R.drawable.ic_lock_method_device
            } else {
              R.drawable.ic_lock_method_device_dark
            }
          ),
          title = stringResource(id = R.string.set_lock_method_device_lock_title),
          description = stringResource(id = R.string.set_lock_method_device_lock_desc),
          disabledText = stringResource(id = R.string.set_lock_method_device_lock_disabled),
          isEnabled = isEnabled
        )
        LockMethod.PIN -> LockMethodItem(
          lockMethod = method,
          onClick = { onLockMethodSelected(LockMethod.PIN) },
          painter = painterResource(
            if (ThemeLocals.localTheme.current.isLight) {
              R.drawable.ic_lock_method_code
            } else {
              R.drawable.ic_lock_method_code_dark
            }
          ),
          title = stringResource(id = R.string.set_lock_method_pin_title),
          description = stringResource(id = R.string.set_lock_method_pin_desc),
          isEnabled = isEnabled
        )

        else -> {}
      }
    }
}

@Composable
internal fun LockMethodSettings(
  modifier: Modifier = Modifier,
  state: RequestLockMethodState,
  isDeviceSecure: Boolean,
  onLockMethodSelected: (LockMethod) -> Unit
) {
  // This flag survives recomposition and is the only thing that shows the password confirmation
  // dialog. The text button sets it, and the dismiss action and negative button clear it.
  var showAlertDialog by remember { mutableStateOf(false) }
  val scrollState = rememberScrollState()
  Column(
    modifier = modifier
      .fillMaxSize()
      .then(
        FadeOverlayModifier(
          fadeHeight = 48.dp,
          brush = scrollState,
          color = ThemeLocals.localTheme.current.background.primary
        )(Modifier)
      )
      .verticalScroll(scrollState),
    verticalArrangement = SpaceEvenlyArrangement,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    val typographyConfig = ThemeLocals.localConfig.current
    Text(
      text = stringResource(id = R.string.set_lock_method_title),
      modifier = Modifier.padding(
        start = 48.dp,
        top = if (state.showCancelButton) 0.dp else 48.dp,
        end = 48.dp
      ),
      color = ThemeLocals.localTheme.current.content.primary,
      textAlign = TextAlign.Center,
      style = typographyConfig.headingOne.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    )
    // The state's userRequiredToLockApp flag is passed as isLocked, so requiring a lock disables
    // the UNLOCKED option.
    LockMethodOptions(state.userRequiredToLockApp, isDeviceSecure, onLockMethodSelected)
    TextButton(
      text = stringResource(id = R.string.set_lock_method_password_title),
      onClick = { showAlertDialog = true },
      modifier = Modifier.padding(bottom = 8.dp)
    )
  }
  if (showAlertDialog) {
    // The message fills the application name into its string resource. Only the positive button
    // reports PASSWORD, so a password can be chosen only after this confirmation.
    AlertDialog(
      title = stringResource(id = R.string.set_lock_method_password_confirmation),
      message = stringResource(
        id = R.string.set_lock_method_password_confirmation_message,
        state.applicationName
      ),
      onDismiss = { showAlertDialog = false },
      buttons = listOf(
        AlertDialogButton(
          title = stringResource(id = R.string.set_lock_method_password_confirmation_positive),
          onClick = { onLockMethodSelected(LockMethod.PASSWORD) }
        ),
        AlertDialogButton(
          title = stringResource(id = R.string.set_lock_method_password_confirmation_negative),
          onClick = { showAlertDialog = false }
        )
      )
    )
  }
}

@Composable
internal fun LockMethodScreen(
  state: RequestLockMethodState,
  onCancelClicked: () -> Unit,
  onLockMethodSelected: (LockMethod) -> Unit
) {
  // The device-security state and the lifecycle observer live inside the sheet content, so they
  // belong to this composition and are cleaned up with it.
  Sheet(
    content = { paddingValues ->
      val context = LocalContext.current
      var isDeviceSecure by remember { mutableStateOf(context.isDeviceSecure()) }
      val lifecycleOwner = LocalLifecycleOwner.current
      DisposableEffect(lifecycleOwner) {
        // Re-check the device lock when returning to the screen, e.g. from the system settings
        val observer = LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_RESUME) {
            // Assigning this state recomposes LockMethodSettings, so the DEVICE item can switch on
            // or off, and re-sort, while the screen is open.
            isDeviceSecure = context.isDeviceSecure()
          }
        }
        // DisposableEffect is keyed on the lifecycle owner, so a new owner removes the old
        // observer and registers a fresh one.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a lifecycle that outlives this screen from
        // writing to state that is no longer shown.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
      }
      LockMethodSettings(
        modifier = Modifier.padding(paddingValues),
        state = state,
        isDeviceSecure = isDeviceSecure,
        onLockMethodSelected = onLockMethodSelected
      )
    },
    header = {
      if (state.showCancelButton) {
        // The close button is drawn only when the state asks for it. Otherwise the header is empty
        // and the user has no cancel action here.
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          IconButton(
            imageVector = Icons.Filled.Close,
            contentDescription = "Cancel",
            onClick = onCancelClicked
          )
        }
      }
    }
  )
}
