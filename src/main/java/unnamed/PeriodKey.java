/*
 * Empty final class with no fields, so instances compare by identity.
 */
package unnamed;

public final class PeriodKey {}
