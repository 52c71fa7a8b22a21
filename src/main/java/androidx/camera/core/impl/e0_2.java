package androidx.camera.core.impl;

/**
 * The eighth module that BaseApplication hands to AppComponent, under its obfuscated name; no
 * binding of the built code reads from it.
 */
public final class e0_2 {
}
