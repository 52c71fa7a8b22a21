package loading

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer

/** The shimmer drawn over loading placeholders, in the theme's surface colour. */
@Composable
fun placeholderHighlight(): PlaceholderHighlight = PlaceholderHighlight.shimmer(MaterialTheme.colors.surface)
