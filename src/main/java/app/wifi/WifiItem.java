package app.wifi;

import android.os.Parcel;

/**
 * Parcelled risk result for one wifi check.
 */
public abstract class WifiItem implements WifiRiskItem {

    /**
     * A status other than 0 stops the scan (see ResultUpdateRunnable).
     */
    public int status;

    public WifiItem() {
    }

    public WifiItem(int status) {
        this.status = status;
    }

    public abstract String getName();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses must write their own fields after this one.
        dest.writeInt(this.status);
    }
}
