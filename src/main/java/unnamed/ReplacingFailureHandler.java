/*
 * Non-final FailureHandler that adds no members of its own.
 */
package unnamed;

public class ReplacingFailureHandler implements FailureHandler {}
