/*
 * Value object carried from PushManager to the pop-up screen, both as a Parcelable and as Gson
 * JSON. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order: seven strings, then the icon resource id and the layout resource.
 */
package app.push.rule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次 push 展示时选定的文案、布局和图标，随 intent（key_ui_element / key_ui_element_json）传给弹窗页。
 */
public class PushSnapshot implements Parcelable {
    public String docName;
    public String uiName;
    public String styleName;
    public String iconName;
    public String title;
    public String description;
    public String buttonText;
    public int iconResId;
    public int layoutRes;

    public PushSnapshot() {
    }

    /**
     * The reading order mirrors writeToParcel; a field added to one but not the other shifts every
     * later value.
     */
    protected PushSnapshot(Parcel in) {
        docName = in.readString();
        uiName = in.readString();
        styleName = in.readString();
        iconName = in.readString();
        title = in.readString();
        description = in.readString();
        buttonText = in.readString();
        iconResId = in.readInt();
        layoutRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docName);
        dest.writeString(uiName);
        dest.writeString(styleName);
        dest.writeString(iconName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(buttonText);
        dest.writeInt(iconResId);
        dest.writeInt(layoutRes);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PushSnapshot> CREATOR = new Creator<PushSnapshot>() {
        @Override
        public PushSnapshot createFromParcel(Parcel in) {
            return new PushSnapshot(in);
        }

        @Override
        public PushSnapshot[] newArray(int size) {
            return new PushSnapshot[size];
        }
    };
}
