/*
 * Reads an encrypted asset of semicolon-separated lines and turns it into three in-memory
 * collections: scan rules, lowercased package names and lowercased path names. parseRules drives
 * the work. It gets the decrypted lines from readConfigLines, chooses a branch from each line's
 * first field, and appends the results to the instance's lists. The getters hand those lists out
 * directly. The lists start empty and are filled only by parseRules, so callers must run it before
 * reading them. A malformed line is dropped on its own without stopping the lines after it.
 */
package clear.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 规则解析器。
 * 从配置文件加载扫描规则和路径。
 */
public class ScanRuleLoader
{
    private static final String TAG = "hx";

    /**
     * Used only to open and decrypt the asset; held for the loader's lifetime.
     */
    private final Context context;
    /**
     * Filled by parseRules in file order and never cleared, so a second parseRules call appends a
     * second copy of every rule.
     */
    private final List<ScanRule> rules = new ArrayList<>();
    /**
     * Package names from type "0" lines, lowercased with Locale.US so the stored text does not
     * depend on the device's default locale.
     */
    private final List<String> packageNames = new ArrayList<>();
    /**
     * Holds the third field of each type "15" line, lowercased; the second field of those lines is
     * not kept.
     */
    private final List<String> pathNames = new ArrayList<>();

    public ScanRuleLoader(Context context)
    {
        this.context = context;
    }

    /**
     * 读取并解密配置文件内容
     */
    private List<String> readConfigLines(Context context)
    {
        // A null here means the asset could not be opened; parseRules then returns with all three
        // lists unchanged.
        InputStream raw = AssetOpener.openAsset(context, "o_c_vdo.dat");
        if (raw == null) {
            return null;
        }
        // The key from KeyProvider is the passphrase for decryption; if decryption yields null,
        // the caller also gets null and loads nothing.
        String passphrase = KeyProvider.getKey(context);
        InputStream decrypted = FileUtils.decryptStream(raw, passphrase);
        if (decrypted == null) {
            return null;
        }
        return FileUtils.readLines(new InputStreamReader(decrypted));
    }

    /*
     * 以下为规则数据的getter
     */

    public List<ScanRule> getRules()
    {
        // Returns the live list rather than a copy, so callers see, and can change, the loader's
        // own state.
        return rules;
    }

    public List<String> getPackageNames()
    {
        return packageNames;
    }

    public List<String> getPathNames()
    {
        return pathNames;
    }

