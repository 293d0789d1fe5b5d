// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.TransactionVersion): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

/** The WS-AT versions a wsat-config names. */
public class TransactionVersion {
    public static final Enum DEFAULT = new Enum("DEFAULT");
    public static final Enum WSAT_10 = new Enum("WSAT10");
    public static final Enum WSAT_11 = new Enum("WSAT11");
    public static final Enum WSAT_12 = new Enum("WSAT12");

    public static final class Enum {
        private final String _value;

        private Enum(String value) {
            _value = value;
        }

        public static Enum forString(String s) {
            for (Enum e : new Enum[] { DEFAULT, WSAT_10, WSAT_11, WSAT_12 })
                if (e._value.equals(s))
                    return e;
            return null;
        }

        public String toString() {
            return _value;
        }
    }
}
