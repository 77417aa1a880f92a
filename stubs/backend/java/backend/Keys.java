package backend;

/**
 * The keys that the stand-in of the native libchecksignatures (stubs/native/checksignatures.c)
 * hands to the app: the body signing key and the params encryption key. The two lists must stay
 * equal.
 */
public final class Keys {
    public static final String BODY_KEY = "stand-in-body-signing-key-000001";
    public static final String PARAMS_KEY = "stand-in-params-aes-key-00000001";

    private Keys() {
    }
}
