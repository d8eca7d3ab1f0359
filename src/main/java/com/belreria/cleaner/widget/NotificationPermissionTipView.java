/*
 * Rounded tip card that inflates its layout into itself and gives the go button a
 * GoButtonClickListener built with this view. A tap anywhere on the card is forwarded to the go
 * button through performClick, so both routes run that same listener. setFrom stores a
 * caller-supplied source string in a public field.
 */
package com.belreria.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.main.widget.GoButtonClickListener;

import com.easycleaner.cleaner.R;

public class NotificationPermissionTipView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public View goButton;
    public String from;

    public NotificationPermissionTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_notification_permission_tip, this, true);
        setBackgroundResource(R.drawable.bg_white_27dp);
        setGravity(Gravity.CENTER_VERTICAL);
        goButton = findViewById(R.id.goBtn);
        goButton.setOnClickListener(new GoButtonClickListener(this));
        this.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        goButton.performClick();
    }


    public void setFrom(String from) {
        this.from = from;
    }
}
