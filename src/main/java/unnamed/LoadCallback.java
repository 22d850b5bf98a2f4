/*
 * Turns an ad load's success or failure into a single boolean answer on the CallResult. On success
 * it first stores the ad and customData in AdState's static fields.
 */
package unnamed;

/**
 * Answers a load call: true with the ad kept for its customData, or false when none loaded.
 */
public final class LoadCallback {
    public final String userId;
    public final String customData;
    public final CallResult result;

    public LoadCallback(String userId, String customData, CallResult result) {
        this.userId = userId;
        this.customData = customData;
        this.result = result;
    }

    public void onAdLoaded(RewardAd ad) {
        // The ad and customData are stored before answering, so whoever reacts to true already
        // finds both in AdState.
        AdState.loadedAd = ad;
        AdState.loadedCustomData = this.customData;
        this.result.success(true);
    }

    public void onAdFailedToLoad(String error) {
        // The error text is dropped; the caller learns only false.
        this.result.success(false);
    }
}
