package oracle.jdeveloper.webservices.model.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Checks the policy properties of a model. Every policy value present must parse as a URI, and
 * CHECK_FOR_INVALID_POLICIES compares the model against the policies PolicyQuery knows.
 */
public abstract class BasePolicyModelValidator extends Validator {
  public BasePolicyModelValidator() {
    super(new String[] { "security", "mtom", "wsrm", "addressing",
                         "management", BasePolicyModel.CHECK_FOR_INVALID_POLICIES});
  }

  /**
   * Selects which PolicyQuery catalog the invalid-policy check compares the model against.
   */
  protected abstract PolicyQuery.QueryType getQueryType();
 
/**
 Returns the IDE context of the project the policy model applies to. The
 PolicyQuery API uses this context to determine which policies are valid.
 @param pm model that is being validated.
 @return the project context, or null if the model is not applied to a port.
 */
  protected Context getIdeContext(BasePolicyModel pm) {
    Context ideContext = null;
    PropertyGroupOwner pgo = pm.getAppliedTo();
    if (pgo != null) {
      if (pgo instanceof ProxyPort) {
        ProxyPort port = (ProxyPort)pgo;
        Project project = port.getTargetProject();
        ideContext = Context.newIdeContext(project);
      } else if (pgo instanceof Port) {
        Port port = (Port)pgo;
        Project project = port.getTargetProject();
        ideContext = Context.newIdeContext(project);
      }
    }
    return ideContext;
  }

  /** Validates the policy properties of a model. Every policy value must be
       a valid URI; the CHECK_FOR_INVALID_POLICIES property checks the model's
       policies against the policies known to PolicyQuery.
       @param model The model to validate
       @param properties The CoreHashStructureModel Property names to check
       @param exclude A toggle, if true exclude the listed properties instead
       @return errors
   */
  protected List getValidationErrors(CoreHashStructureModel model,
                                     String[] properties, boolean exclude,
                                     Map validators) {


    List errors = new ArrayList();

    Iterator toValidate = getPropertiesToValidate(properties, exclude);
    
    BasePolicyModel pm = (BasePolicyModel)model;
    while (toValidate.hasNext()) {
      String prop = (String)toValidate.next();
      // List properties are checked entry by entry. An absent list adds no error.
      if ("management".equals(prop) || "security".equals(prop)) {
        ListStructure ls = pm.getListStructure(prop);
        if (ls != null) {
          for (Object next : ls) {
            String value = (String)next;
            if (!validateValue(value)) {
              errors.add(WebServicesArb.format(1048,
                                               value));
            }
          }
        }
      } else if (BasePolicyModel.CHECK_FOR_INVALID_POLICIES.equals(prop)) {
    
          // This property adds at most one combined error, not one error per value.
          checkForInvalidPolicies(errors, pm, getQueryType(), getIdeContext(pm));
         
        
      }else {

        // An unset string property passes; only a value that is present must parse as a URI.
        String value = pm.getString(prop);
        if (value != null && !validateValue(value)) {
          errors.add(WebServicesArb.format(1048,
                                           value));
        }
      }
    }

    return errors;
  }

  /**
   * Only URI syntax is checked; nothing is resolved or looked up.
   */
  private boolean validateValue(String value) {
    boolean ret = true;
    try {
      new URI(value);
    } catch (Exception e) {
      ret = false;
    }

    return ret;
  }

    /**
     * Returns false and adds one error when invalid policies are found. A non-empty
     * INVALID_POLICIES list stored on the model is reported as it stands, and PolicyQuery is not
     * consulted.
     */
    private boolean checkForInvalidPolicies(List errors, BasePolicyModel pm, PolicyQuery.QueryType queryType, Context ideContext) {
      boolean check = true;
        List<String> sect = pm.getSecurityPolicies();
        List<String> mgmt = pm.getManagementPolicy();
        String mtom = pm.getMtomPolicy();
        String addr = pm.getAddressingPolicy();
        String reli = pm.getReliabilityPolicy();

           // getPolicies returns a copy, so adding to strayPols below never writes to the model.
           List<String> strayPols = pm.getPolicies(BasePolicyModel.INVALID_POLICIES);
           // Policies are queried only when the model holds at least one policy of any type.
           if (strayPols == null || strayPols.isEmpty()) { //only do this stuff if there was no payload from the original file
            boolean found = false;
             //check to make sure that there are actually policies in the new model, if not..we exit right away
               found  = (sect != null && !sect.isEmpty()) ||(mgmt != null && !mgmt.isEmpty()) || (mtom != null && mtom.length()>0) || (addr != null && addr.length()>0) || (reli != null && reli.length() > 0);
    
              if(found) { //policies exist in the model, lets check it out!
                PolicyQuery query = PolicyQuery.getPolicyQuery(ideContext, queryType);
                List<PolicyQuery.Policy> sectPols =   query.getPoliciesForType("security");
                List<PolicyQuery.Policy> mgmtPols = query.getPoliciesForType("management");
                List<PolicyQuery.Policy> mtomPols = query.getPoliciesForType("mtom");
                List<PolicyQuery.Policy> addrPols = query.getPoliciesForType("addressing");
                List<PolicyQuery.Policy> reliPols = query.getPoliciesForType("wsrm");
                
                Map<String, PolicyQuery.Policy> sectMap = PolicyQuery.convertToMap(sectPols);
                Map<String, PolicyQuery.Policy> mgmtMap = PolicyQuery.convertToMap(mgmtPols);
                Map<String, PolicyQuery.Policy> mtomMap = PolicyQuery.convertToMap(mtomPols);
                Map<String, PolicyQuery.Policy> addrMap = PolicyQuery.convertToMap(addrPols);
                Map<String, PolicyQuery.Policy> reliMap = PolicyQuery.convertToMap(reliPols);
                
                //create a list of all valid qnames  
                List<String> allPols = new ArrayList<String>();
                // Known names of all types are merged, so a name valid for one type also passes
                // under another type.
                allPols.addAll(sectMap.keySet());
                allPols.addAll(mgmtMap.keySet());
                allPols.addAll(mtomMap.keySet());
                allPols.addAll(addrMap.keySet());
                allPols.addAll(reliMap.keySet());
                
                //this is a list of all qnames to check from the model
                List<String> allModelPols = new ArrayList<String>();
                if(sect != null && !sect.isEmpty())allModelPols.addAll(sect);
                if(mgmt != null && !mgmt.isEmpty())allModelPols.addAll(mgmt);
                if(mtom != null && mtom.length()>0) allModelPols.add(mtom);
                if(addr != null && addr.length() > 0)allModelPols.add(addr);
                if(reli != null && reli.length() > 0)allModelPols.add(reli);
                
                for (String pol : allModelPols) {
                  if (!allPols.contains(pol)) {
                    if (strayPols == null) {
                      strayPols = new ArrayList<String>();
                    }
                    strayPols.add(pol);
                  }
                }
                  
              }
    
           }
            if (strayPols != null && !strayPols.isEmpty()) {
            //add a single error that lists the invalid policies
              check = false;
              // The message is the header text, a blank line, then one invalid policy per line.
              String msg = WebServicesArb.getString(1054);
              msg += "\n\n";
                  for (String pol : strayPols) {
                    msg += pol + "\n";
                  }
                 
              // The error is prefixed with the property key and "::::", unlike the per-value
              // errors, which are bare messages.
              String errMsg = BasePolicyModel.CHECK_FOR_INVALID_POLICIES + "::::" + msg;
              errors.add(errMsg);
            }
            return check;

}
}
