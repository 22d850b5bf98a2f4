/*
 * Declares one contract: implementations turn any object into an int score.
 */
package unnamed;

public interface CodecScorer {
    int matchesCandidate(Object target);
}
