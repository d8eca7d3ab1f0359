/*
 * Holds the SharedPreferences that PrefsHelper returns for the given file name.
 */
package c.j.b.s.trash.professional;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.util3.PrefsHelper;

public class PrefsCache {
  public SharedPreferences prefs;

  public PrefsCache( @NonNull String name) {
    prefs = PrefsHelper.getPreferences(name);
  }
}
