/*
 * Models the port type of a web service generated from a PL/SQL database package. It stores the
 * connection name, database package, Java package, wrapper class and type-mapping options as
 * strings under fixed keys in the inherited storage. Several mapping getters write their default
 * back into storage on first read. The owning PLSQLWebService is cached when the owner is set and
 * supplies the Java manager. The connection name is used to build a JNDI location and to look up
 * the JDBC driver class. Operations are PLSQLOperation instances, found by PL/SQL name, optionally
 * together with the parameter list.
 */
package oracle.jdeveloper.webservices.model.plsql;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.ide.Context;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;

public class PLSQLPortType extends PortType
{
  public static final String PT_PLSQL_CONNECTION   = "PT_PLSQL_CONNECTION";
  public static final String PT_PLSQL_PACKAGE      = "PT_PLSQL_PACKAGE";
  public static final String PT_JAVA_PACKAGE       = "PT_JAVA_PACKAGE";
  private static final String PT_JAVA_WRAPPER      = "PT_JAVA_WRAPPER";
  public static final String PT_USER_DEFINED_TYPES = "PT_USER_DEFINED_TYPES";
  public static final String PT_NUMERIC_TYPES      = "PT_NUMERIC_TYPES";
  public static final String PT_LOB_TYPES          = "PT_LOB_TYPES";
  public static final String PT_BUILTIN_TYPES      = "PT_BUILTIN_TYPES";
  public static final String PT_SQL_TO_JAVA_DATA_MAPS = "PT_SQL_TO_JAVA_DATA_MAPS";
  public static final String PT_SQL_USER_TYPE_MAPS = "PT_SQL_USER_TYPE_MAPS";
  /**
   * Prefix that any non-empty SQL type map option must begin with, as checked by
   * PLSQLPortTypeValidator.
   */
  public static final String ADDTYPEMAP = "addtypemap";

  private static Validator s_validator;

  /**
   * Set by setOwner; null until the port type is attached to a service.
   */
  protected PLSQLWebService m_owner;

  /**
   * Cached driver class name from getJDBCDriver. It stays null while the lookup fails, so each
   * later call retries the lookup.
   */
  private String m_driver;

  public PLSQLPortType()
  {
    super();
  }

  public PLSQLPortType(QName name)
  {
    super(name);
  }

  public PLSQLPortType(HashStructure storage)
  {
    super(storage);
  }

  public void setDBConnection(String dbConnection)
  {
    // Values pass through WebService.trim before being stored; every setter here does the same
    // except setJavaWrapper.
    m_storage.putString(PT_PLSQL_CONNECTION, WebService.trim(dbConnection));
  }

  public String getDBConnection()
  {
    return m_storage.getString(PT_PLSQL_CONNECTION);
  }

  public void setDBPackage(String dbPackage)
  {
    m_storage.putString(PT_PLSQL_PACKAGE, WebService.trim(dbPackage));
  }
 
  public String getDBPackage()
  {
    return m_storage.getString(PT_PLSQL_PACKAGE);
  }

  public void setJavaPackage(String javaPackage)
  {
    m_storage.putString(PT_JAVA_PACKAGE, WebService.trim(javaPackage));
  }

  public String getJavaPackage()
  {
    return m_storage.getString(PT_JAVA_PACKAGE);
  }

  public void setJavaWrapper(String javaWrapper)
  {
    m_storage.putString(PT_JAVA_WRAPPER, javaWrapper);
  }

  String getJavaWrapper()
  {
    return m_storage.getString(PT_JAVA_WRAPPER);
  }

  public void setUserDefinedTypes(String userTypes)
  {
    m_storage.putString(PT_USER_DEFINED_TYPES, WebService.trim(userTypes));
  }
 
  public String getUserDefinedTypes()
  {
    String ret = m_storage.getString(PT_USER_DEFINED_TYPES);

    // When no value is stored, the default is written back so that later reads and the saved
    // storage see the same value. The numeric, LOB and built-in type getters below do the same.
    if (ret == null)
    {
      ret = "oracle";
      m_storage.putString(PT_USER_DEFINED_TYPES, ret);
    }

    return ret;
  }

  public void setNumericTypes(String numericTypes)
  {
    m_storage.putString(PT_NUMERIC_TYPES, WebService.trim(numericTypes));
  }
 
  public String getNumericTypes()
  {
    String ret = m_storage.getString(PT_NUMERIC_TYPES);

    if (ret == null)
    {
      ret = "objectjdbc";
      m_storage.putString(PT_NUMERIC_TYPES, ret);
    }

    return ret;
  }


  public void setLOBTypes(String lobTypes)
  {
    m_storage.putString(PT_LOB_TYPES, WebService.trim(lobTypes));
  }
 
  public String getLOBTypes()
  {
    String ret = m_storage.getString(PT_LOB_TYPES);

    if (ret == null)
    {
      ret = "jdbc";
      m_storage.putString(PT_LOB_TYPES, ret);
    }

    return ret;
  }


  public void setBuiltinTypes(String builtinTypes)
  {
    m_storage.putString(PT_BUILTIN_TYPES, WebService.trim(builtinTypes));
  }
 
