/*
 * Prepares the SDK's professional clear on construction. It keeps the matching whitelisted app and
 * releases the manager reference it took. It then sets the SDK language options from the device
 * locale. If the locale is among the supported languages and no update has yet been cached for it,
 * it starts a background PrefsUpdateTask that fills the language cache and preference file.
 */
package c.j.b.s.trash.professional;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util4.ThreadUtil;
import app.util3.AppUtils;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProfessionalClearHelper {
  /**
   * Holds a single package name; the constructor matches that same literal when picking apps.
   */
  public static final List<String> WHITELIST = Collections.singletonList("com.whatsapp");

  @SuppressLint("StaticFieldLeak") public static volatile ProfessionalClearHelper instance = null;

public ProfessionalClearManager manager;
public ArrayList<ProfessionalApp> apps = new ArrayList<>();
/**
 * Mirrors the preference file as string pairs; PrefsUpdateTask adds to it and writes it back.
 */
public HashMap<String, String> langCache = null;

public String[] langs = null;
    public PrefsCache prefs;

    // 专清初始化中获取语言配置
public Context context;

  public ProfessionalClearHelper() {
    new HashMap<>();
    prefs = new PrefsCache("professional_lang_file");
    context = AppUtils.appContext;
    langs = context.getResources().getStringArray(R.array.clear_sdk_multi_lang);

    // 获取专清列表
    manager = ProfessionalClearManager.getInstance(context);
    // Only the first app whose package matches is kept, so apps holds zero or one entry.
    final List<ProfessionalApp> appList = manager.clearImpl.getAppList();
    for (ProfessionalApp app : appList) { //遍历专清app 列表
      if (app.packageName.equals("com.whatsapp")) {
        apps.add(app);
        break;
      }
    }

    // Gives back the reference that getInstance took; at zero the SDK object is destroyed, so the
    // next getInstance builds a fresh manager.
    if(manager.refCount.decrementAndGet() == 0){
      manager.clearImpl.destroy();
      ProfessionalClearManager.instance = null;
    }

    // The cast assumes getAll returns a HashMap whose values are all strings.
    langCache = (HashMap<String, String>) prefs.prefs.getAll();
    final String localeCode = AppHelper.getLocaleCode();
    boolean langSupport = false;

    if (langs != null) {
      for (int i = 0; i < langs.length; i++) {
        String lang = langs[i];
        // An array entry counts as a match if it ends with the locale code, so an entry equal to
        // the code also matches.
        if (lang != null && lang.endsWith(localeCode)) {
          langSupport = true;
          break;
        }
      }
    }

    // Unsupported locales fall back to the en_WW options.
    if (!langSupport) {
      AppHelper.setClearSdkOptions(context, "en_WW", "en_WW");
    } else {
      String lang = Locale.getDefault().getLanguage();
      if ("en".equals(lang)
          || (("zh".equals(lang) && "CN".equals(Locale.getDefault().getCountry())))) {
        // English, or Chinese with country CN, returns without setting options or scheduling an
        // update.
        return;
      }
      AppHelper.setClearSdkOptions(context, localeCode, "en_WW");

      // An update is scheduled only when this locale has no entry yet, so once PrefsUpdateTask
      // records it, later constructions skip the update.
      if (langCache == null || langCache.get(localeCode) == null) {
        ThreadUtil.execute(new PrefsUpdateTask(this, localeCode));
      }
    }
  }
}
