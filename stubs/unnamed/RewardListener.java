// Stand-in for the ad SDK's reward callback.
package unnamed;

public interface RewardListener {
    void markReady(Reward reward);
}
