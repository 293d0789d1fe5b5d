package oracle.jdeveloper.webservices.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.webservices.util.JavaXSDTypeMap;
import oracle.jdevimpl.webservices.util.PLSQLJavaTypeMap;

/**
 * A PL/SQL input or return value parameter that can be passed to a Web service
 * method. 
 * 
 */
public class Parameter {
    public static final String DIRECTION_IN = "IN"; 
    public static final String DIRECTION_OUT = "OUT"; 
    public static final String DIRECTION_IN_OUT = "IN/OUT";

    /**
     * All three queries bind the type name first and the owner second.
     */
    private static final String GET_ATTR_TYPES =
            "SELECT ATTR_TYPE_NAME, ATTR_TYPE_OWNER FROM ALL_TYPE_ATTRS WHERE TYPE_NAME = ? AND OWNER = ?";
    private static final String DETERMINE_TYPE =
            "SELECT TYPECODE FROM ALL_TYPES WHERE TYPE_NAME = ? AND OWNER = ?";
    private static final String GET_COLLECTED_TYPE =
            "SELECT ELEM_TYPE_NAME, ELEM_TYPE_OWNER FROM ALL_COLL_TYPES WHERE TYPE_NAME = ? AND OWNER = ?";

    private String m_direction;
    private String m_declaredIn;
    private String m_dataType;
    private String m_type;
    private String m_name;
    private boolean m_plsqlType = true; // true for PL/SQL type. False for object type.
    private String m_typeOwner;
    private String m_dbConnName;
    private List m_subParameters = new ArrayList();
    private Connection m_dbConn;

    private PreparedStatement m_typeQuery;
    private PreparedStatement m_attrTypes;
    private PreparedStatement m_collType;

    public Parameter() {
    }

    /**
     * Parameter constructor.
     *
     * @param direction the direction of the parameter:  <code>IN</code>
     * for input, <code>OUT</code> for output or return value
     * @param type the base data type of the parameter as a String
     */
    public Parameter(String direction, String type) {
        m_direction = direction;
        m_type = type;
    }

    /**
     * Parameter constructor.
     *
     * @param direction the direction of the parameter:  <code>IN</code>
     * for input, <code>OUT</code> for output or return value
     * @param plsType the PL/SQL type of the parameter, as a String
     * @param dataType the SQL data type of the parameter, as a String
     * @param objType the object type of the parameter, as a String
     * @param name the name of the parameter, as a String
     * @param subType the sub-type of the object type, as a String
     * @param typeOwner the owner of the parameter's type, as a String
     * @param dbConn the database connection for this parameter
     * @param dbConnName the name of the database connection, as a String
     */
    public Parameter(String direction, String plsType, String dataType,
                     String objType, String name, String subType,
                     String typeOwner, Connection dbConn, String dbConnName) {
        m_direction = direction;
        m_typeOwner = typeOwner;
        m_dbConn = dbConn;
        m_dbConnName = dbConnName;

        m_dataType = dataType;
        if (plsType != null) {
            m_plsqlType = true;
            // A national character type is kept as reported. For example, plsType "VARCHAR2" with
            // dataType "NVARCHAR2" gives m_type "NVARCHAR2"; otherwise the PL/SQL type is used.
            // dataType must be non-null whenever plsType is.
            if (m_dataType.equals("N" + plsType))
                m_type = m_dataType;
            else
                m_type = plsType;
        } else {
            m_plsqlType = false;
            // With no PL/SQL type this is an object type. A subtype becomes the type, and the
            // object type becomes the container reported by getDeclaredIn.
            if (subType == null)
                m_type = objType;
            else {
                m_type = subType;
                m_declaredIn = objType;
            }
        }
        m_name = name;
    }

    /**
     * Set the direction of the parameter.
     * @param direction the direction of the parameter:  <code>IN</code>
     * for input, <code>OUT</code> for output or return value
     */
    public void setDirection(String direction) {
        m_direction = direction;
    }

    /**
     * Get the direction of the parameter.
     * @return the direction of the parameter:  <code>IN</code>
     * for input, <code>OUT</code> for output or return value
     */
    public String getDirection() {
        return m_direction;
    }

    /**
     * Set the data type of the parameter.
     * @param dataType the SQL data type of the parameter
     */
    public void setDataType(String dataType) {
        m_dataType = dataType;
    }

    /**
     * Get the data type of the parameter.
     * @return the SQL data type of the parameter
     */
    public String getDataType() {
        return m_dataType;
    }
    
