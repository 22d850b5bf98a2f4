/*
 * Groups the preferences serializer with the file producer adapter, both fixed at construction.
 */
package unnamed;

public final class FileStorage {
    public final PreferencesSerializer serializer;
    public final FileProducerAdapter fileProducer;

    public FileStorage(PreferencesSerializer serializer, FileProducerAdapter fileProducer) {
        this.serializer = serializer;
        this.fileProducer = fileProducer;
    }
}
