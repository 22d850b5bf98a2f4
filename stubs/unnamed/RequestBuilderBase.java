// Stand-in for the ad SDK's request builder: collects the network extras.
package unnamed;

import android.os.Bundle;

public class RequestBuilderBase {
    public final Bundle extras = new Bundle();

    public void addExtras(Bundle extras) {
        this.extras.putAll(extras);
    }
}
