/*
 * Chooses a drawable resource id for a cleaning category reported by a scanning library and stores
 * it in iconRes. The constructor starts from the received-files icon. It switches to the voice
 * icon when the category's clear type is not 2 and its view type is 3. The description id can then
 * override either choice, and ids not listed keep the earlier pick.
 */
package app.cleaner.model.category;

import android.content.Context;

import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

public class CategoryIcon {
    /**
     * Resource id of the chosen icon; the only state kept after construction.
     */
    public int iconRes;

    public CategoryIcon(ProfessionalCategory category) {
        int catid = category.categoryID;
        String countStr = String.valueOf(category.count);
        String sizeStr = FormatUtils.formatTrashSize(category.size);
        String title;
        iconRes = R.mipmap.icon_category_files_received;
        Context context = AppUtils.appContext;
        if (category.clearType != 2) {
            switch (category.viewType) {
                case 3:
                    iconRes = R.mipmap.icon_category_voice;
                    title = context.getString(R.string.txt_whatsapp_category_voice);
                    break;
            }
        }
        // Runs after the viewType check, so a listed descID wins over the voice icon; for example,
        // viewType 3 with descID 6040 ends with the video icon.
        switch (category.descID) {
            case 3998:
                iconRes = R.mipmap.icon_category_voice;
                title = context.getString(R.string.txt_whatsapp_category_audio_receive);
                break;
            case 2305:
            case 2383:
            case 3857:
            case 4006:
                iconRes = R.mipmap.icon_category_gallery;
                title = context.getString(R.string.txt_file_type_photo);
                break;
            case 6040:
            case 43035:
            case 202199:
                iconRes = R.mipmap.icon_category_video;
                title = context.getString(R.string.txt_whatsapp_category_video_receive);
                break;
            case 3833:
            case 7723:
                iconRes = R.mipmap.icon_category_files_received;
                title = context.getString(R.string.txt_whatsapp_category_file_receive);
                break;
            case 186357:
            case 186358:
                iconRes = R.mipmap.icon_category_stickers;
                title = context.getString(R.string.txt_whatsapp_category_stickers);
                break;
            case 2675:
            case 152965:
                iconRes = R.mipmap.icon_category_chat_history;
                break;
            case 6996:
                iconRes = R.mipmap.icon_categroy_audios_received;
                title = context.getString(R.string.txt_whatsapp_category_video_receive);
                break;
        }

    }
}
