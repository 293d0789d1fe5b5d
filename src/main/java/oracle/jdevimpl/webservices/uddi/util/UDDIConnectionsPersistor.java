package oracle.jdevimpl.webservices.uddi.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;

import oracle.adf.rc.core.RCInstance;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Responsible for the storage/retrieve of UDDIRegistry configurations.
 * These configurations are now persisted to the JNDI catalog; previously,
 * they were stored as XML in uddiconnections.xml.
 * <p/>
 * This class provides methods (<code>loadOldConnections</code>) that may
 * be used to support automation of the migration from the old
 * XML file to the new catalog approach.
 */
public class UDDIConnectionsPersistor {

  /**
   * The migrator looks for the same file name through this package-visible constant.
   */
  static final String FILENAME = "uddiconnections.xml";
  /**
   * The old XML file is read with this namespace.
   */
  private static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/903/connections/uddi";

  /**
   * Triggers loading of the children of the repositories root node
   *
   * @param f not used
   * @return an empty list
   */
  public static List loadConnections(File f) {
    // This is always empty. The call below is made for its side effect of loading the catalog
    // children.
    List connections = new ArrayList();

    //call getChildren() on the top folder so that its children get loaded
    RepositoriesRootNode.getInstance().getChildren();

    return connections;
  }

  /**
   * Loads a list of UDDIRegistry objects from the previous location
   * where connections were stored
   *
   * @param f provides the location of the old uddiconnections.xml file
   * @return a child list of UDDIRegistry objects
   */
  public static List loadOldConnections(File f) {
    List connections = new ArrayList();

    try {
      // A null file falls back to the file in the "oracle.j2ee" system directory.
      if (f == null) {
        URL url = ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.j2ee");
        f = new File(url.getPath(), FILENAME);
      }

      if (!(f.exists())) { // do we actually have one stored?
        // A missing file gives an empty list, not an error.
        return connections;
      }

      Object2Dom o2d = Object2Dom.newInstance();
      try {
        URL u = URLFactory.newFileURL(f);
        o2d.setNamespaceURI(NAMESPACE);
        // The file's root must map to an ArrayList. Its elements are copied into a new list.
        List l = (ArrayList)o2d.toObject(u, ArrayList.class);
        Iterator i = l.iterator();
        while (i.hasNext()) {
          connections.add(i.next());
        }
      } catch (Exception ioe) {
        // A read or parse error is shown to the user and leaves the list empty. The children are still
        // loaded below.
        MessageDialog.error(Ide.getMainWindow(), UDDIArb.getString(146) + "\n" + ioe.getMessage(), UDDIArb.getString(147), null);
      }
      RepositoriesRootNode.getInstance().getChildren();
      } catch (Exception ex) {
    }

    return connections;
  }

  /**
   * Stores a list of UDDIRegistry objects in the JNDI catalog,
   * skipping those whose name is already bound
   *
   * @param f not used
   * @param connections the list of registries to store.
   */
  public static void storeConnections(File f, List connections) {
    try {
      RCInstance rcInstance = RescatContext.getInstance().getRcInstance();
      Context connectionContext = rcInstance.getConnectionContext();
      // An element that is not a UDDIRegistry throws a ClassCastException. This ends the loop and
      // skips the save.
      Iterator it = connections.iterator();

      while (it.hasNext()) {
        UDDIRegistry reg = (UDDIRegistry)it.next();
        // A lookup that throws counts as an unbound name, so that registry gets bound.
        Object obj = null;
        try {
          obj =
            connectionContext.lookup(reg.getName());
        } catch (Exception ex) {
        }

        // An existing binding with the same name is kept, never overwritten.
        if (obj == null) {
          connectionContext.bind(reg.getName(),reg);
        }
      }

      ((AdfJndiContext)connectionContext).save();
    } catch (Exception ex) {
      Logger.getLogger(UDDIConnectionsPersistor.class.getName()).log(Level.SEVERE, "Unable to store UDDI connections", ex);
    }
  }
}
