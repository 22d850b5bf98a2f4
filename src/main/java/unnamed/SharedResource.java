/*
 * Empty final class; SharedResources.DEFAULT holds one shared instance.
 */
package unnamed;

public final class SharedResource {}
