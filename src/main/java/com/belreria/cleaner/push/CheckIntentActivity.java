/*
 * Acts as a relay that reopens the Intent held by GoMgr when it carries a model id, then closes
 * itself at once whether or not anything was launched.
 */
package com.belreria.cleaner.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.clean.app.GoMgr;

public class CheckIntentActivity extends AppCompatActivity
{
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取出GoMgr保存的Intent，如果有效，就打开这个Intent
		Intent intent = GoMgr.getInstance().getIntent();
		// -1 is the default returned when key_model_id is absent, so such an Intent is dropped.
		if (intent != null && intent.getIntExtra("key_model_id", -1) != -1) {
			startActivity(intent);
		}
		finish();
	}
}
