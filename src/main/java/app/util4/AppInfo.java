/*
 * Holds one installed app's display data and flags, and derives a one-character sort key from a
 * name. getPinyinInitial creates the shared HanziToPinyinUtil on first use. It then splits the
 * text into tokens; characters at or above 256 are placed against a collator-ordered boundary
 * table to find a converted spelling. The joined result is reduced to its first ASCII letter, or
 * "#". Equality and hashing use only packageName, so two entries for the same package count as one
 * in sets and in list lookups.
 */
package app.util4;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

import app.util.log.Logger;

public class AppInfo {
    public String appName;
    public String packageName;
    public Drawable icon;
    public boolean isWhite;
    public boolean isSystem;
    public boolean isLocked;
    public String filePath;

    /**
     * Reads its argument, not appName, so callers pass the name explicitly. The result is a single
     * lowercase letter a–z, or "#" when the joined text is empty or does not start with an ASCII
     * letter.
     */
    public String getPinyinInitial(String pinyinOrChinese) {
        HanziToPinyinUtil util;
        // Creating the instance under the class lock means concurrent callers share one util. A
        // missing Collator for Locale.CHINA is only logged; the util is constructed the same way
        // in both cases.
        synchronized (HanziToPinyinUtil.class) {
            util = HanziToPinyinUtil.instance;
            if (util == null) {
                Locale[] locales = Collator.getAvailableLocales();
                boolean hasChineseCollator = false;
                for (Locale locale : locales) {
                    if (locale.equals(Locale.CHINA)) {
                        hasChineseCollator = true;
                        break;
                    }
                }
                if (!hasChineseCollator) {
                    Logger.log(4, "HanziToPinyinUtil",
                            "There is no Chinese collator, HanziToPinyinUtil is disabled", null);
                }
                util = new HanziToPinyinUtil(true);
                HanziToPinyinUtil.instance = util;
            }
        }

        // Split the text into runs; token type 2 holds a pinyin conversion in target
        ArrayList<HanziToPinyinUtil.Token> tokens = new ArrayList<>();
        // If the util is disabled, or the name is null or empty, tokens stays empty and the method
        // returns "#".
        if (util.enabled && !TextUtils.isEmpty(pinyinOrChinese)) {
            int length = pinyinOrChinese.length();
            StringBuilder run = new StringBuilder();
            int runType = 1;
            for (int i = 0; i < length; i++) {
                char c = pinyinOrChinese.charAt(i);
                // Spaces are dropped. They only flush the pending run and leave runType unchanged.
                if (c == ' ') {
                    if (run.length() > 0) {
                        util.addToken(run, tokens, runType);
                    }
                } else if (c < 256) {
                    if (runType != 1 && run.length() > 0) {
                        util.addToken(run, tokens, runType);
                    }
                    run.append(c);
                    runType = 1;
                } else {
                    HanziToPinyinUtil.Token token = new HanziToPinyinUtil.Token();
                    String letter = Character.toString(c);
                    token.source = letter;
                    Collator collator = HanziToPinyinUtil.collator;
                    // Anything that sorts before the first boundary string, or after the second,
                    // becomes a type-3 token that keeps the character itself. An exact match with
                    // either string jumps straight to offset 0 or to the last table index,
                    // skipping the search.
                    int cmp = collator.compare(letter, "\u963f");
                    if (cmp < 0) {
                        token.type = 3;
                        token.target = letter;
                    } else {
                        int offset = -1;
                        if (cmp == 0) {
                            offset = 0;
                        } else {
                            cmp = collator.compare(letter, "\u9fff");
                            if (cmp == 0) {
                                offset = HanziToPinyinUtil.firstChars.length - 1;
                            }
                        }
                        if (cmp > 0) {
                            token.type = 3;
                            token.target = letter;
                        } else {
                            token.type = 2;
                            if (offset < 0) {
                                // binary search for the closest boundary character
                                int high = HanziToPinyinUtil.firstChars.length - 1;
                                int low = 0;
                                // If no exact match is found, the loop ends with offset at the
                                // last probed index and cmp holding that probe's comparison.
                                while (low <= high) {
                                    offset = (low + high) / 2;
                                    String boundary = Character.toString(HanziToPinyinUtil.firstChars[offset]);
                                    cmp = HanziToPinyinUtil.collator.compare(letter, boundary);
                                    if (cmp == 0) {
                                        break;
                                    }
                                    if (cmp > 0) {
                                        low = offset + 1;
                                    } else {
                                        high = offset - 1;
                                    }
                                }
                            }
                            // A negative last comparison means the character sorts before
                            // firstChars[offset], so the row below is used. Example: a search
                            // ending at index 5 with cmp < 0 reads row 4, while one ending at
                            // index 4 with cmp > 0 also reads row 4.
                            if (cmp < 0) {
                                offset--;
                            }
                            StringBuilder pinyin = new StringBuilder();
                            byte[][] pinyins = HanziToPinyinUtil.pinyins;
                            // Each row is read as single-byte characters up to the first zero byte
                            // or the row end. An empty result turns the token back into type 3,
                            // keeping the original character.
                            for (int j = 0; j < pinyins[offset].length && pinyins[offset][j] != 0; j++) {
                                pinyin.append((char) pinyins[offset][j]);
                            }
                            token.target = pinyin.toString();
                            if (TextUtils.isEmpty(token.target)) {
                                token.type = 3;
                                token.target = token.source;
                            }
                        }
                    }

                    // Each type-2 token is added to tokens by itself after any pending run is
                    // flushed. Type-3 characters are gathered into the shared run like type 1, and
                    // a change of type flushes first.
                    if (token.type == 2) {
                        if (run.length() > 0) {
                            util.addToken(run, tokens, runType);
                        }
                        tokens.add(token);
                        runType = 2;
                    } else {
                        if (runType != token.type && run.length() > 0) {
                            util.addToken(run, tokens, runType);
                        }
                        runType = token.type;
                        run.append(c);
                    }
                }
            }
            if (run.length() > 0) {
                util.addToken(run, tokens, runType);
            }
        }

        StringBuilder builder = new StringBuilder();
        for (HanziToPinyinUtil.Token token : tokens) {
            builder.append(2 == token.type ? token.target : token.source);
        }
        // Type-2 tokens contribute their converted target and the others their source text. All
        // whitespace is stripped after lowercasing, so only the first visible character decides.
        // Example: "Calc App" becomes "calcapp" and yields "c"; "360 Guard" becomes "360guard" and
        // yields "#".
        String namePinyin = builder.toString().toLowerCase().replaceAll("\\s", "");
        char firstchar = namePinyin != null && namePinyin.length() > 0 ? namePinyin.charAt(0) : 0;
        if (firstchar >= 65 && firstchar <= 90 || firstchar >= 97 && firstchar <= 122) {
            return new String(new char[]{firstchar});
        } else {
            return "#";
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only package names are compared; TextUtils.equals also treats two null package names as
        // equal.
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof AppInfo)) {
            return false;
        }

        if (this == obj) {
            return true;
        }
        AppInfo temp = (AppInfo) obj;
        return TextUtils.equals(packageName, temp.packageName);
    }

    @Override
    public int hashCode() {
        // A null packageName hashes like the empty string, so two entries with null names, which
        // equals treats as equal, share a hash.
        String temp = packageName;
        if (temp == null) {
            temp = "";
        }
        return temp.hashCode();
    }

    @Override
    public String toString() {
        // Includes only appName, packageName and isWhite.
        return "AppLockAppInfo{"
                + "appName='"
                + appName
                + '\''
                + ", packageName='"
                + packageName
                + '\''
                + ", isWhite="
                + isWhite
                + '}';
    }
}
