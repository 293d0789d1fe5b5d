/*
 * Subclasses HeaderPrototypeImpl without adding or overriding any members.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import oracle.j2ee.ws.mdds.HeaderPrototypeImpl;

public class StandardHeaderPrototype extends HeaderPrototypeImpl {
}
