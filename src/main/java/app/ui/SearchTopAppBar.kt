package app.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

/**
 * Search top app bar.
 *
 * @param title The title to be displayed in the search top app bar.
 * @param onValueChanged The callback to be invoked when the input text is changed.
 * @param onFocusChanged The callback to be invoked when the focus changes.
 * @param onBackPressed The callback to be invoked when the user selects the back press button.
 * @param modifier The modifier to be applied to the search top app bar.
 * @param elevation The elevation to be applied to the search top app bar.
 * @param isSearchActive Whether the search is currently active.
 * @param hasFocus Whether the search field currently has focus.
 * @param placeholder The placeholder text to be displayed when the search field is empty.
 * @param query The query string to be displayed in the search field.
 */
@Composable
fun SearchTopAppBar(
    title: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    isSearchActive: Boolean = true,
    hasFocus: Boolean = true,
    placeholder: String = stringResource(R.string.x4e_xui_search_placeholder),
    query: String = "",
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    XuiTopAppBar(
        title = {
            if (isSearchActive && hasFocus) {
                // The editable field appears only while search is both active and focused.
                // Otherwise the bar shows the static title.
                SearchField(
                    placeholder = placeholder,
                    text = query,
                    modifier = Modifier.focusRequester(focusRequester),
                    onValueChange = onValueChanged
                )
                // Keyed on Unit, so focus is requested once each time the field enters
                // composition, not on every keystroke. It runs after composition is applied, when
                // the focusRequester modifier is already attached. The empty onDispose is required
                // by the API.
                DisposableEffect(Unit) {
                    focusRequester.requestFocus()
                    onDispose { }
                }
            } else {
                Text(title)
            }
        },
        modifier = modifier,
        elevation = elevation,
        navigationIcon = {
            ImageVectorIconButton(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(R.string.x4e_xui_back_button_content_description),
                onClick = onBackPressed
            )
        },
        actions = {
            when {
                // Clear appears only when there is text to clear. It reports an empty string
                // through onValueChanged, so the caller must reset query for the field to empty.
                isSearchActive && hasFocus && query.isNotEmpty() -> {
                    ImageVectorIconButton(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.x4e_xui_clear_search_button_content_description),
                        onClick = { onValueChanged("") }
                    )
                }
                // This button does not change hasFocus itself. It asks the caller to set focus
                // through onFocusChanged(true). When search is inactive, neither branch matches
                // and no action is shown.
                isSearchActive && !hasFocus -> {
                    ImageVectorIconButton(
                        imageVector = Icons.Default.Search,
                        contentDescription = stringResource(R.string.x4e_xui_search_button_content_description),
                        onClick = { onFocusChanged(true) }
                    )
                }
            }
        }
    )
}

/**
 * Search field.
 *
 * @param placeholder The placeholder text to be displayed when the search field is empty.
 * @param text The text to be displayed in the search field.
 * @param modifier The modifier to be applied to the search field.
 * @param onValueChange The callback to be invoked when the input text is changed.
 */
@Composable
fun SearchField(
    placeholder: String,
    text: String,
    modifier: Modifier = Modifier.Companion,
    onValueChange: (String) -> Unit,
) {
    // The placeholder doubles as the content description. Accessibility services can still name
    // the field after text has been typed and the placeholder is hidden.
    val fieldModifier = modifier.semantics { contentDescription = placeholder }
    val textStyle = resolveSurfaceColors().body
    // Transparent background and indicators let the field blend into the app bar.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )
    TextField(
        value = text,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        textStyle = textStyle,
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        colors = colors
    )
}
