/*
 * Defines composable lambdas that each render one string-resource label as Text: an
 * optional-fields header, an add-another-item label and a delete label.
 */
package app.expense.editclaim

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

public val optionalFieldsHeader: @Composable () -> kotlin.Unit = {
	Text(
		text = stringResource(id = R.string.exp_optional_fields_header),
	)
}

public val addAnotherItemLabel: @Composable () -> kotlin.Unit = {
	Text(
			text = stringResource(id = R.string.exp_add_another_item_label),
	)
}

public val deleteLabel: @Composable () -> kotlin.Unit = {
	Text(
		text = stringResource(id = R.string.delete),
		color = if (LocalDarkTheme.current) colorResource(
			id = R.color.redNormalDarkMode
		) else colorResource(
			id = R.color.brightsRedRed
		)
	)
}
