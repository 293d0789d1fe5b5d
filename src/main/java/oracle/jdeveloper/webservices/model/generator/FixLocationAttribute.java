/*
 * Rewrites the location attribute found under each service port of a generated WSDL to the
 * endpoint URL that the web service model reports, so that the document and the tool's Port
 * objects agree. The edit runs inside a NoNameTransactionTask against the WSDL's XML model. The
 * node is then saved through ThreadUtil on the event thread. Any exception is rethrown unchecked,
 * so GeneratorAction.run catches it, finishes the generator as failed and reports the error.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.io.File;
import java.net.URL;
import java.util.Iterator;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FixLocationAttribute extends GeneratorAction 
{
    public FixLocationAttribute() 
    {
        // Passing false means start() runs this action on a new background thread, not on the
        // event thread.
        super(false);
    }

    protected void action() 
    {
        // The generator's shared map must already hold a non-empty WSDL_FILES array under this
        // key; only the first file is processed.
        File[] wsdlFiles = (File[])m_generator.get("WSDL_FILES");
        try 
        {
            // find the wsdl as a wsdlArtifact
            URL wsdlUrl = URLFactory.newFileURL(wsdlFiles[0]);
            // findOrCreate yields a node even if the IDE has not yet loaded this WSDL, so its XML
            // context can be built from it.
            final WSDLArtifactNode node = (WSDLArtifactNode)NodeFactory.findOrCreate(wsdlUrl);
            final XmlContext context = XMLSourceNode.getXmlContext(
                new Context(node));
            new NoNameTransactionTask() 
            {
                protected void performTask(AbstractModel model) 
                {
                    // When the generator carries a transaction token, it is set on the context
                    // before any edit, so these changes share that token.
                    if (m_generator.getTransactionToken() != null) 
                    {
                        context.setTransactionToken(m_generator.getTransactionToken());
                    }
                    XMLDocument doc = (XMLDocument)model.getDocument();
                    try
                    {
                        // The descendant step matches a location attribute at any depth under a
                        // port, for example the location attribute of an address element that sits
                        // directly inside the port.
                        NodeList list = doc.selectNodes("/wsdl:definitions/wsdl:service/wsdl:port//@location",
                                                        new Constants.ModifiedNSResolver(doc));
                        int found = list.getLength();
                        for( int i=0; i < found; i++)
                        {
                            Attr address = (Attr)list.item(i);
                            // The attribute's owner is the address-style element, and its parent
                            // is taken as the port, whose name attribute links the XML to a tools
                            // Port.
                            Node portNode = address.getOwnerElement().getParentNode();
                            String portName = portNode.getAttributes().getNamedItem("name").getNodeValue();
                            if( address != null )
                            {
                                // Only the first tools port type is searched, and ports match when
                                // the local part of their QName equals the XML port name.
                                PortType portType = m_generator.getToolsPortTypes()[0];
                                Iterator portIt = java.util.Arrays.asList(portType.getPorts()).iterator();
                                while( portIt.hasNext() )
                                {
                                    Port port = (Port)portIt.next();
                                    if( port.getName().getLocalPart().equals( portName ) )
                                    {
                                        WebService wsp = (WebService)m_generator.getModel();
                                        URL nu = wsp.getEndpointFromAppServer( null, portName, true );
                                        // The same URL goes into both the XML attribute and the
                                        // Port object, so later actions that read either one see
                                        // the same endpoint.
                                        address.setNodeValue( nu.toExternalForm() );
                                        port.setEndpointAddress( nu );
                                    }
                                }
                            }                                        
                        }
                    }
                    catch (XSLException e) 
                    {
                    }
                }          
            }.run(context.getModel());
            // This action runs off the event thread, so the save is handed to the event thread;
            // ThrowingRunnable lets save() throw checked exceptions into the surrounding catch.
            ThreadUtil.runOnEventThread(
                new ThreadUtil.ThrowingRunnable() {
                    public void run() throws Exception {
                        node.save();          
                    }
                }
            );
        }
        catch (Exception ex)
        {
            // Wrapping keeps the method signature unchecked while still letting the generator's
            // run loop treat the failure like any other exception.
            throw new RuntimeException(ex);
        }
    }
}
