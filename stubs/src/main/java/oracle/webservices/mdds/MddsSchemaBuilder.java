// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.MddsSchemaBuilder): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.xml.namespace.QName;
import java.util.Map;

public interface MddsSchemaBuilder {
  Map<QName, Prototype> buildElementPrototypes() throws MddsException;
}
