/*
 * Picks a launch target (package and class) for an installed app by comparing the app's version
 * name against a list of minimum versions. Targets come from an encrypted asset or, when that
 * cannot be read, from an encoded string held in the class. Both are decoded with the KeyProvider
 * key. buildLaunchIntent loads the list, reads the version of the first target's package, and
 * returns an explicit Intent for the first entry whose minimum is met, or null.
 */
package clear.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 跳转辅助类。
 * 根据目标应用当前的版本号匹配对应的跳转配置（包名+类名）。
 */
public class WxJumpHelper
{
    private static final String TAG = "ic";

    private final Context context;
    /**
     * decodeDefaultLines turns this into "|"-separated lines in the same
     * "minVersion;package;class" format as the asset.
     */
    private String encodedDefaults = "f291793b7af1d6ba816d44b9836b4ca645a34bb37caa0e4083ea28485c5788c93744a17b989f58733fe30c4c2e81d071812d1d115a110ee86b3ee058b71570c09e89a0e33204d941c69f78b47a9ec911d865720a0d812935816d44b9836b4ca645a34bb37caa0e4083ea28485c5788c93744a17b989f58733fe30c4c2e81d07193584909a7c35e80c2c4dc17b4300bd1e7ebde0c31dc0310";

    public WxJumpHelper(Context context)
    {
        this.context = context;
    }

    /**
     * 跳转目标（最低版本、包名、类名）
     */
    public class JumpTarget
    {
        public String minVersion;
        public String packageName;
        public String className;

        private JumpTarget()
        {
        }
    }

    /**
     * 读取并解密配置文件内容
     */
    private List<String> readConfigLines(Context context)
    {
        // A missing asset or failed decryption returns null, which makes loadTargets fall back to
        // the built-in defaults.
        InputStream raw = AssetOpener.openAsset(context, "o_c_wxjp.dat");
        if (raw == null) {
            return null;
        }
        String passphrase = KeyProvider.getKey(context);
        InputStream decrypted = FileUtils.decryptStream(raw, passphrase);
        if (decrypted == null) {
            return null;
        }
        return FileUtils.readLines(new InputStreamReader(decrypted));
    }

    /**
     * 加载跳转目标列表，优先从配置文件读取，降级使用内置默认值。
     */
    private void loadTargets(List<JumpTarget> targets)
    {
        List<String> lines = readConfigLines(this.context);
        if (lines == null) {
            lines = decodeDefaultLines();
        }

        if (lines == null || lines.size() == 0) {
            return;
        }

        for (String line : lines) {
            try {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                String[] fields = line.split(";");
                // Lines need three fields: with only two, reading fields[2] throws and the catch
                // skips the line. Fields beyond the third are ignored.
                if (fields == null || fields.length < 2) {
                    continue;
                }
                JumpTarget target = new JumpTarget();
                target.minVersion = fields[0];
                target.packageName = fields[1];
                target.className = fields[2];
                targets.add(target);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 判断当前版本号是否 >= 最低版本号。
     * 逐段比较，每段为整数，取较短长度的段数（最多3段）。
     */
    private boolean isVersionAtLeast(String currentVersion, String minVersion)
    {
        String[] cur = currentVersion.split("\\.");
        String[] min = minVersion.split("\\.");

        if (cur == null || min == null) {
            return true;
        }

        // Only the common prefix of up to three parts is compared. So "8.0" against "8.0.16"
        // counts as met, and a fourth part never matters.
        int len = cur.length;
        if (len > min.length) {
            len = min.length;
        }
        if (len > 3) {
            len = 3;
        }

        for (int i = 0; i < len; i++) {
            // A non-numeric part such as "30-beta" counts as not meeting the minimum.
            int curNum;
            int minNum;
            try {
                curNum = Integer.valueOf(cur[i]).intValue();
                minNum = Integer.valueOf(min[i]).intValue();
            } catch (NumberFormatException e) {
                return false;
            }
            // For example, "8.0.30" against "8.0.16" ties on 8 and 0, then 30 > 16 returns true.
            // "7.9.99" against "8.0.0" returns false at the first part.
            if (curNum < minNum) {
                return false;
            }
            if (curNum > minNum) {
                return true;
            }
        }

        return true;
    }

    /**
     * 解码内置默认值（配置文件不存在时的降级方案）
     */
    private List<String> decodeDefaultLines()
    {
        List<String> lines = new ArrayList<>();
        String passphrase = KeyProvider.getKey(this.context);
        String decoded = KeyProvider.decode(this.encodedDefaults, passphrase);
        // Empty pieces become empty lines, which loadTargets skips.
        String[] parts = decoded.split("\\|");
        if (parts != null && parts.length != 0) {
            for (String part : parts) {
                lines.add(part);
            }
        }
        return lines;
    }

    /**
     * 构建跳转 Intent。
     * 若已安装应用的版本满足某条配置的最低版本，返回对应 Intent，否则返回 null。
     */
    public Intent buildLaunchIntent()
    {
        List<JumpTarget> targets = new ArrayList<>();
        loadTargets(targets);

        if (targets.size() == 0) {
            return null;
        }

        // The version is always read from the first target's package, so every entry is judged
        // against that one app's version even when its package name differs.
        String installedPkg = targets.get(0).packageName;
        String actualVersion = PackageInfoUtils.getVersionName(installedPkg, this.context.getPackageManager());

        // An empty or null version name ends the lookup with no Intent.
        if (TextUtils.isEmpty(actualVersion)) {
            return null;
        }

        JumpTarget matched = null;
        Iterator<JumpTarget> iterator = targets.iterator();
        while (iterator.hasNext()) {
            JumpTarget target = iterator.next();
            // List order decides the match: the first entry whose minimum is met wins. Entries
            // with higher minimum versions must therefore come before lower ones, or a lower entry
            // would always match first.
            if (isVersionAtLeast(actualVersion, target.minVersion)) {
                matched = target;
                break;
            }
        }

        if (matched == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.setClassName(matched.packageName, matched.className);
        return intent;
    }
}
