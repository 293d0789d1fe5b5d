/*
 * Represents one taxonomy of a UDDI version 3 registry in the IDE resource tree and fills its
 * children on demand. gettModelInfos and getCategorizedServices each build a find request whose
 * category bag holds one keyed reference made from this taxonomy's name, value and key. Each sends
 * the request through the registry's v3 inquiry stub and wraps every hit in a UDDIV3TModel or
 * UDDIV3Service node. Each such node gets its own context, catalog reference and repository
 * reference under the matching folder. Each list is guarded by a loaded flag, so later calls reuse
 * what is stored. getContextForReference walks a path of display names through the models folder,
 * the services folder or the sub-taxonomies to reach the context of a nested node.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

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
import org.systinet.uddi.client.v3.UDDIException;
import org.systinet.uddi.client.v3.struct.CategoryBag;
import org.systinet.uddi.client.v3.struct.Find_service;
import org.systinet.uddi.client.v3.struct.Find_tModel;
import org.systinet.uddi.client.v3.struct.KeyedReference;
import org.systinet.uddi.client.v3.struct.NameArrayList;
import org.systinet.uddi.client.v3.struct.ServiceInfo;
import org.systinet.uddi.client.v3.struct.ServiceInfoArrayList;
import org.systinet.uddi.client.v3.struct.ServiceList;
import org.systinet.uddi.client.v3.struct.TModelInfo;
import org.systinet.uddi.client.v3.struct.TModelInfoArrayList;
import org.systinet.uddi.client.v3.struct.TModelList;

/**
 *  A taxonomy of a UDDI version 3 registry.
 *
 */
public class UDDIV3Taxonomy extends UDDITaxonomyImpl  {
    
    //-------------------------------------------------------------------------
    //--------------------------------------------------------- Constructors --
    //-------------------------------------------------------------------------
    
    /**
     * Creates a new instance of UDDIV3Taxonomy with a given name.
     * @param reg  The registry  to which this taxonomy belongs.
     * @param catalogReference  The RC catalog reference associated with this instance.
     * @param environment  The environment associated with this instance.
     * @param parent    The tree node which is the parent tree node of this taxonomy.
     * @param cc  The UDDIContext for this node.
     * @param name  The name of this as shown in the navigator.
     */
    public UDDIV3Taxonomy(UDDIRegistry reg,
                          CatalogReference catalogReference,
                          Hashtable<?, ?> environment,
                          DirContextNode parent,
                          UDDIContext cc,
                          String name) throws Exception {
        super(reg, catalogReference, environment, parent, cc, name);
    }
    
    /**
     * Creates a new instance of UDDIV3Taxonomy named after the given taxonomy entry.
     * @param reg  The registry  to which this taxonomy belongs.
     * @param model  The taxonomy model that contains information about this taxonomy.
     * @param entry  The taxonomy entry whose name is used for this taxonomy.
     * @param catalogReference  The RC catalog reference associated with this instance.
     * @param environment  The environment associated with this instance.
     * @param parent    The tree node which is the parent tree node of this taxonomy.
     * @param cc  The UDDIContext for this node.
     */
    public UDDIV3Taxonomy(UDDIRegistry reg,
                          TaxonomyModel model,
                          TaxonomyEntry entry,
                          CatalogReference catalogReference,
                          Hashtable<?, ?> environment,
                          DirContextNode parent,
                          UDDIContext cc) throws Exception {
        // entry.getName() is evaluated before the superclass constructor runs, so a null entry
        // fails here with a NullPointerException.
        super(reg, model, entry, catalogReference, environment, parent, cc, entry.getName());
    }
    
