/*
 * Validates a ProxyPort by combining the base validator's errors with checks of its own for two
 * properties. For OPERATIONS it validates every ProxyOperation and gathers their messages. For
 * NAME it applies the base name check.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroupOwnerValidator;
import oracle.jdeveloper.webservices.model.WebServiceException;

public class ProxyPortValidator extends PropertyGroupOwnerValidator {
    public ProxyPortValidator() {
        // Registers OPERATIONS with the base validator.
        super(new String[]{ProxyPort.OPERATIONS});
    }

    protected List getValidationErrors(CoreHashStructureModel model,String[] properties,boolean exclude,Map validators) {
        List errors=super.getValidationErrors(model,properties,exclude,validators);
        // The properties to check come from the base class, driven by the properties and exclude
        // arguments.
        Iterator toValidate=getPropertiesToValidate(properties,exclude);
        ProxyPort pp=(ProxyPort)model;
        while (toValidate.hasNext()) {
            String prop=(String)toValidate.next();
            if (prop.equals(ProxyPort.OPERATIONS)) {
                List operations=pp.getOperations();
                for (int j=0;j<operations.size();j++) {
                    ProxyOperation next=(ProxyOperation)operations.get(j);
                    try {
                        // Each operation is validated with the same properties and exclude flag. A
                        // failure adds all of its messages and then moves on, so one bad operation
                        // does not hide errors in later ones.
                        next.validate(properties,exclude);
                    }
                    catch (WebServiceException ex) {
                        String [] msgs=ex.getAllMessages();
                        for (int k=0;k<msgs.length;k++) {
                            errors.add(msgs[k]);
                        }
                    }
                }
            }
            else if (prop.equals(ProxyPort.NAME)) {
                validateName(pp.getName(),errors);
            }
        }
        return errors;
    }
}
