/*
 * Hosts two fragments in a ViewPager2 and keeps the bottom navigation and the pager in step both
 * ways, and opens settings from the top icon. It asks RecommendManager for the enter scene on a
 * launcher start and for the exit scene on back. The source tag is read from intent_key_from in
 * onCreate and refreshed in onNewIntent, and onResume shows or hides the permission tip.
 */
package com.belreria.cleaner.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belreria.cleaner.function.ui.SettingActivity;
import com.easycleaner.cleaner.R;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeOpener;
import app.home.HomePagerAdapter;
import app.notification.NotificationPermissionManager;
import app.sollevo.RecommendManager;
import app.ui.binding.MainBinding;

/**
 * The main screen: a home tab and a tools tab in a ViewPager2, switched by the bottom navigation,
 * with the notification-permission tip on top while notifications are off.
 */
public class MainActivity extends AppCompatActivity {

    /** RecommendManager's scene on entering from the launcher; any other scene is the exit one. */
    public static final int SCENE_ENTER_RECOMMEND = 10;
    public static final int SCENE_EXIT_RECOMMEND = 11;

    public MainBinding binding;
    /**
     * The intent_key_from value of the intent that last reached the activity.
     */
    public String fromSource;

    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        fromSource = getIntent().getStringExtra("intent_key_from");

        // List order fixes the pager positions, 0 for home and 1 for tools; the bottom menu must
        // list its items in the same order, since onPageSelected checks the item at the page's
        // position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ToolFragment());
        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the checked bottom item in step when the user swipes the pager.
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
        binding.bottomNavigation.inflateMenu(R.menu.main_bottom_nav);
        binding.bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only nav_tool maps to page 1; every other item id goes to page 0.
                binding.viewPager.setCurrentItem(item.getItemId() == R.id.nav_tool ? 1 : 0);
                return true;
            }
        });

        findViewById(R.id.iv_main_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(MainActivity.this, "from_main");
            }
        });
        // Posting runs HomeOpener on the main thread after onCreate returns, not inside it.
        binding.getRoot().post(new HomeOpener(this));
        // Only a launcher start shows the enter recommendation, and only here in onCreate; a later
        // launcher intent arriving through onNewIntent updates fromSource but shows none.
        if ("from_launcher".equals(fromSource)) {
            RecommendManager.getInstance().showRecommend(this, SCENE_ENTER_RECOMMEND);
        }
    }

    /**
     * A shown exit recommendation takes the back press; otherwise back leaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (!RecommendManager.getInstance().showRecommend(this, SCENE_EXIT_RECOMMEND)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        fromSource = intent.getStringExtra("intent_key_from");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip shows only while the app's notifications are off.
        if (NotificationPermissionManager.getInstance().isNotificationEnabled()) {
            binding.permissionTipView.setVisibility(View.GONE);
        } else {
            binding.permissionTipView.setVisibility(View.VISIBLE);
            binding.permissionTipView.setFrom("home");
        }
    }
}
