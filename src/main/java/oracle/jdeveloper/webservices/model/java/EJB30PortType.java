package oracle.jdeveloper.webservices.model.java;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class EJB30PortType
  extends EJBPortType
{
  protected static Validator s_validator;

  public EJB30PortType()
  {
    super();
  }

  public EJB30PortType(QName name)
  {
    super(name);
  }

  public EJB30PortType(HashStructure storage)
  {
    super(storage);
  }

  /**
   * Used by EJB30WebService.createPortTypeAndMarkAsCreatedFromWsdl for port types read from a
   * WSDL.
   */
  static EJB30PortType createFromWSDL(QName name)
  {
    EJB30PortType ejbPt = new EJB30PortType(name);
    ejbPt.m_createdFromWSDL = true;
    return ejbPt;
  }

  /**
   * Set the EJB that this port type should be based upon.
   * @param ejbID
   */
  public void setEjbID(String ejbID)
  {
    String oldEjbID = m_storage.getString("PT_EJB_ID");
    Object ejb = findEJB(ejbID);
    // Both checks run before the id is stored, so a rejected id leaves the port type unchanged.
    if (ejb.equals(EJB_NOT_FOUND))
      throw new IllegalArgumentException(ModelArb.getString(71));
    else if ((!(ejb instanceof EjbEngine)))
      throw new IllegalArgumentException(ModelArb.getString(70));

    m_storage.putString("PT_EJB_ID", ejbID);

    // Synchronise this PortType with the EJB that is selected
    // We need to synchronise the SEI.
    if (ModelUtil.hasLength(((EjbEngine)ejb).getWebService()))
      setServiceInterface(((EjbEngine)ejb).getWebService());
    // Always overwritten from the EJB class, unlike EJB 2.1, where setClassName throws.
    setClassName(((EjbEngine)ejb).getEjbClass());
      
    // Operations are rebuilt only when the id actually changes.
    if (ModelUtil.areDifferent(oldEjbID, ejbID))
    {
      m_operations = null; // force refresh of operations
      getOperations(); // restore ops
    }
  }

  protected Validator getDefaultValidator()
  {
    // Holds its own static validator, separate from EJB21PortType's, and uses the plain
    // EJBPortTypeValidator.
    if (s_validator == null)
      s_validator = new EJBPortTypeValidator();
    return s_validator;
  }

}
