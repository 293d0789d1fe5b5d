/*
 * Adds a web service's generated artifacts to a project's deployment profiles and can take them
 * out again. action() gets the service from the generator's model and stops when no SOAP port
 * exists. Otherwise it looks up a WAR profile, or an EJB JAR profile when isWarDeployment returns
 * false, and widens its web-files and project-output include filters and its selected libraries.
 * Ports with secured keystore configs then have their keystores copied, and an EAR profile gets a
 * .jks file group plus a dependency on the WAR profile. undoAction() adds exclude rules and drops
 * libraries for the same files, classes and jars.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.compiler.BuildSystemConfiguration;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.common.Contributor;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.common.SelectionRule;
import oracle.jdeveloper.deploy.common.SelectionRules;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.CustomTypeMapping;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.KeyStoreUtils;

public class AddToDeploymentProfiles extends GeneratorAction {
  /**
   * When includeAllClasses is true, action() adds a blanket ** include to project-output instead
   * of the class and resource patterns.
   */
  public AddToDeploymentProfiles(final boolean includeAllClasses) {
    super(true);
    m_includeAllClasses = includeAllClasses;
  }

  @Override
  public void action() throws Exception {
    WebService service = null;
    final Model model = m_generator.getModel();
    // Only a WebService model or a WebServiceProxy yields a service; for a proxy, the service
    // model it wraps is used.
    if (model instanceof WebService)
      service = (WebService)model;
    else if (model instanceof WebServiceProxy) {
      final WebServiceProxy wsp = (WebServiceProxy)model;
      service = wsp.getWebServiceModel();
    }
    assert service != null: "Cannot find a proper web service";

    // derriveName receives the raw model, not the resolved service. The base returns null, and the
    // result is kept for the WAR lookups here and in addEarFileDependencies.
    m_profileName = derriveName(model);
    
    // A service with no SOAPPort gets no profile changes and no keystore handling.
    if (!hasSoapPorts(service))
      return;

    m_generator.getLogWriter().println(GeneratorArb.getString(29));

    final boolean newProfile;
    final J2eeProfile profile;

    if (isWarDeployment()) {
      // The lookup with false only tests whether the profile exists. newProfile decides whether
      // the default ** include is stripped below, and the lookup with true supplies the profile
      // that is used.
      newProfile = WebServicesDeploymentProfile.findWAR(service.getTargetProject(), m_profileName, false) == null;
      profile = WebServicesDeploymentProfile.findWAR(service.getTargetProject(), m_profileName, true);
    }
    else {
      newProfile = WebServicesDeploymentProfile.findEjbJAR(service.getTargetProject(), false) == null;
      profile = WebServicesDeploymentProfile.findEjbJAR(service.getTargetProject(), true);
    }
    // With no profile there is nothing to update, so keystore deployment is skipped as well.
    if (profile == null)
      return;

    if (isWarDeployment()) {
      PackagingFileGroup pfg = profile.findPackagingFileGroup("web-files");
      if (pfg != null) {
        final SelectionRules filters = pfg.getFilters();
        // Only a newly found profile loses its ** include, so a profile whose rules were already
        // set up keeps them. removeFromRules drops only include rules whose pattern is exactly **.
        if (newProfile)
          // Remove the **
          filters.setRules(removeFromRules(true, "**", filters.getRules()));
        final List webFiles = getWebFiles(service);
        if (webFiles != null )
          for (int i = 0; i < webFiles.size(); i++) {
            final String webFile = (String)webFiles.get(i);
            // The isIncluded check avoids adding a second include for a path the rules already
            // cover.
            if (!filters.isIncluded(webFile)) {
              filters.addInclude(webFile, true /*caseSensitive*/);
            }
          }
        // Schema, WSDL and XML patterns are added whenever the web-files group exists, whether or
        // not getWebFiles found such files.
        if (!filters.isIncluded("**.xsd")) {
          filters.addInclude("**.xsd", true /*caseSensitive*/);
        }
        if (!filters.isIncluded("**.wsdl")) {
          filters.addInclude("**.wsdl", true /*caseSensitive*/);
        }
        if (!filters.isIncluded("**.xml")) {
          filters.addInclude("**.xml", true /*caseSensitive*/);
        }
      }
    }

    // The project-output group is updated for WAR and EJB JAR profiles alike.
    PackagingFileGroup pfg = profile.findPackagingFileGroup("project-output");
    if (pfg != null) {
      final SelectionRules filters = pfg.getFilters();
      // With m_includeAllClasses, ** is added without an isIncluded check, and the class and
      // resource patterns are skipped.
      if (m_includeAllClasses) {
        filters.addInclude("**", true /*caseSensitive*/);
      } else {
        if (newProfile)
          // Remove the **
          filters.setRules(removeFromRules(true, "**", filters.getRules()));
        // The base applyFilter adds **.class, and subclasses can use the model to choose other
        // patterns.
        applyFilter(model, filters);
        
        // Include the resource file types the build copies to the output
        final Project project = service.getTargetProject();
        final BuildSystemConfiguration bsc = BuildSystemConfiguration.getInstance(project);
        final String[] exts = bsc.getCopyRes();
        // When getReverseCopyRes is true, no resource patterns are added. Otherwise each entry is
        // prefixed with **, so an entry .properties becomes **.properties.
        if (!bsc.getReverseCopyRes()) {
          for (int i = 0; i < exts.length; i++) {
            String resFile = exts[i];
            resFile = "**" + resFile;
            if (!filters.isIncluded(resFile)) {
              filters.addInclude(resFile, true /*caseSensitive*/);
            }
          }
        }
      }
    }

    LibraryFileGroup lfg = profile.findLibraryFileGroup("libraries");
    if (lfg != null) {
      final Object[] selectedLibs = lfg.getSelectedLibraries();
      // Copies the current selection into a mutable list so that jar URLs can be appended without
      // duplicates.
      final List newSelected = new ArrayList();
      if (selectedLibs != null)
        for (int i = 0; i < selectedLibs.length; i++)
          newSelected.add(selectedLibs[i]);
      final int oldSize = newSelected.size();
      final List jarFiles = getJarFiles(service);
      if (jarFiles != null)
        for (int i = 0; i < jarFiles.size(); i++) {
          final Object next = jarFiles.get(i);
          if (!newSelected.contains(next))
            newSelected.add(next);
        }
      // The group is written back only if a jar was appended. For example, two selected libraries
      // plus one new jar gives a size of 3, which is greater than 2.
      if (newSelected.size() > oldSize) {
          // There are new libraries = save them
        lfg.setSelectedLibraries(newSelected.toArray(new Object[newSelected.size()]));
      }
    }
    
    // Runs only after a profile was found and a SOAP port exists.
    deployKeystores(service);
  }
  
  /**
   * A hook for subclasses that ignores model here and adds **.class once.
   */
  protected void applyFilter( final Model model, final SelectionRules filters ) {
    final String classFile = "**.class";
    if (!filters.isIncluded(classFile)) {
      filters.addInclude(classFile, true /*caseSensitive*/);
    }
  }
  
  /**
   * Supplies the profile name passed to findWAR. The base returns null.
   */
  protected String derriveName( final Model model ) {
    return null;
  }

  /**
   * Copies the keystore of each qualifying port into the project. If any keystore was copied, the
   * EAR rule and dependency are added once, after the loop.
   */
  protected void deployKeystores( final WebService service ) throws GenerationException, Exception {
    boolean usesKS = false;
    final List ports = service.getPorts();
    for (int i = 0; i < ports.size(); i++){
      final Port p = (Port)ports.get(i);
      final SecurityModel sm;
      // A port qualifies only with an enabled SECURITY group whose port security model has a
      // keystore config. Its OS keystore location must also be non-null.
      if ((sm = (SecurityModel)p.getPropertyGroup("SECURITY")) != null && 
          sm.isSecurityEnabled() && sm.getPortSecurityModel() != null &&
          sm.getPortSecurityModel().getKeyStoreConfig() != null){
        final String ks = sm.getOsKeyStoreLocation();
        if (ks != null) {
          usesKS = true;
          KeyStoreUtils.copyKeyStoreForDeployment(service.getTargetProject(), ks, null);
        }
      }
    }
    if (usesKS)
      addKeyStoreToDeploymentProfile(service);
  }
  
  /**
   * Drops rules whose pattern equals pattern and whose include or exclude type matches include. A
   * null input gives an empty array, and when nothing is dropped the same array instance is
   * returned.
   */
  public static SelectionRule[] removeFromRules(final boolean include, final String pattern, final SelectionRule[] rules) {
    final List newRules = new ArrayList();
    if (rules != null) {
      for (int i = 0; i < rules.length; i++) {
        if (!rules[i].getPattern().equals(pattern) ||
            (rules[i].getType() == SelectionRule.INCLUDE) != include)
          newRules.add(rules[i]);
      }
    } else
      return new SelectionRule[0];
    // For example, rules [include **, exclude a.txt] with include true and pattern ** give a new
    // array holding only exclude a.txt.
    if (newRules.size() != rules.length)
      return (SelectionRule[])newRules.toArray(new SelectionRule[newRules.size()]);
    return rules;
  }

  /**
   * Collects paths relative to the HTML root for the descriptors, the WSDL, the mapping file and
   * the WSDL's dependent files, then keeps only those that exist.
   */
  protected List getWebFiles( final WebService service ) {
    final List<String> webFiles = new ArrayList<String>();

    webFiles.add("WEB-INF/web.xml");

    // oracle-webservices.xml is listed only for the JSR 181 target platform, and sun-jaxws.xml
    // only when the project's service platform is the JAX-WS RI.
    if (service.getTargetPlatform() == PlatformUtils.Platform.J2EE_14_JSR_181)
      webFiles.add("WEB-INF/oracle-webservices.xml");

    webFiles.add("WEB-INF/webservices.xml");

    final PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(service.getTargetProject());
    if (platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
      webFiles.add("WEB-INF/sun-jaxws.xml");
    URL htmlRoot = J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory();
    // Files with no spec relative to the HTML root are left out.
    String localWSDL = URLFileSystem.toRelativeSpec(service.getWSDLFile(), htmlRoot, true);
    if (localWSDL != null)
      webFiles.add(localWSDL);
    String mapFile = URLFileSystem.toRelativeSpec(service.getMappingFile(), htmlRoot, true);
    if (mapFile != null)
      webFiles.add(mapFile);
    
    final List depFiles = service.getWsdlDependentFiles();
    for (int i = 0; i < depFiles.size(); i++){
      final URL depFile = (URL)depFiles.get(i);
      String depFileStr = URLFileSystem.toRelativeSpec(depFile, htmlRoot, true);
      if (depFileStr != null)
        webFiles.add(depFileStr);
    }
    
    // Remove non-existing files
    for (Iterator<String> it = webFiles.iterator(); it.hasNext();) {
      final URL full = URLFactory.newURL(htmlRoot,it.next());
      if (!URLFileSystem.exists(full)) 
        it.remove();
    }

    return webFiles;
  }

  /**
   * Gathers handler class names from the service, then from each port, then the serializer classes
   * of the custom type mappings, skipping duplicates. undoAction turns these names into class-file
   * exclude patterns.
   */
  protected List getClassNames(final WebService service) {
    final List<String> classNames = new ArrayList<String>();

    for (final Handler h : service.getHandlers(false)) {
      final String className = h.getClassName();
      if (!classNames.contains(className))
        classNames.add(className);
    }
    final List ports = service.getPorts();
    for (int i = 0; i < ports.size(); i++) {
      final Port nextp = (Port)ports.get(i);
      for (final Handler h : nextp.getHandlers(false)) {
        final String className = h.getClassName();
        if (!classNames.contains(className))
          classNames.add(className);
      }
    }
    final CustomTypeMapping [] ctms = service.getCustomTypeMappings();
    for (int i = 0; i < ctms.length; i++) {
      if (!classNames.contains(ctms[i].getSerializerClass()))
      classNames.add(ctms[i].getSerializerClass());
    }

    for (int i = 0; i < classNames.size(); i++) {
    }

    return classNames;
  }

  /**
   * For each bean of every JavaPortType, resolves the class in the project; if the class lives in
   * a jar, the jar file's external URL string is added. Duplicates are not filtered here.
   */
  protected List getJarFiles(final WebService service) {
    final List jarFiles = new ArrayList();
    final List<PortType> portTypes = service.getPortTypes();
    final JavaManager jm = JavaManager.getInstance(service.getTargetProject());
    for (int i = 0; i < portTypes.size(); i++) {
      final PortType pt = portTypes.get(i);
      if (pt instanceof JavaPortType) {
        final String[] beans = ((JavaPortType)pt).getBeansFound();
        for (int j = 0; j < beans.length; j++) {
          final JavaClass jc = jm.getClass(beans[j]);
          if (jc != null){
            final URL fileURL = jc.getURL();
            if (JarUtil.isJarURL(fileURL)) {
              jarFiles.add(JarUtil.getJarFileURL(fileURL).toExternalForm());
            }
          }
        }
      }
    }
    return jarFiles;
  }

  /**
   * Collects handler class names at port level only, deduplicated in port order; handlers set on
   * the service itself are not included.
   */
  protected List getHandlerClassNames(final WebService service) {
    final List classNames = new ArrayList(); 
    
    List ports = service.getPorts();
    for (int i = 0; i < ports.size(); i++){
      final Port pt = (Port)ports.get(i); 
      List handlers = pt.getHandlers(false);
      for (int j = 0; j < handlers.size(); j++){
        final Handler h = (Handler)handlers.get(j);
        if (!classNames.contains(h.getClassName()))
          classNames.add(h.getClassName());
      }
    }
    return classNames;
  }

  /**
   * An EAR profile is required: a null result from the lookup with true raises a
   * GenerationException instead of being skipped.
   */
  protected void addKeyStoreToDeploymentProfile(final WebService service) throws GenerationException {
    m_generator.getLogWriter().println(GeneratorArb.getString(21));

    final EarProfile ep = WebServicesDeploymentProfile.findEAR(service.getTargetProject(), true);
    if (ep == null)
      throw new GenerationException(GeneratorArb.getString(30));
    
    addKeyStoreRuleToEARProfile(ep);
    
    addEarFileDependencies(service, ep);
  }
  
  protected void addEarFileDependencies(final WebService service, final EarProfile ep) {
    // Relies on m_profileName as set by the last action or undoAction call.
    final WarProfile warProfile = WebServicesDeploymentProfile.findWAR(service.getTargetProject(), m_profileName, false);
    
    ProfileDependable[] profileDependables = DeployUtil.getDependables(ep, ProfileDependable.class);
    // Returns early when the EAR already depends on this WAR, so repeated runs add the dependency
    // only once.
    for (ProfileDependable dep : profileDependables) {
      if (dep.getProfile().equals(warProfile))
        return;
    }
    ep.addDependency(warProfile);
  }
  
  private void addKeyStoreRuleToEARProfile(final J2eeProfile profile) {
    // If a WS_SEC_KS group is already present, the keystore rule was added before, and nothing is
    // repeated.
    if (profile.findPackagingFileGroup("WS_SEC_KS") != null)
      return;
      
    final PackagingFileGroup ksFg = PackagingFileGroup.newEmptyGroup("keystore", "WS_SEC_KS");
    ksFg.addContributor(new Contributor(2, null));
    final SelectionRules filters = ksFg.getFilters();
    // Removes any ** include from the new group, so **.jks is the include pattern it ends up with.
    filters.setRules(removeFromRules(true, "**", filters.getRules()));
    if (!filters.isIncluded("**.jks"))
      filters.addInclude("**.jks", true /*caseSensitive*/);
    profile.addFileGroup(ksFg);
  }
  
  /**
   * Finds the service the same way action() does, but passes the service rather than the raw model
   * to derriveName, and looks up profiles only with false.
   */
  protected void undoAction() {
    WebService service = null;
    final Model model = m_generator.getModel();
    if (model instanceof WebService)
      service = (WebService)model;
    else if (model instanceof WebServiceProxy) {
      final WebServiceProxy wsp = (WebServiceProxy)model;
      service = wsp.getWebServiceModel();
    }
    assert service != null: "Cannot find a proper web service";

    m_profileName = derriveName(service);
    
    final J2eeProfile profile;
    if (isWarDeployment())
      profile = WebServicesDeploymentProfile.findWAR(service.getTargetProject(), m_profileName, false);
      else
        profile = WebServicesDeploymentProfile.findEjbJAR(service.getTargetProject(), false);

    if (profile == null)
      return;
    
    PackagingFileGroup pfg = profile.findPackagingFileGroup("web-files");
    if (pfg != null) {
      final SelectionRules filters = pfg.getFilters();
      final List webFiles = getWebFiles(service);
      if (webFiles != null )
        for (int i = 0; i < webFiles.size(); i++) {
          final String webFile = (String)webFiles.get(i);
          // Only paths that are currently included get an exclude rule; the existing include rules
          // stay in place.
          if (filters.isIncluded(webFile)) {
            filters.addExclude(webFile, true /*caseSensitive*/);
          }
        }
    }
    pfg = profile.findPackagingFileGroup("project-output");
    if (pfg != null) {
      final SelectionRules filters = pfg.getFilters();
      final List classNames = getClassNames(service);
      if (classNames != null) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < classNames.size(); i++) {
          // For example, com.acme.MyHandler becomes com/acme/MyHandler*.class. The buffer is
          // cleared after each name so that patterns do not run together.
          sb.append(((String)classNames.get(i)).replace('.', '/'));
          sb.append("*.class");
          final String classFile = sb.toString();
          if (filters.isIncluded(classFile)){
            filters.addExclude(classFile, true /*caseSensitive*/);
          }
          sb.setLength(0);
        }
      }
    }

    LibraryFileGroup lfg = profile.findLibraryFileGroup("libraries");
    if (lfg != null) {
      final Object[] selectedLibs = lfg.getSelectedLibraries();
      final List newSelected = new ArrayList();
      if (selectedLibs != null)
        for (int i = 0; i < selectedLibs.length; i++)
          newSelected.add(selectedLibs[i]);
      final int oldSize = newSelected.size();
      final List jarFiles = getJarFiles(service);
      if (jarFiles != null)
        for (int i = 0; i < jarFiles.size(); i++)
          // Remove may or may not do anything, but it cannot result in
          // removing wrong library.
          newSelected.remove(jarFiles.get(i));
      // Written back only when at least one jar was actually removed from the selection.
      if (newSelected.size() < oldSize) {
          // There are libraries to remove = remove them
        lfg.setSelectedLibraries(newSelected.toArray(new Object[newSelected.size()]));
      }
    }
  }

  /**
   * Returns true at the first SOAPPort; an empty port list gives false.
   */
  protected boolean hasSoapPorts( final WebService service ) {
    final List ports = service.getPorts();
    for (int i = 0; i < ports.size(); i++)
      if (ports.get(i) instanceof SOAPPort)
        return true;
      
    return false;
  }
  
  /**
   * The base uses a WAR profile. A subclass returning false makes action() and undoAction() use
   * the EJB JAR profile, and action() then skips the web-files filters.
   */
  protected boolean isWarDeployment() {
    return true;
  }
  
  /**
   * Set once by the constructor and read only in action().
   */
  private boolean m_includeAllClasses;
  /**
   * The derriveName result, shared by action, undoAction and addEarFileDependencies; it stays null
   * unless a subclass overrides derriveName.
   */
  private String m_profileName;
}
