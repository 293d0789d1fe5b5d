// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.Prototype): only the members the plug-in calls.
package oracle.webservices.mdds;

import javax.xml.namespace.QName;

public interface Prototype {
  QName getQName();
}
