/*
 * MediaRenderer that keeps the RendererSetup it was built with.
 */
package unnamed;

public final class ExtraRenderer implements MediaRenderer {
    public final RendererSetup setup;

    public ExtraRenderer(RendererSetup setup) {
        this.setup = setup;
    }
}
