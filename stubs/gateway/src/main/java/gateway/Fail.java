package gateway;

/**
 * A failed operation of the stand-in: the reply carries {@code code} (a ResCode value) and {@code message}, data null.
 */
public class Fail extends RuntimeException {
    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
