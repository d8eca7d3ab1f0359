/*
 * Callback that receives a scan's start, the virus items found, and progress updates.
 */
package app.cleaner.listener;

import app.cleaner.model.virus.VirusItem;

import java.util.List;

public interface ScanListener {

    void onStart();

    void onItems(List<VirusItem> items);

    void onProgress(int progress, Object currentItem);
}
