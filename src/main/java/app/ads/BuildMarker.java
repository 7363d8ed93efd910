/*
 * Declares an empty package-private final class with no members.
 */
package app.ads;

final class BuildMarker {
}
