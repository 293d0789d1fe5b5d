/*
 * Orders model messages by their component keys, then by the MessagePrototype each carries as an
 * extension, which PrototypeComparatorFactory compares in depth.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.model.Message;

class MessageComparator implements Comparator<Message>
{
    public int compare(Message comp1,
                       Message comp2)
    {
        int result =
            new ComponentComparator().compare(comp1, comp2);

        if (result == 0 && comp1 != null)
        {
            // The prototype is looked up under MessagePrototype.EXTENSION_TYPE; a null extension
            // reaches the factory, which sorts it before a non-null one.
            MessagePrototype masterProto1 = (MessagePrototype)
                comp1.getExtension(MessagePrototype.EXTENSION_TYPE);

            MessagePrototype masterProto2 = (MessagePrototype)
                comp2.getExtension(MessagePrototype.EXTENSION_TYPE);

            result =
                PrototypeComparatorFactory.compare(masterProto1, masterProto2);
        }
        return result;
    }
}
