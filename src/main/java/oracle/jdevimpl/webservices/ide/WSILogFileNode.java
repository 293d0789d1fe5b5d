/*
 * An XML source node type that adds nothing to XMLSourceNode's behaviour.
 */
package oracle.jdevimpl.webservices.ide;

import oracle.bali.xml.addin.XMLSourceNode;

public class WSILogFileNode extends XMLSourceNode
{
  public WSILogFileNode()
  {
    super();
  }
}
