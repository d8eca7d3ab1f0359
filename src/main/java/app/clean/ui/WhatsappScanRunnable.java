/*
 * Scans the controller's app through the clean service's clearImpl and publishes the categories to
 * the categories LiveData of the activity's model; the result is first stored in the service's
 * categories field, and the post reads it back from there.
 */
package app.clean.ui;

import androidx.lifecycle.MutableLiveData;

import c.j.b.s.trash.professional.ProfessionalClearManager;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

import java.util.ArrayList;
import java.util.List;

public final class WhatsappScanRunnable implements Runnable {
    public final WhatsappCleanController host;

    public WhatsappScanRunnable(WhatsappCleanController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ProfessionalClearManager manager = this.host.cleanService;
        ProfessionalApp app = this.host.app;
        manager.categories = manager.clearImpl.scanApp(app);
        MutableLiveData liveData = this.host.activity.createModel().categories;
        List<ProfessionalCategory> categories = this.host.cleanService.categories;
        // postValue may be called from any thread, and a null scan result is posted as an empty
        // list so observers never receive null.
        liveData.postValue(categories == null ? new ArrayList<>() : categories);
    }
}
