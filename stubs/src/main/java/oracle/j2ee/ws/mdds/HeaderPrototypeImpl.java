// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.HeaderPrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import oracle.webservices.mdds.HeaderPrototype;

public class HeaderPrototypeImpl extends ComplexPrototypeImpl implements HeaderPrototype {
}
