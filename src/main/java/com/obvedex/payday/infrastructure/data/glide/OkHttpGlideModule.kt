/*
 * Exposes the OkHttp-backed Glide integration module under this package's own name.
 */
package com.obvedex.payday.infrastructure.data.glide

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule as ImageModule

public class OkHttpGlideModule : ImageModule()
