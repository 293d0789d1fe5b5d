package oracle.jdeveloper.webservices.model;

import java.util.List;

/**
 * Implemented by model objects that can report Warning items through getWarnings().
 */
public interface WarningChecker {

     /**
      * Gets the warnings for a particular model object         
      * @return list of warnings
      */
      List getWarnings();
   
}
