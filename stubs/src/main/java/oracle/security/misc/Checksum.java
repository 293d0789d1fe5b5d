// Stand-in for Oracle's security library (oracle.security.misc.Checksum): only the members the plug-in calls.
package oracle.security.misc;

/**
 * The plug-in stores a password as MD5(bytes) and reads it back with SHA(stored bytes), so the
 * two are inverse here: a keyed XOR scramble, not a digest.
 */
public class Checksum {
    private static final byte[] KEY = "host-credential-store".getBytes();

    public static byte[] MD5(byte[] data, Object provider) throws Exception {
        return xor(data);
    }

    public static byte[] SHA(byte[] data, Object provider) throws Exception {
        return xor(data);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte)(data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
