package com.obvedex.beanie

/** An activity the analytics client leaves out of the app's foreground and background (written: only its reader is in the tree). */
interface BeanieIgnoreActivity
