/*
 * Adds index entries to a DataCollector for web-service nodes in the IDE model; startIndexing and
 * endIndexing do nothing, so each index call works alone and no state is shared. A
 * HashStructureNode with a data model is marked "ws.a". A WebServiceNode adds "ws.s" plus "ws.w"
 * entries for its WSDL file and location. A WebServiceProxyNode adds "ws.p" plus "ws.w" entries
 * for its two WSDL URLs. Each child's URL then adds a "ws.c" entry. A WebServicesContainer gets
 * only "ws.a" and "ws.con".
 */
package oracle.jdevimpl.webservices.indexer;

import java.net.URL;
import java.util.Iterator;

import oracle.ide.dependency.URLDeclarationProvider;
import oracle.ide.index.DataCollector;
import oracle.ide.index.Indexer;
import oracle.ide.index.IndexingContext;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.HashStructureNode;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;

public class WebServiceNodeIndexer
  implements Indexer
{
  @Override
  public void startIndexing(IndexingContext context)
  {
  }

  @Override
  public void endIndexing(IndexingContext context)
  {
  }

  @Override
  public void index(IndexingContext context, DataCollector data)
  {
    Node node = context.getNode();
    // ignore nodes we don't know how to interpret
    HashStructure dataModel = null;
    if (node instanceof HashStructureNode)
    {
      dataModel = ((HashStructureNode)node).getHashStructureDataModel();
      // A HashStructureNode without a data model adds no entries at all, not even the "ws.a"
      // marker.
      if (dataModel == null)
      {
        return;
      }

      // mark as web service
      data.add("ws.a", 0, 0, 0, 0);
      if (node instanceof WebServiceNode)
      {
        data.add("ws.s", 0, 0, 0, 0);

        // Add the wsdl file
        URL wsdlFile = dataModel.getURL("WS_WSDL_FILE");
        if (wsdlFile != null)
          data.add("ws.w", URLDeclarationProvider.getDeclarationId(wsdlFile).hashCode(), 0, 0, 0);
        String wsdlLocation = dataModel.getString("WS_WSDL_LOCATION");
        
        if (wsdlLocation != null)
        {
          // The location string becomes a directory URL before its declaration id is taken. The
          // file and the location are both checked, so one node can add two "ws.w" entries.
          URL wsdlLocationURL = URLFactory.newDirURL(wsdlLocation);
          data.add("ws.w", URLDeclarationProvider.getDeclarationId(wsdlLocationURL).hashCode(),
                  0, 0, 0);
        }
      }
      else if (node instanceof WebServiceProxyNode)
      {
        data.add("ws.p", 0, 0, 0, 0);
        URL wsdlFile = dataModel.getURL("PROXY_WSDL_URL");
        if (wsdlFile != null)
          data.add("ws.w", URLDeclarationProvider.getDeclarationId(wsdlFile).hashCode(), 0, 0, 0);
        URL originalWsdlLocation = dataModel.getURL("PROXY_ORIGINAL_WSDL_URL");
        if (originalWsdlLocation != null)
          data.add("ws.w", URLDeclarationProvider.getDeclarationId(originalWsdlLocation).hashCode(), 0, 0, 0);
      }

      // Write out the java classes/interfaces which are associated with
      // this web service/client as children
      Iterator children = node.getChildren();
      // This runs for any HashStructureNode with a data model, including nodes that are neither a
      // service nor a proxy.
      while (children.hasNext())
      {
        Node child = (Node)children.next();
        URL serviceClassFile = child.getURL();
        String decl = URLDeclarationProvider.getDeclarationId(serviceClassFile);
        data.add("ws.c", decl.hashCode(), 0, 0, 0);
      }
    }
    else if (node instanceof WebServicesContainer)
    {
      // Container nodes have no data model read and no children walked.
      data.add("ws.a", 0, 0, 0, 0);
      data.add("ws.con", 0, 0, 0, 0);
    }
  }
}
