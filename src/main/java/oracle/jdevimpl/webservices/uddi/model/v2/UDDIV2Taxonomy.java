/*
 * Represents one category value of a UDDI v2 taxonomy as a browser node, and loads the tModels and
 * services classified under it from the registry. Both loaders build a category bag holding one
 * keyed reference from the taxonomy name, value and key, then query the inquiry service. On a
 * wrapped runtime error they retry once, and when the registry rejects the key they retry with the
 * taxonomy model's alternate key. Each result becomes a child node wired to its own context,
 * catalog reference and repository reference under the matching folder. getContextForReference
 * resolves a path of display names through the folders, these children and the sub-taxonomies.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.io.PrintStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDICategorizedServiceFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelsFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomy;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomyImpl;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyEntry;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyModel;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v2.UDDIException;
import org.systinet.uddi.client.v2.struct.CategoryBag;
import org.systinet.uddi.client.v2.struct.Find_service;
import org.systinet.uddi.client.v2.struct.Find_tModel;
import org.systinet.uddi.client.v2.struct.KeyedReference;
import org.systinet.uddi.client.v2.struct.NameArrayList;
import org.systinet.uddi.client.v2.struct.ServiceInfo;
import org.systinet.uddi.client.v2.struct.ServiceInfoArrayList;
import org.systinet.uddi.client.v2.struct.ServiceList;
import org.systinet.uddi.client.v2.struct.TModelInfo;
import org.systinet.uddi.client.v2.struct.TModelInfoArrayList;
import org.systinet.uddi.client.v2.struct.TModelList;

/**
 * Instances of this class represents taxonomy models (UDDI category references).
 * This class caches taxonomy models, sub-taxonomy models, t-model references, and
 * categorized services for each instance.
 **/
public class UDDIV2Taxonomy extends UDDITaxonomyImpl {

    /**
     * Creates a taxonomy node with the given name.
     **/
    public UDDIV2Taxonomy(UDDIRegistry reg, CatalogReference catalogReference, Hashtable<?, ?> environment, DirContextNode parent, UDDIContext cc, String name) throws Exception {
        super(reg, catalogReference, environment, parent, cc, name);
    }

    /**
     * Creates a taxonomy node for a taxonomy entry, named after the entry.
     */
    public UDDIV2Taxonomy(UDDIRegistry reg, TaxonomyModel model, TaxonomyEntry entry, CatalogReference catalogReference, Hashtable<?, ?> environment, DirContextNode parent, UDDIContext cc) throws Exception {
        super(reg, model, entry, catalogReference, environment, parent, cc, entry.getName());
    }

