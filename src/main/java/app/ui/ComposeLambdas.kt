/*
 * Holds reusable composable lambdas for top bar slots: a "Hello" title, three icon buttons built
 * with IconButtons.Template, and an empty row slot. The private topAppBarContent composes
 * LogoutActionHandlerIcons twice. The first call gets the title and back icon. The second gets the
 * alternate title, the hide-image icon as navigation and the upward-arrow icon as actions.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.HideImage
import androidx.compose.runtime.Composable

object ComposeLambdas {
	/**
	 * A RowScope slot that draws nothing, usable wherever a row-scoped content lambda is required.
	 */
	val emptyContent: @Composable RowScope.() -> Unit = { }
	/**
	 * The lambda reads helloText and the icon properties only when it runs, so declaring them
	 * further down the object does not leave them null during composition.
	 */
	private val topAppBarContent: @Composable () -> Unit =
		@Composable {
			LogoutActionHandlerIcons(
				topBarSection = helloText,
				navigation = backButtonIcon,
			)
			LogoutActionHandlerIcons(
				topBarSection = helloTextAlt,
				navigation = hideImageIcon,
				actions = arrowUpwardIcon,
			)
		}

	val helloText: @Composable () -> Unit = @Composable {
		Text("Hello")
	}

	val backButtonIcon: @Composable () -> Unit = @Composable {
		IconButtons.Template(
			imageVector = Icons.Filled.ArrowBack,
			contentDescription = "Back button",
			onClick = {},
		)
	}

	val helloTextAlt: @Composable () -> Unit = @Composable {
		Text("Hello")
	}

	val hideImageIcon: @Composable () -> Unit = @Composable {
		IconButtons.Template(
			imageVector = Icons.Filled.HideImage,
			contentDescription = "Back button",
			onClick = {},
		)
	}

	/**
	 * Declared with a RowScope receiver, unlike the other icons, because it is passed as actions
	 * rather than as a plain slot.
	 */
	val arrowUpwardIcon: @Composable RowScope.() -> Unit  = @Composable {
		IconButtons.Template(
			imageVector = Icons.Filled.ArrowUpward,
			contentDescription = "Back button",
			onClick = {},
		)
	}
}
