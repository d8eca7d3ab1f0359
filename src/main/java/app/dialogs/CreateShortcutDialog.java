/*
 * Shows a two-button dialog in the CustomDialog style that a tap outside cannot close. It sets no
 * click handling, so callers must attach listeners to the public addNowButton and laterButton
 * fields.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easycleaner.cleaner.R;

/**
 * 创建桌面快捷方式的弹窗
 */
public class CreateShortcutDialog extends Dialog {

    public TextView addNowButton;

    public TextView laterButton;

    public CreateShortcutDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_create_shortcut_dialog);

        addNowButton = findViewById(R.id.btn_add_now);
        laterButton = findViewById(R.id.btn_later);
    }

}
