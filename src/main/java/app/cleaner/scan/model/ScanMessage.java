/*
 * Turns a ScanRecordInfo into the message form reported for one package. The constructor copies
 * the identity fields, and the verdict fields are set afterwards by the code that has the result.
 */
package app.cleaner.scan.model;

/**
 * One scanned package as the engine reports it to ScanHandler: what the package is, and the
 * verdict. A package without a verdict keeps dangerLevel 0 and no virus fields.
 */
public class ScanMessage {
    public String appName;
    public String label;
    public String packageName;
    public String filePath;
    public String detail;
    public String sourceType;
    public int dangerLevel;
    public int riskScore;
    public String virusName;
    public String threatType;
    public String[] virusDescs;
    public String[] aliases;
    public String[] tags;

    /**
     * Names the package from its record: label and app name from the app's label, detail from the
     * file path.
     */
    public ScanMessage(ScanRecordInfo record) {
        // There are no null checks, so null record fields are copied through as null.
        appName = record.appName;
        label = record.appName;
        packageName = record.packageName;
        filePath = record.filePath;
        detail = record.filePath;
    }
}
