// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.MddsModelFactory): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.wsdl.Definition;
import oracle.webservices.model.Model;

public abstract class MddsModelFactory {
  /** The factory of the served implementation. */
  public static MddsModelFactory newInstance() {
    try {
      return (MddsModelFactory) Class.forName("oracle.j2ee.ws.mdds.MddsModelFactoryImpl").newInstance();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public abstract Model createModelFromWSDL(Definition definition) throws MddsException;

  public abstract MddsSchemaBuilder getMddsSchemaBuilder(Definition definition) throws MddsException;
}
