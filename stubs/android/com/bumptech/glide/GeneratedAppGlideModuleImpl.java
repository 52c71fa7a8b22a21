package com.bumptech.glide;

import android.content.Context;
import java.util.Collections;
import java.util.Set;
import shell.glide.ShellGlideModule;

/**
 * Stand-in for the class Glide's annotation processor generates from the app's AppGlideModule
 * (the processor does not run in this build); Glide looks it up by this name and hands it the
 * application context. It applies the app's ShellGlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ShellGlideModule appGlideModule = new ShellGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
