/*
 * Validates a PL/SQL port type's settings on top of the generic port type checks, collecting
 * resource messages in a list rather than stopping at the first problem. For the database package
 * it checks the connection name and package name, opens the connection through the owning service
 * and queries the database for the package's status. It also checks the Java package name, checks
 * that operations exist, and checks the form of the two SQL type map options.
 */
package oracle.jdeveloper.webservices.model.plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.util.IdeUtil;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortTypeValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class PLSQLPortTypeValidator extends PortTypeValidator
{
  public PLSQLPortTypeValidator()
  {
    super(new String[] {PLSQLPortType.PT_PLSQL_CONNECTION,
                        PLSQLPortType.PT_PLSQL_PACKAGE,
                        PLSQLPortType.PT_JAVA_PACKAGE,
                        PLSQLPortType.PT_USER_DEFINED_TYPES,
                        PLSQLPortType.PT_NUMERIC_TYPES,
                        PLSQLPortType.PT_LOB_TYPES,
                        PLSQLPortType.PT_BUILTIN_TYPES,
                        PLSQLPortType.PT_SQL_TO_JAVA_DATA_MAPS,
                        PLSQLPortType.PT_SQL_USER_TYPE_MAPS});
  }


  @Override
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties,
                                     boolean exclude,
                                     Map validators)
  {
    // Errors from the inherited port type checks come first, and property-specific errors are
    // appended to the same list.
    List errors = super.getValidationErrors(model, properties, exclude, validators);
    Iterator toValidate = getPropertiesToValidate(properties, exclude);
    PLSQLPortType pt = (PLSQLPortType)model;
    while (toValidate.hasNext())
    {
      String prop = (String)toValidate.next();
      if (prop.equals(PLSQLPortType.PT_PLSQL_PACKAGE))
      {
        String strCon = pt.getDBConnection();
        // Every check below still runs when the connection name is empty, so one missing setting
        // can produce several errors.
        if (!ModelUtil.hasLength(strCon))
	{
          errors.add(ModelArb.getString(245));
        }
       
        if ((pt.getDBPackage() == null) || (pt.getDBPackage().length() == 0))
        {
          errors.add(ModelArb.getString(242));
        }
        else
        {
          validateName(pt.getDBPackage(), errors);
        }
	
        Connection conn = null;
        try
        {
          // If getConnection throws, conn stays null, so both this error and the one below are
          // added.
          conn = ((PLSQLWebService)pt.getOwningService()).getConnection(strCon);
        }
        catch (Exception ex)
        {
          errors.add(ModelArb.getString(244));
        }

        if (conn == null)
        {
          errors.add(ModelArb.format(246, strCon));
        }
	
        // The package status query runs even when the connection or package name checks above
        // failed, and in that case it reports the package as not valid.
        if (!isPackageValid((PLSQLWebService)pt.getOwningService(), strCon, pt.getDBPackage()))
        {
          errors.add(ModelArb.getString(243));
        }
      }
      else if (prop.equals(PLSQLPortType.PT_JAVA_PACKAGE))
      {
        // Only the first failing step here adds an error: empty names first, then names that are
        // not package identifiers. validateName runs only for valid identifiers.
        if ((pt.getJavaPackage() == null) || (pt.getJavaPackage().length() == 0))
        {
          errors.add(ModelArb.getString(240));
        }
	else if (!IdeUtil.isPackageIdentifier(pt.getJavaPackage()))
	{
          errors.add(ModelArb.getString(241));
	}
  else
	{
          validateName(pt.getJavaPackage(), errors);
	}
      }
      else if (prop.equals("OP_"))
      {
        // A port type with no operations is reported as an error.
        if (pt.getOperations().isEmpty())
        {
          errors.add(ModelArb.getString(239));
        }
      }
      else if (prop.equals(PLSQLPortType.PT_SQL_TO_JAVA_DATA_MAPS))
      {
        String maps = pt.getSqlToJavaDataMaps();
        // A null or empty map is allowed. Otherwise the trimmed value must start with "addtypemap"
        // and be at least two characters longer, so "addtypemap" alone (10 characters) fails and
        // "addtypemap:x" (12) passes.
        if (maps != null && maps.length() > 0)
        {
          if (!maps.trim().startsWith(PLSQLPortType.ADDTYPEMAP) ||
              maps.trim().length() < PLSQLPortType.ADDTYPEMAP.length() + 2)
            errors.add(ModelArb.getString(247));
        }
      }
      else if (prop.equals(PLSQLPortType.PT_SQL_USER_TYPE_MAPS))
      {
        String maps = pt.getSqlUserTypeMaps();
        if (maps != null && maps.length() > 0)
        {
          if (!maps.trim().startsWith(PLSQLPortType.ADDTYPEMAP) ||
              maps.trim().length() < PLSQLPortType.ADDTYPEMAP.length() + 2)
            errors.add(ModelArb.getString(248));
        }
      }
    }
    return errors;
  }

  /**
   * Reads the status of a package owned by the connected user, matched by exact object name.
   */
  private static final String GET_NAMED_PACKAGE_VALIDITY = "SELECT STATUS FROM USER_OBJECTS " +
                                                           "WHERE OBJECT_TYPE='PACKAGE' AND OBJECT_NAME=?";
  /**
   * Returns true only when a row is found and its status is exactly "VALID". A missing package, a
   * null status, or any exception while connecting, querying or reading gives false.
   */
  public boolean isPackageValid(PLSQLWebService ws, String connectionName, String pkgName)
  {
    PreparedStatement stm = null;
    ResultSet rs = null;

    boolean validity = false;

    try
    {
      stm = ws.getConnection(connectionName).prepareStatement(GET_NAMED_PACKAGE_VALIDITY);
      stm.setString(1, pkgName);
      rs = stm.executeQuery();

      if (rs.next()) validity = rs.getString(1).equals("VALID");
    }
    catch (Exception ex) {}
    finally
    {
      // Only the result set and the statement are closed here, each in its own try so that one
      // failed close does not skip the other.
      if (rs != null) try {rs.close();} catch (Exception ex1) {}
      if (stm != null) try {stm.close();} catch (Exception ex2) {}
    }

    return validity;
  }
}
