/*
 * Models a SOAP header by the qualified name of its element, kept as a string in the
 * hash-structure storage and parsed back on each read. Equality and hashing both go by that name
 * alone. The owning operation binding is a plain field outside storage. Validation uses one shared
 * SOAPHeaderValidator, created on first request.
 */
package oracle.jdeveloper.webservices.model;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;

public class SOAPHeader extends CoreHashStructureModel
{
  /**
   * The element type of the header in the SOAP message.
   */
  public static final String HD_ELEMENT_TYPE = "HD_ELEMENT_TYPE";

  public SOAPHeader(HashStructure storage)
  {
    super(storage);
  }
  
  public SOAPHeader(QName elementType)
  {
    setElementType(elementType);
  }

  public void setElementType(QName elementType)
  {
    m_storage.putString(HD_ELEMENT_TYPE, elementType.toString());
  }
  
  public QName getElementType()
  {
    // QName.valueOf parses the "{namespace}local" form written by QName.toString, so namespace and
    // local part round-trip, but any prefix is not kept.
    return QName.valueOf(m_storage.getString(HD_ELEMENT_TYPE));
  }

  // -------------------------------------------------------------------
  // Helpful object methods and whatnot
  // -------------------------------------------------------------------

  protected void setOwner(SOAPOperationBinding owner)
  {
    m_owner = owner;
  }
  
  public SOAPOperationBinding getOwner()
  {
    return m_owner;
  }
  
  @Override
  protected Validator getDefaultValidator()
  {
    if (s_validator == null)
      s_validator = new SOAPHeaderValidator();
    return s_validator;
  }

  @Override
  public boolean equals(Object o2)
  {
    if (!(o2 instanceof SOAPHeader))
      return false;
    return ((SOAPHeader) o2).getElementType().equals(getElementType());
  }
  
  @Override
  public int hashCode()
  {
    return getElementType().hashCode();
  }
  
  private static Validator s_validator;
  
  private SOAPOperationBinding m_owner;
}
