/*
 * Decides whether the feature page and feature push may show by passing each stored bit config,
 * read from feature_setting_config_file with a default of 0, to AppUtils.canRunFeature.
 */
package app.util3;

public class FeatureSettings {

    public static boolean canShowFeaturePage() {
        return AppUtils.canRunFeature("TAG_FeatureSetting",
                PrefsHelper.getInt("key_feature_page_show_num", 0, "feature_setting_config_file"),
                "feature page show");
    }

    public static boolean canShowFeaturePush() {
        return AppUtils.canRunFeature("TAG_FeatureSetting",
                PrefsHelper.getInt("key_feature_push_show_num", 0, "feature_setting_config_file"),
                "feature push show");
    }
}