    /**
     * Returns the set of UDDITModel registred for this taxonomy.
     */
    @Override
    public List gettModelInfos() {
        if (!m_tModelInfosLoaded) {
            // The flag is set before the query runs. If the lookup throws or finds nothing, later
            // calls return the current m_tModelInfos without querying again.
            m_tModelInfosLoaded = true;
            PrintStream stdErr = null;
            // Standard error is swapped out during the query unless the UDDISytemErrorVerbose
            // system property is exactly "true"; any other value, or no value, counts as false.
            final String result = System.getProperty("UDDISytemErrorVerbose");
            final boolean UDDISytemErrVerbose = (result == null) ? false : result.equals("true");
            try {
                if (!UDDISytemErrVerbose) {
                    // The original stream is kept so the finally block can put it back. stdErr
                    // stays null in verbose mode, which tells the finally block there is nothing
                    // to restore.
                    stdErr = System.err;
                    // System.setErr is process-wide, so output to System.err from any thread goes
                    // to this NullPrintStream until the finally block runs.
                    System.setErr(new NullPrintStream(stdErr));
                }
                final Find_tModel ftm = new Find_tModel();
                final CategoryBag cBag = new CategoryBag();
                final KeyedReference kr = new KeyedReference();
                // The single keyed reference filters tModels by this taxonomy, using the inherited
                // taxonomy name, value and key fields.
                kr.setKeyName(m_taxonomyName);
                kr.setKeyValue(m_value);
                kr.setTModelKey(m_key);
                cBag.addKeyedReference(kr);
                ftm.setCategoryBag(cBag);
                // orLikeKeys ORs keyed references that share a tModel key, and sortByDateAsc
                // orders the results from oldest to newest.
                ftm.addFindQualifier("uddi:uddi.org:findqualifier:orlikekeys");
                ftm.addFindQualifier("uddi:uddi.org:findqualifier:sortbydateasc");

                TModelList tms = null;
                try {
                    try {
                        // A RuntimeWrappedException on the first call triggers exactly one
                        // identical retry. A second failure propagates to the general handler
                        // below.
                        tms = m_reg.getInquiryStubV3().find_tModel(ftm);
                    }
                    catch (RuntimeWrappedException rwe) {
                        tms = m_reg.getInquiryStubV3().find_tModel(ftm);
                    }
                }
                catch (UDDIException ude) {
                    // Only error number 10210 in the first result of the disposition report leads
                    // to a second query with the taxonomy model's alternate key. Any other
                    // UDDIException, or one without a disposition report, is rethrown to the
                    // dialog handler.
                    if (ude.getDispositionReport() != null &&
                        ude.getDispositionReport().getResultArrayList().get(0).getErrno() == 10210) {
                        final String altKey = getTaxonomyModel().getAltTaxonomyKey();
                        // With no alternate key, or an empty one, tms stays null and the list is
                        // left as it was.
                        if (altKey != null && altKey.length() > 0) {
                            // Only the tModel key of the reference changes; the name, value and
                            // find qualifiers of ftm are reused.
                            kr.setTModelKey(altKey);
                            try {
                                tms = m_reg.getInquiryStubV3().find_tModel(ftm);
                            }
                            catch (RuntimeWrappedException rwe) {
                                tms = m_reg.getInquiryStubV3().find_tModel(ftm);
                            }
                        }
                    }
                    else {
                        throw ude;
                    }
                }

                // A null reply or an empty result list leaves m_tModelInfos untouched. Otherwise
                // it is replaced by a new list sized to the number of hits.
                if (tms != null) {
                    final TModelInfoArrayList tmiArr = tms.getTModelInfoArrayList();
                    if (tmiArr != null && tmiArr.size() > 0) {
                        m_tModelInfos = new ArrayList(tmiArr.size());
                        final Iterator it = tmiArr.iterator();
                        final UDDITModelsFolder parent = gettModelsFolder();
                        while (it.hasNext()) {
                            final TModelInfo tmi = (TModelInfo)it.next();
                            // The tModel name is used for the catalog reference, the context and
                            // the repository reference. Two tModels with the same name therefore
                            // get references built from the same parent and name.
                            final String name = tmi.getName().getValue();
                            final CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);
                            final V3TModelContext cc = new V3TModelContext(m_reg, cr, parent.getEnvironment(), name);
                            // The flag is true only when this taxonomy's value equals
                            // UDDI_TYPE_VALUE_WSDL_SPEC, so every tModel found under one taxonomy
                            // gets the same flag.
                            final UDDIV3TModel tModel = new UDDIV3TModel(tmi, m_reg, m_value.equals(UDDIV3Constants.UDDI_TYPE_VALUE_WSDL_SPEC),
                                                                         cr, parent.getEnvironment(), parent, cc);
                            // The context is created before its node exists, so it is linked to
                            // the tModel here, after construction.
                            cc.setNode(tModel);
                            final RepositoryReference rr =
                                new RepositoryReference(parent.getRepositoryReference(), name);
                            tModel.setRepositoryReference(rr);
                            m_tModelInfos.add(tModel);
                        }
                    }
                }

            }
            catch (Exception mode) {
                // The message falls back first to the cause wrapped in an
                // UndeclaredThrowableException, then to the fixed text "Unknown Exception", so the
                // dialog never gets a null message.
                String message = mode.getMessage();
                if (message == null && mode instanceof UndeclaredThrowableException) {
                    message = ((UndeclaredThrowableException)mode).getUndeclaredThrowable().getMessage();
                }
                if (message == null) {
                    message = "Unknown Exception";
                }
                // Failures are reported in an error dialog and not rethrown, so callers still get
                // back the list as it stands.
                MessageDialog.error(Ide.getMainWindow(), message, UDDIArb.getString(0), null);
            }
            finally {
                // Runs on success and failure alike, so the process-wide error stream is always
                // put back when it was swapped.
                if (stdErr != null) {
                    System.setErr(stdErr);
                }
            }
        }
        return m_tModelInfos;
    }
    
    /**
     * Returns the set of UDDICategorizedService classified with this taxonomy.
     */
    @Override
    public List getCategorizedServices() {
        // Uses the same one-time load as gettModelInfos, with the same error-stream handling,
        // retry and alternate-key fallback, but searches services through find_service.
        if (!m_categorizedServicesLoaded) {
            m_categorizedServicesLoaded = true;
            PrintStream stdErr = null;
            final String result = System.getProperty("UDDISytemErrorVerbose");
            final boolean UDDISytemErrVerbose = (result == null) ? false : result.equals("true");
            try {
                if (!UDDISytemErrVerbose) {
                    stdErr = System.err;
                    System.setErr(new NullPrintStream(stdErr));
                }
                final Find_service fs = new Find_service();
                final CategoryBag cBag = new CategoryBag();
                final KeyedReference kr = new KeyedReference();
                kr.setKeyName(m_taxonomyName);
                kr.setKeyValue(m_value);
                kr.setTModelKey(m_key);
                cBag.addKeyedReference(kr);
                fs.setCategoryBag(cBag);
                fs.addFindQualifier("uddi:uddi.org:findqualifier:orlikekeys");
                fs.addFindQualifier("uddi:uddi.org:findqualifier:sortbydateasc");

                ServiceList servs = null;
                try {
                    try {
                        servs = m_reg.getInquiryStubV3().find_service(fs);
                    }
                    catch (RuntimeWrappedException rwe) {
                        servs = m_reg.getInquiryStubV3().find_service(fs);
                    }
                }
                catch (UDDIException ude) {
                    if (ude.getDispositionReport() != null &&
                        ude.getDispositionReport().getResultArrayList().get(0).getErrno() == 10210) {
                        final String altKey = getTaxonomyModel().getAltTaxonomyKey();
                        if (altKey != null && altKey.length() > 0) {
                            kr.setTModelKey(altKey);
                            try {
                                servs = m_reg.getInquiryStubV3().find_service(fs);
                            }
                            catch (RuntimeWrappedException rwe) {
                                servs = m_reg.getInquiryStubV3().find_service(fs);
                            }
                        }
                    }
                    else {
                        throw ude;
                    }
                }

                if (servs != null) {
                    final ServiceInfoArrayList servArr = servs.getServiceInfoArrayList();
                    if (servArr != null && servArr.size() > 0) {
                        // The stored list is replaced only when the reply holds at least one
                        // service.
                        m_categorizedServices = new ArrayList(servArr.size());
                        final Iterator it = servArr.iterator();
                        final UDDICategorizedServiceFolder parent = getCategorizedServiceFolder();
                        while (it.hasNext()) {
                            final ServiceInfo si = (ServiceInfo)it.next();
                            // A service with no name list, or an empty one, gets the empty string
                            // as its name, and that name is used for its catalog reference,
                            // context and repository reference. When a service has several names,
                            // only the first is used.
                            String name = "";
                            if (si.getNameArrayList() != null) {
                                final NameArrayList nal = si.getNameArrayList();
                                if (nal.size() > 0) {
                                    name = nal.get(0).getValue();
                                }
                            }
                            final CatalogReference cr = new CatalogReference(parent.getCatalogReference(), name);
                            final V3ServiceContext cc =
                                new V3ServiceContext(m_reg, cr, parent.getEnvironment(), name);
                            final UDDIV3Service serv =
                                new UDDIV3Service(m_reg, si, parent, m_value.equals(UDDIV3Constants.UDDI_TYPE_VALUE_WSDL_SPEC), cr, parent.getEnvironment(), cc, name);
                            // Links the context back to its service node, as is done for tModels.
                            cc.setNode(serv);
                            final RepositoryReference rr =
                                new RepositoryReference(parent.getRepositoryReference(), name);
                            serv.setRepositoryReference(rr);
                            m_categorizedServices.add(serv);
                        }
                    }
                }
            }
            catch (Exception mode) {
                String message = mode.getMessage();
                if (message == null && mode instanceof UndeclaredThrowableException) {
                    message = ((UndeclaredThrowableException)mode).getUndeclaredThrowable().getMessage();
                }
                if (message == null) {
                    message = "Unknown Exception";
                }
                MessageDialog.error(Ide.getMainWindow(), message, UDDIArb.getString(0), null);
            }
            finally {
                if (stdErr != null) {
                    System.setErr(stdErr);
                }
            }
        }
        return m_categorizedServices;
    }
    
    /**
     * Returns true only when the resource's type object is itself a UDDIV3Taxonomy. Any exception
     * while getting the type, including one from a null res, yields false.
     */
    public boolean isInstanceOf(Resource res) {
        try {
            if (!(res.getType() instanceof UDDIV3Taxonomy)) {
                return false;
            }
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    
        }

    @Override
    public Context getContextForReference(String[] path) {
        // The first path element picks a branch: the models folder label, the services folder
        // label, or a sub-taxonomy name. Each folder label is its resource string with one leading
        // space. An empty path returns null.
        final int length = path.length;

        if (length > 0) {

            //Make sure models and services are loaded.
            try {
                // Exceptions from checkCacheLoaded are swallowed, so resolution goes on with
                // whatever has been loaded.
                checkCacheLoaded();
            }
            catch (Exception ex) {
            }

            //Check models
            final String tModelsLabel = " " + UDDIArb.getString(23);
            // A one-element path names the folder itself, and the folder's own context is
            // returned.
            if (path[0].equals(tModelsLabel)) {
                if (length == 1) {
                    return m_tModelInfosFolder.getUDDIContext();
                }
                try {
                    final List tModelInfos = gettModelInfos();
                    if (tModelInfos != null) {
                        final Iterator it = tModelInfos.iterator();
                        while (it.hasNext()) {
                            // Each entry is cast to UDDIV3TModel. Any exception in this block is
                            // swallowed, and resolution falls through to the services and
                            // sub-taxonomy checks.
                            final UDDIV3TModel tmi = (UDDIV3TModel)it.next();
                            // The first tModel whose name equals path[1] wins; later duplicates
                            // are never reached.
                            if (path[1].equals(tmi.getName())) {
                                if (length == 2) {
                                    return tmi.getUDDIContext();
                                }
                                else {
                                    // The remaining elements are shifted down by two. For example,
                                    // a path {tModelsLabel, "A", "x", "y"} hands {"x", "y"} to
                                    // tModel A.
                                    final String[] names = new String[length - 2];
                                    for (int i = 2; i < length; i++) {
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

            //Check services
            final String servicesLabel = " " + UDDIArb.getString(20);
            // Services are matched the same way as tModels: the folder label, then the service
            // name in path[1], then the rest of the path from index 2.
            if (path[0].equals(servicesLabel)) {
                if (length == 1) {
                    return m_categorizedServiceFolder.getUDDIContext();
                }
                try {
                    final List servs = getCategorizedServices();
                    if (servs != null) {
                        final Iterator it = servs.iterator();
                        while (it.hasNext()) {
                            final UDDIV3Service serv = (UDDIV3Service)it.next();
                            if (path[1].equals(serv.getName())) {
                                if (length == 2) {
                                    return serv.getUDDIContext();
                                }
                                else {
                                    final String[] names = new String[length - 2];
                                    for (int i = 2; i < length; i++) {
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

            //Check subtaxonomies
            if (m_subTaxonomies != null) {
                // A sub-taxonomy is matched on path[0] itself, so only one element is consumed.
                // For example, {"Sub", "A"} hands {"A"} to the sub-taxonomy named Sub. Exceptions
                // here are not caught.
                final Iterator it = m_subTaxonomies.iterator();
                while (it.hasNext()) {
                    final UDDITaxonomy tax = (UDDITaxonomy)it.next();
                    if (path[0].equals(tax.getName())) {
                        if (length == 1) {
                            return tax.getUDDIContext();
                        }
                        else {
                            final String[] names = new String[length - 1];
                            for (int i = 1; i < length; i++) {
                                names[i - 1] = path[i];
                            }
                            return tax.getContextForReference(names);
                        }
                    }
                }
            }
        }
        // Null means that no branch matched at any level.
        return null;
    }

 
}
