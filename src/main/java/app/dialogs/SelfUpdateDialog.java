/*
 * Shows an update prompt whose text and mode come from a ScanSettings. When cloudScan is true the
 * update is forced: the later button is hidden and the dialog cannot be cancelled. Otherwise later
 * and back both close it. Button clicks are handled by SelfUpdateDialogUpdateClickListener and
 * SelfUpdateDialogLaterClickListener, and the show event is recorded once in the constructor.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.ScanSettings;
import app.statistics.StatisticsTracker;

import com.easycleaner.cleaner.R;

import java.util.Locale;

/**
 * 应用自身APP的升级dialog弹窗
 */
public class SelfUpdateDialog extends Dialog {

    public ScanSettings info;

    public Button laterButton;

    public Button updateButton;

    public TextView descView;

    public Context context;

    public SelfUpdateDialog(@NonNull Context context, ScanSettings info) {
        super(context, R.style.CustomDialog);

        this.info = info;

        this.context = context;

        setContentView(R.layout.layout_self_update_dialog);

        laterButton = findViewById(R.id.btn_later);
        updateButton = findViewById(R.id.btn_update);

        // For the "in" language code, both buttons shrink to 15 sp.
        String currentLocale = Locale.getDefault().getLanguage().trim();
        if (TextUtils.equals(currentLocale, "in")) {
            updateButton.setTextSize(15);
            laterButton.setTextSize(15);
        }

        descView = findViewById(R.id.tv_desc);

        // The description is taken from info.id.
        descView.setText(info.id);
        // 强制升级的时候，需要隐藏以后更新的选项
        if (info.cloudScan) {
            laterButton.setVisibility(View.GONE);
            setCancelable(false);
        }

        updateButton.setOnClickListener(new SelfUpdateDialogUpdateClickListener(this));
        laterButton.setOnClickListener(new SelfUpdateDialogLaterClickListener(this));

        // The show event name depends on the mode, so forced and normal prompts are counted
        // separately.
        StatisticsTracker.getInstance().recordEvent(
                "update", info.cloudScan ? "update_forced_popup_show" : "update_normal_popup_show"
        );
    }

    @Override
    public void onBackPressed() {
        // In forced mode the dialog is not cancelable, so super does not close it and no close
        // event is recorded. In normal mode the dialog closes and the event is logged.
        super.onBackPressed();

        if (!info.cloudScan) {
            StatisticsTracker.getInstance().recordEvent("update", "update_normal_popup_close");
        }
    }

}
