package app.kittens

import com.obvedex.payday.R

// Written: the kittens' art and sounds exist nowhere in the tree; one placeholder image stands in.
internal val imageResIds = listOf(R.drawable.kitten_1)

// 1-based, as KittensState reads it.
internal val imageNumberRange = 1..imageResIds.size

// The sounds are raw resources meow1..meowN; none is in the tree, so playing one fails quietly.
internal val meowNumberRange = 1..1
