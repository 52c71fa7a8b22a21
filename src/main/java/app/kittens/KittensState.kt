package app.kittens

import android.content.Context
import android.util.Size
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.delay

data class KittensState(
    val kittens: SnapshotStateList<Kitten> = SnapshotStateList()
) {
    // Function to add multiple kittens
    suspend fun addMultiple(context: Context) {
        // Adds at most 10 per call, possibly none once the cap below is reached.
        val numKittensToAdd = (1..10).random() // Add between 1 and 10 kittens
        repeat(numKittensToAdd) {
            // Only 100, 200 or 300 ms, and the wait comes before every add, including the first.
            delay((1..3).random().toLong() * 100) // Random delay between 100 and 300 ms

            // Checked per kitten, so a batch stops at 30 midway; later iterations still wait but
            // add nothing.
            if (kittens.size < 30) { // Limit to 30 kittens
                // The range is used as 1-based, so one is subtracted to get the list index.
                val imageResId = imageResIds[imageNumberRange.random() - 1] // Random image

                // Get the intrinsic size of the drawable
                val drawable =
                    ResourcesCompat.getDrawable(context.resources, imageResId, null)!!
                val size =
                    Size(drawable.intrinsicWidth, drawable.intrinsicHeight) // Store original size

                val soundFileName = "meow${meowNumberRange.random()}" // Random sound file name

                val aspectRatio =
                    size.width.toFloat() / size.height

                // Scale the image to a random base size based on its aspect ratio
                val scaledSize = if (aspectRatio > 1) {
                    val baseScale = (100..200).random() // Generate random base scale
                    // Height takes the base scale and width follows the ratio: ratio 2.0 with base
                    // 150 gives 300x150.
                    Size((baseScale * aspectRatio).toInt(), baseScale)
                } else {
                    val baseScale = (100..200).random() // Generate random base scale
                    Size(baseScale, (baseScale / aspectRatio).toInt())
                }
                // Only indexes 0 to 3 are drawn, so only the first four Edge constants are ever
                // picked.
                val randomSide =
                    Edge.values()[(0..3).random()] // Random animation side

                // Create a new kitten with the calculated size
                val kitten =
                    Kitten(imageResId, soundFileName, scaledSize, randomSide)
                // A snapshot list, so Compose readers of kittens recompose on each add.
                kittens.add(kitten) // Add kitten to the list
            }
        }
    }
}
