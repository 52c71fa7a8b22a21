package com.obvedex.expenses.di

import android.content.Context
import com.bumptech.glide.Registry
import entrypoints.ImageLoaderEntryPoint
import f6.b_2
import java.io.InputStream
import model.ImageModel

class ExpensesGlideModule : b_2() {
    override fun a(
        context: Context,
        glide: com.bumptech.glide.b_2,
        registry: Registry,
    ) {
        // ImageModel and InputStream are passed alongside a factory whose loader dependencies are
        // resolved once, when this runs.
        registry.c(ImageModel::class.java,
            InputStream::class.java,
            // The loader factory gets its dependencies from the entry point bound to the application context
            ImageModelLoader.Factory(Bf.b_2.a(context, ImageLoaderEntryPoint::class.java))
        )
    }
}