    /**
     * Set the type of the parameter.
     * @param type the PL/SQL type or object type of the parameter
     */
    public void setType(String type) {
        m_type = type;
    }

    /**
     * Get the type of the parameter.
     * @return the PL/SQL type or object type of the parameter
     */
    public String getType() {
        return m_type;
    }

    /**
     * Set the name of the parameter.
     * @param name the name of the parameter
     */
    public void setName(String name) {
        m_name = name;
    }

    /**
     * Get the name of the parameter.
     * @return the name of the parameter, as a String
     */
    public String getName() {
        return m_name;
    }

    /**
     * Set the declared in feature for the parameter's type, if it is 
     * declared in a package.
     * @param declaredIn the name of the package containing the type
     */
    public void setDeclaredIn(String declaredIn) {
        m_declaredIn = declaredIn;
    }
    
    /**
     * Get the declared in feature for the parameter's type, if it is 
     * declared in a package.
     * @return the name of the package containing the type
     */
    public String getDeclaredIn() {
        return m_declaredIn;
    }

    /**
     * Set whether or not the parameter's type is a PL/SQL type.
     * @param plsqlType <code>true</code> if the type is a PL/SQL type, 
     * <code>false</code> otherwise
     */
    public void setPlsqlType(boolean plsqlType) {
        m_plsqlType = plsqlType;
    }
    
    /**
     * Determine whether or not the parameter's type is a PL/SQL type.
     * @return <code>true</code> if the type is a PL/SQL type, 
     * <code>false</code> otherwise
     */
    public boolean isPlsqlType() {
        return m_plsqlType;    
    }

    /**
     * Set the owner of the parameter's type.
     * @param typeOwner the schema owner of the parameter's type
     */
    public void setTypeOwner(String typeOwner) {
        m_typeOwner = typeOwner;
    }
    
    /**
     * Get the owner of the parameter's type.
     * @return the schema owner of the parameter's type
     */
    public String getTypeOwner() {
        return m_typeOwner;
    }

    /**
     * Set the name of the database connection.
     * @param dbConnName the name of the database connection
     */
    public void setDBConnName(String dbConnName) {
        m_dbConnName = dbConnName;
    }
    
    /**
     * Get the name of the database connection.
     * @return the name of the database connection
     */
    public String getDBConnName() {
        return m_dbConnName;
    }

    /**
     * Set the sub-parameters (e.g. for Ref Cursors, Collections and Records)
     * of this parameter.
     * @param subParameters a List of Parameter objects
     */
    public void setSubParameters(List subParameters) {
        m_subParameters = subParameters;
    }
    
    /**
     * Get the sub-parameters (e.g. for Ref Cursors, Collections and Records)
     * of this parameter.
     * @return a List of Parameter objects
     */
    public List getSubParameters() {
        return m_subParameters;
    }
    
    /**
     * Add a sub-parameter (e.g. to a Ref Cursor, Collection or Record)
     * to this parameter.
     * @param subParam the Parameter to add
     */
    public void addSubParameter(Parameter subParam) {
        m_subParameters.add(subParam);
    }

    /**
     * Returns the fully qualified type name, which may be used in the
     * Web service definition.
     * @return the qualified type, as a String
     */
    public String getQualifiedType() {
        // For example, declaredIn "PKG" and type "REC" give "PKG.REC". With neither set, the SQL
        // data type is used.
        if (m_declaredIn != null)
            return m_declaredIn + "." + m_type;
           else if (m_type != null)
            return m_type;
           else
            return m_dataType;
    }

