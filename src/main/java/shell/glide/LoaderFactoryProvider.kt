/*
 * Exposes the Glide loader factory from the Hilt graph.
 */
package shell.glide

interface LoaderFactoryProvider {
    fun loaderFactory(): ShellGlideLoader.ShellGlideLoaderFactory
}
