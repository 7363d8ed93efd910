/*
 * Implementations store an int ad type and expose their settings as an untyped object.
 */
package app.ads5;

/** The settings an ad manager or loader is built with. */
public interface AdConfig {
    void setType(int type);

    Object getData();
}
