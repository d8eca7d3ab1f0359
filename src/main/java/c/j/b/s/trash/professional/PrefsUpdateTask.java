/*
 * Runs the SDK update off the caller's thread. When the update succeeds, it records the locale key
 * in the helper's in-memory language cache. It then rewrites the preference file so that the file
 * matches that cache.
 */
package c.j.b.s.trash.professional;

import android.content.SharedPreferences;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 专清语言配置重新刷新
 */
public class PrefsUpdateTask implements Runnable{

  public final ProfessionalClearHelper owner;
  public final String key;

  public PrefsUpdateTask(ProfessionalClearHelper owner, String key){
    this.owner = owner;
    this.key = key;
  }

  @Override public void run() {
    final int error = ClearSDKUtils.getUpdateImpl(owner.context).doUpdate();
    // The cache and the preference file change only when doUpdate returns 1.
    if(error == 1){
      if(owner.langCache == null){
        owner.langCache = new HashMap<>();
      }
      // The key maps to itself; only its presence matters to the caller's check for a missing
      // locale.
      owner.langCache.put(key, key);

      // rewrite the whole preference file from the cached map
      Map<String, String> cache = owner.langCache;
      SharedPreferences.Editor editor = owner.prefs.prefs.edit();
      // Clearing first makes the file hold exactly the map's entries, dropping any keys that are
      // no longer in it.
      editor.clear();
      for (String name : cache.keySet()) {
        editor.putString(name, cache.get(name));
      }
      editor.apply();
    }
  }
}
