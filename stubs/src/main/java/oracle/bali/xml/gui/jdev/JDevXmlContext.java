// Stand-in for the IDE host API (oracle.bali.xml.gui.jdev.JDevXmlContext): only the members the plug-in calls.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;

/** The XML context of a node in the IDE. */
public class JDevXmlContext extends XmlContext {
  public JDevXmlContext(Context context) {
    super(context);
  }

  private oracle.bali.xml.gui.XmlGuiFactory guiFactory = JDevXmlGuiFactory.getJDevGuiFactory();

  /** Sets the factory that makes this context's visual presentations. */
  public void registerGuiFactory(oracle.bali.xml.gui.XmlGuiFactory factory) {
    guiFactory = factory;
  }

  public oracle.bali.xml.gui.XmlGuiFactory getGuiFactory() {
    return guiFactory;
  }

  /** A new IDE context on this XML context's node. */
  public Context createContext() {
    return new Context(getIdeContext());
  }

  public static JDevXmlContext getXmlContext(Context context) {
    return new JDevXmlContext(context);
  }
}
