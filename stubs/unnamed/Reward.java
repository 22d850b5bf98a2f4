// Stand-in for the ad SDK's reward item.
package unnamed;

public final class Reward {}
