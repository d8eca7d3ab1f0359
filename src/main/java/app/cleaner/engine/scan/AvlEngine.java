/*
 * Builds the engine around a context and makes sure the shared PreferenceStore exists; only the
 * first engine creates it, so later engines' contexts are never used for it.
 */
package app.cleaner.engine.scan;

import android.content.Context;

import app.scan.engine.PreferenceStore;
import app.util.SettingsHolder;

/**
 * The app scan engine: its context, and the engine state kept in the shared SettingsHolder.
 */
public class AvlEngine {
    public final Context context;

    public AvlEngine(Context context) {
        this.context = context;
        SettingsHolder holder = SettingsHolder.getInstance();
        if (holder.preferences == null) {
            holder.preferences = new PreferenceStore(context);
        }
    }
}
