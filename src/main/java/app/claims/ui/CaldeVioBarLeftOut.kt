package app.claims.ui

// The label filter of CaldeVioBar, left out of the build until the label picker
// (CaldeVioPickerActivity) and SectionHeader, TextActionButton, RemovableChip, CaldeVioButtonContent
// and CaldeVioHeaderTitle build; they stood in CaldeVioBar in this order. See README.

  // A null result leaves the label unchanged, so closing the picker without a choice keeps the
  // current filter.
  val launcher = rememberLauncherForActivityResult(
    contract = CaldeVioPickerContract(),
    onResult = { result ->
      result?.let(onLabelSelected)
    },
  )

      SectionHeader(
        action = {
          if (showButton) {
            // Opens the picker with the current label preselected
            TextActionButton(
              onClick = SelectLabelAction(launcher, label),
              content = CaldeVioButtonContent,
            )
          }
        },
        title = CaldeVioHeaderTitle,
      )

    // The Spacer sits inside the animated block, so the gap disappears with the chip. During the
    // exit animation the label is already null, so the chip text goes blank.
    AnimatedVisibility(visible = label != null) {
      Column {
        Spacer(modifier = Modifier.height(16.dp))
        RemovableChip(
          onRemove = onLabelRemoved,
          content = { LabelTextContent(label)() },
        )
      }
    }
