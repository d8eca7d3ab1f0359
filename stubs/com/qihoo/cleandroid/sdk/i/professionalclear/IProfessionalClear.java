// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.professionalclear;

import java.util.List;

/** Per-app cleaning of an app's media folders. All calls work on the calling thread. */
public interface IProfessionalClear {

    /** The supported apps that are installed. */
    List<ProfessionalApp> getAppList();

    /** The app's non-empty categories; empty for null or an unsupported app. */
    List<ProfessionalCategory> scanApp(ProfessionalApp app);

    /** Deletes every file of the categories. */
    void clearByCategory(List<ProfessionalCategory> categories);

    /** Deletes the files. */
    void clearByProfessionalInfo(List<ProfessionalInfo> infos);

    void destroy();
}
