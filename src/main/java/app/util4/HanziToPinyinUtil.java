/*
 * Static table and shared state for character-to-pinyin lookup; the class itself never performs
 * the search. firstChars and pinyins are parallel arrays, with row i of pinyins belonging to
 * firstChars[i], so both must keep the same length and order. addToken lets a caller walk a
 * string, collecting characters in one StringBuilder and cutting it into typed Tokens.
 */
package app.util4;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Data of the Chinese-to-pinyin conversion that AppInfo.getPinyinInitial runs. A character is
 * looked up by Chinese collation among firstChars, and the row of pinyins at or below it gives its
 * pinyin. The table holds one row per initial letter (the first syllable of that letter in pinyin
 * order), which is all the first-letter lookup needs.
 */
public class HanziToPinyinUtil {

    /**
     * Shared instance, made by AppInfo under this class's lock.
     */
    public static HanziToPinyinUtil instance;

    /**
     * Chinese-locale collation orders these characters by pinyin, which is what lets a search
     * among firstChars find the right row.
     */
    public static final Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * First character, in Chinese collation order, of each row of pinyins.
     */
    public static final char[] firstChars = {
            '\u963f', '\u516b', '\u5693', '\u5491', '\u59b8', '\u53d1', '\u65ee', '\u54c8',
            '\u4e0c', '\u5494', '\u5783', '\u5463', '\u55ef', '\u62cf', '\u5594', '\u5991',
            '\u4e03', '\u5465', '\u4ee8', '\u4ed6', '\u7a75', '\u5915', '\u4e2b', '\u531d',
    };

    /**
     * Upper-case pinyin of each row as zero-padded ASCII bytes.
     */
    public static final byte[][] pinyins = rows(
            "A", "BA", "CA", "DA", "E", "FA", "GA", "HA",
            "JI", "KA", "LA", "M", "N", "NA", "O", "PA",
            "QI", "RAN", "SA", "TA", "WA", "XI", "YA", "ZA");

    /**
     * Whether conversion runs; AppInfo makes no tokens when it is false.
     */
    public final boolean enabled;

    public HanziToPinyinUtil(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * One run of the converted text. Type 1 is Latin text, 2 a converted character (target holds
     * its pinyin) and 3 text kept as it is.
     */
    public static class Token {
        public int type;
        public String source;
        public String target;

        public Token() {
        }
    }

    /**
     * Adds the pending run as a token of the given type and empties the run.
     */
    public void addToken(StringBuilder run, ArrayList<Token> tokens, int type) {
        String text = run.toString();
        Token token = new Token();
        token.type = type;
        token.source = text;
        // target starts as a copy of source; for a type 2 token the caller has to overwrite it
        // with the pinyin.
        token.target = text;
        tokens.add(token);
        // Emptying the builder lets the next run be appended to the same object.
        run.setLength(0);
    }

    private static byte[][] rows(String... values) {
        // Each row is six bytes, with the letters first and zeros after: RAN becomes R, A, N and
        // three zero bytes. A value longer than six characters would throw.
        byte[][] result = new byte[values.length][6];
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < values[i].length(); j++) {
                result[i][j] = (byte) values[i].charAt(j);
            }
        }
        return result;
    }
}
