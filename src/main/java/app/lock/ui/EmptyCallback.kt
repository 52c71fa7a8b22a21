/*
 * No-op click handler, a single shared object usable wherever a () -> Unit is expected.
 */
package app.lock.ui

public object EmptyCallback : Function0<Unit> {
    public override operator fun invoke() {
        return
    }
}
