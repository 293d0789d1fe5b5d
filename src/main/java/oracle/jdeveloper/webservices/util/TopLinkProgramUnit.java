/*
 * Checks whether a unit published through TopLink can be exposed, using stricter rules than the
 * parent. Each parameter and the return pass through a chain of named-type rejections, then an XSD
 * mapping check. The verdict is cached in the inherited m_canBePublished, and the reason is stored
 * with setWhyNotReason. Overloaded units get a signature prefix that a system property controls.
 */
package oracle.jdeveloper.webservices.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.JavaXSDTypeMap;
import oracle.jdevimpl.webservices.util.PLSQLJavaTypeMap;

/**
 * @see ProgramUnit
 * Use this version for program units published through TopLink, which
 * rejects some further data types.
 */
public class TopLinkProgramUnit extends ProgramUnit
{
  public TopLinkProgramUnit()
  {
    super();
  }

  public TopLinkProgramUnit(
    String name,
    Parameter parameters[],
    Parameter returns)
  {
    super(name, parameters, returns);
  }
  
  @Override
  public boolean canBePublished(
  PLSQLJavaTypeMap plsqlJavaTypeMap,
  JavaXSDTypeMap   javaXSDTypeMap,
  Map              typesValidated,
  int              j2eeStyle) throws SQLException
  {

    // The result is computed once and then returned from the cache, even if later calls pass
    // different maps.
    if (m_canBePublished == null)
    {
      m_canBePublished = Boolean.TRUE;
      List unmappableTypes  = new ArrayList();
      Parameter[] parameters = getParameters();
      if (parameters != null)
      {
        for (int i = 0; i < parameters.length; i++)
        {
          String dataType = parameters[i].getDataType();  
          String dir =  parameters[i].getDirection(); 
          // Only the first matching rule in this chain applies to a parameter, and canTypeBeMapped
          // runs only when none of the named types match. A later rejected parameter overwrites
          // the reason set by an earlier one, so the last explicit reason wins.
          if (dataType != null && dataType.equals("REF CURSOR"))
          {
            // m_canBePublished is set to FALSE before every setWhyNotReason call, because that
            // setter unboxes it and throws when a null reason is given for an unpublishable unit.
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1660, "REF CURSOR"));
          }
          else
          if (dataType != null && dataType.equals("BFILE"))
          {
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1660, "BFILE"));
          }
          else
          if (dataType != null && dataType.equals("INTERVAL DAY TO SECOND"))
          {
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1660, "INTERVAL DAY TO SECOND"));
          }
          else
          if (dataType != null && dataType.equals("INTERVAL YEAR TO MONTH"))
          {
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1660, "INTERVAL YEAR TO MONTH"));
          }
          else
          if (dataType != null && dataType.equals("NATURALN"))
          {
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1661, "NATURALN"));
          }
          else
          if (dataType != null && dataType.equals("POSITIVEN") && !dir.equals("IN"))
          {
            m_canBePublished = Boolean.FALSE;
            setWhyNotReason(WebServicesArb.format(1661, "POSITIVEN"));
          }
          else if (!parameters[i].canTypeBeMapped(plsqlJavaTypeMap, javaXSDTypeMap, typesValidated))
          {
            // Each qualified type is listed only once, but the unit is marked unpublishable on
            // every mapping failure, whether or not the type was already listed.
            if (  !unmappableTypes.contains(
                  parameters[i].getQualifiedType()))
                  unmappableTypes.add(
                   parameters[i].getQualifiedType());
                   m_canBePublished = Boolean.FALSE;              
          }
            
          // XMLTYPE parameters must be IN.
          String paramType = parameters[i].getType();
          // XMLTYPE direction is checked only while the unit is still publishable, so an earlier
          // rejection keeps its own reason.
          if (paramType != null && m_canBePublished)
          {
            if  (paramType.equals("XMLTYPE") && !dir.equals("IN"))
            {
              m_canBePublished = Boolean.FALSE;
              setWhyNotReason(WebServicesArb.getString(492));
            }
          }
        }
      }

      Parameter ret = getReturn();
      // For a return value, NATURALN and POSITIVEN are always rejected, with message 1662 rather
      // than 1661.
      if (ret != null)
      {
        String dataType = ret.getDataType();  
        if (dataType != null && dataType.equals("REF CURSOR"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1660, "REF CURSOR"));
        }
        else
        if (dataType != null && dataType.equals("BFILE"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1660, "BFILE"));
        }
        else
        if (dataType != null && dataType.equals("INTERVAL DAY TO SECOND"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1660, "INTERVAL DAY TO SECOND"));
        }
        else
        if (dataType != null && dataType.equals("INTERVAL YEAR TO MONTH"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1660, "INTERVAL YEAR TO MONTH"));
        }
        else if (dataType != null && dataType.equals("NATURALN"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1662, "NATURALN"));    
        }
        else if (dataType != null && dataType.equals("POSITIVEN"))
        {
          m_canBePublished = Boolean.FALSE;
          setWhyNotReason(WebServicesArb.format(1662, "POSITIVEN"));    
        }
        else
        if (!ret.canTypeBeMapped(plsqlJavaTypeMap, javaXSDTypeMap, typesValidated))
        {
          if (  !unmappableTypes.contains(
              ret.getQualifiedType()))
            unmappableTypes.add(
              ret.getQualifiedType());
              m_canBePublished = Boolean.FALSE;
        }
      }
      // The unmappable-type summary is used only when no specific reason was set. For example, a
      // BFILE parameter plus an unmappable one reports the BFILE reason. Two parameters of the
      // same unmappable type produce message 490 followed by a single line naming that type.
      if (!m_canBePublished && getWhyNotReason() == null && !unmappableTypes.isEmpty())
      {
        StringBuffer sb = new StringBuffer();
        sb.append(WebServicesArb.getString(490));
        for (int i = 0; i < unmappableTypes.size(); i++)
        {
          sb.append('\n');
          sb.append(unmappableTypes.get(i));
        }
        setWhyNotReason(sb.toString());
     
      }
    }
    return m_canBePublished.booleanValue();
  }
  
  // overloaded units get no prefix when enableToplinkOverloadedProcs is set
  @Override
  protected String getOverloadString()
  {
    // Only the presence of the property matters, so any value, even an empty one, gives an empty
    // prefix. The signature of an overloaded unit then starts directly with its name. Because
    // getSignature caches its result, changing the property afterwards does not affect an already
    // built signature.
    if (System.getProperty("enableToplinkOverloadedProcs") ==  null )
      return super.getOverloadString();
    else
      return "";
  }  
}
