package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a repeated "operation" element. List order is document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientOperationsType", propOrder = { "operation" })
public class ClientOperationsType {

  protected List<ClientOperationType> operation;

  /**
   * Gets the value of the operation property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the operation property.
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getOperation().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ClientOperationType
   * }
   */
  public List<ClientOperationType> getOperation() {
    // The list is created on first use, so this never returns null. Changes to it are changes to
    // this object.
    if (operation == null) {
      operation = new ArrayList<ClientOperationType>();
    }
    return this.operation;
  }

}
