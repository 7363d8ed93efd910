/*
 * Declares an empty package-private final class with no members.
 */
package app.ads3;

final class ScreenStateMonitorAccess {
}
