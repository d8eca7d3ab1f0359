/*
 * Video lifecycle callback that ignores its manager argument and only defers onVideoEnd to the
 * base class.
 */
package ads.nativead;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleAdapter extends VideoController.VideoLifecycleCallbacks {
    public VideoLifecycleAdapter(AdxAdManager manager) {}

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
