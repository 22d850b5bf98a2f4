// Stand-in for the ad SDK's rewarded ad: every load succeeds, and showing earns the reward, then closes.
package unnamed;

import android.app.Activity;

public final class RewardAd {
    public final String unitId;
    public final LoadRequest request;
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public RewardAd(String unitId, LoadRequest request) {
        this.unitId = unitId;
        this.request = request;
    }

    public static void load(Activity activity, String unitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new RewardAd(unitId, request));
    }

    public void show(Activity activity, RewardListener listener) {
        listener.markReady(new Reward());
        this.callbackHolder.callback.onAdDismissed();
    }

    public static final class CallbackHolder {
        public ShowCallback callback;
    }
}
