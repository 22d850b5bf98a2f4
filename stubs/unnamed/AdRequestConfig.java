// Stand-in for the ad SDK's request configuration.
package unnamed;

import java.util.List;

public final class AdRequestConfig {
    public final List<String> testDeviceIds;

    public AdRequestConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
