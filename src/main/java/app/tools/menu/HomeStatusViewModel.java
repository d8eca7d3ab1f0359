/*
 * View model behind the home status header: title and subtitle color, text resource and pixel
 * size, a status code, and the asset path of an animation. Each getter creates its LiveData
 * lazily, seeded with the "good" style, and every setter goes through its getter. This lets
 * callers set or observe the values in any order. setStatus is the main entry: it stores a code
 * and then pushes a matching style set and animation path into all the other LiveData. Because it
 * uses setValue, callers must be on the main thread.
 */
package app.tools.menu;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.easycleaner.cleaner.R;

import app.util3.AppUtils;

public class HomeStatusViewModel extends ViewModel {


    /**
     * The public LiveData fields stay null until their getter or setter first runs, so read them
     * through the getters.
     */
    public MutableLiveData<Integer> titleColorLive;
    public MutableLiveData<Integer> titleTextLive;
    public MutableLiveData<Integer> titleSizeLive;
    public MutableLiveData<Integer> statusLive;
    public MutableLiveData<Integer> subtitleColorLive;
    public MutableLiveData<Integer> subtitleTextLive;
    public MutableLiveData<Integer> subtitleSizeLive;
    /**
     * Has no getter, so it is null until setAnimation or setStatus first runs; an observer must
     * attach after that.
     */
    public MutableLiveData<String> animationPath;

    /**
     * These initializers read AppUtils.appContext while the view model is being built, so that
     * context must already be set. Colors are resolved once here and later changes are not picked
     * up.
     */
    public final int titleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_425366);
    public final int subtitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_898989);
    public final int titleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 26);
    /**
     * Sizes are converted from sp to pixels once, such as 26 sp for titles; the only difference
     * between the good and clean styles is the subtitle size, 14 sp versus 15 sp.
     */
    public final int subtitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 14);

    public final int cleanTitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_425366);
    public final int cleanSubtitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_898989);
    public final int cleanTitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 26);
    public final int cleanSubtitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 15);

    public final int boostTitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_664942);
    public final int boostSubtitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_9A7E77);
    public final int boostTitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 26);
    public final int boostSubtitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 15);

    public final int virusTitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_426661);
    public final int virusSubtitleColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_426661);
    public final int virusTitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 26);
    public final int virusSubtitleSize = app.util4.AppUtils.spToPx(AppUtils.appContext, 15);

    public void setAnimation(String path) {
        // On first use the LiveData is created and seeded with the good animation, and that seed
        // is replaced by path a line later in the same call.
        if (animationPath == null) {
            animationPath = new MutableLiveData<>();
            animationPath.setValue("home_anim/home_good.json");
        }
        animationPath.setValue(path);
    }

    public MutableLiveData<Integer> getTitleColor() {
        if (titleColorLive == null) {
            titleColorLive = new MutableLiveData<>();
            titleColorLive.setValue(titleColor);
        }
        return titleColorLive;
    }

    public MutableLiveData<Integer> getTitleText() {
        if (titleTextLive == null) {
            titleTextLive = new MutableLiveData<>();
            titleTextLive.setValue(R.string.txt_message_home_status_big_good);
        }
        return titleTextLive;
    }

    public MutableLiveData<Integer> getTitleSize() {
        if (titleSizeLive == null) {
            titleSizeLive = new MutableLiveData<>();
            titleSizeLive.setValue(titleSize);
        }
        return titleSizeLive;
    }

    /**
     * The default status 0 matches none of the codes in setStatus, so it stands for the good
     * state.
     */
    public MutableLiveData<Integer> getStatus() {
        if (statusLive == null) {
            statusLive = new MutableLiveData<>();
            statusLive.setValue(0);
        }
        return statusLive;
    }

    public MutableLiveData<Integer> getSubtitleColor() {
        if (subtitleColorLive == null) {
            subtitleColorLive = new MutableLiveData<>();
            subtitleColorLive.setValue(subtitleColor);
        }
        return subtitleColorLive;
    }

    public MutableLiveData<Integer> getSubtitleText() {
        if (subtitleTextLive == null) {
            subtitleTextLive = new MutableLiveData<>();
            subtitleTextLive.setValue(R.string.txt_message_home_status_small_good);
        }
        return subtitleTextLive;
    }

    public MutableLiveData<Integer> getSubtitleSize() {
        if (subtitleSizeLive == null) {
            subtitleSizeLive = new MutableLiveData<>();
            subtitleSizeLive.setValue(subtitleSize);
        }
        return subtitleSizeLive;
    }

    /**
     * The setters route through the getters so a value set before anything observed still creates
     * and fills the LiveData.
     */
    public void setTitleColor(int color) {
        getTitleColor().setValue(color);
    }

    public void setTitleText(int resId) {
        getTitleText().setValue(resId);
    }

    public void setTitleSize(int size) {
        getTitleSize().setValue(size);
    }

    // 1: clean, 2: boost, 3: virus, anything else: good
    public void setStatus(int status) {
        // The code is stored first and then read back; it was just set, so unboxing the Integer
        // cannot meet null.
        getStatus().setValue(status);

        String anim = "home_anim/home_good.json";
        // For example, setStatus(2) applies the boost colors and sizes, the shared "start"
        // subtitle and the boost title, then sets home_boost.json. Each setter notifies observers
        // separately, so the header updates one property at a time.
        if (getStatus().getValue() == 1) {
            setSubtitleColor(cleanSubtitleColor);
            setSubtitleText(R.string.txt_message_home_status_start);
            setSubtitleSize(cleanSubtitleSize);

            setTitleColor(cleanTitleColor);
            setTitleText(R.string.txt_message_home_status_big_clean);
            setTitleSize(cleanTitleSize);
            anim = "home_anim/home_clean.json";
        } else if (getStatus().getValue() == 2) {
            setSubtitleColor(boostSubtitleColor);
            setSubtitleText(R.string.txt_message_home_status_start);
            setSubtitleSize(boostSubtitleSize);

            setTitleColor(boostTitleColor);
            setTitleSize(boostTitleSize);

            setTitleText(R.string.txt_message_home_status_big_boost);
            anim = "home_anim/home_boost.json";
        } else if (getStatus().getValue() == 3) {
            setSubtitleColor(virusSubtitleColor);
            setSubtitleText(R.string.txt_message_home_status_start);
            setSubtitleSize(virusSubtitleSize);


            setTitleColor(virusTitleColor);
            setTitleSize(virusTitleSize);
            setTitleText(R.string.txt_message_home_status_big_virus);
            anim = "home_anim/home_virus.json";
        } else {
            // Codes 0, 4, negatives and any other value fall back to the good style with
            // home_good.json.
            setSubtitleColor(subtitleColor);
            setSubtitleText(R.string.txt_message_home_status_small_good);
            setSubtitleSize(subtitleSize);

            setTitleColor(titleColor);
            setTitleText(R.string.txt_message_home_status_big_good);
            setTitleSize(titleSize);
        }
        // The animation path is set last, after all text and style values are already in place.
        setAnimation(anim);
    }

    public void setSubtitleColor(int color) {
        getSubtitleColor().setValue(color);
    }

    public void setSubtitleText(int resId) {
        getSubtitleText().setValue(resId);
    }

    public void setSubtitleSize(int size) {
        getSubtitleSize().setValue(size);
    }
}
