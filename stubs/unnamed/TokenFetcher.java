// Stand-in for the push-messaging backend's token fetch: the token is the installation's id.
package unnamed;

import java.io.IOException;

public final class TokenFetcher {
    public final InstallationsApi installations;

    public TokenFetcher(InstallationsApi installations) {
        this.installations = installations;
    }

    public TaskState fetchToken() {
        TaskState task = new TaskState();
        try {
            task.setResult(((InstallationsClient) this.installations).getId());
        } catch (IOException e) {
            task.setException(e);
        }
        return task;
    }
}
