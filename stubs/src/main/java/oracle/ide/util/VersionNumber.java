// Stand-in for the IDE host API (oracle.ide.util.VersionNumber): only the members the plug-in calls.
package oracle.ide.util;

/** A dotted version number such as 1.5.0 or 17.0.2; compared part by part. */
public class VersionNumber implements Comparable<VersionNumber>
{
    private final int[] parts;

    public VersionNumber(String v)
    {
        String[] s = (v == null ? "0" : v).split("[._-]");
        int[] p = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            String d = s[i].replaceAll("\\D.*", "");
            p[i] = d.isEmpty() ? 0 : Integer.parseInt(d);
        }
        parts = p;
    }

    public int compareTo(VersionNumber o)
    {
        for (int i = 0; i < Math.max(parts.length, o.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0, b = i < o.parts.length ? o.parts[i] : 0;
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }

    public boolean isBefore(VersionNumber o) { return compareTo(o) < 0; }

    public boolean isAfter(VersionNumber o) { return compareTo(o) > 0; }

    public String toString()
    {
        StringBuilder b = new StringBuilder();
        for (int p : parts) b.append(b.length() > 0 ? "." : "").append(p);
        return b.toString();
    }
}
