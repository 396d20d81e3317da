// Stand-in for the Google Mobile Ads SDK: the result of start-up (nothing to report here).
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's, which offers getAdapterStatusMap.
 */
public interface InitializationStatus {
}
