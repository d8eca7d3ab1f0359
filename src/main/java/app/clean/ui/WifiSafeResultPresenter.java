/*
 * Ties the Wi-Fi result activity to BaseController, adding no state or overrides of its own.
 */
package app.clean.ui;

import com.belreria.cleaner.function.ui.FC6WifiSafeResultActivity;

public class WifiSafeResultPresenter extends BaseController<FC6WifiSafeResultActivity> {
    public WifiSafeResultPresenter(FC6WifiSafeResultActivity fC6WifiSafeResultActivity) {
        super(fC6WifiSafeResultActivity);
    }
}
