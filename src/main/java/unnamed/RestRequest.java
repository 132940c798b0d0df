/*
 * Holds either a pending Future whose result is a TargetState, or an error message, and lets
 * callers poll it without blocking. While the future is unfinished the getters return null. Once
 * it is done they return its result, and once an error is set they return a TargetState built from
 * that message. setError keeps one invariant for every other method: when error is non-null, the
 * future has been cancelled and dropped, so later polls never touch it. A failing get() is turned
 * into that error state the first time it occurs.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {
    /**
     * Cleared by setError; a null future with a null error also counts as having nothing to wait
     * for.
     */
    Future future;
    String error;
    public static final int DEFAULT_TIMEOUT = 13;

    /**
     * True once an error is stored or no future is held; isSettled computes the same thing.
     */
    public boolean isReady(){
        return this.error != null || null == this.future;
    }

    RestRequest(Future future) {
        this.future = future;
    }

    /**
     * A true result means nothing is left to wait for: either an error is stored or the future is
     * null. isDone and the response getters rely on a false result before they call the future.
     */
    public boolean hasValue(int callbackId) {
        try {
            if (this.error == null) {
                if (callbackId >= 798058275) {
                    throw new IllegalStateException();
                }
                if (null != this.future) {
                    return false;
                }
                if (callbackId >= 798058275) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException callbackData) {
            throw Cp1252Codec.wrapException(callbackData, "ap.af(" + ')');
        }
    }

    RestRequest(String error) {
        // Going through setError means a null message is stored as an empty string, so the request
        // still reads as failed.
        this.setError(error, 2105151666);
    }

    public final String getError(int callbackId) {
        try {
            return this.error;
        } catch (RuntimeException callbackData) {
            throw Cp1252Codec.wrapException(callbackData, "ap.ah(" + ')');
        }
    }

    public final boolean isDone(byte callbackId) {
        try {
            // When hasValue is false the future is non-null, so future.isDone() is only reached on
            // a live future.
            if (this.hasValue(-1752901204)) {
                if (callbackId == 0) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return this.future.isDone();
        } catch (RuntimeException callbackData) {
            throw Cp1252Codec.wrapException(callbackData, "ap.at(" + ')');
        }
    }

    /**
     * Never blocks, because get() is only called after isDone reports true. For example, a task
     * that threw makes get() fail: the exception is logged, the fixed message is stored through
     * setError, and a TargetState with that message is returned. Every later call then takes the
     * hasValue branch.
     */
    public final TargetState awaitResponse(int callbackId) {
        try {
            if (this.hasValue(248411600)) {
                return new TargetState(this.error);
            }
            if (!this.isDone((byte) 80)) {
                if (callbackId <= 32768) {
                    throw new IllegalStateException();
                }
                return null;
            }
            try {
                return (TargetState) this.future.get();
            } catch (Exception callbackData) {
                String callbackIdx = "Error retrieving REST request reply";
                System.err.println(callbackIdx + "\r\n" + callbackData);
                this.setError(callbackIdx, 2142627404);
                return new TargetState(callbackIdx);
            }
        } catch (RuntimeException callbackData) {
            throw Cp1252Codec.wrapException(callbackData, "ap.an(" + ')');
        }
    }

    public final String getErrorMessage() {
        return this.error;
    }

    void setError(String message, int callbackId) {
        try {
            // A null message becomes an empty string, because a null error would read as no
            // failure to every check in this class.
            if (message == null) {
                if (callbackId <= 2096437056) {
                    throw new IllegalStateException();
                }
                message = "";
            }
            this.error = message;
            // cancel(true) may interrupt the running task; the reference is then cleared so no
            // getter reaches the future again.
            if (null != this.future) {
                if (callbackId <= 2096437056) {
                    throw new IllegalStateException();
                }
                this.future.cancel(true);
                this.future = null;
            }
        } catch (RuntimeException callbackData) {
            throw Cp1252Codec.wrapException(callbackData, "ap.az(" + ')');
        }
    }

    public boolean isSettled() {
        return this.error != null || null == this.future;
    }

    /**
     * Same result as isDone, without its byte argument.
     */
    public final boolean isFinished() {
        if (this.hasValue(-1206768898)) {
            return true;
        }
        return this.future.isDone();
    }

    /**
     * Same polling and error handling as awaitResponse: null while pending, the result when done,
     * an error TargetState after a failure.
     */
    public final TargetState getResponse() {
        if (this.hasValue(-1345943323)) {
            return new TargetState(this.error);
        }
        if (!this.isDone((byte) -54)) {
            return null;
        }
        try {
            return (TargetState) this.future.get();
        } catch (Exception e) {
            String message = "Error retrieving REST request reply";
            System.err.println(message + "\r\n" + e);
            this.setError(message, 2134847481);
            return new TargetState(message);
        }
    }

    /**
     * Identical in behaviour to getResponse and awaitResponse.
     */
    public final TargetState getResponseNow() {
        if (this.hasValue(-686224149)) {
            return new TargetState(this.error);
        }
        if (!this.isDone((byte) -6)) {
            return null;
        }
        try {
            return (TargetState) this.future.get();
        } catch (Exception e) {
            String message = "Error retrieving REST request reply";
            System.err.println(message + "\r\n" + e);
            this.setError(message, 2141594790);
            return new TargetState(message);
        }
    }

    /**
     * Identical in behaviour to getResponse; a failed get() also switches this request into its
     * error state.
     */
    public final TargetState fetchResponse() {
        if (this.hasValue(-1711816581)) {
            return new TargetState(this.error);
        }
        if (!this.isDone((byte) 6)) {
            return null;
        }
        try {
            return (TargetState) this.future.get();
        } catch (Exception callbackData) {
            String callbackIdx = "Error retrieving REST request reply";
            System.err.println(callbackIdx + "\r\n" + callbackData);
            this.setError(callbackIdx, 2105924340);
            return new TargetState(callbackIdx);
        }
    }
}