    /**
     * Used to load tModels.
     * @return list of UDDITModel
     * @see UDDITModel
     **/
    @Override
    public List gettModelInfos() {

      // The flag is set before querying, so a failed or empty load is not retried; later calls
      // return the list as it stands.
      if (!m_tModelInfosLoaded) {
        m_tModelInfosLoaded = true;
        PrintStream stdErr = null;

        // Unless the system property is exactly "true", standard error is swapped for a
        // NullPrintStream around the registry calls and restored in finally.
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = (result != null && result.equals("true"));

        try {
          if (!uddiSysErrVerbose) {
            stdErr = System.err;
            System.setErr(new NullPrintStream(stdErr));
          }

          // The query matches tModels categorized with this node's taxonomy name, value and key,
          // using the "orAllKeys" find qualifier.
          Find_tModel ftm = new Find_tModel();
          CategoryBag cBag = new CategoryBag();
          KeyedReference kr = new KeyedReference();
          kr.setKeyName(m_taxonomyName);
          kr.setKeyValue(m_value);
          kr.setTModelKey(m_key);
          cBag.addKeyedReference(kr);
          ftm.setCategoryBag(cBag);
          ftm.addFindQualifier("orAllKeys"); //$NON-NLS-1$
          TModelList tms = null;
          try {
            try {
              // A RuntimeWrappedException gets one retry; a second one propagates to the outer
              // handler.
              tms = m_reg.getInquiryStub().find_tModel(ftm);
            } catch (RuntimeWrappedException rwe) {
              tms = m_reg.getInquiryStub().find_tModel(ftm); // Try again.
            }
          } catch (UDDIException ude) {

            // Only the first result of the disposition report is checked; any other UDDIException
            // is rethrown and ends in the error dialog.
            if (ude.getDispositionReport() != null && ude.getDispositionReport().getResultArrayList().get(0).getErrno() == 10210) { // key rejected: retry with the alternate taxonomy key

              String altKey = this.getTaxonomyModel().getAltTaxonomyKey();
              // With no alternate key, tms stays null, so the list is left unchanged and nothing
              // is shown.
              if (altKey != null && altKey.length() > 0) {
                // The reference is already inside the request's category bag, so changing its key
                // updates the same request, which is then resent.
                kr.setTModelKey(altKey);
                try {
                  tms = m_reg.getInquiryStub().find_tModel(ftm);
                } catch (RuntimeWrappedException rwe) {
                  tms = m_reg.getInquiryStub().find_tModel(ftm); // Try again.
                }
              }
            } else {
              throw ude;
            }
          }

          // A null result or an empty list leaves m_tModelInfos as it was.
          if (tms != null) {
            TModelInfoArrayList tmiArr = tms.getTModelInfoArrayList();
            if (tmiArr != null && tmiArr.size() > 0) {
              m_tModelInfos = new ArrayList(tmiArr.size());
              Iterator it = tmiArr.iterator();
              UDDITModelsFolder parent = this.gettModelsFolder();
              while (it.hasNext()) {
                TModelInfo tmi = (TModelInfo)it.next();
                // Each child is named after its tModel, and that name also names its catalog and
                // repository references; a tModel "Foo" becomes child "Foo" of the tModels folder.
                String name = tmi.getName().getValue();
                CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);
                V2TModelContext cc = new V2TModelContext(m_reg, cr, parent.getEnvironment(), name);
                // Children are flagged as WSDL tModels only when this node's value equals the WSDL
                // spec type value.
                UDDIV2TModel tModel = new UDDIV2TModel(tmi, m_reg, m_value.equals(UDDIV2Constants.UDDI_TYPE_VALUE_WSDL_SPEC), cr, parent.getEnvironment(), parent, cc);
                // The context is created before the node, so it is pointed back at the node here
                // once the node exists.
                cc.setNode(tModel);
                RepositoryReference rr =
                    new RepositoryReference(parent.getRepositoryReference(), name);
                tModel.setRepositoryReference(rr);
                m_tModelInfos.add(tModel);
              }
            }
          }
        } catch (Exception mode) {
          // The dialog text is the exception's message; for an UndeclaredThrowableException
          // without one it is the wrapped cause's message, and failing both it is a fixed text.
          String message = mode.getMessage();
          if (message == null) {
            if (mode instanceof UndeclaredThrowableException) {
              message = ((UndeclaredThrowableException)mode).getUndeclaredThrowable().getMessage();
            }
          }

          if (message == null) {
            message = "Unknown Exception";
          }

          MessageDialog.error(Ide.getMainWindow(), message, UDDIArb.getString(0), null);
        } finally {
          if (stdErr != null) {
            System.setErr(stdErr);
          }
        }
      }

