/*
 * Models one web service operation generated from a PL/SQL program unit, keeping its PL/SQL name,
 * a comma-separated parameter signature and its return type as strings in the inherited storage.
 * The public constructor derives these from a ProgramUnit and then derives the Java operation name
 * from the PL/SQL name. The storage constructor rebuilds an operation from saved data with no
 * program unit. equals and toString both rely on the stored strings, so overloads with the same
 * name differ by parameter list.
 */
package oracle.jdeveloper.webservices.model.plsql;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.PropertyGroupOwnerValidator;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.util.Parameter;
import oracle.jdeveloper.webservices.util.ProgramUnit;

public class PLSQLOperation extends Operation
{
  private static final String OP_PLSQL_NAME = "OP_PLSQL_NAME";
  private static final String OP_PLSQL_PARAM_LIST = "OP_PLSQL_PARAM_LIST";
  private static final String OP_PLSQL_RTN_TYPE = "OP_PLSQL_RTN_TYPE";

  private static final Validator s_validator = new PropertyGroupOwnerValidator(null);

  private ProgramUnit m_progUnit;

  public PLSQLOperation(ProgramUnit programUnit)
  {
    super();

    m_progUnit = programUnit;
    setPLSQLName(programUnit.getName());

    // Each parameter becomes "direction type", joined by ", ". For directions and types IN NUMBER
    // and OUT VARCHAR2 the list reads "IN NUMBER, OUT VARCHAR2". With null parameters nothing is
    // stored and the getter returns "".
    Parameter[] params = programUnit.getParameters();
    if (params != null)
    {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < params.length; i++)
      {
        sb.append(params[i].getDirection());
        sb.append(' ');
        sb.append(params[i].getQualifiedType());

        if (i < (params.length -1)) sb.append(", ");
      }
      setPLSQLParameterList(sb.toString());
    }

    // A missing return leaves the return type empty, which toString treats as a procedure.
    if (programUnit.getReturn() != null)
    {
      setPLSQLReturnType(programUnit.getReturn().getQualifiedType());
    }

    // Must follow setPLSQLName, since the Java name is derived from the stored PL/SQL name.
    setName(PLSQLWebService.plsqlToJava(getPLSQLName(), false));
  }

  /**
   * Operations read back from storage have a null program unit, so getProgramUnit returns null for
   * them.
   */
  PLSQLOperation(HashStructure storage)
  {
    super(storage);
  }

  public void setPLSQLName(String plsqlName)
  {
    m_storage.putString(OP_PLSQL_NAME, plsqlName);
  }  
  
  public String getPLSQLName()
  {
    return m_storage.getString(OP_PLSQL_NAME);  
  }
  
  public void setPLSQLParameterList(String plsqlParameterList)
  {
    m_storage.putString(OP_PLSQL_PARAM_LIST, plsqlParameterList);
  }
  
  public String getPLSQLParameterList()
  {
    return m_storage.getString(OP_PLSQL_PARAM_LIST, "");
  }

  public void setPLSQLReturnType(String plsqlReturnType)
  {
    m_storage.putString(OP_PLSQL_RTN_TYPE, plsqlReturnType);
  }
  
  public String getPLSQLReturnType()
  {
    return m_storage.getString(OP_PLSQL_RTN_TYPE, "");  
  }
  
  public ProgramUnit getProgramUnit()
  {
    return m_progUnit;
  }

  protected Validator getDefaultValidator()
  {
    return s_validator;
  }

  protected void setOwner(PortType owner)
  {
    super.setOwner(owner);
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof PLSQLOperation))
      return false;

    boolean bRet = super.equals(other);
    if (bRet)
    {
      // Besides the inherited comparison, the parameter lists must match exactly as strings, so
      // overloaded program units sharing one name compare unequal.
      if (!getPLSQLParameterList().equals(((PLSQLOperation)other).getPLSQLParameterList()))
        bRet = false;
    }
    return bRet;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // Builds a PL/SQL-style header. For the name GET_X, the list "IN NUMBER" and the return type
    // VARCHAR2 it gives "FUNCTION GET_X (IN NUMBER) RETURN VARCHAR2", and with no return type and
    // no parameters it gives "PROCEDURE GET_X".
    if (getPLSQLReturnType().length() == 0)
      sb.append("PROCEDURE ");
    else
      sb.append("FUNCTION ");

    sb.append(getPLSQLName());
    if (getPLSQLParameterList().length() > 0)
    {
      sb.append(" (");
      sb.append(getPLSQLParameterList());
      sb.append(")");
    }

    if (getPLSQLReturnType().length() > 0)
    {
      sb.append(" RETURN ");
      sb.append(getPLSQLReturnType());
    }

    return sb.toString();
  }
}
