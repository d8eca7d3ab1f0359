/*
 * Video lifecycle callbacks that ignore the given loader; onVideoEnd only defers to the base
 * class.
 */
package ads.nativead;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public VideoLifecycleListener(NativeAdLoader loader) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
