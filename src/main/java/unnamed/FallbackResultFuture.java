/*
 * Result-future subtype returned by FutureUtils.catching; it adds no behaviour.
 */
package unnamed;

public final class FallbackResultFuture extends ListenableResultFuture {}
