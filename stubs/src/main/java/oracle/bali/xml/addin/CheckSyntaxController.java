// Stand-in for the IDE host API (oracle.bali.xml.addin.CheckSyntaxController): only the members the plug-in calls.
package oracle.bali.xml.addin;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;

import org.xml.sax.InputSource;

/** Checks that the XML node of a context is well-formed. */
public class CheckSyntaxController {
  public CheckSyntaxLog checkXmlSyntax(Context context, boolean quiet) {
    CheckSyntaxLog log = new CheckSyntaxLog();
    Node node = context.getNode();
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      if (node instanceof TextNode)
        f.newDocumentBuilder().parse(new InputSource(new StringReader(((TextNode) node).getText())));
      else if (node != null)
        f.newDocumentBuilder().parse(node.getInputStream());
    } catch (Exception ex) {
      log.addError(String.valueOf(ex.getMessage()));
    }
    return log;
  }
}
