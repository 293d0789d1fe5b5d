package oracle.jdeveloper.webservices.model.jaxb.jaxwsri;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package. 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for this package.
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link Endpoints }
   */
  public Endpoints createEndpoints() {
    // JAXB looks up this @XmlRegistry class when a context is built from the package. A new bound
    // class here calls for a matching create method.
    return new Endpoints();
  }

  /**
   * Create an instance of {@link EndpointType }
   */
  public EndpointType createEndpointType() {
    // Returns a fresh instance on every call. Nothing is cached.
    return new EndpointType();
  }

}