  public String getBuiltinTypes()
  {
    String ret = m_storage.getString(PT_BUILTIN_TYPES);

    if (ret == null)
    {
      ret = "jdbc";
      m_storage.putString(PT_BUILTIN_TYPES, ret);
    }

    return ret;
  }

  public void setSqlToJavaDataMaps(String dataMaps)
  {
    m_storage.putString(PT_SQL_TO_JAVA_DATA_MAPS, WebService.trim(dataMaps));
  }

  public String getSqlToJavaDataMaps()
  {
    return m_storage.getString(PT_SQL_TO_JAVA_DATA_MAPS);
  }

  public void setSqlUserTypeMaps(String userMaps)
  {
    m_storage.putString(PT_SQL_USER_TYPE_MAPS, WebService.trim(userMaps));
  }

  public String getSqlUserTypeMaps()
  {
    return m_storage.getString(PT_SQL_USER_TYPE_MAPS);
  }

  protected Validator getDefaultValidator()
  {
    if (s_validator == null) s_validator = new PLSQLPortTypeValidator();
    return s_validator;
  }

  public void addOperation(PLSQLOperation operation)
  {
    super.addOperation(operation);
  }

  public void removeOperation(PLSQLOperation operation)
  {
    super.removeOperation(operation);
  }

  protected QName derivePortTypeName()
  {
    if (getDBPackage() != null)
    {
      // The local part is the Java form of the database package name; without a package the
      // inherited derivation is used.
      return new QName("USE_OWNER_TNS", PLSQLWebService.plsqlToJava(getDBPackage(), true));
    }
    return super.derivePortTypeName();
  }

  // When the PLSQLPortType is created from a Structure, the
  // real Operation objects will not yet have been read in.
  // We will therefore have to create PLSQLOperation objects
  // with a null ProgramUnit owner.
  protected Operation newOperation(HashStructure storage)
  {
    return new PLSQLOperation(storage);
  }

  protected void setOwner(WebService owner)
  {
    super.setOwner(owner);
    // The cast requires a PLSQLWebService owner; any other WebService type throws
    // ClassCastException.
    m_owner = (PLSQLWebService)owner;
  }

  public String getJNDILocation() {
    // The result is the connection name between "jdbc/" and "DS"; for connection "hr" it is
    // "jdbc/hrDS".
    StringBuffer jndiLoc = new StringBuffer("jdbc/");
    jndiLoc.append(getDBConnection());
    jndiLoc.append("DS");
    return jndiLoc.toString();
  }

  public String[] getBeansFound()
  {
    m_owner.getJavaManager().getClass(getJavaWrapper());

    Set beans = new HashSet();
    return (String[])beans.toArray(new String[beans.size()]);
  }

  public String getJDBCDriver()
  {
    if (m_driver == null)
    {
      String conn = getDBConnection();
      // This test guards the whole try block, so an unset or empty connection name leaves the
      // driver null without any lookup.
      if (conn != null && conn.length() > 0)
      try
      {
        DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
        DatabaseProvider dbpro = null;
        try
        {
          // The application-level connections are tried first; a failure here is ignored and
          // handled like a missing entry.
          dbpro = (DatabaseProvider)conns.getReferenceable(conn);
        }
        catch (Exception dbex)
        {
        }
        if (dbpro == null)
        {
          // Falls back to the global connection registry. Any failure from here on, including a
          // provider that is still missing, is swallowed and leaves the driver null.
          conns = DatabaseConnections.getInstance();
          dbpro = (DatabaseProvider)conns.getReferenceable(conn);
        }
        m_driver = dbpro.getDriverClassName();
      }
      catch (Exception ex) {}
    }
    return m_driver;
  }

  public PLSQLOperation findOperationByPLSQLName(String plsqlName)
  {
    // Prefetch operations
    getOperations();

    PLSQLOperation plsqlOper = null;
    // A linear scan returns the first operation with that PL/SQL name, or null if none matches.
    // Every element is cast to PLSQLOperation.
    for (int i = 0; i < m_operations.size(); i++)
    {
      PLSQLOperation next = (PLSQLOperation)m_operations.get(i);
      if (next.getPLSQLName().equals(plsqlName))
      {
        plsqlOper = next;
        break;
      }
    }
    return plsqlOper;
  }

  public PLSQLOperation findOperationByPLSQLNameAndParameters(String plsqlName, String parameters)
  {
    // Prefetch operations
    getOperations();

    PLSQLOperation plsqlOper = null;
    for (int i = 0; i < m_operations.size(); i++)
    {
      PLSQLOperation next = (PLSQLOperation)m_operations.get(i);
      // Both the name and the exact parameter list string must match, which picks one overload
      // among program units that share a name.
      if (next.getPLSQLName().equals(plsqlName) &&
          next.getPLSQLParameterList().equals(parameters))
      {
        plsqlOper = next;
        break;
      }
    }
    return plsqlOper;
  }

  static PLSQLPortType createFromWSDL(QName name)
  {
    PLSQLPortType pt = new PLSQLPortType(name);
    // Marks the port type as built from a WSDL with the given name instead of from a database
    // package.
    pt.m_createdFromWSDL = true;
    return pt;
  }
}
