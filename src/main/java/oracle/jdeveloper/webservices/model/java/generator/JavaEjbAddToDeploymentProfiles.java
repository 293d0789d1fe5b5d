/*
 * Updates a project's deployment profiles when a Java web service backed by an EJB is generated or
 * undone. For EJB 2.1 models, action and undoAction bypass the inherited logic and edit the EJB
 * JAR profile directly. They add include rules (or, on undo, exclude rules) for deployment
 * descriptors, class files, resource extensions and bean classes, and add or drop the service's
 * library JARs. Other models defer to the superclass, and this class only overrides its EAR
 * dependency and class-name hooks. Every decision depends on the type of the inherited
 * m_generator's model, which must be set before these methods run.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.compiler.BuildSystemConfiguration;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.common.SelectionRules;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.ejb.EjbProfile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.model.generator.AddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.ejb.Session;

public class JavaEjbAddToDeploymentProfiles extends AddToDeploymentProfiles {
    public JavaEjbAddToDeploymentProfiles(boolean includeAllClasses) {
        super(includeAllClasses);
    }

    /**
     * Picks the EJB 2.1 path used by action, undoAction and ejb21UndoAction, based only on the
     * model's runtime type.
     */
    private boolean isEJB21() {
        return m_generator.getModel() instanceof EJB21WebService;
    }

    protected boolean isEJB30() {
        return m_generator.getModel() instanceof EJB30WebService;
    }

    /**
     * True for every model that is not EJB 3.0, so EJB 2.1 and plain Java models both count as WAR
     * deployments here.
     */
    protected boolean isWarDeployment() {
        return !isEJB30();
    }

    /**
     * EJB 2.1 models never reach super.action(), so anything the inherited action does is skipped
     * for them.
     */
    public void action() throws Exception {
        if (isEJB21())
            ejb21Action();
        else
            super.action();
    }

    protected void undoAction() {
        if (isEJB21())
            ejb21UndoAction();
        else
            super.undoAction();
    }

    /**
     * For EJB 2.1 services the EAR gets a dependency on the project's EJB JAR profile instead of
     * whatever the superclass would add. The lookup passes false, as ejb21UndoAction does, while
     * ejb21Action passes true.
     */
    protected void addEarFileDependencies(WebService service, EarProfile ep) {
        if (service instanceof EJB21WebService) {
            EjbProfile ejbJarFile =
                WebServicesDeploymentProfile.findEjbJAR(service.getTargetProject(), false);
            ProfileDependable[] profileDependables = DeployUtil.getDependables(ep, ProfileDependable.class);
            // Returns early if any existing dependable already points at this profile, so repeated
            // runs do not add the same dependency twice.
            for (ProfileDependable dep : profileDependables) {
                if (dep.getProfile().equals(ejbJarFile))
                    return;
            }
            ep.addDependency(ejbJarFile);
        } else {
            super.addEarFileDependencies(service, ep);
        }
    }
    
    /**
     * Runs only when the service has SOAP ports. It logs a message, finds the EJB JAR profile
     * (passing true), then edits the project-output filters, then the library group, then deploys
     * keystores.
     */
    private void ejb21Action() throws Exception {
        EJB21WebService service = (EJB21WebService)m_generator.getModel();
        if (!hasSoapPorts(service))
          return;
          
        m_generator.getLogWriter().println(GeneratorArb.getString(29));
    
        EjbProfile ep = WebServicesDeploymentProfile.
                findEjbJAR(service.getTargetProject(), true);
    
        PackagingFileGroup pfg = 
            ep.findPackagingFileGroup("project-output");
        if (pfg != null) {
            SelectionRules filters = pfg.getFilters();
            // Passes the current rules through removeFromRules with "**" before adding any
            // specific include rules.
            filters.setRules(removeFromRules(true, "**", filters.getRules()));
    
            List metaFiles = getMetaFiles(service);
            if (metaFiles != null) {
                for (int i = 0; i < metaFiles.size(); i++) {
                    String metaFile = (String)metaFiles.get(i);
                    // Include rules are added only for paths the filters do not already include,
                    // which keeps repeated runs from piling up identical rules.
                    if (!filters.isIncluded(metaFile))
                        filters.addInclude(metaFile, true);
                }
            }
    
            String classFile = "**.class";
            if (!filters.isIncluded(classFile))
                filters.addInclude(classFile, true);
                
            // Add the resource file modifiers.
            Project project = service.getTargetProject();
            BuildSystemConfiguration bsc = BuildSystemConfiguration.getInstance(project);

            // The build's copy-resource extensions become wildcard includes, for example
            // ".properties" becomes "**.properties". When reverse copy-res is set, no resource
            // includes are added at all.
            String[] exts = bsc.getCopyRes();
            if (!bsc.getReverseCopyRes()) {
                for (int i = 0; i < exts.length; i++) {
                    String resFile = exts[i];
                    resFile = "**" + resFile;
                    if (!filters.isIncluded(resFile))
                        filters.addInclude(resFile, true);
                }
            }
    
            // Add EJB associated classes.
            List ejbPatterns = getEjbImplClassPatterns(service);
            // Bean class patterns are added without the isIncluded check used for the other
            // entries.
            for (int i = 0; i < ejbPatterns.size(); i++) {
                filters.addInclude((String)ejbPatterns.get(i), true);
            }
        }
    
        LibraryFileGroup lfg = 
            ep.findLibraryFileGroup("libraries");
        if (lfg != null) {
            // The current selection is copied into a mutable list so new JARs can be appended and
            // checked with contains.
            Object[] selectedLibs = lfg.getSelectedLibraries();
            List newSelected = new ArrayList();
            if (selectedLibs != null) {
                for (int i = 0; i < selectedLibs.length; i++)
                    newSelected.add(selectedLibs[i]);
            }
    
            // The size before merging shows whether any JAR was actually added, and
            // setSelectedLibraries is called only in that case.
            int oldSize = newSelected.size();
            List jarFiles = getJarFiles(service);
            if (jarFiles != null) {
                for (int i = 0; i < jarFiles.size(); i++) {
                    Object next = jarFiles.get(i);
                    if (!newSelected.contains(next))
                        newSelected.add(next);
                }
            }
            if (newSelected.size() > oldSize)
                lfg.setSelectedLibraries(newSelected.
                                          toArray(new Object[newSelected.size()]));
        }
        
        // Add the keystore file and certificates
        deployKeystores(service);
    }
    
    /**
     * Extends the inherited class list with each port type's class, its service interface and any
     * beans it found. The list is then reduced to classes whose source lies in this project.
     */
    protected List getClassNames(WebService service) {
        List classNames = super.getClassNames(service);
    
        JavaWebService jws = (JavaWebService)service;
    
          List dvts = jws.getDependentValueTypes(); // these are dependent value Types
        
          List typesToCheck = new ArrayList(dvts.size());
        
          JavaManager jm = jws.getJavaManager();
    
          for (int i = 0; i < dvts.size(); i++) {
            if (!classNames.contains(dvts.get(i))) {
                JavaType next = jm.getClass((String)dvts.get(i)) != null ?
                    jm.getClass((String)dvts.get(i)).getResolvedType() : null;
                if (next != null)
                    typesToCheck.add(next);
            }
          }
        
          List portTypes = service.getPortTypes();
        for (int i = 0; i < portTypes.size(); i++) {
          JavaPortType jpt = (JavaPortType)portTypes.get(i);
                  classNames.add(jpt.getClassName());
            if (jpt.getAutoGeneratedServiceInterface() != null) {
              classNames.add(jpt.getAutoGeneratedServiceInterface());
            } else if (jpt.getServiceInterface() != null) {
              classNames.add(jpt.getServiceInterface());
            }
            String[] beans = jpt.getBeansFound();
            classNames.addAll(Arrays.asList(beans));
        }
            // The project source path decides which classes count as part of this project.
            URLPath sp = PathsConfiguration.getInstance(service.getTargetProject()).getProjectSourcePath();
            
            // prune out all classes that are not found in the project
            for (int j = classNames.size()-1; j >= 0; j--) {
                String next = (String)classNames.get(j);
                SourceClass sc = jm.getSourceClass(next);
                // A name is dropped if the JavaManager has no source class for it, or if that
                // class's URL is not under the project source path (toRelativePath returns null).
                if ((sc == null) || (sp.toRelativePath(sc.getURL())) == null) {
                    classNames.remove(j);
                }
            }
        
        return classNames;
    }
    
    /**
     * Builds one class-file pattern for each EJB 2.1 port type's bean class and service endpoint.
     * It also adds patterns for the home, remote, local and local-home interfaces, but only those
     * that are non-null. Any exception from reaching the session propagates to the caller.
     */
    private List getEjbImplClassPatterns(EJB21WebService service) {
        List portTypes = service.getPortTypes();
        List patterns = new ArrayList();
        StringBuffer pat = new StringBuffer();
        
        for (int i = 0; i < portTypes.size(); i++) {
          EJB21PortType ejbpt = (EJB21PortType)portTypes.get(i);
          try {
            Session ejb = 
              ejbpt.getEjbEngine().getSession();
            patterns.add(makePatternFrom(ejb.getEjbClass()));
            patterns.add(makePatternFrom(ejb.getServiceEndpoint()));
            if (ejb.getHome() != null) {
              patterns.add(makePatternFrom(ejb.getHome()));
            }
            if (ejb.getRemote() != null) {
              patterns.add(makePatternFrom(ejb.getRemote()));
            }
            if (ejb.getLocal() != null) {
              patterns.add(makePatternFrom(ejb.getLocal()));
            }
            if (ejb.getLocalHome() != null) {
              patterns.add(makePatternFrom(ejb.getLocalHome()));
            }
          }
          finally {
            pat.setLength(0);
          }
        }
        return patterns;
    }
    
    /**
     * Turns a class name into a path pattern, for example "pkg.Foo" becomes "pkg/Foo*.class". The
     * trailing * also matches inner classes such as "pkg/Foo$1.class" and any class in the same
     * package whose name starts with Foo.
     */
    private String makePatternFrom(String className) {
        StringBuffer sb = new StringBuffer();
        sb.append(className.replace('.', '/')).append("*.class");
        return sb.toString();
    }
  
    /**
     * Lists the descriptor paths the EJB JAR needs, and oracle-webservices.xml is included only
     * for the J2EE 1.4 JSR-181 platform.
     */
    private List getMetaFiles(EJB21WebService service) {
        List metaFiles = new ArrayList();
        metaFiles.add("META-INF/web.xml");
        if (service.getTargetPlatform() == PlatformUtils.Platform.J2EE_14_JSR_181)
          metaFiles.add("META-INF/oracle-webservices.xml");
        metaFiles.add("META-INF/webservices.xml");
        metaFiles.add("META-INF/ejb-jar.xml");
        metaFiles.add("META-INF/orion-ejb-jar.xml");
        // The WSDL and mapping files are made relative to the parent of the deployment-descriptor
        // root. Each is added only when that relative spec is non-null.
        String localWSDL = URLFileSystem.toRelativeSpec(service.getWSDLFile(), 
                                                        URLFileSystem.getParent(service.getDDRoot()), true);
    
        if (localWSDL != null) {
            metaFiles.add(localWSDL);
        }
        String mapFile = URLFileSystem.toRelativeSpec(service.getMappingFile(), 
                                                      URLFileSystem.getParent(service.getDDRoot()), true);
        if (mapFile != null)
            metaFiles.add(mapFile);
    
        return metaFiles;
    }

    /**
     * Undoes ejb21Action on the existing EJB JAR profile and does nothing if none is found, since
     * the lookup passes false.
     */
    private void ejb21UndoAction() {
        EJB21WebService service = (EJB21WebService)m_generator.getModel();
        
        EjbProfile wp = 
            WebServicesDeploymentProfile.findEjbJAR(service.getTargetProject(), false);
        if (wp == null)
            return;
        PackagingFileGroup pfg = 
            wp.findPackagingFileGroup("project-output");
        if (pfg != null) {
            SelectionRules filters = pfg.getFilters();
            List metaFiles = getMetaFiles(service);
            if (metaFiles != null) {
                for (int i = 0; i < metaFiles.size(); i++) {
                    String metaFile = (String)metaFiles.get(i);
                    // Exclude rules are added only for paths the filters currently include, so
                    // paths that were never included get no redundant excludes.
                    if (filters.isIncluded(metaFile))
                        filters.addExclude(metaFile, true);
                }
            }
        
            List classNames = getClassNames(service);
            if (classNames != null) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < classNames.size(); i++) {
                    // Builds the same "a/b/C*.class" form as makePatternFrom. The buffer is
                    // cleared after each class so the patterns do not run together.
                    sb.append(((String)classNames.get(i)).replace('.', '/')).
                        append("*.class");
                    String classFile = sb.toString();
                    if (filters.isIncluded(classFile))
                        filters.addExclude(classFile, true);
                    sb.setLength(0);
                }
            }
            List ejbPatterns = getEjbImplClassPatterns(service);
            for (int i = 0; i < ejbPatterns.size(); i++) {
                // Bean class patterns are excluded unconditionally, matching the unconditional
                // includes added by ejb21Action.
                filters.addExclude((String)ejbPatterns.get(i), true);
            }
        }
        
        LibraryFileGroup lfg = 
            wp.findLibraryFileGroup("libraries");
        if (lfg != null) {
            Object[] selectedLibs = lfg.getSelectedLibraries();
            List newSelected = new ArrayList();
            if (selectedLibs != null) {
                for (int i = 0; i < selectedLibs.length; i++)
                    newSelected.add(selectedLibs[i]);
            }
            int oldSize = newSelected.size();
            List jarFiles = getJarFiles(service);
            if (jarFiles != null) {
                for (int i = 0; i < jarFiles.size(); i++) {
                    // Removes each of the service's JARs from the selection, and entries that are
                    // not selected are ignored.
                    newSelected.remove(jarFiles.get(i));
                }
            }
            // The library selection is written back only if at least one JAR was actually removed.
            if (newSelected.size() < oldSize)
                lfg.setSelectedLibraries(newSelected.
                                        toArray(new Object[newSelected.size()]));
        }
    }
}
