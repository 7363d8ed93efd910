/*
 * Pairs an int error code with its message; both fields are final and set once.
 */
package app.ads2;

/** An error code with its default message. */
public class ErrorCode {
    public final int code;
    public final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
