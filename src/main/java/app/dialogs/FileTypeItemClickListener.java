/*
 * Handles a tap on a file-type row. It maps the row position to a MIME type and an analytics
 * event, closes the dialog, records the event, then asks the system to open the callback's file
 * with that type. All file details come from the adapter's clickListener, read as an
 * AppHelper.OpenFileCallback.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.cleaner.model.CleanTypeNames;
import app.helper.AppHelper;
import app.statistics.StatisticsTracker;
import app.util4.AppUtils;

import com.easycleaner.cleaner.R;

public final class FileTypeItemClickListener implements View.OnClickListener {
    public final FileTypeAdapter adapter;
    public final FileTypeAdapter.FileTypeViewHolder holder;

    public FileTypeItemClickListener(FileTypeAdapter adapter, FileTypeAdapter.FileTypeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FileTypeAdapter.OnFileTypeSelectedListener listener = adapter.clickListener;
        // With no listener set, the tap does nothing.
        if (listener != null) {
            int position = holder.getBindingAdapterPosition();
            String item = adapter.items.get(holder.getBindingAdapterPosition());
            // The listener must be an OpenFileCallback; it supplies the dialog, the context, the
            // file path and the statistics fields.
            AppHelper.OpenFileCallback callback = (AppHelper.OpenFileCallback) listener;
            // Position 0 and any position past 3 keep this document event.
            String event = "file_type_doc_click";
            String mimeType;
            // Position order: document, audio, video, image
            switch (position) {
                case 0:
                    mimeType = "text/plain";
                    break;
                case 1:
                    mimeType = "audio/*";
                    event = "file_type_audio_click";
                    break;
                case 2:
                    mimeType = "video/*";
                    event = "file_type_video_click";
                    break;
                case 3:
                    mimeType = "image/*";
                    event = "file_type_photo_click";
                    break;
                default:
                    mimeType = "*/*";
                    break;
            }
            // The dialog is closed before the launch, so it is already gone even when no app can
            // open the file.
            callback.dialog.dismiss();
            // source and scene are looked up in CleanTypeNames.typeNames to get the names sent
            // with the event.
            StatisticsTracker.getInstance().sendStatistics(
                    CleanTypeNames.typeNames.get(callback.source),
                    event,
                    callback.eventValue,
                    CleanTypeNames.typeNames.get(callback.scene)
            );
            try {
                Intent intent = new Intent();
                // NEW_TASK lets the viewer start even when callback.context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // Grants read access to the URI so the receiving app can open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(AppHelper.getFileUri(callback.context, callback.filePath), mimeType);
                callback.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles ACTION_VIEW for this type; the user sees a
                // toast instead of a crash.
                AppUtils.showToast(callback.context.getString(R.string.txt_tips_can_not_open_file));
            }
        }
    }
}
