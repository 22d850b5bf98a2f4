/*
 * Wraps a base RendererProvider that is fixed at construction.
 */
package unnamed;

public final class RendererSetup {
    public final RendererProvider base;

    public RendererSetup(RendererProvider base) {
        this.base = base;
    }
}
