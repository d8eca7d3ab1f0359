/*
 * Holds an item count, a system flag and a list of scan messages.
 */
package app.scan.engine;

import app.cleaner.scan.model.ScanMessage;

import java.util.List;

public class ScanResult {
    public int count;
    public boolean isSystem;
    public List<ScanMessage> results;
}
