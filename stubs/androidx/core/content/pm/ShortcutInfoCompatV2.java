// A stand-in for ShortcutInfoCompatV2, a shortcut helper class that is in no AndroidX release: a
// ShortcutInfoCompat whose builder takes a bitmap icon; only the members the app calls.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Arrays;

public class ShortcutInfoCompatV2 extends ShortcutInfoCompat {
    Bitmap iconBitmap;
    boolean autoCreateWithSameName;
    boolean updateIfExist;

    ShortcutInfoCompatV2() {
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconCompat(IconCompat icon) {
        mIcon = icon;
    }

    @Override
    public String toString() {
        return "ShortcutInfoCompatV2{id=" + mId + ", label=" + mLabel + ", intents="
                + Arrays.toString(mIntents) + ", autoCreateWithSameName=" + autoCreateWithSameName
                + ", updateIfExist=" + updateIfExist + "}";
    }

    public static class Builder {
        private final ShortcutInfoCompatV2 info = new ShortcutInfoCompatV2();

        public Builder(Context context, String id) {
            info.mContext = context;
            info.mId = id;
        }

        public Builder setShortLabel(CharSequence label) {
            info.mLabel = label;
            return this;
        }

        public Builder autoCreateWithSameName(boolean value) {
            info.autoCreateWithSameName = value;
            return this;
        }

        public Builder updateIfExist(boolean value) {
            info.updateIfExist = value;
            return this;
        }

        public Builder setIcon(Bitmap bitmap) {
            info.iconBitmap = bitmap;
            return this;
        }

        public Builder setIntents(Intent[] intents) {
            info.mIntents = intents;
            return this;
        }

        public ShortcutInfoCompatV2 build() {
            return info;
        }
    }
}
