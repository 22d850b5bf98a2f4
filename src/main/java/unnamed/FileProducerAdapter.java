/*
 * Pairs a store file producer with an int kind set at construction.
 */
package unnamed;

public final class FileProducerAdapter {
    public final int kind;
    public final StoreFileProducer producer;

    public FileProducerAdapter(int kind, StoreFileProducer producer) {
        this.kind = kind;
        this.producer = producer;
    }
}
