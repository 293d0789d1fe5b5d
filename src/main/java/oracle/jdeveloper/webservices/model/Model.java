package oracle.jdeveloper.webservices.model;

import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.model.Project;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.Holder;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;

/**
 * <code>Model</code> represents the base class of a web service model.
 * It contains the public API that all models
 * must implement in order to support the Oracle Web Services Integration framework.
 * A model is a data model containing the properties of a web service or proxy
 * that Oracle WSI will use to drive the generation of code.
 * <p>
 * Once a model is defined it is used as input into the {@link
 * Generator#createGenerator Generator.createGenerator()} method
 * to generate a generator.  Invoking the generator's {@link
 * Generator#generate Generator.generate()} method produces
 * a set of new or modified files based on the model properties.
 * Note: the generated files are not actually deployed until the
 * values returned by {@link #getTargetProject} are added to a
 * deployment profile by using a command like
 * <code>dp.add(Model.getTargetProject())</code>.
 * @see #getTargetProject
 * @see oracle.jdeveloper.webservices.model.Service
 * @see oracle.jdeveloper.webservices.model.Proxy
 * @see oracle.jdeveloper.webservices.model.Generator
 */
public abstract class Model
    extends PropertyGroupOwner
    implements HandlerContainer {

    /**
     * Indicates the the web service implements ASYNC features.
     */                                  public static final String SERVICE_ASYNC                  = "SERVICE_ASYNC";
    /**
     * Indicates the web service or proxy has a JAX-WS ASYNC callback or
     * polling signature.
     */                                  public static final String SERVICE_ASYNC_FEATURES         = "SERVICE_ASYNC_FEATURES";

    /**
     * Each generated file is stored as one structure in this list, holding its path under
     * GENERATED_FILE_NAME and its type under GENERATED_FILE_TYPE.
     */
    private static final String GENERATED_FILES               = "GENERATED_FILES";
    private static final String GENERATED_FILE_NAME           = "GENERATED_FILE_NAME";
    private static final String GENERATED_FILE_TYPE           = "GENERATED_FILE_TYPE";
    /**
     * Custom properties are stored as a list of name/value structures, not as a map, so the order
     * in which they were set is kept.
     */
    private static final String CUSTOM_PROPS                  = "CUSTOM_PROPS";
    private static final String CUSTOM_PROP_NAME              = "CUSTOM_PROP_NAME";
    private static final String CUSTOM_PROP_VALUE             = "CUSTOM_PROP_VALUE";

    /**
     * These key strings are what saved models contain. The local list is stored under
     * "LOCAL_FILES", not under its constant's name, so renaming a string would orphan lists that
     * are already saved.
     */
    private static final String BINDING_FILES                 = "BINDING_FILES";
    private static final String LOCAL_BINDING_FILES           = "LOCAL_FILES";

    /**
     * Indicates whether or not the legacy methods <code>setEnableMtom()</code>
     * and <code>getEnableMtom()</code> are used by the client.
     */                                  public static final String ANNOTATE_MTOM                  = "ANNOTATE_MTOM";
    /**
     * Indicates whether or not the legacy methods <code>setEnableAddressing()</code>
     * and <code>getEnableAddressing()</code> are used by the client.
     */                                  public static final String ANNOTATE_ADDRESSING            = "ANNOTATE_ADDRESSING";

    /**
     * Indicates the mechanism that is used to encode binary files.
     * Note, that the preferred method for using this property is
     * through the legacy methods {@link #getBinaryEncoding} and
     * {@link #setBinaryEncoding}.
     * @see #getBinaryEncoding
     * @see #setBinaryEncoding
     */                                  public static final String BINARY_ENCODING                = "ATTACHMENT_ENCODING";

    /**
     * These legacy flags are read only by getBinaryEncoding, and only while no BINARY_ENCODING
     * value is stored.
     */
    private static final String USE_DIME_ENCODING             = "USE_DIME_ENCODING";
    private static final String PROXY_USE_DIME_ENCODING       = "PROXY_USE_DIME_ENCODING";

    /**
     * Only read here; subclasses set it as they enter and leave edit mode.
     */
    protected boolean m_editUnderway = false;
    /**
     * Must be non-null before putTransientGeneratorOption is called. It is kept outside m_storage,
     * so it is never persisted with the model.
     */
    protected Map  m_transientGeneratorOptions;
    protected URL m_modelLocation;

    /**
     * Held in a field rather than in m_storage, so the platform is not saved with the model.
     */
    private Object m_platform;

    /**
     * Creates a model backed by a new, empty storage.
     */
    public Model() {
        // A new model starts with empty storage, so every getter returns its default until a value
        // is put.
        this(HashStructure.newInstance());
    }

    /**
     * This constuctor should only be used in cases where a model is being
     * created based on an already existing one.
     */
    public Model(HashStructure storage) {
        super(storage);
    }

    /**
     * Returns the list of {@link Port Ports} that the Model contains.
     * @return the list of <code>Port</code>s.
     */
    public abstract List getPorts();

    /**
     * Gets the target project for the Model.  Initially, the result
     * of this method will be null.  After {@link #beginEdit} has been invoked
     * this method will actually return a project.  Setting the target project
     * is performed through {@link #setTargetProject}.
     * @return the set target project or null.
     * @see #setTargetProject
     * @see #beginEdit
     */
    public abstract Project getTargetProject();

    /**
     * Sets the target project for the model.  It is not possible to
     * change the value of the target project in an edit operation cycle.
     * @param project the target project to set.
     */
    public abstract void setTargetProject(Project project);

    /**
     * Begins an edit operation on the model. When a model is first created or
     * loaded from disk, it is in non-edit mode.  beginEdit() causes model
     * to enter edit mode.
     * @throws WebServiceException
     * @see #saveEdit
     */
    public abstract void beginEdit() throws WebServiceException;

    /**
     * Saves the edit operation on a model.  When called, it will complete
     * the edit mode of the model and actually perform all the code generation.
     * @param config a map of configuration properties for generation.
     * See the {@link Generator Generator Options} section for details on property value controls.
     * @return the generator used to perform the generation tasks. It is up to the caller
     * to call {@link oracle.jdeveloper.webservices.model.Generator#generate generate} on this return
     * value to finalize all generated files.
     * @see oracle.jdeveloper.webservices.model.Generator#generate
     */
    public abstract Generator saveEdit(Map config);

    /**
     * Saves the edit operation on a model.  When called, it will complete
     * the edit mode of the model and actually perform all the code generation.
     * This call blocks.
     * @param config a map of configuration properties for generation.
     * See the {@link Generator Generator Options} section for details on property value controls.
     * @return the generator used to perform the generation tasks.
     * @see oracle.jdeveloper.webservices.model.Generator#generate
     */
    public final Generator saveEditSync(Map config) {
        // The IDE main window is the parent, so the progress dialog path is taken whenever a main
        // window exists.
        return saveEditSync(Ide.getMainWindow(), config);
    }

    /**
     * Saves the edit operation on a model.  When called, it will complete
     * the edit mode of the model and actually perform all the code generation.
     * This call blocks.
     * @param parentWindow the window to use as the parent for progress bar dialog.
     * @param config a map of configuration properties for generation.
     * See the {@link Generator Generator Options} section for details on property value controls.
     * @return the generator used to perform the generation tasks.
     * @see oracle.jdeveloper.webservices.model.Generator#generate
     */
    public final Generator saveEditSync(final Window parentWindow, final Map config) {
        // Holders let the anonymous Runnable pass the generator back out and read a progress bar
        // that is only assigned after the Runnable is built.
        final Holder<Generator> generator = new Holder<Generator>();
        final Holder<ProgressBar> progress = new Holder<ProgressBar>();

        // progress.value is read when run() executes, not when the Runnable is built, so it must
        // be assigned before either start path below begins.
        Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        //Provide a callback to handle the end of the task. This will give the ProgressBar
                        // a finish status rather than leaving the progress bar stuck.
                        config.put("FINISHED_CALLBACK", new Runnable() {
                                 public void run() {
                                     progress.value.setDoneStatus();                          
                                 }
                             });
                    // Puts the progress bar into the transient options, which needs an edit
                    // underway. With no edit, the assertion throws an AssertionError, which is an
                    // Error and not caught below; with assertions off, the map put throws a
                    // NullPointerException, which is caught.
                    putTransientGeneratorOption("PROGRESS_BAR", progress.value);
                    // The caller's config map gains a FINISHED_CALLBACK entry. An unmodifiable map
                    // makes that put throw, which lands in the catch and leaves the result null.
                    generator.value = saveEdit(config);                                         
                    }
                    catch (Exception ex) {
                        // Marks the bar done on failure so the waiting caller is released.
                        // generator.value stays null.
                        ex.printStackTrace();
                        progress.value.setDoneStatus();
                    }                  
                }
            };

        // Created before either path starts, because the Runnable and both branches use it.
        progress.value = new ProgressBar(parentWindow, GeneratorArb.getString(0), runnable, true);
        if ( parentWindow != null ) {
            // The result is read right after this call, so this branch relies on start() not
            // returning before the task has ended.
            progress.value.start(GeneratorArb.getString(0), "");
        } else {
            // With no parent window, the task runs on its own thread. waitUntilDone returns once
            // setDoneStatus is called, either by the finish callback or by the catch block.
            new Thread(runnable, "Running generator task").start();
            progress.value.waitUntilDone();
        }

        // Null if saveEdit threw.
        return generator.value;
    }

    /**
     * Completes an edit operation on a model.  Called by subclasses when
     * they are successfully executing code generation in {@code saveEdit}.
     */
    protected abstract void commitEdit();

    /**
     * Undo the edit operation on a model.
     * @throws IllegalStateException
     * @see #beginEdit
     */
    public abstract void undoEdit() throws IllegalStateException;

    /**
     * Gets the list of URLs that are read only for the service model.
     * @return the list of read only path of the service model in URL format.
     * @see Generator
     */
    public abstract URL[] getReadOnlyFiles();

    /**
     * Get the user's setting for which files in the current working set
     * would be checked back in.
     * @see #getReadOnlyFiles
     */
    public abstract URL[] getCheckedInFiles();

    /**
     * Add a user defined java type to xml schema type mapping.
     * @param customTypeMapping the mapping to add.
     */
    public abstract void addCustomTypeMapping(CustomTypeMapping customTypeMapping);

    /**
     * Add a custom type mapping schema.
     * @param schemaURL the URL of the schema to add.
     */
    public abstract void addCustomTypeMappingSchema(URL schemaURL);

    /**
     * Add a list of custom type mapping schemas.
     * @param schemaURLs the array of URLs of the schemas to add.
     */
    public abstract void addCustomTypeMappingSchemas(URL[] schemaURLs);

    /**
    * Add a list of custom type mappings to the current list of custom
    * type mapping.
    * @param mappings the mappings to add.
    */
    public abstract void addCustomTypeMappings(List mappings);

    /**
     * Gets a list of custom type mapping schema URLs.
     * <b>Note</b>: Internal use only
     * @return a list of custom urls or a empty list if none are set.
     */
    public abstract URL[] getCustomTypeMappingSchemaURLs();

    /**
     * Gets a list of custom type mapping schemas.
     * <b>Note</b>: Internal use only
     * @return a list of {@link oracle.xml.parser.schema.XSDSchema} or a empty list if none are set.
     */
    public abstract List getCustomTypeMappingSchemas();

    /**
     * Gets an array of custom type mappings.
     * @return an array of mappings or an empty array if none are set.
     */
    public abstract CustomTypeMapping[] getCustomTypeMappings();

    /**
     * Gets a list of custom type mappings.
     * @return a list of mappings or an empty list if none are set.
     */
    public abstract List getCustomTypeMappingsList();

    /**
     * Remove a user defined java type to xml schema type mapping.
     * @param customTypeMapping the mapping to remove.
     */
    public abstract void removeCustomTypeMapping(CustomTypeMapping customTypeMapping);


    /**
     * Gets whether or not the model has been saved.
     */
    public abstract boolean isNewModel();


    /**
     * Returns whether or not a model is being edited.
     * @return <b>true</b> if the model is being edited, <b>false</b> in all other cases
     */
    public boolean isBeingEdited() {
        return m_editUnderway;
    }

   /**
     * Enable WS-Addressing support for the web service or proxy.
     * In the case of a web service, WS-Addressing annotations will be added
     * when the server compiler is used.
     * In the case of a proxy, an &lt;addressing&gt; policy will be added to WSDL.
     * @param flag if <b>true</b>, WS-Addressing support is enabled.
     */
    public void setEnableAddressing(boolean flag) {
        // Stored with the model; getEnableAddressing defaults to false when the flag is absent.
        m_storage.putBoolean(ANNOTATE_ADDRESSING, flag);
    }

    /**
     * Returns whether or not WS-Addressing support is enabled for the web service
     * or proxy.
     * @return <b>true</b> if WS-Addressing support is enabled, <b>false</b> otherwise.
     */
    public boolean getEnableAddressing() {
        return m_storage.getBoolean(ANNOTATE_ADDRESSING, false);
    }

    /**
     * Enable MTOM support for the web service or proxy.
     * In the case of a web service, MTOM annotations will be added
     * when the server compiler is used.
     * In the case of a proxy, an MTOM policy will be added to WSDL.
     * @param flag if <b>true</b>, MTOM support is enabled.
     */
    public void setEnableMtom(boolean flag) {
        m_storage.putBoolean(ANNOTATE_MTOM, flag);
    }

    /**
     * Returns whether or not MTOM support is enabled for the web service
     * or proxy.
     * @return <b>true</b> if MTOM support is enabled, <b>false</b> otherwise.
     */
    public boolean getEnableMtom() {
        return m_storage.getBoolean(ANNOTATE_MTOM, false);
    }

    /**
     * Sets the mechanism that is used to encode binary files.
     * @param binaryEncoding the mechanism to use.
     * @see oracle.jdeveloper.webservices.model.BinaryEncoding
     */
    public void setBinaryEncoding(BinaryEncoding binaryEncoding) {
        // Stored as toString() and read back with valueOf, so this round trip needs toString() to
        // match the constant name. A null argument throws a NullPointerException.
        m_storage.putString(BINARY_ENCODING, binaryEncoding.toString());
    }

    /**
     * Gets the mechanism that is used to encode binary files.
     * @return the mechanism being used.
     * @see oracle.jdeveloper.webservices.model.BinaryEncoding
     */
    public BinaryEncoding getBinaryEncoding() {
        // This getter also migrates older stored values and writes back the normalized form, so
        // reading it can change storage.
        String str = m_storage.getString(BINARY_ENCODING);

        // USE_DIME_ENCODING takes precedence, and PROXY_USE_DIME_ENCODING is only its fallback.
        // For example, USE_DIME_ENCODING absent and PROXY_USE_DIME_ENCODING true gives DIME; both
        // absent gives MTOM.
        if(str == null) {
            //check the setting for DIME backwards compatibility.
            BinaryEncoding ae = m_storage.getBoolean(USE_DIME_ENCODING,
                                                   m_storage.getBoolean(PROXY_USE_DIME_ENCODING, false)) ?
                                                   BinaryEncoding.DIME : BinaryEncoding.MTOM;
            setBinaryEncoding(ae);

            // Only USE_DIME_ENCODING is removed. The proxy flag stays, but it is not consulted
            // again because BINARY_ENCODING is now set.
            m_storage.remove(USE_DIME_ENCODING);
            return ae;
        }
        else if(str.equals("ATTACHMENT_MIME")) {
            setBinaryEncoding(BinaryEncoding.MIME);
            return BinaryEncoding.MIME;
        }
        else if(str.equals("ATTACHMENT_DIME")) {
            setBinaryEncoding(BinaryEncoding.DIME);
            return BinaryEncoding.DIME;
        }
        else if(str.equals("ATTACHMENT_MTOM")) {
            setBinaryEncoding(BinaryEncoding.MTOM);
            return BinaryEncoding.MTOM;
        }

        // valueOf throws IllegalArgumentException for any stored string that is neither a constant
        // name nor one of the legacy values above.
        return BinaryEncoding.valueOf(str);
    }
    /**
     * Gets the list of files that were generated the last time generator.generate()
     * was run.  It is retrieved from the model since the generator instance data is lost
     * after generate() completes.
     * Note: This call is used internally by the WSI framework during model synchronization.
     * Due to risk in having an invalid model, calls from other parties to
     * add elements to the model are ignored.
     * <p>
     * @return the list of GeneratedFileInfo elements as a result of running
     * generate().
     * @see oracle.jdeveloper.webservices.model.Generator#generate
     */
    public List<GeneratedFileInfo> getGeneratedFiles() {
        // A new list is built on each call, so changes to the returned list do not reach storage.
        List<GeneratedFileInfo> files = new ArrayList<GeneratedFileInfo>();

        ListStructure ls = m_storage.getListStructure(GENERATED_FILES);
        if (ls != null) {
            for (int i = 0; i < ls.size(); i++) {
                HashStructure hs = (HashStructure) ls.get(i);
                GeneratedFileInfo fi = new GeneratedFileInfo();
                // Each entry needs a name; new File throws a NullPointerException for a null path.
                fi.setFile(new File(hs.getString(GENERATED_FILE_NAME)));
                fi.setType(hs.getString(GENERATED_FILE_TYPE));
                files.add(fi);
            }
        }
        return files;
    }

    /**
     * Sets the list of files that were generated in Model.generate() so
     * that the Model can cache them in case of regeneration.
     * @param files the list of files to set
     */
    public void setGeneratedFiles(List<GeneratedFileInfo> files) {
        // The existing list is reused and cleared rather than replaced, so prior entries are
        // dropped and the new order follows the iteration order of files.
        ListStructure ls = m_storage.getListStructure(GENERATED_FILES);
        if (ls == null) {
            ls = ListStructure.newInstance();
            m_storage.putListStructure(GENERATED_FILES, ls);
        }
        else {
            ls.clear();
        }

        // The list is already cleared at this point, so a null files argument leaves the stored
        // list empty before the exception is thrown.
        for (GeneratedFileInfo fi : files) {
            HashStructure hs = HashStructure.newInstance();
            // Stored as getPath(), so relative paths stay relative when read back.
            hs.putString(GENERATED_FILE_NAME, fi.getFile().getPath());
            hs.putString(GENERATED_FILE_TYPE, fi.getType());
            ls.add(hs);
        }
    }

    /**
     * Gets properties of the model.  These properties will be made available to
     * WSGen during generate of web service or proxy artifacts.
     * Note: Please be aware that it isn't possible to add properties directly
     * to the properties retrieved through this interface.  Please set the values
     * through {@link #setCustomProperties}.
     * @return the property list, may be empty if no
     * properties are set.
     * @see #setCustomProperties
     */
    public Properties getCustomProperties() {
        // A new Properties object is built on each call, which is why values set on the result are
        // never stored.
        Properties props = new Properties();

        ListStructure ls = m_storage.getListStructure(CUSTOM_PROPS);
        if (ls != null) {
            for (int i = 0; i < ls.size(); i++) {
                HashStructure cp = (HashStructure)ls.get(i);
                String name = cp.getString(CUSTOM_PROP_NAME);
                String value = cp.getString(CUSTOM_PROP_VALUE);
                // A missing value is returned as "", because Properties, being a Hashtable,
                // rejects null values.
                props.setProperty(name, (value == null) ? "" : value);
            }
        }

        return props;
    }

    /**
     * Sets properties of the model.  These properties will be made available to
     * WSGen during generation of web service or proxy artifacts.
     * Note: Please be aware that custom property values will override
     * any value set programmatically through a Model.
     * @see #getCustomProperties
     */
     public void setCustomProperties(Properties customProperties) {
         // Replaces all stored custom properties; nothing from a previous call survives.
         ListStructure ls = m_storage.getListStructure(CUSTOM_PROPS);
         if (ls == null) {
             ls = ListStructure.newInstance();
             m_storage.putListStructure(CUSTOM_PROPS, ls);
         } else {
            ls.clear();
         }

         // entrySet() sees only entries set directly on this Properties, not its defaults.
         // Non-String keys or values throw a ClassCastException after the old list has already
         // been cleared.
         for (Map.Entry e : customProperties.entrySet()) {
             HashStructure cp = HashStructure.newInstance();
             cp.putString(CUSTOM_PROP_NAME, (String)e.getKey());
             cp.putString(CUSTOM_PROP_VALUE, (String)e.getValue());
             ls.add(cp);
         }
     }


    /**
     * Sets a transient property for a generator option during model save edit. Such
     * options are used to pass state between a caller sometime during a {@link
     * #beginEdit() beginEdit()} before or concurrent with a corresponding
     * {@link #saveEdit(java.util.Map) saveEdit()
     * } call
     * using the same model instance.  The primary servce for this method is to allow
     * modules to register extended generators that can variant behavior based on
     * customer requirements.
     *
     * @param key the name or parent structure for the option.
     * @param value the value of the option.
     * @see oracle.jdeveloper.webservices.model.Service Service Model
     * @see oracle.jdeveloper.webservices.model.Proxy Proxy Model
     * @see oracle.jdeveloper.webservices.model.Generator#createGenerator
     */
    public void putTransientGeneratorOption(Object key, Object value) {
        // Only valid while an edit is in progress. The map is created elsewhere, and without it
        // the put fails.
        assert (m_transientGeneratorOptions != null) : "Not in a transaction";

        m_transientGeneratorOptions.put(key, value);
    }


    /**
     * Sets the target platform for a Model.  This method allows the IDE to
     * set type that can be used by a Generator to perform target platform specific
     * code generation.
     * @param platform the target platform to set.
     */
    public void setTargetPlatform(Object platform) {
        m_platform = platform;
    }

    /**
    * Gets the target platform for a Model.
    * @return the target platform
    */
    public Object getTargetPlatform() {
        return m_platform;
    }

    /**
     * Retreives the list of binding files locally available for the web service/proxy. During
     * the beginEdit operation the list of files is copied to a local location
     * that can be modified. During dataSync operations users are prompted to
     * resolve potential conflicts between the original binding files and the (potential)
     * modified versions that exist in the local bindings folder.  This call with return the
     * locally available binding files if they are available or the original binding if there
     * is not currently a local version of the binding files.
     *
     * @return array of URLs.
     * @see #getLocalBindingFiles()
     * @see #getOriginalBindingFiles()
     */
    public URL[] getBindingFiles() {
        // The check is on the key's presence, not on the list's size. Once local files are set,
        // even to an empty array, the originals are no longer returned.
        if(m_storage.containsKey(LOCAL_BINDING_FILES))
            return getLocalBindingFiles();
        return getOriginalBindingFiles();
    }

    /**
     * Retreives the list of binding files local to the web service/proxy. Returns an
     * empty set if there are no locally defined binding files.  During the beginEdit
     * operation the list of files is copied to a local location that can be modified.
     *
     * @return array of binding file URLs.
     * @see #getOriginalBindingFiles()
     */
    public URL[] getLocalBindingFiles() {
        ListStructure ls = m_storage.getListStructure(LOCAL_BINDING_FILES);
        // A missing list yields an empty array, never null.
        URL[] files = new URL[ls == null ? 0 : ls.size()];

        if (ls != null) {
            for (int i = 0; i < ls.size(); i++) {
                // Entries are stored as URL objects rather than strings, so the cast requires the
                // list to have been filled by setLocalBindingFiles.
                files[i] = (URL)ls.get(i);
            }
        }

        return files;
    }

    /**
     *  Returns the list of original binding files as they were when the web service/proxy
     *  was first created.
     *
     *  @return array of binding file URLs.
     *  @see #getLocalBindingFiles()
     */
    public URL[] getOriginalBindingFiles() {
        ListStructure ls = m_storage.getListStructure(BINDING_FILES);
        URL[] files = new URL[ls == null ? 0 : ls.size()];

        if (ls != null) {
            for (int i = 0; i < ls.size(); i++) {
                files[i] = (URL)ls.get(i);
            }
        }

        return files;
    }

    /**
     * Sets the local binding files for a service/proxy.
     *
     * @param bindingFiles array of URLs to bindings.
     * @see #setOriginalBindingFiles(URL[])
     */
    public void setLocalBindingFiles(URL[] bindingFiles) {
        // The key is created even for an empty array, which makes getBindingFiles prefer the local
        // list from then on.
        ListStructure ls = m_storage.getListStructure(LOCAL_BINDING_FILES);
        if (ls == null) {
            ls = ListStructure.newInstance();
            m_storage.putListStructure(LOCAL_BINDING_FILES, ls);
        } else {
            ls.clear();
        }

        // A null array throws a NullPointerException after the list has already been cleared.
        for (URL url : bindingFiles) {
            ls.add(url);
        }
    }

    /**
     * Sets the original binding files for a service/proxy.
     * <p>
     * <b>Note</b>: Internal use only. Calling this API results in replacing
     * the original binding(s), but does not update other internal data
     * structures affected by the change.
     *
     * @param bindingFiles array of URLs to bindings.
     * @see #setLocalBindingFiles(URL[])
     */
    public void setOriginalBindingFiles(URL[] bindingFiles) {
        // Replaces the originals in place; as the Javadoc notes, nothing else in the model is
        // updated here.
        ListStructure ls = m_storage.getListStructure(BINDING_FILES);
        if (ls == null) {
            ls = ListStructure.newInstance();
            m_storage.putListStructure(BINDING_FILES, ls);
        } else {
            ls.clear();
        }

        for (URL url : bindingFiles) {
            ls.add(url);
        }
    }

    /**
     * Sets the value of the client-side <i>Asynchronous</i> flag for a
     * proxy installation.
     *
     * @param isAsync when <code>true</code>, async methods are generated into
     * one or more client side proxies.
     */
    public void setServiceAsync(boolean isAsync) {
        m_storage.putBoolean(SERVICE_ASYNC, isAsync);
    }

    /**
     * Returns the current value of the client-side <i>Asynchronous</i> flag for
     * a proxy installation.
     * @return <code>true</code> if asynchronous methods will be
     * generated into the associated client side proxies.
     * @see #setServiceAsync(boolean)
     */
    public boolean isServiceAsync() {
        // Defaults to false when the flag was never set.
        return m_storage.getBoolean(SERVICE_ASYNC, false);
    }

    /**
     * Sets the value of the <i>Asynchronous Features</i> flag for this model.
     * When the value is set to <code>true</code>, one or more web service
     * methods implement the JAX-WS asynchronous callback or polling signatures.
     * <p>
     * <b>Note</b>: Internal use only.
     *
     * @param isAsync when <code>true</code>, calls are asynchronous.
     */
    public void setServiceAsyncFeatures(boolean isAsync) {
        m_storage.putBoolean(SERVICE_ASYNC_FEATURES, isAsync);
    }

    /**
     * Returns the current value of the <i>Asynchronous Features</i> flag for
     * this model.  When the value is set to <code>true</code>, one or more web
     * service methods implement the JAX-WS asynchronous polling or callback
     * signatures.
     *
     * @return <code>true</code> if asynchronous features are
     * supported.
     *
     * @see #isServiceAsync()
     */
    public boolean hasServiceAsyncFeatures() {
        return m_storage.getBoolean(SERVICE_ASYNC_FEATURES, false);
    }

    /**
     * Returns the model's <i>Model Location</i> attribute.
     *
     * @return the model location.
     */
    public URL getModelLocation() {
        // Held in a field rather than in m_storage, so it is not saved with the model data.
        return m_modelLocation;
    }

    /**
     * Sets the model's <i>Model Location</i> attribute.
     *
     * @param modelLocation the location to apply.
     */
    public void setModelLocation(URL modelLocation) {
        m_modelLocation = modelLocation;
    }

}
