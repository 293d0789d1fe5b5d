// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.TransactionFlowType): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

/** The WS-AT flow types a wsat-config names. */
public class TransactionFlowType {
    public static final Enum NEVER = new Enum("NEVER");
    public static final Enum SUPPORTS = new Enum("SUPPORTS");
    public static final Enum MANDATORY = new Enum("MANDATORY");

    public static final class Enum {
        private final String _value;

        private Enum(String value) {
            _value = value;
        }

        public static Enum forString(String s) {
            for (Enum e : new Enum[] { NEVER, SUPPORTS, MANDATORY })
                if (e._value.equals(s))
                    return e;
            return null;
        }

        public String toString() {
            return _value;
        }
    }
}
