/*
 * An empty package-private class with no members; code in this package can use only its type.
 */
package billing;

final class ParamsAccessMarker {
}
