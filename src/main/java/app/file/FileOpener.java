package app.file;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.FileTypeAdapter;

import com.belreria.cleaner.dialog.FileTypeDialog;

/**
 * Opens a file found by a scan: the user picks what kind of file it is (document, audio, video,
 * photo) and a viewer app opens it as that type.
 */
public final class FileOpener {

    private FileOpener() {
    }

    /**
     * What the file-type picker needs to open a file: the file, the feature that found it
     * (source), the screen's source extra (eventValue) and the result-page feature (scene).
     */
    public static class OpenFileCallback implements FileTypeAdapter.OnFileTypeSelectedListener {
        public final Context context;
        public final String filePath;
        public final int source;
        public final String eventValue;
        public final int scene;
        public final FileTypeDialog dialog;

        public OpenFileCallback(Context context, String filePath, int source, String eventValue, int scene,
                FileTypeDialog dialog) {
            this.context = context;
            this.filePath = filePath;
            this.source = source;
            this.eventValue = eventValue;
            this.scene = scene;
            this.dialog = dialog;
        }
    }

    public static void openFile(FragmentActivity activity, String filePath, int funcCode, String from,
            int resultFuncCode) {
        FileTypeDialog dialog = new FileTypeDialog();
        dialog.selectionListener = new OpenFileCallback(activity, filePath, funcCode, from, resultFuncCode, dialog);
        dialog.show(activity.getSupportFragmentManager(), "FileTypeDialog");
    }
}
