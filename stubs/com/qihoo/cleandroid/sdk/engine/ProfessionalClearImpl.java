// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

/**
 * WhatsApp's media: the folders under WhatsApp/Media at the top of the storage and under
 * Android/media/com.whatsapp/WhatsApp/Media, one category per kind of media.
 */
public class ProfessionalClearImpl implements IProfessionalClear {

    static final String WHATSAPP = "com.whatsapp";

    /** Media folder, English name, descID, viewType, clearType. */
    static final Object[][] WHATSAPP_KINDS = {
            {"WhatsApp Images", "Images", 2305, 1, 1},
            {"WhatsApp Video", "Videos", 6040, 2, 1},
            {"WhatsApp Voice Notes", "Voice notes", 0, 3, 1},
            {"WhatsApp Audio", "Audio", 3998, 3, 1},
            {"WhatsApp Documents", "Documents", 3833, 4, 1},
            {"WhatsApp Animated Gifs", "Animated GIFs", 43035, 2, 1},
            {"WhatsApp Stickers", "Stickers", 186357, 1, 2},
            {"WhatsApp Profile Photos", "Profile photos", 2383, 1, 2},
    };

    @Override
    public List<ProfessionalApp> getAppList() {
        List<ProfessionalApp> apps = new ArrayList<>();
        if (AppUtils.isPackageInstalled(WHATSAPP)) {
            apps.add(new ProfessionalApp(WHATSAPP));
        }
        return apps;
    }

    @Override
    public List<ProfessionalCategory> scanApp(ProfessionalApp app) {
        List<ProfessionalCategory> categories = new ArrayList<>();
        File root = StorageFiles.root();
        if (app == null || !WHATSAPP.equals(app.packageName) || root == null) {
            return categories;
        }
        for (Object[] kind : WHATSAPP_KINDS) {
            final ProfessionalCategory category = new ProfessionalCategory();
            category.desc = (String) kind[1];
            category.descID = (Integer) kind[2];
            category.viewType = (Integer) kind[3];
            category.clearType = (Integer) kind[4];
            for (String media : new String[]{"WhatsApp/Media", "Android/media/" + WHATSAPP + "/WhatsApp/Media"}) {
                StorageFiles.walkFiles(new File(new File(root, media), (String) kind[0]), file -> {
                    if (!".nomedia".equals(file.getName())) {
                        ProfessionalInfo info = new ProfessionalInfo();
                        info.path = file.getAbsolutePath();
                        info.size = file.length();
                        category.professionalInfoList.add(info);
                        category.count++;
                        category.size += info.size;
                    }
                });
            }
            if (category.count > 0) {
                category.categoryID = categories.size() + 1;
                categories.add(category);
            }
        }
        return categories;
    }

    @Override
    public void clearByCategory(List<ProfessionalCategory> categories) {
        for (ProfessionalCategory category : categories) {
            clearByProfessionalInfo(category.professionalInfoList);
        }
    }

    @Override
    public void clearByProfessionalInfo(List<ProfessionalInfo> infos) {
        for (ProfessionalInfo info : infos) {
            StorageFiles.delete(new File(info.path));
        }
    }

    /** Nothing is held between calls. */
    @Override
    public void destroy() {
    }
}
