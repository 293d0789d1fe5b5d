/*
 * A property group for REST web services, keyed by GROUP_NAME, whose default validator accepts any
 * content.
 */
package oracle.jdeveloper.webservices.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;

/**
 * Defines a PropertyGroup for RESTfull Web Services  
 */
public class RestProperties extends PropertyGroup {

  public static final String GROUP_NAME = "REST_PROPERTIES";
  
  public RestProperties() {}

  public RestProperties(HashStructure storage) {
    super(storage);
  }
  
    protected Validator getDefaultValidator() {
      return new Validator(null) {
        protected List getValidationErrors(CoreHashStructureModel model,
                                           String[] properties,
                                           boolean exclude,
                                           Map validators) {
          // Collections.EMPTY_LIST is immutable, so a caller must copy this result before adding
          // errors to it.
          return Collections.EMPTY_LIST;                                 
        }
      };
    }
}
