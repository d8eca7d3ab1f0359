/*
 * Subclasses plug into one fixed onCreate sequence by overriding the small getters and hooks, and
 * the toolbar and menu code reads those getters when it runs. Because of that, values a subclass
 * sets in initData can still shape the title and the menu.
 */
package app.cleaner.core.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.easycleaner.cleaner.R;

/**
 * Base activity of every screen. onCreate reads the source extra "intent_key_from" into
 * fromSource, sets the layout getLayoutId() through data binding, sets up a Toolbar with id
 * "toolbar" when the layout has one (title getTitleRes(), menu getMenuId(), Up goes back), then
 * calls initData and initViews. initViews runs onInit unless a subclass replaces it.
 */
public abstract class ActivityHolder<BINDING extends ViewDataBinding> extends AppCompatActivity {

    /**
     * The source extra "intent_key_from" this screen was started with; null when absent.
     */
    public String fromSource;

    /**
     * Set by onCreate just before initData runs, so it is null in any code called earlier.
     */
    public BINDING binding;

    public abstract int getLayoutId();

    /**
     * Title shown in the toolbar; 0 shows none.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * Menu resource shown in the toolbar; -1 shows none.
     */
    public int getMenuId() {
        return -1;
    }

    /**
     * A toolbar menu item was clicked.
     */
    public void onMenuItemClick(int itemId) {
    }

    /**
     * 0 lays the screen out under a transparent status bar; any other mode keeps the theme's
     * status bar.
     */
    public int getStatusBarMode() {
        // The default of 1 leaves the status bar to the theme; onCreate reads this once, before
        // the layout is set.
        return 1;
    }

    /**
     * Reads what the screen needs before its views are set up.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Sets up the views; by default runs onInit.
     */
    public void initViews(@Nullable Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    /**
     * The screen's own start, run from initViews.
     */
    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra("intent_key_from");
        // The window flags are applied before setContentView, so the first layout pass already
        // sees the status bar mode.
        if (getStatusBarMode() == 0) {
            setStatusBar(true, false, Color.TRANSPARENT, 0);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData bound in the layout update while this screen's lifecycle is active.
        binding.setLifecycleOwner(this);
        // initData runs before initToolbar, so values it loads are in place when getTitleRes is
        // read.
        initData(savedInstanceState);
        initToolbar();
        initViews(savedInstanceState);
    }

    /**
     * Makes the layout's Toolbar (id "toolbar") the action bar with the screen's title and an Up
     * button. Layouts without one keep no action bar.
     */
    public void initToolbar() {
        View view = findViewById(R.id.toolbar);
        // findViewById gives null when the layout has no such id, and instanceof is false for
        // null, so both cases return here.
        if (!(view instanceof Toolbar)) {
            return;
        }
        Toolbar toolbar = (Toolbar) view;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int titleRes = getTitleRes();
            if (titleRes != 0) {
                actionBar.setTitle(titleRes);
            } else {
                // With title 0 the title is hidden, rather than falling back to the activity's
                // label.
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = getMenuId();
        // Both -1 and 0 skip inflation; resource ids are positive, so any real menu passes.
        if (menuId > 0) {
            getMenuInflater().inflate(menuId, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow enabled in initToolbar arrives as android.R.id.home and acts like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other items reach onMenuItemClick first and then the base class, whose result is
        // returned.
        onMenuItemClick(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    /**
     * Colours the status bar. drawBehind lays the content out under it, lightStatusBar asks for
     * dark icons (Android M and above), and extraUiFlags are added to the system UI visibility.
     */
    public void setStatusBar(boolean drawBehind, boolean lightStatusBar, int statusBarColor, int extraUiFlags) {
        Window window = getWindow();
        // setStatusBarColor only takes effect when translucent status is cleared and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int flags = extraUiFlags;
        if (drawBehind) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the whole visibility value, so flags set earlier are dropped; for example,
        // drawBehind true with lightStatusBar false and no extras leaves exactly LAYOUT_FULLSCREEN
        // | LAYOUT_STABLE.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
