/*
 * currentState starts null and can be replaced at any time; analytics is fixed at construction.
 */
package unnamed;

/**
 * The player's state as its listeners and renderers see it.
 */
public final class Player {
    public PlayerState currentState;
    public final AnalyticsDispatcher analytics;

    public Player(AnalyticsDispatcher analytics) {
        this.analytics = analytics;
    }
}