      return m_tModelInfos;
    }

    /**
     * @return list of UDDICategorizedServices
     * @see UDDICategorizedService
     **/
    @Override
    public List getCategorizedServices() {
        // Loads once like gettModelInfos, but uses find_service with the "orLikeKeys" qualifier
        // and builds UDDIV2Service children under the categorized services folder.
        if (!m_categorizedServicesLoaded) {
          m_categorizedServicesLoaded = true;
          PrintStream stdErr = null;

          String result = System.getProperty("UDDISytemErrorVerbose");
          boolean uddiSysErrVerbose = (result != null && result.equals("true"));

          try {
            if (!uddiSysErrVerbose) {
              stdErr = System.err;
              System.setErr(new NullPrintStream(stdErr));
            }

            Find_service fs = new Find_service();
            CategoryBag cBag = new CategoryBag();
            KeyedReference kr = new KeyedReference();
            kr.setKeyName(m_taxonomyName);
            kr.setKeyValue(m_value);
            kr.setTModelKey(m_key);
            cBag.addKeyedReference(kr);
            fs.setCategoryBag(cBag);
            fs.addFindQualifier("orLikeKeys"); //$NON-NLS-1$
            ServiceList servs = null;

            try {
              try {
                servs = m_reg.getInquiryStub().find_service(fs);
              } catch (RuntimeWrappedException rwe) {
                servs = m_reg.getInquiryStub().find_service(fs); // Try again.
              }
            } catch (UDDIException ude) {

              // Same alternate-key retry as for tModels; any other UDDIException is rethrown to
              // the dialog handler.
              if (ude.getDispositionReport() != null && ude.getDispositionReport().getResultArrayList().get(0).getErrno() == 10210) { // key rejected: retry with the alternate taxonomy key

                  String altKey = this.getTaxonomyModel().getAltTaxonomyKey();
                  if (altKey != null && altKey.length() > 0) {
                    kr.setTModelKey(altKey);
                    try {
                      servs = m_reg.getInquiryStub().find_service(fs);
                    } catch (RuntimeWrappedException rwe) {
                      servs = m_reg.getInquiryStub().find_service(fs); // Try again.
                    }
                  }
              } else {
                throw ude;
              }
            }

            if (servs != null) {
              ServiceInfoArrayList servArr = servs.getServiceInfoArrayList();
              if (servArr != null && servArr.size() > 0) {
                m_categorizedServices = new ArrayList(servArr.size());
                Iterator it = servArr.iterator();
                UDDICategorizedServiceFolder parent = this.getCategorizedServiceFolder();
                while (it.hasNext()) {
                  ServiceInfo si = (ServiceInfo)it.next();

                  // Services without names get an empty name; otherwise the first name in the list
                  // is used, whatever its language.
                  String name = "";
                  if (si.getNameArrayList() != null) {
                    NameArrayList nal = si.getNameArrayList();
                    if (nal.size() > 0) {
                      name = nal.get(0).getValue();
                    }
                  }
                  CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);
                  V2ServiceContext cc = new V2ServiceContext(m_reg, cr, parent.getEnvironment(), name);
                  // As with tModels, children are flagged as WSDL only when this node's value is
                  // the WSDL spec type value.
                  UDDIV2Service serv = new UDDIV2Service(m_reg, si, parent, m_value.equals(UDDIV2Constants.UDDI_TYPE_VALUE_WSDL_SPEC), cr, parent.getEnvironment(), cc, name);
                  cc.setNode(serv);
                  RepositoryReference rr = new RepositoryReference(parent.getRepositoryReference(), name);
                  serv.setRepositoryReference(rr);
                  m_categorizedServices.add(serv);
                }
              }
            }
          } catch (Exception mode) {

            String message = mode.getMessage();
            if (message == null) {
              if (mode instanceof UndeclaredThrowableException) {
                message = ((UndeclaredThrowableException)mode).getUndeclaredThrowable().getMessage();
              }
            }

            if (message == null) {
              message = "Unknown Exception";
            }

            MessageDialog.error(Ide.getMainWindow(), message, UDDIArb.getString(0), null);
          } finally {
            if (stdErr != null) {
              System.setErr(stdErr);
            }
          }
        }

        return m_categorizedServices;
    }

    // ============ ADF RC ===========

    /**
     * Tests if the type of the passed in resource is a UDDIV2Taxonomy.
     * @param res   resource to test
     * @return true or false
     **/
    public boolean isInstanceOf(Resource res) {
        // Only the resource's type is checked; an exception while reading it counts as not an
        // instance.
        try {
            if(!(res.getType() instanceof UDDIV2Taxonomy)){
              return false;
            }
            return true;
        } catch(Exception ex) {
            return false;
        }
    }

    /**
     * Loops through children to see if one matches the path specified.
     * @param path
     * @return child UDDIContext
     **/
    @Override
    public Context getContextForReference(String[] path) {

      // Resolves a path of display names such as {" " + tModels label, "Foo", "x"}: the first
      // element picks the tModels folder, the services folder or a sub-taxonomy, the next picks a
      // child by name, and the rest is passed to that child. Returns null for an empty path or
      // when nothing matches.
      int length = path.length;
      if (length > 0) {
        try {
          // Errors while loading the cache are ignored, and resolution proceeds with whatever was
          // loaded.
          this.checkCacheLoaded();
        } catch (Exception ex) {
        }

        // Folder labels are resource strings with a leading space, so path[0] must include that
        // space to match.
        String tModelsLabel = " " + UDDIArb.getString(23);
        if (path[0].equals(tModelsLabel)) {
          if (length == 1) {
            return m_tModelInfosFolder.getUDDIContext();
          }
          else {
            // This may trigger the tModel load; lookup errors are ignored, and an unmatched name
            // falls through to the services and sub-taxonomy checks.
            try {
              List tModelInfos = this.gettModelInfos();
              if (tModelInfos != null) {
                Iterator it = tModelInfos.iterator();
                while (it.hasNext()) {
                  UDDIV2TModel tmi = (UDDIV2TModel)it.next();
                  if (path[1].equals(tmi.getName())) {
                    if (length == 2) {
                      return tmi.getUDDIContext();
                    }
                    else {
                      // Drops the two names already consumed; a path of length 4 passes its last
                      // two elements to the tModel.
                      String[] names = new String[length - 2];
                      for (int i = 2; i < length; ++i) {
                        names[i - 2] = path[i];
                      }
                      return tmi.getContextForReference(names);
                    }
                  }
                }
              }
            }
            catch (Exception ex) {
            }
          }
        }

        String servicesLabel = " " + UDDIArb.getString(20);
        if (path[0].equals(servicesLabel)) {
          if (length == 1) {
            return m_categorizedServiceFolder.getUDDIContext();
          }
          else {
            try {
              // May trigger the service load; an unmatched name or any error falls through to the
              // sub-taxonomy check.
              List servs = this.getCategorizedServices();
              if (servs != null) {
                Iterator it = servs.iterator();
                while (it.hasNext()) {
                  UDDIV2Service serv = (UDDIV2Service)it.next();
                  if (path[1].equals(serv.getName())) {
                    if (length == 2) {
                      return serv.getUDDIContext();
                    }
                    else {
                      String[] names = new String[length - 2];
                      for (int i = 2; i < length; ++i) {
                        names[i - 2] = path[i];
                      }
                      return serv.getContextForReference(names);
                    }
                  }
                }
              }
            }
            catch (Exception ex) {
            }
          }
        }

        // Only sub-taxonomies already present are searched; a matching name consumes one element,
        // and the rest goes to that taxonomy.
        if (m_subTaxonomies != null) {
          Iterator it = m_subTaxonomies.iterator();
          while (it.hasNext()) {
            UDDITaxonomy tax = (UDDITaxonomy)it.next();
            if (path[0].equals(tax.getName())) {
              if (length == 1) {
                return tax.getUDDIContext();
              }
              else {
                String[] names = new String[length - 1];
                for (int i = 1; i < length; ++i) {
                  names[i - 1] = path[i];
                }
                return tax.getContextForReference(names);
              }
            }
          }
        }
      }
      return null;
    }
}
