/*
 * Background job that clears the chosen whole categories, then the chosen single items, through
 * the controller's shared clear manager. Once both clears return, it posts a follow-up runnable to
 * the controller's handler.
 */
package app.clean.ui;

import c.j.b.s.trash.professional.ProfessionalClearManager;

import java.util.List;

public class ClearRunnable implements Runnable {
    public final WhatsappCleanController owner;
    public final List categories;
    public final List infos;

    @Override
    public void run() {
        ProfessionalClearManager categoryManager = owner.cleanService;
        categoryManager.clearImpl.clearByCategory(categories);
        ProfessionalClearManager infoManager = owner.cleanService;
        infoManager.clearImpl.clearByProfessionalInfo(infos);
        // The controller's handler is bound to the main looper, so the follow-up runs on the main
        // thread after both clears finish.
        owner.handler.post(new ProfessionalScanRunnable(this));
    }

    public ClearRunnable(WhatsappCleanController owner, List categories, List infos) {
        this.owner = owner;
        this.categories = categories;
        this.infos = infos;
    }
}
