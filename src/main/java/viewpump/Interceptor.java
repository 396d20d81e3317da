/*
 * An interceptor over view inflation: intercept gets a Chain, reads its InflateRequest, and calls
 * proceed with that request or a new one to get the InflateResult.
 */
package viewpump;

import io.github.inflationx.viewpump.InflateResult;

public interface Interceptor {
    InflateResult intercept(Chain chain);

    public interface Chain {
        InflateRequest request();

        InflateResult proceed(InflateRequest request);
    }

    /**
     * Initialising this field runs companionObject, which loads Companion; the value is always
     * true.
     */
    boolean COMPANION_INITIALIZED = companionObject();

    final class Companion{
        static final Companion INSTANCE;

        private  Companion(){}

        static {
            INSTANCE = new Companion();
        }
    }

    static boolean companionObject() {
        // Reading the instance makes sure the companion is initialised
        Companion companion = Companion.INSTANCE;
        return true;
    }
}
