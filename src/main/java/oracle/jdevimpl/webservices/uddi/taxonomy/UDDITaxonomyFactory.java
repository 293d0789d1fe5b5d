/*
 * Builds, caches and hands out the taxonomy models used to browse a UDDI registry, picking the
 * version 3 set when the registry reports GENERIC_3 and the version 2 set otherwise. The built-in
 * models come from the two string tables below and are created lazily on the first getTaxonomies
 * call for each version. The model arrays, the custom list and the loaded flags are static, so
 * every registry of a version shares them. Callers then expand the tree by passing a model to
 * getTopLevelEntriesForModel and a node to getChildEntriesForTaxonomy. refresh unloads and reloads
 * whatever models those earlier calls created.
 */
package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.Referenceable;

import oracle.adf.rc.core.CatalogReference;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIConstants;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomy;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomyFolder;
import oracle.jdevimpl.webservices.uddi.model.v2.UDDIV2Constants;
import oracle.jdevimpl.webservices.uddi.model.v2.UDDIV2Taxonomy;
import oracle.jdevimpl.webservices.uddi.model.v2.V2TaxonomyCatalogContext;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Taxonomy;
import oracle.jdevimpl.webservices.uddi.model.v3.V3TaxonomyCatalogContext;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class UDDITaxonomyFactory 
{
    /**
     * Set at the end of loadV2Models and loadV3Models, so later getTaxonomies calls reuse the
     * filled arrays instead of building new models.
     */
    private static boolean m_bV2modelsLoaded=false;
    private static boolean m_bV3modelsLoaded=false;
    
    
    /**
     * Suffix that marks a file in the custom taxonomy directory; the part of the file name before
     * it becomes the model's display name.
     */
    private static String CUSTOM_FILE_EXTENSION = ".custom_txn";//$NON-NLS-1$
    
    // groups of four: resource file, display name, taxonomy key, taxonomy name
    private static final String V2_TAXONOMIES[] = 
    {
        UDDIV2Constants.UDDI_TYPE_FILE, 
        UDDIArb.getString(194),  
        UDDIV2Constants.TAXONOMY_KEY_UDDI_TYPE,
        UDDIV2Constants.UDDI_TYPE_NAME,
        UDDIV2Constants.UDDI_NAICS_FILE,
        UDDIArb.getString(195),
        UDDIV2Constants.TAXONOMY_KEY_NAICS_1997,
        UDDIV2Constants.UDDI_NAICS_NAME,  
        UDDIV2Constants.UDDI_ISO_3166_FILE,
        UDDIArb.getString(197),
        UDDIV2Constants.TAXONOMY_KEY_ISO_3166_1999,
        UDDIV2Constants.UDDI_ISO_3166_NAME,  
        UDDIV2Constants.UDDI_UNSPCS_FILE,
        UDDIArb.getString(198),
        UDDIV2Constants.TAXONOMY_KEY_UNSPSC_7_3,
        UDDIV2Constants.UDDI_UNSPCS_NAME
    };
    
    // groups of five: resource file, display name, taxonomy key, taxonomy name, alt taxonomy key
    private static final String V3_TAXONOMIES[] = 
    {
        UDDIV3Constants.UDDI_TYPE_FILE, 
        UDDIArb.getString(194),  
        UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE,
        UDDIV3Constants.UDDI_TYPE_NAME,
        UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE_V2, // alt taxonomy key
        UDDIV3Constants.UDDI_NAICS_2002_FILE,
        UDDIArb.getString(196),
        UDDIV3Constants.TAXONOMY_KEY_NAICS_2002,
        UDDIV3Constants.UDDI_NAICS_2002_NAME,  
        "",
        UDDIV3Constants.UDDI_NAICS_FILE,
        UDDIArb.getString(195),
        UDDIV3Constants.TAXONOMY_KEY_NAICS_1997,
        UDDIV3Constants.UDDI_NAICS_NAME,
        UDDIV3Constants.TAXONOMY_KEY_NAICS_1997_V2, // alt taxonomy key
        UDDIV3Constants.UDDI_ISO_3166_2003_FILE,
        UDDIArb.getString(197),
        UDDIV3Constants.TAXONOMY_KEY_ISO_3166_2003,
        UDDIV3Constants.UDDI_ISO_3166_2003_NAME,  
        "",
        UDDIV3Constants.UDDI_UNSPCS_FILE,
        UDDIArb.getString(198),
        UDDIV3Constants.TAXONOMY_KEY_UNSPSC_7_3,
        UDDIV3Constants.UDDI_UNSPCS_NAME,
        UDDIV3Constants.TAXONOMY_KEY_UNSPSC_7_3_V2, // alt taxonomy key
        UDDIV3Constants.UDDI_UNSPSC_V6_FILE,
        UDDIArb.getString(199),
        UDDIV3Constants.TAXONOMY_KEY_UNSPSC_V6,
        UDDIV3Constants.UDDI_UNSPSC_V6_NAME,  
        "",
        UDDIV3Constants.UDDI_SIC_97_FILE,
        UDDIArb.getString(200),
        UDDIV3Constants.TAXONOMY_KEY_SIC_97,
        UDDIV3Constants.UDDI_SIC_97_NAME,
        ""
    };
    
    /**
     * Slot count comes from the group width of each table: 16 / 4 gives 4 version 2 models, and 35
     * / 5 gives 7 version 3 models, so adding a taxonomy means adding a whole group to the table.
     */
    private static final TaxonomyModel m_v2models[] = new TaxonomyModel[V2_TAXONOMIES.length/4];
    private static final TaxonomyModel m_v3models[] = new TaxonomyModel[V3_TAXONOMIES.length/5];
    /**
     * Filled only by findCustomTaxonomies and kept apart from m_v3models, so getTaxonomies and
     * reloadV3Models handle it after the seven built-in models.
     */
    private static final List<TaxonomyModel> m_v3customModels = new ArrayList<TaxonomyModel>();
    
    /**
     * Steps through V2_TAXONOMIES four entries at a time, and i/4 gives the slot, e.g. i = 8 lands
     * in slot 2, the ISO 3166 group.
     */
    private static void loadV2Models() 
    {
        
        for (int i = 0; i < UDDITaxonomyFactory.V2_TAXONOMIES.length; i+=4) 
        {
            // The resource file name is resolved against the TaxonomyModel class through
            // Class.getResource and is also passed as the last argument, while the display name
            // comes first.
            TaxonomyModel model = new TaxonomyModel(UDDITaxonomyFactory.V2_TAXONOMIES[i+1],
                    TaxonomyModel.class.getResource(UDDITaxonomyFactory.V2_TAXONOMIES[i]),
                    UDDITaxonomyFactory.V2_TAXONOMIES[i+2],
                    UDDITaxonomyFactory.V2_TAXONOMIES[i+3],
                    UDDITaxonomyFactory.V2_TAXONOMIES[i]);
            m_v2models[i/4] = model;
        }
        m_bV2modelsLoaded=true;        
    }

    /**
     * The single try encloses the whole loop, so an exception from one model ends the loop
     * silently and leaves the models after it unreloaded.
     */
    private static void reloadV2Models() 
    {
        try 
        {
            for (int i = 0; i < m_v2models.length; i++) 
            {
                TaxonomyModel model = m_v2models[i];
                model.unload();
                model.load();
            }
        }
        catch (Exception ex) 
        {
            //ignore and proceed.
        }
    }
    
    
    /**
     * Same walk as loadV2Models but with groups of five, e.g. i = 10 fills slot 2 with NAICS 1997.
     * The custom taxonomies are found only after the built-in slots are filled.
     */
    private static void loadV3Models() 
    {
        
        for (int i = 0; i < UDDITaxonomyFactory.V3_TAXONOMIES.length; i+=5)
        {
            TaxonomyModel model = new TaxonomyModel(UDDITaxonomyFactory.V3_TAXONOMIES[i+1],
                    TaxonomyModel.class.getResource(UDDITaxonomyFactory.V3_TAXONOMIES[i]),
                    UDDITaxonomyFactory.V3_TAXONOMIES[i+2],
                    UDDITaxonomyFactory.V3_TAXONOMIES[i+3],
                    UDDITaxonomyFactory.V3_TAXONOMIES[i]);
            // The fifth entry of a group is the alternate key, an empty string for the taxonomies
            // that have no version 2 key.
            model.setAltTaxonomyKey(UDDITaxonomyFactory.V3_TAXONOMIES[i+4]);
            m_v3models[i/5] = model;
        }
        try 
        {
            // Failures while scanning for custom taxonomy files are swallowed, so the built-in
            // models stay usable.
            findCustomTaxonomies();
        }
        catch (Exception ex) 
        {
            //ignore and proceed
        }
        // Set even when custom discovery threw, so findCustomTaxonomies is not run again by later
        // getTaxonomies calls.
        m_bV3modelsLoaded=true;
    }

    /**
     * Reloads the built-in version 3 models and then the custom ones, inside one try, so the first
     * exception skips every model after it.
     */
    private static void reloadV3Models() 
    {
        try 
        {
            for (int i = 0; i < m_v3models.length; i++) 
            {
                TaxonomyModel model = m_v3models[i];
                model.unload();
                model.load();
            }
            Iterator<TaxonomyModel> it = m_v3customModels.iterator();
            while (it.hasNext())
            {
                TaxonomyModel model = it.next();
                model.unload();
                model.load();
            }
        }
        catch (Exception ex) 
        {
            //ignore and proceed.
        }
    }

    
    /**
     * The connection is cast to UDDIRegistry. An exact GENERIC_3 version yields folders for the
     * built-in version 3 models followed by the custom ones, and any other version yields the four
     * version 2 folders. Each folder gets a child catalog reference named by its model's toString.
     */
    public static List getTaxonomies(Referenceable conn, CatalogReference catalogReference, Hashtable<?, ?> environment)
    throws NamingException 
    {
        List list = new ArrayList();
        if (((UDDIRegistry)conn).getVersion().equals(UDDIV3Constants.GENERIC_3))
        {
            if (!m_bV3modelsLoaded)
            {
                loadV3Models();
            }
            for (int i = 0; i < m_v3models.length; i++) 
            {
                CatalogReference cr = new CatalogReference(catalogReference, m_v3models[i].toString());
                UDDITaxonomyFolder tf = new UDDITaxonomyFolder(conn, cr, environment, m_v3models[i], UDDIV3Constants.GENERIC_3);
                list.add(tf);
            }
            // Custom models follow the built-in ones, so their folders come last in the list.
            Iterator<TaxonomyModel> it = m_v3customModels.iterator();
            while (it.hasNext())
            {
                TaxonomyModel tm = it.next();
                CatalogReference cr = new CatalogReference(catalogReference, tm.toString());
                UDDITaxonomyFolder tf = new UDDITaxonomyFolder(conn, cr, environment, tm, UDDIV3Constants.GENERIC_3);
                list.add(tf);                
            }
                
        }
        else
        {
            // Every version string other than GENERIC_3 falls into this version 2 branch.
            if (!m_bV2modelsLoaded)
            {
                loadV2Models();
            }
            for (int i = 0; i < m_v2models.length; i++) 
            {
                CatalogReference cr = new CatalogReference(catalogReference, m_v2models[i].toString());
                // The version string given to each folder is the one later compared with GENERIC_3
                // in the entry methods; "2.0" differs from it and so selects the version 2 classes
                // there.
                UDDITaxonomyFolder tf = new UDDITaxonomyFolder(conn, cr, environment, m_v2models[i], "2.0"); //$NON-NLS-1$
                list.add(tf);
            }            
        }
        return list;
    }


    /**
     * Makes one taxonomy node per first-level entry of the model. The catalog context is created
     * first because the node constructor takes it, and setNode then links the context back to its
     * node. Each reference and context is named by the entry name.
     */
    public static List getTopLevelEntriesForModel(UDDIRegistry reg, TaxonomyModel model, String version, CatalogReference catalogReference, Hashtable<?, ?> environment, DirContextNode parent) throws Exception 
    {
        List list = new ArrayList();
        if (version.equals(UDDIV3Constants.GENERIC_3))
        {   
            Iterator eldest = model.getFirstLevelChildren().iterator();
            while (eldest.hasNext()) 
            {
                TaxonomyEntry entry = (TaxonomyEntry) eldest.next();
                CatalogReference cr = new CatalogReference(catalogReference, entry.getName());                    
                V3TaxonomyCatalogContext cc = new V3TaxonomyCatalogContext(reg, cr, environment, entry.getName());                                
                UDDITaxonomy tax = new UDDIV3Taxonomy(reg, model, entry, cr, environment, parent, cc);
                // Closes the two-way link between the context and the node that was built from it.
                cc.setNode(tax);
                list.add(tax);
            }
        }
        else
        {
            // Same steps as the branch above, using the version 2 context and taxonomy classes.
            Iterator eldest = model.getFirstLevelChildren().iterator();

            while (eldest.hasNext()) 
            {
                TaxonomyEntry entry = (TaxonomyEntry) eldest.next();        
                CatalogReference cr = new CatalogReference(catalogReference, entry.getName());
                V2TaxonomyCatalogContext cc = new V2TaxonomyCatalogContext(reg, cr, environment, entry.getName());                
                UDDITaxonomy tax = new UDDIV2Taxonomy(reg, model, entry, cr, environment, parent, cc);
                cc.setNode(tax);
                list.add(tax);
            }
        }
        
        return list;
    }


    /**
     * Lists the entries under the given node's entry in its model, with that node, cast to
     * DirContextNode, as the parent of each new child. The version string picks the classes as in
     * getTopLevelEntriesForModel, and a node whose model is null yields an empty list.
     */
    public static List getChildEntriesForTaxonomy(UDDITaxonomy taxonomy, String version, CatalogReference catalogReference, Hashtable<?, ?> environment) throws Exception 
    {
        List list = new ArrayList();
        if (version.equals(UDDIV3Constants.GENERIC_3))
        {
            TaxonomyModel model = taxonomy.getTaxonomyModel();
            if (model != null)
            {
                Iterator eldest = model.getChildrenOfParent(taxonomy.getTaxonomyEntry()).iterator();

                while (eldest.hasNext()) 
                {
                    TaxonomyEntry entry = (TaxonomyEntry) eldest.next();               
                    CatalogReference cr = new CatalogReference(catalogReference, entry.getName());                
                    V3TaxonomyCatalogContext cc = new V3TaxonomyCatalogContext(taxonomy.getRegistry(), cr, environment, entry.getName());                
                    UDDITaxonomy tax = new UDDIV3Taxonomy(taxonomy.getRegistry(), model, entry, cr, environment, (DirContextNode) taxonomy, cc);
                    cc.setNode(tax);
                    list.add(tax);
                }
            }
        }
        else
        {
            TaxonomyModel model = taxonomy.getTaxonomyModel();
            if (model != null)
            {
                Iterator eldest = model.getChildrenOfParent(taxonomy.getTaxonomyEntry()).iterator();

                while (eldest.hasNext()) 
                {
                    TaxonomyEntry entry = (TaxonomyEntry) eldest.next();
                    CatalogReference cr = new CatalogReference(catalogReference, entry.getName());                
                    V2TaxonomyCatalogContext cc = new V2TaxonomyCatalogContext(taxonomy.getRegistry(), cr, environment, entry.getName());                
                    UDDITaxonomy tax = new UDDIV2Taxonomy(taxonomy.getRegistry(), model, entry, cr, environment, (DirContextNode) taxonomy, cc);
                    cc.setNode(tax);
                    list.add(tax);
                }
            }
            
        }
        return list;
    }

    /**
     * Makes one node named by resource string 201 that has no model behind it, so its entries are
     * not built from any taxonomy file. Only the UDDI type key differs between the version 3 and
     * version 2 branches.
     */
    public static UDDITaxonomy getWSDLOnlyTaxonomy(UDDIRegistry reg, CatalogReference catalogReference, Hashtable<?, ?> environment,DirContextNode parent) throws Exception 
    {
        UDDITaxonomy tax = null;
        String name =UDDIArb.getString(201); 
        if (reg.getVersion().equals(UDDIV3Constants.GENERIC_3))
        {
            CatalogReference cr = new CatalogReference(catalogReference, name);
            V3TaxonomyCatalogContext cc = new V3TaxonomyCatalogContext(reg, cr, environment, name);
            tax = new UDDIV3Taxonomy(reg, cr, environment, parent, cc, name);
            tax.setKey(UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE);
            cc.setNode(tax);
        }
        else
        {
            CatalogReference cr = new CatalogReference(catalogReference, name);
            V2TaxonomyCatalogContext cc = new V2TaxonomyCatalogContext(reg, cr, environment, name);
            tax = new UDDIV2Taxonomy(reg, cr, environment, parent, cc, name);
            tax.setKey(UDDIV2Constants.TAXONOMY_KEY_UDDI_TYPE);
            cc.setNode(tax);
        }
        // Taxonomy name and value come from the shared UDDIConstants, so both versions get the
        // same WSDL specification classification.
        tax.setTaxonomyName(UDDIConstants.UDDI_TYPE_NAME);
        tax.setValue(UDDIConstants.UDDI_TYPE_VALUE_WSDL_SPEC);
        tax.setName(name);        
        return tax;
    }


    /**
     * Makes a node with no model from the caller's key, taxonomy name and value, with the version
     * classes chosen as in getWSDLOnlyTaxonomy.
     */
    public static UDDITaxonomy createCustomTaxonomy(UDDIRegistry reg, String displayName, String taxonomyName, String value, String key, CatalogReference catalogReference, Hashtable<?, ?> environment, DirContextNode parent) throws Exception
    {
        UDDITaxonomy tax = null;
        if (reg.getVersion().equals(UDDIV3Constants.GENERIC_3))
        {
            CatalogReference cr = new CatalogReference(catalogReference, displayName);
            V3TaxonomyCatalogContext cc = new V3TaxonomyCatalogContext(reg, cr, environment, displayName);
            tax = new UDDIV3Taxonomy(reg, cr, environment, parent, cc, displayName);
            cc.setNode(tax);
        }
        else
        {
            CatalogReference cr = new CatalogReference(catalogReference, displayName);
            V2TaxonomyCatalogContext cc = new V2TaxonomyCatalogContext(reg, cr, environment, displayName);
            tax = new UDDIV2Taxonomy(reg, cr, environment, parent, cc, displayName);
            cc.setNode(tax);
        }
        tax.setKey(key);
        tax.setTaxonomyName(taxonomyName);
        tax.setValue(value);
        // A null or empty display name falls back to the taxonomy name for the node name only. The
        // catalog reference and context above keep the display name as given, e.g. displayName ""
        // with taxonomyName "X" gives a node named X under a reference named "".
        if ((displayName==null)|| (displayName.length()==0))
        {
            tax.setName(taxonomyName);
        }
        else
        {
            tax.setName(displayName);
        }        

        return tax;
    }
    
    
    
    /**
     * Reloads the shared models of the registry's version, so every registry of that version sees
     * the new data; only models created by an earlier getTaxonomies call are there to reload.
     */
    public static void refresh(UDDIRegistry reg)
    {
        if (reg.getVersion().equals(UDDIV3Constants.GENERIC_3))
        {
            reloadV3Models();
        }
        else
        {
            reloadV2Models();
        }
    }

    /**
     * Looks for custom taxonomy files in the uddi/taxonomies directory under the Oracle home. The
     * home string is joined to "uddi" with no separator, so the path relies on the returned
     * directory already ending in one. Each matching file is appended to m_v3customModels without
     * clearing it first, so every call adds one model per file.
     */
    public static void findCustomTaxonomies() throws Exception
    {
        String oHome=Ide.getOracleHomeDirectory();
        URL customTxnsUrl = URLFactory.newFileURL(oHome+"uddi"+File.separator+"taxonomies"); //$NON-NLS-1$ //$NON-NLS-2$
        if (URLFileSystem.exists(customTxnsUrl))
        {
            File txn_dir = new File(customTxnsUrl.getPath());
            if (txn_dir.isDirectory())
            {
                // listFiles returns null when the directory cannot be read, which the check below
                // turns into no models.
                File txns[] = txn_dir.listFiles();
                if (txns!=null)
                {
                    for (int i=0; i<txns.length; i++)
                    {
                        File txn = txns[i];
                        if (txn.getName().endsWith(CUSTOM_FILE_EXTENSION))
                        {
                            String name = txn.getName();
                            // indexOf finds the first occurrence of the suffix, e.g.
                            // "acme.custom_txn" gives the display name "acme".
                            int index = name.indexOf(CUSTOM_FILE_EXTENSION);                          
                            // The key and taxonomy name are passed as null, and the file's URL and
                            // absolute path replace the class resource used by the built-in
                            // models.
                            TaxonomyModel model = new CustomTaxonomyModel(name.substring(0,index), txn.toURI().toURL(), null,null,txn.getAbsolutePath());
                            m_v3customModels.add(model);                            
                        }
                    }
                }
            }
        }
    }

}
