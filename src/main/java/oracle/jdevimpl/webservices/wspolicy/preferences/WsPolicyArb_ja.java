/*
 * Supplies the Japanese UI strings for the web service policy preferences through an
 * ArrayResourceBundle, which finds each message by its position in an array rather than by a
 * string key. The int constants are those positions: the first is 0 and each later one is the one
 * before plus 1, so they run from 0 to 27 in declaration order. getContents hands back the
 * contents array, whose 28 entries must line up one for one with the constants. Adding or removing
 * a key without the matching string moves every later message onto the wrong label.
 */
package oracle.jdevimpl.webservices.wspolicy.preferences;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Japanese (ja) resources for the WS policy preferences.
 */
public final class WsPolicyArb_ja extends ArrayResourceBundle {

    /**
     * Anchor of the chain, since every other index is derived from this one. The contents array
     * starts at position 0, so changing this value would shift all 28 lookups out of step with it.
     */
    public static final int WS_DEFAULT_POLICY_LOCATION          = 0;
    /**
     * Each key is its predecessor plus one, so a key inserted between two lines renumbers
     * everything below it on its own. Its string must then be inserted at the same place in
     * contents. Example: a new key declared after this one becomes 2, and WS_POLICY_BROWSE_BUTTON
     * moves to 3.
     */
    public static final int WS_POLICY_LOCATION                  = WS_DEFAULT_POLICY_LOCATION + 1;
    /**
     * Index 2. Its text, like those at indices 0, 1, 5, 6, 7 and 8, contains an ampersand and a
     * Latin letter in parentheses, and that marker has to stay intact when the Japanese text is
     * edited.
     */
    public static final int WS_POLICY_BROWSE_BUTTON             = WS_POLICY_LOCATION + 1;
    /**
     * Index 3. The string ends with a space inside the quotes, which is part of the stored value.
     */
    public static final int WS_POLICY_LOCATION_LOOKUP_TITLE     = WS_POLICY_BROWSE_BUTTON + 1;
    /**
     * Index 4, a message with no placeholders, so it needs no arguments.
     */
    public static final int WS_POLICY_LOCATION_ERROR            = WS_POLICY_LOCATION_LOOKUP_TITLE + 1;
    public static final int WS_POLICY_FILESTORE                 = WS_POLICY_LOCATION_ERROR + 1;
    public static final int WS_POLICY_CONNECTION                = WS_POLICY_FILESTORE + 1;
    public static final int WS_POLICY_AVAILABLE_CONNECTIONS     = WS_POLICY_CONNECTION + 1;
    public static final int WS_POLICY_NEW_CONNECTION            = WS_POLICY_AVAILABLE_CONNECTIONS + 1;
    /**
     * Index 9, a plain message with no placeholders.
     */
    public static final int WS_POLICY_CONNECTION_ERROR          = WS_POLICY_NEW_CONNECTION + 1;
    public static final int WS_POLICY_CONNECTION_NAME_ERROR     = WS_POLICY_CONNECTION_ERROR + 1;
    /**
     * The key before and this one each name a message with a {0} placeholder. Only the one before
     * also carries a {1} on a new line, so its callers pass two arguments.
     */
    public static final int WS_POLICY_CONNECTION_EXCEPTION      = WS_POLICY_CONNECTION_NAME_ERROR + 1;
    /**
     * Index 12. It has {0} in the first sentence and {1} after a newline, so callers pass two
     * arguments and the second one prints on its own line.
     */
    public static final int WS_POLICY_CONNECTION_QUERY_EXCEPTION  = WS_POLICY_CONNECTION_EXCEPTION + 1;
    /**
     * Index 13, a title with no placeholders.
     */
    public static final int WS_POLICY_CONNECTION_EXPIRED_TITLE  = WS_POLICY_CONNECTION_QUERY_EXCEPTION + 1;
    /**
     * Index 14, which takes a single argument through {0}.
     */
    public static final int WS_POLICY_CONNECTION_EXPIRED_MSG    = WS_POLICY_CONNECTION_EXPIRED_TITLE + 1;

