/*
 * Picks a mail app for sending feedback as soon as the screen opens. initViews asks the package
 * manager for every activity that handles a message/rfc822 send and keeps the accepted ones in
 * FeedbackSender's shared mailApps list. It then branches on the count. With none, it opens the
 * system chooser with a prefilled message. With one, it sends straight away through FeedbackSender
 * and closes the screen. With more, it shows a FeedbackDialog that has this activity as its
 * listener.
 */
package com.belreria.cleaner.function.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.media.R;

import app.cleaner.core.base.ActivityHolder;
import app.cleaner.model.AppItem;
import app.dialogs.FeedbackDialog;
import app.feedback.FeedbackSender;
import app.feedback.PriorityComparator;
import app.ui.binding.SimpleBaseBinding;
import app.util3.AppUtils;

import java.util.Collections;
import java.util.List;

public class FeedbackActivity extends ActivityHolder<SimpleBaseBinding> implements FeedbackDialog.FeedbackListener
{
    public static final int DEFAULT_MODE = 0;

    public FeedbackDialog chooserDialog;

    @Override
    public int getLayoutId()
    {
        return com.easycleaner.cleaner.R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // This id comes from the R class imported from androidx.media, while the layout and string
        // ids use the app's fully qualified R.
        View titleLayout = findViewById(R.id.title);
        titleLayout.setVisibility(View.GONE);

        FeedbackSender feedbackSender = FeedbackSender.getInstance();

        // The shared list is cleared first, so reopening this screen does not add the same apps
        // twice.
        feedbackSender.mailApps.clear();
        PackageManager pm = AppUtils.appContext.getPackageManager();
        Intent sceneIntent = new Intent(Intent.ACTION_SEND, null);
        sceneIntent.setType("message/rfc822");
        // 所有支持发送邮件的APP
        List<ResolveInfo> mApps = pm.queryIntentActivities(sceneIntent, 0);
        for (int i = 0; i < mApps.size(); i++)
        {
            ResolveInfo mInfo = mApps.get(i);
            // An app is accepted if its package is in mailPackages or ends with "mail"; two
            // specific packages are accepted only through one named activity each. byDefault also
            // becomes the item's checked flag.
            boolean byDefault = FeedbackSender.mailPackages.contains(mInfo.activityInfo.packageName);
            // QQ mail and Mail.ru are only taken with their compose activity
            if ((byDefault
                    || mInfo.activityInfo.packageName.endsWith("mail"))
                    && (!TextUtils.equals(mInfo.activityInfo.packageName, "com.tencent.androidqqmail")
                    || mInfo.activityInfo.name.endsWith("LaunchComposeMail"))
                    && (!TextUtils.equals(mInfo.activityInfo.packageName, "ru.mail.mailapp")
                    || mInfo.activityInfo.name.endsWith("SharingActivity")))
            {
                AppItem appInfo = new AppItem();
                CharSequence name = mInfo.loadLabel(pm);

                // The fields are filled as follows: packageName gets the visible label,
                // versionName gets the package name, and label gets the activity class name.
                appInfo.packageName = name.toString();

                appInfo.icon = mInfo.loadIcon(pm);

                appInfo.versionName = mInfo.activityInfo.packageName;

                appInfo.label = mInfo.activityInfo.name;

                appInfo.checked = byDefault;

                feedbackSender.mailApps.add(appInfo);
            }
        }

        // PriorityComparator sorts the list only when it holds three or more apps; with two, they
        // keep the package manager's order.
        if (feedbackSender.mailApps.size() > 2)
        {
            Collections.sort(feedbackSender.mailApps, new PriorityComparator(feedbackSender));
        }
        List<AppItem> apps = feedbackSender.mailApps;

        // With no accepted app, the system chooser opens over a send intent prefilled with
        // recipient, subject and device info; the activity itself is not finished on this path.
        if (apps == null || apps.size() == 0)
        {
            String[] receiver = new String[]
                    {"feedback@app.example"};
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("message/rfc822"); // 设置邮件格式
            email.putExtra(Intent.EXTRA_EMAIL, receiver); // 接收人
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(com.easycleaner.cleaner.R.string.txt_switcher_feedback)); // 主题
            // 正文
            CharSequence info = FeedbackSender.deviceInfo;
            // Concatenating with an empty string turns a null deviceInfo into the text "null".
            email.putExtra(Intent.EXTRA_TEXT, "" + info);
            startActivity(Intent.createChooser(email, getResources().getString(com.easycleaner.cleaner.R.string.txt_feedback_select_email_title)));
        }
        else if (apps.size() == 1)
        {
            // A single app receives the feedback directly, with an empty string as the second
            // argument, and then the screen finishes.
            FeedbackSender.getInstance().sendFeedback(apps.get(0), "");
            this.finish();
        }
        else
        {
            // The dialog is created once and reused, and its listener is always this activity.
            if (chooserDialog == null)
            {
                chooserDialog = new FeedbackDialog(this);
                if (chooserDialog.listener != null)
                    chooserDialog.listener = null;
                chooserDialog.listener = this;
            }
            // If the dialog is already showing when this runs, it is closed instead of shown
            // again.
            if (chooserDialog.isShowing())
                chooserDialog.dismiss();
            else
                chooserDialog.show();
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
