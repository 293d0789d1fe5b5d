// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.XSDPartImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import oracle.webservices.mdds.XSDPart;
import oracle.webservices.mdds.XSDStructure;

public class XSDPartImpl implements XSDPart {
  private final int partIndex;
  private final boolean inChoice;

  public XSDPartImpl(int partIndex, boolean inChoice) {
    this.partIndex = partIndex;
    this.inChoice = inChoice;
  }

  public int getPartIndex() { return partIndex; }
  public boolean isInChoice() { return inChoice; }
  public int getNumChildren() { return 0; }
  public XSDStructure getChild(int index) { throw new IndexOutOfBoundsException(String.valueOf(index)); }
}
