package com.obvedex.payday.infrastructure.data.glide

import imageloading.ImageModule

/**
 * Adds no members of its own; all behaviour comes from ImageModule.
 */
public class OkHttpGlideModule : ImageModule()
