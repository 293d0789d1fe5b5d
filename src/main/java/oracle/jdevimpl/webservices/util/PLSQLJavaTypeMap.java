/*
 * Converts PL/SQL datatype names to Java class names and back through two hash maps that the
 * constructor fills once and the two getters only read. The forward lookup upper-cases its
 * argument first, while the reverse lookup takes Java names exactly as given. toInitCap is a
 * static string helper that uses neither map.
 */
package oracle.jdevimpl.webservices.util;

import java.util.HashMap;

/**
 *  Map from PLSQL datatypes to most appropriate java datatypes.
 */
public class PLSQLJavaTypeMap {

    /**
     * Keys are upper-case PL/SQL names, some with an embedded space such as "LONG RAW". Values are
     * Java class names, with byte arrays written as "java.lang.Byte[]".
     */
    private HashMap  m_plsqlJavaTypeMap;
    /**
     * A HashMap holds one value per key, so in the reverse table each later put for the same Java
     * name replaces the earlier one. Only the last PL/SQL name listed for a Java type is ever
     * returned.
     */
    private HashMap  m_javaPlsqlTypeMap;

    /**
     *  Constructor. Populate the datatype maps.
     */
    public PLSQLJavaTypeMap() {

        m_plsqlJavaTypeMap = new HashMap();
        m_javaPlsqlTypeMap = new HashMap();

        // Mapping from PLSQL datatypes to java datatypes.
        m_plsqlJavaTypeMap.put( "CHAR",                    "java.lang.String" );
        m_plsqlJavaTypeMap.put( "CHARACTER",               "java.lang.String" );
        m_plsqlJavaTypeMap.put( "LONG",                    "java.lang.String" );
        m_plsqlJavaTypeMap.put( "STRING",                  "java.lang.String" );
        m_plsqlJavaTypeMap.put( "VARCHAR",                 "java.lang.String" );
        m_plsqlJavaTypeMap.put( "VARCHAR2",                "java.lang.String" );
        m_plsqlJavaTypeMap.put( "NVARCHAR2",               "java.lang.String" );
        m_plsqlJavaTypeMap.put( "NSTRING",                 "java.lang.String" );
        m_plsqlJavaTypeMap.put( "NCHAR",                   "java.lang.String" );
        m_plsqlJavaTypeMap.put( "RAW",                     "java.lang.Byte[]" );
        m_plsqlJavaTypeMap.put( "LONG RAW",                "java.lang.Byte[]" );
        m_plsqlJavaTypeMap.put( "BINARY_INTEGER",          "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "NATURAL",                 "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "NATURALN",                "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "PLS_INTEGER",             "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "POSITIVE",                "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "POSITIVEN",               "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "SIGNTYPE",                "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "INT",                     "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "INTEGER",                 "java.lang.Integer"    );
        m_plsqlJavaTypeMap.put( "DEC",                     "java.math.BigDecimal" );
        m_plsqlJavaTypeMap.put( "DECIMAL",                 "java.math.BigDecimal" );
        m_plsqlJavaTypeMap.put( "NUMBER",                  "java.math.BigDecimal" );
        m_plsqlJavaTypeMap.put( "NUMERIC",                 "java.math.BigDecimal" );
        m_plsqlJavaTypeMap.put( "DOUBLE PRECISION",        "java.lang.Double"     );
        m_plsqlJavaTypeMap.put( "FLOAT",                   "java.lang.Double"     );
        m_plsqlJavaTypeMap.put( "SMALLINT",                "java.lang.Short"      );
        m_plsqlJavaTypeMap.put( "REAL",                    "java.lang.Float"      );
        // DATE maps to java.util.Calendar here, while TIMESTAMP further down maps to
        // java.util.Date.
        m_plsqlJavaTypeMap.put( "DATE",                    "java.util.Calendar"   );
        m_plsqlJavaTypeMap.put( "ROWID",                   "java.lang.String"     );
        m_plsqlJavaTypeMap.put( "UROWID",                  "oracle.sql.ROWID"     );
        m_plsqlJavaTypeMap.put( "CLOB",                    "java.lang.String"     );
        m_plsqlJavaTypeMap.put( "BLOB",                    "java.lang.Byte[]"     );
        m_plsqlJavaTypeMap.put( "BFILE",                   "java.lang.Byte[]"     );
        m_plsqlJavaTypeMap.put( "BOOLEAN",                 "java.lang.Boolean"    );
        m_plsqlJavaTypeMap.put( "XMLTYPE",                 "java.lang.String"     );
        m_plsqlJavaTypeMap.put( "TIMESTAMP",               "java.util.Date"       );

        // Reverse mapping from java datatypes to PLSQL datatypes
        m_javaPlsqlTypeMap.put( "java.lang.String",     "CHAR"                  );
        // After these eight puts the entry for java.lang.String holds ROWID, the last one written.
        // NVARCHAR2, NSTRING, CLOB and XMLTYPE have no reverse entry of their own.
        m_javaPlsqlTypeMap.put( "java.lang.String",     "CHARACTER"             );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "LONG"                  );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "STRING"                );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "VARCHAR"               );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "VARCHAR2"              );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "NCHAR"                 );
        m_javaPlsqlTypeMap.put( "java.lang.String",     "ROWID"                 );
        m_javaPlsqlTypeMap.put( "java.lang.Byte[]",     "RAW"                   );
        m_javaPlsqlTypeMap.put( "java.lang.Byte[]",     "LONG RAW"              );
        // Of the nine Integer entries only the final one survives, so
        // getPlsqlType("java.lang.Integer") returns "INTEGER".
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "BINARY_INTEGER"        );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "NATURAL"               );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "NATURALN"              );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "PLS_INTEGER"           );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "POSITIVE"              );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "POSITIVEN"             );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "SIGNTYPE"              );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "INT"                   );
        m_javaPlsqlTypeMap.put( "java.lang.Integer",    "INTEGER"               );
        // The four BigDecimal puts leave NUMERIC as the result for java.math.BigDecimal.
        m_javaPlsqlTypeMap.put( "java.math.BigDecimal", "DEC"                   );
        m_javaPlsqlTypeMap.put( "java.math.BigDecimal", "DECIMAL"               );
        m_javaPlsqlTypeMap.put( "java.math.BigDecimal", "NUMBER"                );
        m_javaPlsqlTypeMap.put( "java.math.BigDecimal", "NUMERIC"               );
        // FLOAT, written second, is what java.lang.Double resolves to.
        m_javaPlsqlTypeMap.put( "java.lang.Double",     "DOUBLE PRECISION"      );
        m_javaPlsqlTypeMap.put( "java.lang.Double",     "FLOAT"                 );
        m_javaPlsqlTypeMap.put( "java.lang.Short",      "SMALLINT"              );
        m_javaPlsqlTypeMap.put( "java.lang.Float",      "REAL"                  );
        // GregorianCalendar and Calendar are separate keys that both resolve to DATE. The lookup
        // compares exact strings, not class hierarchy, so any other subtype name finds nothing.
        m_javaPlsqlTypeMap.put( "java.util.GregorianCalendar", "DATE"           );
        m_javaPlsqlTypeMap.put( "java.util.Calendar",   "DATE"                  );
        // java.util.Date is put twice, so TIMESTAMP on the next line replaces DATE. Forward lookup
        // of "TIMESTAMP" gives java.util.Date, so that pair round-trips.
        m_javaPlsqlTypeMap.put( "java.util.Date",       "DATE"                  );
        m_javaPlsqlTypeMap.put( "java.util.Date",       "TIMESTAMP"             );
        m_javaPlsqlTypeMap.put( "oracle.sql.ROWID",     "UROWID"                );
        m_javaPlsqlTypeMap.put( "java.lang.Boolean",    "BOOLEAN"               );
    }


    /**
     *  Returns the appropriate java datatype corresponding to
     *  the given plsql datatype.
     *
     *  @param plsqlType The plsql datatype.
     *  @return The corresponding java datatype.
     */
    public String getJavaType( String plsqlType ) {
        // Upper-casing makes "varchar2" and "Varchar2" both find java.lang.String. An unknown name
        // returns null, and a null argument throws NullPointerException before the lookup.
        return (String)m_plsqlJavaTypeMap.get( plsqlType.toUpperCase() );
    }

    /**
     *  Returns the appropriate plsql datatype corresponding to
     *  the given java datatype.
     *
     *  @param javaType The java datatype.
     *  @return The corresponding plsql datatype.
     */
    public String getPlsqlType( String javaType ) {
        // There is no case folding here, so the argument must match the stored fully qualified
        // name exactly; "String" or "java.lang.string" returns null.
        return (String)m_javaPlsqlTypeMap.get( javaType );
    }

    /**
     *  Convert the first letter of a string to Uppercase.
     *
     *  @param s The String.
     *  @return The string with its first character converted
     *          to Uppercase and all the rest of the characters
     *          converted to Lowercase.
     */
    public static String toInitCap( String s ) {
        // For "vARCHAR2" the first character becomes 'V' and the rest becomes "archar2", giving
        // "Varchar2". A one-character string is only upper-cased, and an empty string throws
        // StringIndexOutOfBoundsException at charAt(0).
        StringBuffer sb = new StringBuffer();

        sb.append( Character.toUpperCase( s.charAt( 0 ) ) );
        if ( s.length() > 1 )
            sb.append( s.substring( 1 ).toLowerCase() );

        return sb.toString();
    }
}
