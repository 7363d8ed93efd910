/*
 * Subclasses supply three ways to build an overlay; only createFallback is protected, which limits
 * it to subclasses and this package.
 */
package app.ads2;

/** Makes an ad overlay: remotely through the client API, locally, or as a fallback. */
public abstract class OverlayTask {
    protected abstract Object createFallback();

    public abstract Object createRemote(ClientApi clientApi);

    public abstract Object createLocal();
}
