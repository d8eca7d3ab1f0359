/*
 * Keeps one shared holder of a PreferenceStore and a ScanTask. getInstance creates the holder on
 * first use; its two fields stay null until some caller assigns them.
 */
package app.util;

import app.scan.engine.PreferenceStore;
import app.scan.engine.ScanTask;

public class SettingsHolder {

    public static SettingsHolder instance;

    public PreferenceStore preferences;

    public ScanTask task;
    
    public static SettingsHolder getInstance(){
        if(instance==null){
            synchronized (SettingsHolder.class){
                // The second check inside the lock stops two threads that both saw null from
                // creating two holders.
                if(instance==null){
                    instance=new SettingsHolder();
                }
            }

        }
        return instance;
    }


}