    /**
     * 解析并加载所有规则和包名。
     */
    public void parseRules()
    {
        List<ScanRule> configRules = new ArrayList<>();
        String[] fields;

        List<String> lines = readConfigLines(context);
        if (lines == null) {
            return;
        }

        for (String line : lines) {
            try {
                // Blank or null lines are skipped before split is reached.
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // 每行以 ';' 分隔，第一个字段为规则类型
                fields = line.split(";");
                // This only guards fields[1]. Most rule types read much higher indexes, and a
                // shorter line throws ArrayIndexOutOfBoundsException, which the catch below turns
                // into a skipped line. String.split also drops trailing empty strings, so
                // "1;/a;2;1;0;x;;" yields 6 fields, not 8, and is skipped.
                if (fields.length < 2) {
                    continue;
                }

                // The type is compared as a string, so "01" or " 1" matches no branch. Unknown
                // types such as "16" fall through all branches and are ignored the same way.
                if (fields[0].equals("0")) {
                    packageNames.add(fields[1].toLowerCase(Locale.US));

                } else if (fields[0].equals("1")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 1;
                    rule.path = fields[1];
                    // Types 1 to 14 share fields 1 to 6: path, depth, recursive flag, skip-hidden
                    // flag, name and extension. A non-integer in fields 2 to 4 throws
                    // NumberFormatException and drops the line.
                    rule.depth = Integer.parseInt(fields[2]);
                    // Only the exact value 1 counts as true; "0", "2" or "-1" all give false.
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    // Field 7 is a "|"-separated list, escaped because split takes a regular
                    // expression and a bare "|" would split between every character. An empty
                    // field gives one empty entry, since "".split returns [""]. A field of only
                    // separators such as "||" gives an empty array, which leaves pathRules unset.
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            // With markers, "<cache" gives pattern "cache" with fromStart true,
                            // and "temp>" gives pattern "temp" with fromStart false. The "<" test
                            // runs first, so "<a>" becomes pattern "a>" with fromStart true.
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            // A name with neither marker is still added, with pattern and
                            // fromStart left as the PathRule constructor sets them.
                            rule.pathRules.add(pr);
                        }
                    }
                    // Field 8 is optional; without it, extra keeps its ScanRule default.
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    // The rule is added only after every field has parsed, so a line that throws
                    // part-way leaves no partial rule in the list.
                    rules.add(rule);

                } else if (fields[0].equals("2")) {
                    // Types 2, 5 and 7 keep field 7 entries verbatim in names, with no marker
                    // handling and no lowercasing. In this they differ from the path-rule types 1,
                    // 3, 4, 6, 12 and 14.
                    ScanRule rule = new ScanRule();
                    rule.type = 2;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    // Splitting works as for type 1: "||" leaves names unset, and an empty field
                    // gives one empty name.
                    String[] whitelist = fields[7].split("\\|");
                    if (whitelist.length > 0) {
                        rule.names = new ArrayList<>(2);
                        for (String name : whitelist) {
                            rule.names.add(name);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("3")) {
                    ScanRule rule = new ScanRule();
                    // Types 3, 4, 6, 12 and 14 parse exactly like type 1 and differ only in the
                    // stored type value.
                    rule.type = 3;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            rule.pathRules.add(pr);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("4")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 4;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            rule.pathRules.add(pr);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("5")) {
                    ScanRule rule = new ScanRule();
                    // Types 5 and 7 parse exactly like type 2 apart from the type value.
                    rule.type = 5;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.names = new ArrayList<>(2);
                        for (String name : ruleNames) {
                            rule.names.add(name);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("6")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 6;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            rule.pathRules.add(pr);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("7")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 7;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.names = new ArrayList<>(2);
                        for (String name : ruleNames) {
                            rule.names.add(name);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("8")) {
                    // Types 8, 9, 10, 11 and 13 never read field 7, but field 6 is still read, so
                    // these lines need at least seven fields. When field 8 is present, field 7 can
                    // hold any placeholder.
                    ScanRule rule = new ScanRule();
                    rule.type = 8;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("9")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 9;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("10")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 10;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("11")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 11;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("12")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 12;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            rule.pathRules.add(pr);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("13")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 13;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("14")) {
                    ScanRule rule = new ScanRule();
                    rule.type = 14;
                    rule.path = fields[1];
                    rule.depth = Integer.parseInt(fields[2]);
                    rule.recursive = Integer.parseInt(fields[3]) == 1;
                    rule.skipHidden = Integer.parseInt(fields[4]) == 1;
                    rule.nameLower = fields[5].toLowerCase(Locale.US);
                    rule.extLower = fields[6].toLowerCase(Locale.US);
                    String[] ruleNames = fields[7].split("\\|");
                    if (ruleNames.length > 0) {
                        rule.pathRules = new ArrayList<>(5);
                        for (String name : ruleNames) {
                            IdGenerator.PathRule pr = new IdGenerator.PathRule();
                            if (name.startsWith("<")) {
                                pr.pattern = name.substring(1);
                                pr.fromStart = true;
                            } else if (name.endsWith(">")) {
                                pr.pattern = name.substring(0, name.length() - 1);
                                pr.fromStart = false;
                            }
                            rule.pathRules.add(pr);
                        }
                    }
                    if (fields.length > 8) {
                        rule.extra = fields[8];
                    }
                    rules.add(rule);

                } else if (fields[0].equals("15")) {
                    // Type 15 needs at least three fields, or reading fields[2] throws and the
                    // line is skipped.
                    pathNames.add(fields[2].toLowerCase(Locale.US));

                } else if (fields[0].equals("17")) {
                    // "*" 表示该字段未设置
                    ScanRule rule = new ScanRule();
                    // Type 17 uses its own ten-field layout instead of the shared one, so
                    // fields[9] must exist or the whole line is dropped.
                    rule.type = 17;
                    rule.path = fields[1];
                    // Here "*" is stored as the four-letter string "null", not as a Java null.
                    rule.extra = "*".equals(fields[2]) ? "null" : fields[2];
                    // Field 3 holds ":"-separated path segments and field 5 holds "|"-separated
                    // ones; both separators are passed as escaped regex patterns.
                    rule.pathSegments = PathMatcher.splitToList(fields[3], "\\:");
                    // Only the exact value 1 sets exact.
                    rule.exact = Integer.parseInt(fields[4]) == 1;
                    rule.segments = PathMatcher.splitToList(fields[5], "\\|");
                    // Unlike types 1 to 14, any nonzero value turns skipHidden on here, so "2"
                    // means true for type 17 but false elsewhere.
                    rule.skipHidden = Integer.parseInt(fields[6]) != 0;
                    // For "*", fileName and the fileExt below keep their ScanRule defaults; other
                    // values are stored as given, without lowercasing.
                    if (!"*".equals(fields[7])) {
                        rule.fileName = fields[7];
                    }
                    if (!"*".equals(fields[8])) {
                        rule.fileExt = fields[8];
                    }
                    // negated uses the strict == 1 test, so "2" leaves it false.
                    rule.negated = Integer.parseInt(fields[9]) == 1;
                    rules.add(rule);
                }
            } catch (Exception e) {
                // 跳过格式错误的行
            }
        }

    }
}
