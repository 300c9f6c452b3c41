// Stand-in for the Vungle SDK's VungleInitListener.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable error);
}
