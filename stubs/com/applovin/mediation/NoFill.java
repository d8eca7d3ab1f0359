// Stand-in for AppLovin MAX, which can't be had here. Every load answers as a network with no fill
// would: the failure callback runs on the main thread and nothing is shown.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final MaxError ERROR = new MaxError() {
        @Override
        public int getCode() {
            return NO_FILL;
        }

        @Override
        public String getMessage() {
            return "No Fill";
        }
    };

    private NoFill() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
