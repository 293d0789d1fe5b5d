package oracle.jdeveloper.webservices.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.ide.util.IdeUtil;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.JavaXSDTypeMap;
import oracle.jdevimpl.webservices.util.PLSQLJavaTypeMap;

/**
 * Simple container for data needed for each program Unit.
 */
public class ProgramUnit
{
  /**
   * Parser states for parse; the values only need to be distinct.
   */
  private static final int _NEED_TYPE = 0;
  private static final int _NEED_NAME = 1;
  private static final int _NEED_OPEN_BRACKET_OR_RETURN = 2;
  private static final int _MAYBE_NEED_OPEN_BRACKET = 3;
  private static final int _NEED_PARAMETER_DIRECTION = 4;
  private static final int _NEED_PARAMETER_TYPE = 5;
  private static final int _NEED_COMMA_OR_CLOSE_BRACKET_OR_PARAMETER_TYPE = 6;
  private static final int _FINISHED_PARAMETERS = 7;
  private static final int _NEED_RETURN = 8;
  private static final int _GOT_RETURN = 9;

  // J2EE code generation styles.
public static final int J2EE_1_3 = 1;
public static final int J2EE_1_4 = 2;


  private String    m_name;
  private Parameter m_parameters[];
  private Parameter m_return;
  private String    m_signature;
  private String    m_parameterString;
  /**
   * Null until canBePublished or setCanBePublished runs; it then caches the verdict so the checks
   * run only once.
   */
  protected Boolean m_canBePublished;
  private String    m_whyNotReason;
  private String[]  m_xsdMethodParameters;
  // set if it has overloaded parameters
  private int       m_overload=0;


  public ProgramUnit()
  {
  }

