package oracle.jdeveloper.webservices.model.jaxb.oldhc;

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
 * 
 */
@XmlRegistry
public class ObjectFactory {
  /** Create a new ObjectFactory that can be used to create new instances of schema derived
   * classes for package: oracle.jdeveloper.webservices.model.jaxb.oldhc
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link HandlerConfig }
   */
  public HandlerConfig createHandlerConfig() {
    // Each method just calls a constructor, so every call returns a new, unshared instance.
    return new HandlerConfig();
  }

  /**
   * Create an instance of {@link HandlerConfig.HandlerChain }
   */
  public HandlerConfig.HandlerChain createHandlerConfigHandlerChain() {
    // The nested chain type gets its own factory method, which lets the registry reach it as well
    // as HandlerConfig.
    return new HandlerConfig.HandlerChain();
  }

  /**
   * Create an instance of {@link XsdStringType }
   */
  public XsdStringType createXsdStringType() {
    // XsdStringType is the base of DescriptionType. Creating it directly gives the plain type, not
    // a description.
    return new XsdStringType();
  }

  /**
   * Create an instance of {@link ParamValueType }
   */
  public ParamValueType createParamValueType() {
    return new ParamValueType();
  }

  /**
   * Create an instance of {@link DescriptionType }
   */
  public DescriptionType createDescriptionType() {
    return new DescriptionType();
  }

  /**
   * Create an instance of {@link J2EeString }
   */
  public J2EeString createJ2EeString() {
    return new J2EeString();
  }

  /**
   * Create an instance of {@link FullyQualifiedClassType }
   */
  public FullyQualifiedClassType createFullyQualifiedClassType() {
    // FullyQualifiedClassType and PathType both extend J2EeString without adding fields. The
    // choice of method decides only the runtime class and its schema type name.
    return new FullyQualifiedClassType();
  }

  /**
   * Create an instance of {@link HandlerType }
   */
  public HandlerType createHandlerType() {
    return new HandlerType();
  }

  /**
   * Create an instance of {@link PathType }
   */
  public PathType createPathType() {
    return new PathType();
  }

  /**
   * Create an instance of {@link DisplayNameType }
   */
  public DisplayNameType createDisplayNameType() {
    return new DisplayNameType();
  }

  /**
   * Create an instance of {@link IconType }
   */
  public IconType createIconType() {
    return new IconType();
  }

  /**
   * Create an instance of {@link XsdQNameType }
   */
  public XsdQNameType createXsdQNameType() {
    return new XsdQNameType();
  }

}
