/*
 * Base type for scan targets; ScanHandler treats each as a ScanController.ScanCallback.
 */
package app.scan.engine;

public abstract class ScanTarget {

    public ScanTarget() {
    }
}
