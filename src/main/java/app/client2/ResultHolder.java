/*
 * Process-wide holder for the most severe ResultStatus seen so far, compared by error code. Null
 * resets it to EMPTY.
 */
package app.client2;

public final class ResultHolder {
    public static final ResultStatus EMPTY = new ResultStatus(0, false, false, 0, 0);
    public static ResultHolder instance;
    public ResultStatus result;

    public ResultHolder() {}

    /**
     * Example: with code 3 stored, passing 2 keeps 3 and passing 5 replaces it, and an equal code
     * keeps the first one. A null argument resets to EMPTY whatever is stored, after which any
     * code above 0 wins.
     */
    public final synchronized void setResult(ResultStatus result) {
        if (result == null) {
            this.result = EMPTY;
            return;
        }
        // overwrite only with a higher error code
        if (this.result == null || this.result.getErrorCode() < result.getErrorCode()) {
            this.result = result;
        }
    }

    public ResultStatus getResult() {
        return result;
    }

    public static synchronized ResultHolder getInstance() {
        if (instance == null) {
            instance = new ResultHolder();
        }
        return instance;
    }
}
