/*
 * Mutable holder for one app's label, icon, package name, version and selection flag.
 */
package app.cleaner.model;

import android.graphics.drawable.Drawable;

public class AppItem {
            public String label;
            public Drawable icon;
            public  String packageName;
            public boolean checked;
            public  String versionName;
        }
