// Stand-in for the ad SDK's load request: the extras its builder collected.
package unnamed;

import android.os.Bundle;

public final class LoadRequest {
    public final Bundle extras;

    public LoadRequest(RequestBuilderBase builder) {
        this.extras = builder.extras;
    }
}
