// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.util.PolicyUtil): only the members the plug-in calls.
package oracle.wsm.policy.util;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.ISimpleAssertion;
import oracle.wsm.policy.model.PolicyModelException;
import oracle.wsm.policy.model.impl.DomPolicy;
import oracle.wsm.policy.parser.PolicySerializationFailedException;

/** Helpers over policies. */
public final class PolicyUtil {
  private PolicyUtil() {}

  /** The policy as XML text. */
  public static String convertPolicyToStr(IPolicy policy) throws PolicySerializationFailedException {
    // Only a DomPolicy can be written in this stub, and any other policy throws, while the library
    // serializes any policy of its model.
    if (!(policy instanceof DomPolicy))
      throw new PolicySerializationFailedException(String.valueOf(policy), null);
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      StringWriter out = new StringWriter();
      t.transform(new DOMSource(((DomPolicy) policy).getElement()), new StreamResult(out));
      return out.toString();
    } catch (Exception ex) {
      throw new PolicySerializationFailedException(policy.getPolicyName(), ex);
    }
  }

  /** The simple assertions of a policy. */
  public static List<ISimpleAssertion> getAllSimpleAndScenarioAssertions(IPolicy policy) throws PolicyModelException {
    List<ISimpleAssertion> out = new ArrayList<ISimpleAssertion>();
    if (policy != null)
      for (IAssertion a : policy.getAssertions())
        if (a instanceof ISimpleAssertion) out.add((ISimpleAssertion) a);
    return out;
  }
}
