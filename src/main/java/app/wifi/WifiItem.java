package app.wifi;

import android.os.Parcel;

/**
 * Parcelled risk result for one wifi check.
 */
public abstract class WifiItem implements WifiRiskItem {

    /**
     * A risk level other than 0 stops the scan (see ResultUpdateRunnable).
     */
    public int riskLevel;

    public WifiItem() {
    }

    public WifiItem(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    public abstract String getName();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses must write their own fields after this one.
        dest.writeInt(this.riskLevel);
    }
}
