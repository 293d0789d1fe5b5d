package oracle.jdeveloper.webservices.model.policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.PolicyReference;
import oracle.jdeveloper.webservices.model.jaxb.ow.PolicyReferences;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;

/**
 * Maps PolicyModel groups to the policy-reference elements of a descriptor port and back, one
 * element per policy with its category and URI.
 */
public class PolicyIO extends OracleWebServicesPropertyGroupIO {

  public PolicyIO() {
    super();
  }

  public Class[] getSupportedGroups() {
    return new Class[] { PolicyModel.class };
  }

  /**
   * Required to detect if all the structures exist in the descriptor as
   * serialized by JAXB.
   * <p>
   *
   * As long a hierarchy of parent xml elements (from the descriptor file) map
   * directly as a 1 to 0 or 1 reference on this class, it is possible to check
   * all of them for null.  Doing this allows you to avoid adding unnecessary xml
   * to the descriptor when the property isn't set.
   *
   * @param ddPort - the PortComponent element from the descriptor file
   * @return - true if any structure in the hierarchy of 0 or 1 references is
   * unexpectedly null, false if the top level struct and all children are not
   * null.
   */
  @Override
  protected boolean checkDescriptorStructurePresent(PortComponent ddPort) {
    // Only the PolicyReferences element is checked, since it is the single 0..1 parent of every
    // policy reference.
    if (ddPort.getPolicyReferences() == null) {
      return true;
    }
    return false;
  }

  /**
   * Loads the policy references of the port into the policy model, once per port.
   * <p>
   * Port-Policy mapping (policy-reference by category)
   * -mtom       -> category=mtom
   * -wsrm       -> category=wsrm
   * -addressing -> category=addressing
   * -security   -> category=security (0..n)
   * -management -> category=management (0..n)
   *
   * @param groups List of PropertyGroup instances
   * @param port jaxb port
   */
  @Override
  protected void loadForPort(List groups, List deadGroups, PortComponent port) {

    // Every PolicyModel in the list is loaded from the same port data.
    for (int i = 0; i < groups.size(); i++) {
      PropertyGroup pg = (PropertyGroup) groups.get(i);
      if (pg instanceof PolicyModel) {
        PolicyModel pm = (PolicyModel) pg;
        //read PolicyReferences
        PolicyReferences refs = port.getPolicyReferences();

        List<String> management = new ArrayList<String>();
        List<String> security = new ArrayList<String>();
        // set fields initially        
        pm.setSecurityPolicies(null);
        pm.setMtomPolicy(null);
        pm.setReliabilityPolicy(null);
        pm.setAddressingPolicy(null);

        if (refs != null) {
          // Set only when the element exists; this method never sets it back to false.
          pm.setLoadedFromDD(true);

          List<PolicyReference> policies = refs.getPolicyReference();
          for (PolicyReference policy : policies) {
            String type = policy.getCategory();
            String value = policy.getUri();

            // Unknown categories are ignored, and a repeated single-valued category keeps its last
            // URI.
            if ("security".equals(type)) {
              security.add(value);
            } else if ("mtom".equals(type)) {
              pm.setMtomPolicy(value);
            } else if ("wsrm".equals(type)) {
              pm.setReliabilityPolicy(value);
            } else if ("addressing".equals(type)) {
              pm.setAddressingPolicy(value);
            } else if ("management".equals(type)) {
              management.add(value);
            }
          }
        }
        // Both lists are always non-null after loading, and empty when the port has no references.
        pm.setManagementPolicy(management);
        pm.setSecurityPolicies(security);
      }
    }
  }

  /**
   * To save properties, We need to look if those properties already exist in the
   * PolicyReferences.  If they do exist, they must be updated, and if they do
   * not exist then they must be added.
   *
   * We first update those policies that can already be found in the
   * PolicyReferences, then remove those that were set to null, then add any
   * additional policies.
   *
   * Nothing is saved if the Java webservice has a service-level annotation
   * and the policies were not loaded from the descriptor.
   *
   * @param groups List of PropertyGroup instances
   * @param port jaxb port
   */
  @Override
  protected void saveForPort(WebService ctxWebservice, List groups, PortComponent port) {
    for (int i = 0; i < groups.size(); i++) {
      PropertyGroup pg = (PropertyGroup) groups.get(i);
      if (pg instanceof PolicyModel) {
        PolicyModel pm = (PolicyModel) pg;
        //read PolicyReferences
        PolicyReferences refs = port.getPolicyReferences();

        boolean isLoadedFromDD = pm.isLoadedFromDD();
        boolean isAnnotated = ctxWebservice instanceof JavaWebService && AnnotationProcessor.isServiceAnnotated((JavaWebService) ctxWebservice);
        // Annotated Java services keep their policies in the annotation, so the descriptor is
        // written only if it was already the source.
        if (isLoadedFromDD || !isAnnotated) {

          List<String> security = pm.getSecurityPolicies();
          String mtom = pm.getMtomPolicy();
          String reliability = pm.getReliabilityPolicy();
          String addressing = pm.getAddressingPolicy();
          List<String> management = pm.getManagementPolicy();

          // Single-valued categories; a null value means the existing reference is dropped.
          Map<String, String> map = new HashMap<String, String>();
          // map contains the single-valued policy categories
          map.put("mtom", mtom);
          map.put("wsrm", reliability);
          map.put("addressing", addressing);

          // nothing is set, just clear the references if they exist
          if (security.isEmpty() && mtom == null && reliability == null && addressing == null &&
              management.isEmpty()) {
            if (refs != null) {
              refs.getPolicyReference().clear();
            }
          } else {
            if (refs == null) {
              refs = s_facOW.createPolicyReferences();
              port.setPolicyReferences(refs);
            }

            List<PolicyReference> masterList = refs.getPolicyReference();

            // Removal goes through the iterator so the list can shrink while it is being walked.
            Iterator<PolicyReference> it = masterList.iterator();
            while (it.hasNext()) {
              PolicyReference next = it.next();
              String type = next.getCategory();
              if (!"management".equals(type) &&
                  !"security".equals(type)) {
                // A category absent from the map, or a second reference of an already updated
                // category, gets null here and is removed.
                String mappedValue = map.get(type);
                // not specify policy, remove it
                if (mappedValue == null) {
                  it.remove();
                } else {
                  next.setUri(mappedValue);
                  // remove policy since masterList updated
                  map.remove(type);
                } 
              } else {
                // A URI found in the model list is kept in place and taken out of the local list,
                // so only new URIs are appended below. With a URI listed twice in the descriptor
                // and once in the model, the second copy is removed.
                String value = next.getUri();
                // policies are persisted in masterList since their cardinalities are 0..n
                List<String> list = "security".equals(type) ? security : management;
                if (list.contains(value)) {
                  list.remove(value);
                } else {
                  it.remove();
                }
              }
            }

            // add the PolicyReferences left in the map that have a value
            for (String type: map.keySet()) {
              String value = map.get(type);

              if (value != null) {
                PolicyReference pr = s_facOW.createPolicyReference();
                pr.setCategory(type);
                pr.setUri(value);
                masterList.add(pr);
              }
            }

            // add the remaining security policy references
            for (String value : security) {
              PolicyReference pr = s_facOW.createPolicyReference();
              pr.setCategory("security");
              pr.setUri(value);
              masterList.add(pr);
            }

            // add the remaining management policy references
            for (String value : management) {
              PolicyReference pr = s_facOW.createPolicyReference();
              pr.setCategory("management");
              pr.setUri(value);
              masterList.add(pr);
            }
          }
          }
        }
      }
    }
}
