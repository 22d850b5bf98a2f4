// Stand-in for the ad SDK's load request builder.
package unnamed;

public final class LoadRequestBuilder extends RequestBuilderBase {
    public final int kind;

    public LoadRequestBuilder(int kind) {
        this.kind = kind;
    }
}
