// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Callbacks of a junk scan and clear. They run on the Handler given to
 * BaseClearHelper.registerCallback.
 */
public interface IClear {

    interface ICallbackScan {
        void onStart();

        /** progress of max steps; path is the folder being scanned. */
        void onProgressUpdate(int progress, int max, String path);

        /** Found a process entry (group 12): running total size and count of the scan. */
        void onFoundJunk(long totalSize, long totalCount, TrashInfo trashInfo);

        /** Found a junk entry of categoryId (group 11): running total size and count of the scan. */
        void onFoundJunk(int categoryId, long totalSize, long totalCount, TrashInfo trashInfo);

        /** One category is done: running total of the scan and the size of this category. */
        void onSingleTaskEnd(int categoryId, long totalSize, long categorySize);

        void onAllTaskEnd(boolean isCanceled);
    }

    interface ICallbackClear {
        void onStart();

        /** progress of max entries; trashInfo is the entry just cleared. */
        void onProgressUpdate(int progress, int max, TrashInfo trashInfo);

        void onFinish(boolean isCanceled);
    }
}
