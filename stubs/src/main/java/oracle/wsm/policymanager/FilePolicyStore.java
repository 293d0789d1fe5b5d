// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.FilePolicyStore): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.impl.DomPolicy;

/**
 * A policy store in a folder: every XML file under it whose root is a wsp:Policy element is a
 * policy. Client policies are those that attach to a binding.client subject.
 */
class FilePolicyStore implements IQueryService, IPolicyService {
  private final File m_root;

  FilePolicyStore(File root) {
    m_root = root;
  }

  List<IPolicy> all() {
    List<IPolicy> out = new ArrayList<IPolicy>();
    collect(m_root, out);
    return out;
  }

  private static void collect(File dir, List<IPolicy> out) {
    File[] files = dir.listFiles();
    if (files == null) return;
    java.util.Arrays.sort(files);
    for (File f : files) {
      if (f.isDirectory()) collect(f, out);
      else if (f.getName().endsWith(".xml")) {
        try {
          DomPolicy p = DomPolicy.read(f);
          if (p != null) out.add(p);
        } catch (Exception ex) {
          // not a readable policy file
        }
      }
    }
  }

  public List<IPolicy> getPoliciesByAttachTo(String category, List<String> attachTo) {
    List<IPolicy> out = new ArrayList<IPolicy>();
    for (IPolicy p : all()) {
      if (category != null && !category.equals(p.getCategory())) continue;
      if (attachTo == null || attachTo.contains(p.getAttachTo())) out.add(p);
    }
    return out;
  }

  /**
   * The wsdl, service and port arguments are ignored in this stub, which returns every policy
   * attaching to a binding.client subject (of the category, if one is given); Oracle's policy
   * manager returns only the client policies compatible with the service's advertised policies.
   */
  public List<IPolicy> getCompatibleClientPolicies(String wsdl, QName service, String port, String category) {
    List<IPolicy> out = new ArrayList<IPolicy>();
    for (IPolicy p : all())
      if (p.getAttachTo() != null && p.getAttachTo().startsWith("binding.client") &&
          (category == null || category.equals(p.getCategory())))
        out.add(p);
    return out;
  }

  public Map<String, List<IPolicy>> getCompatibleClientPolicies(javax.wsdl.Definition wsdl, QName service, String port) {
    return getCompatibleClientPolicies((String) null, service, port);
  }

  public Map<String, List<IPolicy>> getCompatibleClientPolicies(String wsdl, QName service, String port) {
    Map<String, List<IPolicy>> out = new LinkedHashMap<String, List<IPolicy>>();
    for (IPolicy p : getCompatibleClientPolicies(wsdl, service, port, null)) {
      String c = p.getCategory() == null ? "" : p.getCategory();
      if (!out.containsKey(c)) out.put(c, new ArrayList<IPolicy>());
      out.get(c).add(p);
    }
    return out;
  }
}
