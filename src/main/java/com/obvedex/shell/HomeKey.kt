package com.obvedex.shell

import dev.zalvator.core.NavigationKey
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeKey : NavigationKey