    // OWSM repository configuration
    public static final int OWSM_REPOSITORY_CONFIG_ALREADY_REPO     = WS_POLICY_CONNECTION_EXPIRED_MSG + 1;
    /**
     * Index 16 uses {0} and ends with a trailing space. The key above it, index 15, takes {0} and
     * {1}, with {1} in a second paragraph after a blank line, and that string also ends in a
     * space.
     */
    public static final int OWSM_REPOSITORY_CONFIG_ROOT_MSG         = OWSM_REPOSITORY_CONFIG_ALREADY_REPO + 1;
    /**
     * Index 17 takes {0} and {1}. The doubled apostrophes around policies match the quote escape
     * of MessageFormat-style formatting, where they print as one quote, so the text reads as
     * intended only after it passes through such a formatter.
     */
    public static final int OWSM_REPOSITORY_CONFIG_NOT_YET_REPO     = OWSM_REPOSITORY_CONFIG_ROOT_MSG + 1;
    /**
     * Index 18, a title with no placeholders.
     */
    public static final int OWSM_REPOSITORY_CONFIG_TITLE            = OWSM_REPOSITORY_CONFIG_NOT_YET_REPO + 1;
    /**
     * Index 19, a prompt with no placeholders.
     */
    public static final int OWSM_REPOSITORY_CONFIG_HINT             = OWSM_REPOSITORY_CONFIG_TITLE + 1;
    /**
     * Index 20. This key and the next two hold option labels without placeholders.
     */
    public static final int OWSM_REPOSITORY_CONFIG_REPOSITORY_ONLY  = OWSM_REPOSITORY_CONFIG_HINT + 1;
    public static final int OWSM_REPOSITORY_CONFIG_REPOSITORY_POLICY = OWSM_REPOSITORY_CONFIG_REPOSITORY_ONLY + 1;
    public static final int OWSM_REPOSITORY_CONFIG_DO_NOTHING       = OWSM_REPOSITORY_CONFIG_REPOSITORY_POLICY + 1;
    /**
     * Index 23, which takes one argument through {0}.
     */
    public static final int OWSM_REPOSITORY_CONFIG_WRITE_ERROR      = OWSM_REPOSITORY_CONFIG_DO_NOTHING + 1;
    /**
     * Index 24 has no placeholders, and the word null appears literally inside its text.
     */
    public static final int OWSM_REPOSITORY_CONFIG_LOCATION_ERROR   = OWSM_REPOSITORY_CONFIG_WRITE_ERROR + 1;
    /**
     * Index 25, a hint with no placeholders.
     */
    public static final int OWSM_REPOSITORY_CONFIG_DO_NOTHING_HINT  = OWSM_REPOSITORY_CONFIG_LOCATION_ERROR + 1;
    /**
     * Index 26 takes three arguments, {0}, {1} and {2}. Its escapes match those of index 27 up to
     * a final question paragraph that only this entry has.
     */
    public static final int OWSM_REPOSITORY_CONFIG_NOT_YET_REPO_WARN= OWSM_REPOSITORY_CONFIG_DO_NOTHING_HINT + 1;
    /**
     * Index 27 is the last key. It equals 28 entries minus one, so a key added after it needs a
     * 29th string appended at the end of contents.
     */
    public static final int OWSM_REPOSITORY_CONFIG_NOT_REPO_ERROR   = OWSM_REPOSITORY_CONFIG_NOT_YET_REPO_WARN + 1;


