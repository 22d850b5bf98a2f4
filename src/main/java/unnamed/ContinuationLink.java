/*
 * The single callback through which continuation steps pass results onward.
 */
package unnamed;

/**
 * Receives the value that a finished continuation step hands on.
 */
public interface ContinuationLink {
    void resumeWith(Object result);
}
