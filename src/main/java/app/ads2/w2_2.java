package app.ads2;

/** An error code (c) with its default message (d). */
public class w2_2 {
    public final int c;
    public final String d;

    public w2_2(int code, String message) {
        c = code;
        d = message;
    }
}
