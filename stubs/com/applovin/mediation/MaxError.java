// Stand-in for AppLovin MAX, which can't be had here. The error a failed load or display reports.
package com.applovin.mediation;

public interface MaxError {
    int NO_FILL = 204;

    int getCode();

    String getMessage();
}
