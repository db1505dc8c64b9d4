/*
 * Stand-in for the Vungle ad SDK's init callback.
 */
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable cause);

    void onAutoCacheAdAvailable(String placementId);
}