    /**
     * Determine whether or not this parameter can be mapped to a 
     * Java type and located in the XMLSchema.
     * @param plsqlToJava mapping of PL/SQL types to Java types
     * @param javaToXSD mapping of Java types to XMLSchema types
     * @param typesValidated mapping of validated object types to 
     * their validation state
     * @return <code>true</code> if the type/parameter can be validated,
     * <code>false</code> otherwise
     */
    public boolean canTypeBeMapped(PLSQLJavaTypeMap plsqlToJava,
                                   JavaXSDTypeMap javaToXSD, Map typesValidated)
          throws SQLException {
         // The connection is resolved by name only when first needed. The application's
         // connections are tried first, then the global ones. Any failure makes the type
         // unmappable instead of throwing.
         if (m_dbConn == null) {
            try {
                DatabaseConnections dbconns =
                    AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
                try {
                    m_dbConn = dbconns.getConnection(m_dbConnName);
                } catch (Exception dbex) {/* ignored; retried below */
                }
                if (m_dbConn == null) {
                    // retry with the global DB connections
                    dbconns = DatabaseConnections.getInstance();
                    m_dbConn = dbconns.getConnection(m_dbConnName);
                }
                if (m_dbConn == null) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        }
         try {
             // m_dataType must be non-null here.
             if (m_dataType.equals("REF CURSOR")) {
                 // a Ref Cursor may have no parameters,
                 // or only one parameter which is a PL/SQL record
                 // (optionally followed by IN parameters)
                 int paramNo = m_subParameters.size();
                 if (paramNo > 0) {
                     Parameter firstSub =
                         (Parameter)m_subParameters.get(0);
                     // Only a PL/SQL record is accepted as the first sub-parameter. Its own fields
                     // are not checked here; only the parameters after it are.
                     if (firstSub.getDataType().equals("PL/SQL RECORD")) {
                         boolean allMapped = true;
                         // Starts at 1 because index 0 is the record accepted above.
                         for (int i = 1; i < paramNo; i++) {
                             Parameter nextSub =
                                 (Parameter)m_subParameters.get(i);
                             allMapped =
                                     allMapped && nextSub.canTypeBeMapped(plsqlToJava,
                                                                          javaToXSD,
                                                                          typesValidated);
                         }
                         return allMapped;
                     } else
                         return false;
                 } else
                     return true;
             } else if ((m_dataType.equals("PL/SQL TABLE")) ||
                        (m_dataType.equals("PL/SQL RECORD"))) {
                 // check that all of the parameters of the collection
                 // or record type can be mapped
                 boolean allMapped = true;
                 // An empty sub-parameter list counts as mappable. Once one sub-parameter fails,
                 // && skips the calls for the rest.
                 for (int i = 0; i < m_subParameters.size(); i++) {
                     Parameter nextSub = (Parameter)m_subParameters.get(i);
                     allMapped =
                             allMapped && nextSub.canTypeBeMapped(plsqlToJava,
                                                                  javaToXSD,
                                                                  typesValidated);
                 }
                 return allMapped;
             } else {
                 // see if it is a valid PL/SQL type that can be mapped
                 String javaType = plsqlToJava.getJavaType(m_type);
                 // A known PL/SQL type also needs an XMLSchema type for its Java type. An unknown
                 // type declared in a package is rejected. Otherwise the type is looked up as an
                 // object type in the database.
                 if (javaType != null)
                    return javaToXSD.getXSDType(javaType) != null;
                 else if (m_declaredIn != null) {
                     // unvalidated type declared in a package
                     return false;
                 } else
                     // if it is an object type
                     return canObjectTypeBeMapped(m_typeOwner, m_type,
                                                  plsqlToJava, javaToXSD,
                                                  typesValidated, 0);
             }
         } catch (SQLException sqx) {
             throw sqx;
         } finally {
             // The three statements are prepared once and reused by every recursive step of the
             // walk. They are closed only here, when the public call ends. Setting them to null
             // makes the next call prepare them again on the current connection.
             if (m_attrTypes != null) {
                 m_attrTypes.close();
                 m_attrTypes = null;
             }
             if (m_collType != null) {
                 m_collType.close();
                 m_collType = null;
             }
             if (m_typeQuery != null) {
                 m_typeQuery.close();
                 m_typeQuery = null;
             }
         }
     }

    /*
     * Determine whether or not an object type and its subtypes can be mapped.
     * 
     * This method does a depth-first recursive walk.
     */
    private boolean canObjectTypeBeMapped(String ownerName, String objectType,
                                          PLSQLJavaTypeMap plsqlToJava,
                                          JavaXSDTypeMap javaToXSD,
                                          Map typesValidated, int depth)
            throws SQLException {

        // The owner-qualified type name is the key into the results cache
        StringBuffer sb = new StringBuffer();
        // Example: owner "HR" and type "ADDR_T" give the cache key "HR.ADDR_T".
        sb.append(ownerName);
        sb.append('.');
        sb.append(objectType);
        String fullTypeName = sb.toString();

        // See if we've already examined this type
        if (typesValidated == null) {
            // The new map is passed down to the recursive calls, so cycles still resolve within
            // this walk.
            typesValidated = new HashMap();
        } else {
            // A cached entry may be that optimistic true for a type still being walked higher up
            // the stack. Returning it is what ends cycles.
            Boolean result = (Boolean)typesValidated.get(fullTypeName);
            if (result != null)
                return result.booleanValue();
        }

        boolean typeOK = true;
        ResultSet rs = null;
        int subs = 0;

        try {
            // Determine the attributes of the type
            if (isCollectionType(ownerName, objectType)) {
                if (m_collType == null)
                    m_collType =
                            m_dbConn.prepareStatement(GET_COLLECTED_TYPE);
                m_collType.clearParameters();
                m_collType.setString(1, objectType);
                m_collType.setString(2, ownerName);
                rs = m_collType.executeQuery();
            } else {
                if (m_attrTypes == null)
                    m_attrTypes =
                            m_dbConn.prepareStatement(GET_ATTR_TYPES);
                m_attrTypes.clearParameters();
                m_attrTypes.setString(1, objectType);
                m_attrTypes.setString(2, ownerName);
                rs = m_attrTypes.executeQuery();
            }

            // Read all rows first, because the recursive calls below re-execute the shared statements
            List subRows = new ArrayList();
            while (rs.next())
                subRows.add(new String[] { rs.getString(1), rs.getString(2) });
            rs.close();
            rs = null;

            // Now check the mapping on the attributes
            for (int i = 0; i < subRows.size() && typeOK; i++) {
                subs++;
                String[] row = (String[])subRows.get(i);
                String subTypeName = row[0];
                String subOwnerName = row[1];

                // XMLTYPE is rejected by name before any type-map lookup.
                if (subTypeName.equals("XMLTYPE"))
                    typeOK = false; // XMLTYPE is not mappable
                else {
                    String xsdType =
                        javaToXSD.getXSDType(plsqlToJava.getJavaType(subTypeName));

                    if (xsdType != null)
                        // An XSD type can be mapped
                        typeOK = true;
                    else if (subOwnerName != null) {
                        // An object type that is recursively checked
                        // (optimistically assume that the type is ok)
                        typesValidated.put(fullTypeName, new Boolean(true));
                        // The optimistic true entry put just before this call lets a type that
                        // refers back to itself, directly or through other types, hit the cache
                        // instead of recursing forever. The final put below overwrites it.
                        typeOK =
                                canObjectTypeBeMapped(subOwnerName, subTypeName,
                                                      plsqlToJava, javaToXSD,
                                                      typesValidated,
                                                      depth + 1);
                    } else {
                        // neither a mappable type nor an object type
                        typeOK = false;
                    }
                }
            }
        } catch (SQLException sqx) {
            throw sqx;
        } finally {
            if (rs != null)
                rs.close();
        }

        // A type with no attribute or element rows is unmappable. This also covers a type that
        // ALL_TYPES did not find, since it falls through to the attribute query.
        if (subs == 0)
            typeOK = false; // no attributes or elements were found

        // Record and return the result
        typesValidated.put(fullTypeName, new Boolean(typeOK));
        return typeOK;
    }

    /**
     * Return the XMLSchema type to which the parameter data type can be mapped.
     * @param plsqlToJava mapping of PL/SQL types to Java types
     * @param javaToXSD mapping of Java types to XMLSchema types
     * @return the XMLSchema type for the parameter, or <code>null</code> if the
     * parameter cannot be mapped
     */
    public String getXSDType(PLSQLJavaTypeMap plsqlToJava,
                             JavaXSDTypeMap javaToXSD) {
        // For an object type the XMLSchema type name is the type name itself, so no map is
        // consulted.
        if (!m_plsqlType)
            return m_type; // this is an object type, so the names are the same
        else {
            String javaType = plsqlToJava.getJavaType(m_type);
            if (javaType != null)
                return javaToXSD.getXSDType(javaType);
            else
                return null;
        }
    }

    /*
     * Determine if a type is a collection (otherwise it might be an object
     * type).
     */
    private boolean isCollectionType(String typeOwner,
                                     String typeName) throws SQLException {
        // Prepared once and reused; clearParameters drops the previous binding before the new type
        // name and owner are set.
        if (m_typeQuery == null)
            m_typeQuery = m_dbConn.prepareStatement(DETERMINE_TYPE);
        m_typeQuery.clearParameters();
        m_typeQuery.setString(1, typeName);
        m_typeQuery.setString(2, typeOwner);

        ResultSet rs = null;
        try {
            rs = m_typeQuery.executeQuery();
            if (rs.next()) {
                String typecode = rs.getString(1);
                // A type that is not found is treated as not a collection.
                return typecode.equals("COLLECTION");
            } else
                return false; // no such type
        } catch (SQLException sqx) {
            throw sqx;
        } finally {
            if (rs != null)
                rs.close();
        }
    }
}
