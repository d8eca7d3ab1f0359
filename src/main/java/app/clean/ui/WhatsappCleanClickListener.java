package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.helper.AppHelper;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

public final class WhatsappCleanClickListener implements View.OnClickListener {

    public final WhatsappCleanController host;
    public final ProfessionalInfo info;

    public WhatsappCleanClickListener(WhatsappCleanController host, ProfessionalInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        PopupReporter.reportFileOpenOpen(host.activity);
        AppHelper.openFile(host.activity, info.path, 10,
                host.activity.fromSource, host.activity.resultFuncCode);
        host.cleanDialog.dismiss();
        host.cleanDialog = null;
    }
}
