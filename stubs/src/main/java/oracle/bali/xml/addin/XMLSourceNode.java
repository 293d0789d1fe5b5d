// Stand-in for the IDE host API (oracle.bali.xml.addin.XMLSourceNode): only the members the plug-in calls.
package oracle.bali.xml.addin;

import java.net.URL;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;

/** An XML document of the host: a text node with an XML model. */
public class XMLSourceNode extends oracle.ide.model.TextNode {
  public XMLSourceNode() {
  }

  public XMLSourceNode(URL url) {
    super(url);
  }

  /** Returns the XML context of the node of an IDE context. */
  public static XmlContext getXmlContext(Context context) {
    return JDevXmlContext.getXmlContext(context);
  }

  /** The grammar the XML editor uses for this node; a plain XML node knows no schema. */
  public oracle.bali.xml.grammar.GrammarProvider createGrammarProvider(JDevXmlContext context) {
    return new oracle.bali.xml.grammar.GrammarProvider();
  }

  /** Returns the XML model of this node. */
  public XmlModel getXmlModel() {
    return XmlModel.getModel(this);
  }
}
