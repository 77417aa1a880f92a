package backend;

/**
 * A refused request: the response envelope carries this rc and rm.
 */
public class BackendError extends Exception {
    private final String rc;

    public BackendError(String rc, String rm) {
        super(rm);
        this.rc = rc;
    }

    public String getRc() {
        return rc;
    }
}
