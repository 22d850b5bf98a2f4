/*
 * Methodless interface; implementing it requires no members.
 */
package unnamed;

public interface StepResult {}
