/*
 * Caches a list of video categories as a parcel-serialized file in the app's files directory and
 * keeps its save time in shared preferences. saveCategories writes both, isCacheValid checks the
 * pair against validDuration, and loadCategories reads the file back.
 */
package clear.sdk;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.utils.ParcelUtils;
import com.qihoo.cleandroid.sdk.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryCache {
    private static final String TAG = "hy";
    private Context context;
    private String fileName = "v_f_r_c.dat";
    private String timeKey = "video_cache_time";
    private List<VideoCategory> categories;
    /**
     * Zero until setValidDuration is called; while it is zero, isCacheValid always returns false.
     */
    private long validDuration;

    public VideoCategoryCache(Context context) {
        this.context = context;
    }

    private String getCachePath() {
        return new CacheFile(this.context.getFilesDir().getAbsolutePath(), this.fileName).getAbsolutePath();
    }

    public void setValidDuration(long duration) {
        this.validDuration = duration;
    }

    public void saveCategories(List<VideoCategory> categories) {
        List<VideoCategory> filtered = new ArrayList<>();
        if (categories != null) {
            for (VideoCategory category : categories) {
                // Categories flagged isRecommendClear are left out of the saved list; a null input
                // saves an empty list.
                if (!category.isRecommendClear) {
                    filtered.add(category);
                }
            }
        }
        byte[] data = ParcelUtils.serializeParcelObjectList(filtered);
        if (data != null) {
            FileStore.writeBytes(getCachePath(), data, false);
            // The time is recorded only when serialization returned data; a null result writes
            // neither the file nor the time.
            SharedPrefUtils.setLong(this.context, this.timeKey, System.currentTimeMillis());
        }
    }

    public boolean isCacheValid() {
        CacheFile file = new CacheFile(getCachePath());
        // With no stored time, the default is the current time, so the age is about 0 and only
        // file length and validDuration decide. Math.abs lets a stored time in the future count as
        // fresh as well.
        long lastSave = SharedPrefUtils.getLong(this.context, this.timeKey, System.currentTimeMillis());
        return file.length() > 0 && Math.abs(System.currentTimeMillis() - lastSave) < this.validDuration;
    }

    public List<VideoCategory> loadCategories() {
        try {
            byte[] data = FileStore.readBytes(new CacheFile(getCachePath()));
            if (data != null) {
                List<VideoCategory> result = ParcelUtils.unserializeParcelObjectList(data, 0, data.length, VideoCategory.CREATOR);
                this.categories = result;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned both when no bytes were read and when reading or deserializing threw.
        return null;
    }
}
