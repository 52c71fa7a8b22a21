/*
 * Shows every feature flag in a scrolling list grouped under sticky headers. The flags from
 * FeatureFlags.allFlags are bucketed by their group, each bucket gets a pinned header with the
 * group text, and each flag is drawn by a Boolean or Long editor chosen from the type of its
 * default value. The caller supplies the list state and outer padding, so a top bar can read the
 * same scroll position.
 */
package app.expense.grouped

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.flags.FeatureFlags
import app.graphics.NoShape
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClaimsScreenContent(listState: LazyListState, contentPadding: PaddingValues) {
    // groupBy keeps groups in the order their first flag appears and keeps flags in list order
    // within each group.
    val groupedFlags = FeatureFlags.allFlags.groupBy { it.group }
    LazyColumn(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        groupedFlags.forEach { (group, features) ->
            stickyHeader {
                Text(
                    text = group.text,
                    modifier = Modifier
                        .background(resolvePalette().background.secondary, NoShape)
                        .padding(8.dp)
                        .fillMaxSize(),
                    style = resolveSurfaceColors().heading,
                )
            }
            items(features.size) { index ->
                val feature = features[index]
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A flag whose default is neither Boolean nor Long matches no branch, so its
                    // Box stays empty, but it still gets a divider.
                    when (feature.defaultValue) {
                        is Boolean -> BooleanFeatureItem(feature)
                        is Long -> LongFeatureItem(feature)
                    }
                }

                // Dividers go only between rows of one group: with three flags, dividers follow
                // indexes 0 and 1 but not 2.
                if (features.lastIndex != index) {
                    Divider()
                }
            }
        }
    }
}
