/*
 * Keeps web service policy settings in the group's HashStructure. Security and management policies
 * are string lists held in ListStructures, while addressing, MTOM and reliability policies are
 * single strings. Boolean flags record whether the policies came from annotations or a deployment
 * descriptor. The typed accessors all go through the setPolicies/getPolicies and
 * putString/getString pairs, so these storage keys must match the property names
 * BasePolicyModelValidator checks.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;

public abstract class BasePolicyModel extends ExternalPropertyGroup {




  public BasePolicyModel() {
    super();
  }


  public BasePolicyModel(HashStructure storage) {
    super(storage);

  }

  /**
   * Replaces rather than appends. The ListStructure is created and stored on first use, then
   * cleared before the new names are added, so passing an empty list leaves an empty stored list.
   */
  public final void setPolicies(String key, List<String> policies) {
    ListStructure ls = getListStructure(key);
    if (ls == null) {
      ls = ListStructure.newInstance();
      putListStructure(key, ls);
    }

    ls.clear();
    ls.addAll(policies);
  }

  /**
   * Returns a fresh ArrayList copied from storage, so changes to it do not reach the model; an
   * absent key gives an empty list, never null.
   */
  public final List<String> getPolicies(String key) {
    List<String> ret = new ArrayList<String>();
    ListStructure ls = getListStructure(key);
    if (ls != null) {
      ret.addAll(ls);
    }

    return ret;
  }

  public final void putString(String property, String value) {
    m_storage.putString(property, value);
  }

  public final String getString(String property) {
    return m_storage.getString(property);
  }

  public final void putListStructure(String property, ListStructure list) {
    m_storage.putListStructure(property, list);
  }

  public final ListStructure getListStructure(String property) {
    return m_storage.getListStructure(property);
  }

  public static final String LOADED_FROM_ANNOTATION = "POLICY_FROM_ANNOTATION";

  public void setLoadedFromAnnotations(boolean flag) {
    m_storage.putBoolean(LOADED_FROM_ANNOTATION, flag);
  }

  public boolean isLoadedFromAnnotations() {
    return m_storage.getBoolean(LOADED_FROM_ANNOTATION);
  }

    public static final String LOADED_FROM_DD = "POLCIY_FROM_DD";

    public void setLoadedFromDD(boolean flag) {
      m_storage.putBoolean(LOADED_FROM_DD, flag);
    }

    public boolean isLoadedFromDD() {
      return m_storage.getBoolean(LOADED_FROM_DD);
    }

    /**
     Use this key to flag if the model should be verified for invalid policies.
     */
    public static final String CHECK_FOR_INVALID_POLICIES =
      "CHECK_FOR_INVALID_POLICIES";

    /**
     * Use this key to annotate invalid policies that are imported into the model.
     * The value is a List&lt;String&gt; of invalid policies.
     */
    public static final String INVALID_POLICIES = "INVALID_POLICIES"; //used for storing invalid policies



  public void setSecurityPolicies( List<String> securityPolicy) {
    setPolicies("security", securityPolicy);
  }

  public List<String> getSecurityPolicies() {
    return getPolicies("security");
  }

  /**
   * Management policies, like security ones, are a list, while addressing, MTOM and reliability
   * each hold one string.
   */
  public void setManagementPolicy( List<String> managementPolicy) {
    setPolicies("management", managementPolicy);
  }

  public List<String> getManagementPolicy() {
    return getPolicies("management");

  }

  public void setAddressingPolicy(String addressingPolicy) {
    putString("addressing", addressingPolicy);
  }

  public String getAddressingPolicy() {
    return getString("addressing");
  }

  public void setMtomPolicy(String mtomPolicy) {
    putString("mtom", mtomPolicy);
  }

  public String getMtomPolicy() {
    return getString("mtom");
  }

  public void setReliabilityPolicy(String reliabilityPolicy) {
    putString("wsrm", reliabilityPolicy);
  }

  public String getReliabilityPolicy() {
    return getString("wsrm");
  }


}
