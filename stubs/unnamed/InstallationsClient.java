// Stand-in for the push-messaging backend's installations client: the id lives in a data file.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class InstallationsClient implements InstallationsApi {
    public final Persistence persistence;

    public InstallationsClient(File dataFile) {
        this.persistence = new Persistence(dataFile);
    }

    /**
     * The persisted installation id; a new one is written when the data file is missing.
     */
    public String getId() throws IOException {
        File file = this.persistence.getDataFile();
        if (!file.exists()) {
            Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static final class Persistence {
        private final File dataFile;

        public Persistence(File dataFile) {
            this.dataFile = dataFile;
        }

        public File getDataFile() {
            return this.dataFile;
        }
    }
}