  public ProgramUnit(
    String name,
    Parameter parameters[],
    Parameter returns)
  {
    m_name = name;
    m_parameters = parameters;
    m_return = returns;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void setParameters(Parameter[] parameters)
  {
    m_parameters = parameters;
  }

  public Parameter[] getParameters()
  {
    return m_parameters;
  }

  public void setReturn(Parameter returns)
  {
    m_return = returns;
  }

  public Parameter getReturn()
  {
    return m_return;
  }

  /**
   * Returns true if the public APIs can pull out the arg types and generate
   * WSDL for the method.  If a method has some parameter that cannot be
   * mapped in the XSD we should not allow publication.  Also, REF CURSOR
   * parameters are not allowed, BFILE/XMLTYPE parameters are special and
   * parameter names may not be Java reserved words.
   * @param j2eeStyle with J2EE_1_3 a REF CURSOR return is not allowed either.
   */
  public boolean canBePublished(
  PLSQLJavaTypeMap plsqlJavaTypeMap,
  JavaXSDTypeMap   javaXSDTypeMap,
  Map              typesValidated,
  int              j2eeStyle) throws SQLException
  {

    // After the first call the stored verdict is returned, and the maps, typesValidated and
    // j2eeStyle passed later are ignored.
    if (m_canBePublished == null)
    {
      m_canBePublished = Boolean.TRUE;
      List unmappableTypes  = new ArrayList();
      if (m_parameters != null)
      {
        // The loop does not stop at the first failure. Every parameter is checked, so unmappable
        // types from all of them are collected, and a later REF CURSOR overwrites an earlier
        // reason.
        for (int i = 0; i < m_parameters.length; i++)
        {
          String dataType = m_parameters[i].getDataType();
          
          // A ref cursor parameter is not allowed; the reason given
          // depends on the J2EE style.
          if (dataType != null && dataType.equals("REF CURSOR"))
          {
            if (j2eeStyle == J2EE_1_3)
            {
              m_canBePublished = Boolean.FALSE;
              m_whyNotReason = WebServicesArb.getString(495);
            }
            else
            {
              m_canBePublished = Boolean.FALSE;
              m_whyNotReason = WebServicesArb.getString(494);
            }
          }
          
          // Now check to see if the paramter can be mapped in the XSD.
          else if (!m_parameters[i].canTypeBeMapped(plsqlJavaTypeMap, javaXSDTypeMap, typesValidated))
          {
            // Each qualified type is listed once, even if several parameters use it.
            if (  !unmappableTypes.contains(
                  m_parameters[i].getQualifiedType()))
                  unmappableTypes.add(
                   m_parameters[i].getQualifiedType());
                   m_canBePublished = Boolean.FALSE;
              
          }

          // BFILE parameters must be OUT and XMLTYPE parameters must be IN.
          String paramType = m_parameters[i].getType();
          // This runs only while the unit is still publishable, so no direction or reserved-word
          // reason replaces an earlier one.
          if (paramType != null && m_canBePublished)
          {
            String dir =  m_parameters[i].getDirection(); 
            // getDirection must not be null for a BFILE or XMLTYPE parameter.
            if (paramType.equals("BFILE") &&  !dir.equals("OUT"))
            {
              m_canBePublished = Boolean.FALSE;
              m_whyNotReason =  WebServicesArb.getString(491);              
            }
            else if (paramType.equals("XMLTYPE") && !dir.equals("IN"))
            {
              m_canBePublished = Boolean.FALSE;
              m_whyNotReason =  WebServicesArb.getString(492);               
            }
          }
          
          // if java reserved then we cannot publish
          if (m_canBePublished)
          {
            String pName = m_parameters[i].getName();
            // The name is compared in lower case, so its case does not matter, and the reason
            // shows the lower-cased name.
            if (IdeUtil.isJavaReservedWord(pName.toLowerCase()))
            {
              m_canBePublished = Boolean.FALSE;
              m_whyNotReason = WebServicesArb.format(493, pName.toLowerCase());              
            }
          }
        }
      }

      if (m_return != null)
      {
        // For styles other than J2EE_1_3, a REF CURSOR return is not rejected outright and goes on
        // to the mapping check.
        String dataType = m_return.getDataType();
        // A ref cursor as return should NOT be allowed for 1.3.
        // For 1.4 it should be allowed to return a ref cursor.
        if (dataType != null && dataType.equals("REF CURSOR")
          && j2eeStyle == J2EE_1_3)
        {
          m_canBePublished = Boolean.FALSE;
          m_whyNotReason = WebServicesArb.getString(495);
        }
        else if (!m_return.canTypeBeMapped(plsqlJavaTypeMap, javaXSDTypeMap, typesValidated))
        {
          if (  !unmappableTypes.contains(
              m_return.getQualifiedType()))
            unmappableTypes.add(
              m_return.getQualifiedType());
              m_canBePublished = Boolean.FALSE;
        }
      }
      // A specific reason set above wins. Otherwise the reason is message 490 followed by one
      // unmappable type per line, so two failing types give the message plus two lines.
      if (!m_canBePublished && m_whyNotReason == null && !unmappableTypes.isEmpty())
      {
        StringBuffer sb = new StringBuffer();
        sb.append(WebServicesArb.getString(490));
        for (int i = 0; i < unmappableTypes.size(); i++)
        {
          sb.append('\n');
          sb.append(unmappableTypes.get(i));
        }
        m_whyNotReason = sb.toString();
      }
    }
    return m_canBePublished.booleanValue();
  }
  
  /**
    * Methods can be declared as not being publishable later through validation
    * (such as external types, java reserved words, uncompilable).  This nice if we
    * want to give a more understandable reason.
    */
  public void setCanBePublished(boolean canBePublished)
  {
    // This overrides the cached verdict, and canBePublished then returns it without re-checking.
    // The reason is not touched here; call setWhyNotReason afterwards.
    m_canBePublished = canBePublished? Boolean.TRUE: Boolean.FALSE;
  }  
  
  /**
   * set this is a overloaded procedure
   * @param i value to set
   */
   public void setOverloaded(int i)
   {
     // Any value above zero makes getSignature use the overload prefix. Set it before the first
     // getSignature call, because the signature is cached.
     m_overload=i;
   }
   
   /**
    * @return a value >0 if we are overloaded
    */
    public int getOverloaded()
    {
      return m_overload;
    }

  public String getWhyNotReason()
  {
    return m_whyNotReason;
  }

  /**
   * The verdict must be set first: while m_canBePublished is still null, unboxing it throws
   * NullPointerException.
   */
  public void setWhyNotReason(String whyNotReason)
  {
    // a unit that cannot be published must have a reason.
    if (!m_canBePublished && whyNotReason == null)
      throw new IllegalStateException();

    m_whyNotReason = whyNotReason;
  }

  public String getSignature()
  {
    // Built once and cached, so later setName, setParameters, setReturn or setOverloaded calls do
    // not change it. Example: "FUNCTION GET_X(IN NUMBER, OUT VARCHAR2) RETURN NUMBER".
    if (m_signature == null)
    {
      // An overloaded unit puts getOverloadString() in place of the PROCEDURE or FUNCTION keyword.
      // A null parameter array gives no brackets, while an empty one gives "()".
      StringBuffer sig = new StringBuffer();
      // overloaded string
      if (m_overload > 0)
        sig.append(getOverloadString());
      else if (m_return == null)
        sig.append("PROCEDURE ");
      else
        sig.append("FUNCTION ");

      sig.append(m_name);
      if (m_parameters != null)
      {
        sig.append('(');
        for (int i = 0; i < m_parameters.length; i++)
        {
          sig.append(m_parameters[i].getDirection());
          sig.append(' ');
          sig.append(m_parameters[i].getQualifiedType());
          if (i < m_parameters.length - 1)
             sig.append(", ");
        }
        sig.append(')');
      }
      if (m_return != null)
      {
        sig.append(" RETURN ");
        sig.append(m_return.getQualifiedType());
      }

      m_signature = sig.toString();
    }

    return m_signature;
  }
  
  protected String getOverloadString()
  {
    return "Overloaded Program Unit ";
  }

  public String getParameterListAsString()
  {
    // Same text as the bracket contents of getSignature, e.g. "IN NUMBER, OUT VARCHAR2". It is
    // cached and needs m_parameters to be non-null.
    if (m_parameterString == null)
    {
      StringBuffer sig = new StringBuffer();
      for (int i = 0; i < m_parameters.length; i++)
      {
        sig.append(m_parameters[i].getDirection());
        sig.append(' ');
        sig.append(m_parameters[i].getQualifiedType());
        if (i < m_parameters.length - 1)
           sig.append(", ");
      }

      m_parameterString = sig.toString();
    }

    return m_parameterString;
  }

/**
 * Equality is by signature alone, so directions and the overload prefix take part, and instances
 * of different subclasses can be equal.
 */
@Override
public boolean equals(Object o2) {
	// sanity check
   if(!(o2 instanceof ProgramUnit))
	 return false;
 
	if (o2 == null)
	  return false;

  return  getSignature().equals(((ProgramUnit)o2).getSignature());
  
  }
  
  @Override
  public int hashCode()
  {
    return getSignature().hashCode();
  }

  /**
   * Get the transform data types from plsqlJavaTypeMap and type map.
   * @param plsqlJavaTypeMap current type map
   * @param javaXSDTypeMap current xsd map
   * @return xsd data types
   */
  private String[] getXSDMethodParameters(
    PLSQLJavaTypeMap plsqlJavaTypeMap,
    JavaXSDTypeMap  javaXSDTypeMap)
  {
    // Built with the maps of the first call and cached; it stays null when there are no
    // parameters.
    if (m_xsdMethodParameters == null && m_parameters != null)
    {
      m_xsdMethodParameters = new String[m_parameters.length];
      for (int i = 0 ; i < m_parameters.length; i++)
      {
        m_xsdMethodParameters[i] = m_parameters[i].getXSDType(plsqlJavaTypeMap,javaXSDTypeMap);
      }
    }
    return m_xsdMethodParameters;
  }

  /**
   * Takes a program unit. Compares it by both name and sig data types to this.
   * @param other program unit to compare with
   * @param plsqlJavaTypeMap type map
   * @param javaXSDTypeMap xsd map
   * @return true if the xsd data types are the same.
   */
  public boolean xsdSignaturesMatch(
   ProgramUnit other,
   PLSQLJavaTypeMap plsqlJavaTypeMap,
   JavaXSDTypeMap javaXSDTypeMap)
  {
   // Names compare case-sensitively, and the return type is never compared.
   boolean match = false;

    // first check the method name
    if (this.m_name.equals(other.m_name))
    {
      // get our xsd data types
      String[] myXSD =
        this.getXSDMethodParameters( plsqlJavaTypeMap, javaXSDTypeMap);
      // get their xsd data types
      String[] otherXSD =
        other.getXSDMethodParameters( plsqlJavaTypeMap, javaXSDTypeMap);

      // they should have parameters and the same number, do a sanity check for some cases.
      match = true;
      // Entries are compared only when both arrays exist: the lengths must match and the XSD types
      // must be equal pairwise.
      if (myXSD != null && otherXSD != null)
      {
       match = myXSD.length == otherXSD.length;
       for (int i=0; match && i < myXSD.length; i++)
       {
         // an entry can be null, so use try/catch
         try
         {
           // A null entry on this side throws and counts as a mismatch, so two null entries never
           // match.
           match = myXSD[i].equals(otherXSD[i]);
         }
         catch(Exception ex)
         {
           match = false;
         }
       }
      }
      else
        match = myXSD == otherXSD; // both must be null
    }
   return match;
  }


  /*
   * Parses a simple function's name and parameters.
   */
  public static ProgramUnit parse(String sig)
  {
    // Accepts forms such as "PROCEDURE P", "PROCEDURE P(IN NUMBER, IN/OUT VARCHAR2)", "FUNCTION F
    // RETURN NUMBER" and "FUNCTION F(IN REF CURSOR) RETURN NUMBER". Keywords are case-sensitive,
    // and any unexpected token returns null.
    String procOrFunction = null;
    String unitName = null;
    List parameters = new ArrayList();

    String nextParamDir = null;
    String nextParamType = null;
    String returnType = null;

    // Delimiters come back as tokens. Spaces trim to empty and are skipped, so only "(", ")", ","
    // and words reach the switch.
    StringTokenizer st = new StringTokenizer(sig, "(), ", true);
    int state = _NEED_TYPE;
    while (st.hasMoreTokens())
    {
      String next = st.nextToken().trim();
      if (next.length() == 0)
        continue;
      switch (state)
      {
        case _NEED_TYPE:
          if (next.equals("PROCEDURE") || next.equals("FUNCTION"))
          {
            procOrFunction = next;
            state = _NEED_NAME;
          }
          else
            return null;
          break;
        case _NEED_NAME:
          if (isValidPlSqlName(next))
          {
            unitName = next;
            if (procOrFunction.equals("PROCEDURE"))
              state = _MAYBE_NEED_OPEN_BRACKET;
            else
              state = _NEED_OPEN_BRACKET_OR_RETURN;
          }
          else
            return null;
          break;
        case _MAYBE_NEED_OPEN_BRACKET:
          if (next.equals("("))
            state = _NEED_PARAMETER_DIRECTION;
          else
            return null;
          break;
        case _NEED_OPEN_BRACKET_OR_RETURN:
          if (next.equals("("))
            state = _NEED_PARAMETER_DIRECTION;
          else if (next.equals("RETURN"))
            state = _NEED_RETURN;
          else
            return null;
          break;
        // An empty list "()" returns null here, because ")" is not a direction.
        case _NEED_PARAMETER_DIRECTION:
          // "IN/OUT" stays one token because '/' is not a delimiter.
          if (next.equals("IN") || next.equals("IN/OUT") || next.equals("OUT"))
          {
            nextParamDir = next;
            state = _NEED_PARAMETER_TYPE;
          }
          else
            return null;
          break;
        case _NEED_PARAMETER_TYPE:
          if (isValidPlSqlName(next))
          {
            nextParamType = next;
            state = _NEED_COMMA_OR_CLOSE_BRACKET_OR_PARAMETER_TYPE;
          }
          else
            return null;
          break;
        case _NEED_COMMA_OR_CLOSE_BRACKET_OR_PARAMETER_TYPE:
          if (next.equals(","))
          {
            // A parameter is stored only when its comma or closing bracket arrives, with
            // multi-word types like "REF CURSOR" already joined by one space.
            parameters.add(new Parameter(nextParamDir,nextParamType));
            state = _NEED_PARAMETER_DIRECTION;
          }
          else if (next.equals(")"))
          {
            parameters.add(new Parameter(nextParamDir,nextParamType));
            state = _FINISHED_PARAMETERS;
          }
          else if (isValidPlSqlName(next))
          {
            // space can occur in pl/sql names, so just append this to the type
            nextParamType = nextParamType + " " + next;
            state = _NEED_COMMA_OR_CLOSE_BRACKET_OR_PARAMETER_TYPE;
          }
          else
            return null;
          break;
        case _FINISHED_PARAMETERS:
          // A procedure must end at ")", so any token after it rejects the signature.
          if (procOrFunction.equals("PROCEDURE"))
            return null;
          if (next.equals("RETURN"))
            state = _NEED_RETURN;
          else
            return null;
          break;
        case _NEED_RETURN:
          if (isValidPlSqlName(next))
          {
            returnType = next;
            state = _GOT_RETURN;
          }
          else
            return null;
          break;
        case _GOT_RETURN:
          if (isValidPlSqlName(next))
            returnType = returnType + " " + next;
          else
            return null;
          break;
      }
    }
    // A function must end with at least one return type word. A procedure must end right after its
    // name or its ")". Empty or truncated input returns null.
    if ("FUNCTION".equals(procOrFunction))
    {
      if (state != _GOT_RETURN)
        return null;
    }
    else if (state != _MAYBE_NEED_OPEN_BRACKET &&
              state != _FINISHED_PARAMETERS)
      return null;
    // A return Parameter is built only for a function; a procedure has no return.
    return new ProgramUnit(unitName, (Parameter[])parameters.toArray(new Parameter[parameters.size()]), returnType == null ? null : new Parameter(
                                                                                             "OUT",
                                                                                             returnType));
  }

  private static boolean isValidPlSqlName(String name)
  {
    // The first character must be a letter and the rest letters, digits or '_', so '.', '$' or '#'
    // reject a word; e.g. "PKG.T" fails.
    char chars[] = name.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      if (i == 0 && !Character.isLetter(chars[i]))
        return false;
      else if (i != 0 && !(Character.isLetterOrDigit(chars[i]) || chars[i] == '_'))
        return false;
    }
    return true;
  }
}
