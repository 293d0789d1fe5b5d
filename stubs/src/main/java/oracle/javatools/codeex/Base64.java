// Stand-in for the IDE host API (oracle.javatools.codeex.Base64): only the members the plug-in calls.
package oracle.javatools.codeex;

/** Base64 over the JDK's codec. */
public class Base64 {
    public static String base64Encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] base64Decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