    /**
     * Returns the class-level array itself on every call, so the bundle reads the same 28 entries
     * each time.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Each entry is preceded by a comment naming its position and key. These comments are the only
     * check that the order here matches the constant chain, so they should be updated together
     * with it.
     */
    private static final Object[] contents = {

            // 0 WS_DEFAULT_POLICY_LOCATION
            "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u5834\u6240(&D):",

            // 1 WS_POLICY_LOCATION
            "\u30AA\u30FC\u30D0\u30FC\u30E9\u30A4\u30C9\u5834\u6240(&O):",

            // 2 WS_POLICY_BROWSE_BUTTON
            "\u53C2\u7167(&B)...",

            // 3 WS_POLICY_LOCATION_LOOKUP_TITLE
            "\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u306e\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u5834\u6240\u306e\u9078\u629e ",

            // 4 WS_POLICY_LOCATION_ERROR
            "\u300c\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u5834\u6240\u300d\u306f\u3001\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u304c\u542b\u307e\u308c\u308b\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3067\u3042\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",

            // 5 WS_POLICY_FILESTORE
            "\u30D5\u30A1\u30A4\u30EB\u30FB\u30B9\u30C8\u30A2(&F)",

            // 6 WS_POLICY_CONNECTION
            "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30B5\u30FC\u30D0\u30FC\u63A5\u7D9A(&A)",

            // 7 WS_POLICY_AVAILABLE_CONNECTIONS
            "\u63A5\u7D9A(&C):",

            // 8 WS_POLICY_NEW_CONNECTION
            "\u65b0\u898f(&N)...",

            // 9 WS_POLICY_CONNECTION_ERROR
            "\u6709\u52b9\u306a\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a\u3092\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",

            // 10 WS_POLICY_CONNECTION_NAME_ERROR
            "\u63a5\u7d9a\u540d{0}\u306e\u89e3\u6c7a\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\n{1}",

            // 11 WS_POLICY_CONNECTION_EXCEPTION
            "{0}\u3078\u306e\u63a5\u7d9a\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30b5\u30fc\u30d0\u30fc\u304c\u5b9f\u884c\u4e2d\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",

            // 12 WS_POLICY_CONNECTION_QUERY_EXCEPTION
            "\u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a{0}\u304b\u3089\u306eOWSM\u30dd\u30ea\u30b7\u30fc\u306e\u554f\u5408\u305b\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30b5\u30fc\u30d0\u30fc\u304cOWSM\u30dd\u30ea\u30b7\u30fc\u3067\u69cb\u6210\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n{1}",

            // 13 WS_POLICY_CONNECTION_EXPIRED_TITLE
            "\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u30fb\u30a8\u30e9\u30fc",

            // 14 WS_POLICY_CONNECTION_EXPIRED_MSG
            "\u4ee5\u524d\u306b\u69cb\u6210\u3055\u308c\u305f\u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a{0}\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30b5\u30fc\u30d0\u30fc\u63a5\u7d9a\u30ea\u30bd\u30fc\u30b9\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u305b\u3093\u3002\u5225\u306e\u6709\u52b9\u306a\u63a5\u7d9a\u3092\u9078\u629e\u307e\u305f\u306f\u4f5c\u6210\u3057\u3066\u304f\u3060\u3055\u3044\u3002",

            // 15 OWSM_REPOSITORY_CONFIG_ALREADY_REPO
            "{0}\u306F\u3059\u3067\u306BOWSM\u30DD\u30EA\u30B7\u30FC\u30FB\u30EA\u30DD\u30B8\u30C8\u30EA\u3067\u3059\u3002\u3053\u306E\u5834\u5408\u3001\u3053\u306E\u30EA\u30DD\u30B8\u30C8\u30EA\u306E\u30EB\u30FC\u30C8\u306E\u8A2D\u5B9A\u306E\u307F\u304C\u5FC5\u8981\u3067\u3059\u3002\n\n\u30DD\u30EA\u30B7\u30FC\u30FB\u30B9\u30C8\u30A2\u306E\u5834\u6240\u3092{1}\u306B\u8A2D\u5B9A\u3057\u307E\u3059\u304B ",

            // 16 OWSM_REPOSITORY_CONFIG_ROOT_MSG
            "\u30DD\u30EA\u30B7\u30FC\u30FB\u30B9\u30C8\u30A2\u306E\u30AA\u30FC\u30D0\u30FC\u30E9\u30A4\u30C9\u306E\u5834\u6240{0}\u304C\u7121\u52B9\u3067\u3059 ",

            // 17 OWSM_REPOSITORY_CONFIG_NOT_YET_REPO
            "{0}\u306BOWSM\u3067\u5FC5\u8981\u306A\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n\n\u3053\u306E\u5834\u6240\u304B\u3089\u30DD\u30EA\u30B7\u30FC\u3092\u30ED\u30FC\u30C9\u3059\u308B\u305F\u3081\u306B\u3001\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020{1}\u3092\u4F5C\u6210\u3057\u3001\u30DD\u30EA\u30B7\u30FC\u30FB\u30D5\u30A1\u30A4\u30EB\u3092''policies''\u30D5\u30A9\u30EB\u30C0\u306E\u4e0B\u306B\u914D\u7F6E\u3057\u3066\u304F\u3060\u3055\u3044\u3002",

            // 18 OWSM_REPOSITORY_CONFIG_TITLE
            "\u30EA\u30DD\u30B8\u30C8\u30EA\u69CB\u6210\u30AA\u30D7\u30B7\u30E7\u30F3",

            // 19 OWSM_REPOSITORY_CONFIG_HINT
            "\u6307\u5B9A\u3055\u308C\u305F\u5834\u6240\u306F\u6709\u52B9\u306AOWSM\u30DD\u30EA\u30B7\u30FC\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u3068\u3057\u3066\u8A8D\u8B58\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u7D9A\u884C\u3059\u308B\u306B\u306F\u3001\u30AA\u30D7\u30B7\u30E7\u30F3\u306E1\u3064\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044:",

            // 20 OWSM_REPOSITORY_CONFIG_REPOSITORY_ONLY
            "OWSM\u30EA\u30DD\u30B8\u30C8\u30EA\u69CB\u9020\u306E\u307F\u3092\u4F5C\u6210",

            // 21 OWSM_REPOSITORY_CONFIG_REPOSITORY_POLICY
            "\u6A19\u6e96\u30DD\u30EA\u30B7\u30FC\u3092\u4F7F\u7528\u3057\u3066OWSM\u30EA\u30DD\u30B8\u30C8\u30EA\u3092\u4F5C\u6210",

            // 22 OWSM_REPOSITORY_CONFIG_DO_NOTHING
            "\u6307\u5B9A\u3055\u308C\u305F\u30EA\u30DD\u30B8\u30C8\u30EA\u306E\u5834\u6240\u306E\u53D7\u5165\u308C\u306E\u307F",

            // 23 OWSM_REPOSITORY_CONFIG_WRITE_ERROR
            "{0}\u306F\u4FDD\u8B77\u3055\u308C\u3066\u3044\u307E\u3059\u3002\u3053\u306E\u5834\u6240\u3067\u306F\u30EA\u30DD\u30B8\u30C8\u30EA\u3092\u69CB\u6210\u3067\u304D\u307E\u305B\u3093\u3002",

            // 24 OWSM_REPOSITORY_CONFIG_LOCATION_ERROR
            "\u30DD\u30EA\u30B7\u30FC\u30FB\u30B9\u30C8\u30A2\u306E\u5834\u6240\u304C\u7121\u52B9(null)\u3067\u3059\u3002",

            // 25 OWSM_REPOSITORY_CONFIG_DO_NOTHING_HINT
            "\u7121\u52B9\u306A\u30EA\u30DD\u30B8\u30C8\u30EA\u304B\u3089\u30DD\u30EA\u30B7\u30FC\u3092\u30ED\u30FC\u30C9\u3059\u308B\u3068\u3001\u30DD\u30EA\u30B7\u30FC\u3092Web\u30B5\u30FC\u30D3\u30B9\u304A\u3088\u3073\u30D7\u30ED\u30AD\u30B7\u306B\u30A2\u30BF\u30C3\u30C1\u3059\u308B\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3059\u3002",

            // 26 OWSM_REPOSITORY_CONFIG_NOT_YET_REPO_WARN
            "{0}\u306BOWSM\u3067\u5FC5\u8981\u306A\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n\n\u3053\u306E\u5834\u6240\u304B\u3089\u30DD\u30EA\u30B7\u30FC\u3092\u30ED\u30FC\u30C9\u3059\u308B\u306B\u306F - \n 1. \u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020{1}\u3092\u4F5C\u6210\u3057\u3001\u30DD\u30EA\u30B7\u30FC\u30FB\u30D5\u30A1\u30A4\u30EB\u3092''policies''\u30D5\u30A9\u30EB\u30C0\u306E\u4e0B\u306B\u914D\u7F6E\u3057\u307E\u3059\u3002 \n 2. \u30DD\u30ea\u30B7\u30FC\u30FB\u30B9\u30C8\u30A2\u306E\u5834\u6240\u3092{2}\u3068\u3057\u3066\u8A2D\u5B9A\u3057\u307E\u3059\u3002 \n\n \u3053\u306E\u5834\u6240\u3092\u30EA\u30DD\u30B8\u30C8\u30EA\u69CB\u9020\u306A\u3057\u3067\u8A2D\u5B9A\u3057\u307E\u3059\u304B\u3002",

            // 27 OWSM_REPOSITORY_CONFIG_NOT_REPO_ERROR
            "{0}\u306BOWSM\u3067\u5FC5\u8981\u306A\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n\n\u3053\u306E\u5834\u6240\u304B\u3089\u30DD\u30EA\u30B7\u30FC\u3092\u30ED\u30FC\u30C9\u3059\u308B\u306B\u306F - \n 1. \u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u69CB\u9020{1}\u3092\u4F5C\u6210\u3057\u3001\u30DD\u30EA\u30B7\u30FC\u30FB\u30D5\u30A1\u30A4\u30EB\u3092''policies''\u30D5\u30A9\u30EB\u30C0\u306E\u4e0B\u306B\u914D\u7F6E\u3057\u307E\u3059\u3002 \n 2. \u30DD\u30ea\u30B7\u30FC\u30FB\u30B9\u30C8\u30A2\u306E\u5834\u6240\u3092{2}\u3068\u3057\u3066\u8A2D\u5B9A\u3057\u307E\u3059\u3002"
    };
}
