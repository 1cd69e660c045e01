/*
 * Volley retry policy with a fixed 5000 ms initial timeout, a retry count chosen by the caller and
 * Volley's default backoff multiplier.
 */
package es.cyvovel.mikadi.modelo.beans.webservice;

import com.android.volley.DefaultRetryPolicy;

public class LongTimeoutAndTryRetryPolicy extends DefaultRetryPolicy {
    public LongTimeoutAndTryRetryPolicy(int retries) {
        // TIMEOUT_MS is a static constant, so it can be read in the super call before the instance
        // exists.
        super(LongTimeoutAndTryRetryPolicy.TIMEOUT_MS, retries,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Request timeout, in milliseconds.
     */
    public static final int TIMEOUT_MS = 5000;
    public static final int RETRIES_PHONE_ISP = 3;

}
