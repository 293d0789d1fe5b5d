package oracle.jdeveloper.webservices.util;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.EnumSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JDialog;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.dialogs.DialogRunnerCallback;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Namespace;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.CanceledException;
import oracle.javatools.util.SwingUtils;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.ejb.EjbUtils;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.PathUtils;

/**
 * This utility class provides a few helper methods to facilitate the selection of platforms in J2EE Webservice 
 * applications. It contains an enumeration that supports the different platforms which are available for J2EE 
 * webservices.
 * 
 */
public class PlatformUtils {

    /**
     * This Namespace key is shared with PlatformSelectionPanel. A default is put under it before
     * the dialog runs, and the selection is read from it afterwards.
     */
    public static final String SELECTED_PLATFORM_KEY = PlatformSelectionPanel.class.getName() + 
                                                           ".SELECTED_PLATFORM_KEY";
    /**
     * The JMS servlet class name below begins with this prefix, which is why the servlet scan
     * tests for it separately.
     */
    private static final String SERVLET_PREFIX = "oracle.j2ee.ws.";
    private static final String SUN_SERVLET_PREFIX = "com.sun.xml.ws";
    private static final String JMS_SERVLET = "oracle.j2ee.ws.server.jms.JmsDestinationPortImpl";

    /**
     *  This class provides a type-safe enumeration to define the various different environments
     *  a WebService can be defined to run in, also known as platforms.
     * 
     */
    public static enum Platform {
        /**
         * The first argument also serves as the support library name. getServicePlatform and
         * addLibraryForPlatform compare against the same literal strings, so a rename here must be
         * made there as well.
         */
        NONE(null, PlatformUtilsArb.NONE_NAME, PlatformUtilsArb.NONE_DESCRIPTION, null),
        J2EE_13(null, PlatformUtilsArb.J2EE_13_NAME, PlatformUtilsArb.J2EE_13_DESCRIPTION, null),
        J2EE_14_NONE(null, PlatformUtilsArb.J2EE_14_NONE_NAME, PlatformUtilsArb.J2EE_14_NONE_DESCRIPTION,
            "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd"),
        J2EE_14_JSR_181("JAX-RPC 10.1.3 Web Services", PlatformUtilsArb.J2EE_14_JSR_181_NAME,
            PlatformUtilsArb.J2EE_14_JSR_181_DESCRIPTION, "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd"),
        J2EE_14_JSR_181_MR2("JAX-RPC 11 Web Services", PlatformUtilsArb.J2EE_14_JSR_181_MR2_NAME,
            PlatformUtilsArb.J2EE_14_JSR_181_MR2_DESCRIPTION, "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd"),
        J2EE_15("JAX-WS Web Services", PlatformUtilsArb.J2EE_15_NAME, PlatformUtilsArb.J2EE_15_DESCRIPTION,
            "http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd"),
        J2EE_15_JAX_WS_RI("JAX-WS RI Web Services", PlatformUtilsArb.J2EE_15_JAX_WS_RI_NAME,
            PlatformUtilsArb.J2EE_15_JAX_WS_RI_DESCRIPTION,
            "http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd");

        private int _name;
        private int _description;
        private String _annotationLibrary;
        /**
         * The constructor always assigns this field, so this initial value never survives; NONE
         * and J2EE_13 hold null.
         */
        private String _webDescriptor = "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd";

        private Platform(String annotationLibrary, int name, int description, String webDescriptor) {
            this._name = name;
            this._description = description;
            this._annotationLibrary = annotationLibrary;
            this._webDescriptor = webDescriptor;
        }

        /**
         * Returns the internationalized description of this platform
         * @return An internationalized description of this platform.
         */
        public String getDescription() {
            return PlatformUtilsArb.getString(_description);
        }

        /**
         * Returns the internationalized name of this platform
         * @return An internationalized name for this platform.
         */
        public String getName() {
            return PlatformUtilsArb.getString(_name);
        }

        /**
         * Returns the name of the library which contains the annotations
         * for this platform. If the platform does not support annotations,
         * this returns null.
         * @return The name of the library which contains annotations for this platform.
         */
        public String getAnnotationLibrary() {
            return _annotationLibrary;
        }

        /**
         * Returns the namespace of the appropriate web.xml for this platform.
         * @return the namespace of the appropriate web.xml for this platform.
         */
        public String getWebXmlDesciptor() {
            return _webDescriptor;
        }

        /**
         * Tests if the platform represents a J2EE 1.4 platform
         * @return true iff this platform is a J2EE 1.4 platform
         */
        public boolean is14() {
            // NONE and J2EE_13 are neither 1.4 nor 1.5, and is14 and is15 never both hold.
            return this == J2EE_14_JSR_181 || this == J2EE_14_JSR_181_MR2 || this == J2EE_14_NONE;
        }

        /**
         * Tests if the platform represents a J2EE 1.5 platform
         * @return true iff this platform is a J2EE 1.5 platform
         */
        public boolean is15() {
            return this == J2EE_15 || this == J2EE_15_JAX_WS_RI;
        }
    }

    /**
     * Defines a type-safe enum task that contains the several different webservice client styles.
     * 
     */
    public static enum ClientStyle {
        /**
         * All fields are null, so getEquivalentPlatform, getLibrary and getAnnotationLibrary
         * return null for NONE.
         */
        NONE(null, null, null, PlatformUtilsArb.NONE_NAME, PlatformUtilsArb.NONE_DESCRIPTION),
        JAX_RPC(Platform.J2EE_14_JSR_181, "JAX-RPC Client", null, PlatformUtilsArb.JAX_RPC_ORA_NAME,
            PlatformUtilsArb.JAX_RPC_ORA_DESCRIPTION),
        /**
         * The annotation library here is the support library of the equivalent platform. JAX_RPC
         * has none, although J2EE_14_JSR_181 does.
         */
        JAX_RPC_WLS(Platform.J2EE_14_JSR_181_MR2, "JAX-RPC Web Logic Client", "JAX-RPC 11 Web Services",
            PlatformUtilsArb.JAX_RPC_WLS_NAME, PlatformUtilsArb.JAX_RPC_WLS_DESCRIPTION),
        JAX_WS(Platform.J2EE_15, "JAX-WS Client", "JAX-WS Web Services", PlatformUtilsArb.JAX_WS_NAME,
            PlatformUtilsArb.JAX_WS_DESCRIPTION),
        JAX_WS_RI(Platform.J2EE_15_JAX_WS_RI, "JAX-WS RI Client", "JAX-WS RI Web Services",
            PlatformUtilsArb.JAX_WS_RI_NAME, PlatformUtilsArb.JAX_WS_RI_DESCRIPTION);

        private int _name;
        private int _description;
        private String _library;
        private String _annotationLibrary;
        private Platform _equivPlatform;

        private ClientStyle(Platform equivPlatform, String library, String annotationLibrary, int name,
                            int description) {
            this._name = name;
            this._description = description;
            this._annotationLibrary = annotationLibrary;
            this._library = library;
            this._equivPlatform = equivPlatform;
        }

        /**
         * This routine returns the equivalent platform for this ClientStyle.
         * @return The equivalent platform for this client.
         */
        public Platform getEquivalentPlatform() {
            return _equivPlatform;
        }

        /**
         * Returns the internationalized description of this client style.
         * @return The internationalized description of this client style.
         */
        public String getDescription() {
            return PlatformUtilsArb.getString(_description);
        }

        /**
         * Returns the internationalized name of this client style.
         * @return The internationalized name of this client style.
         */
        public String getName() {
            return PlatformUtilsArb.getString(_name);
        }

        /**
         * Returns the name of the library which contains the annotations which apply to this client. 
         * For example, if this is the JAX-WS approach, this would be the library with the JAX-WS annotations.
         * @return The name of the library which contains the annotations for this client, or null.
         */
        public String getAnnotationLibrary() {
            return _annotationLibrary;
        }

        /**
         * Returns the name of the library that contains the runtime support for this style of client.
         * @return The name of the library that contains the runtime support for this style of client.
         */
        public String getLibrary() {
            return _library;
        }


    }

    // Here are a set of static constants controlling the valid sets for specific circumstances.

    public static final EnumSet<Platform> CURRENT_VALIDSET =
        EnumSet.of(Platform.J2EE_14_JSR_181_MR2, Platform.J2EE_15, 
                   Platform.J2EE_15_JAX_WS_RI);
    /**
     * EnumSet instances are mutable, and these are shared by every caller. A caller needing a
     * different set should build its own, for example with EnumSet.copyOf.
     */
    public static final EnumSet<Platform> CURRENT_EJB30_VALIDSET = EnumSet.of(Platform.J2EE_15);
    public static final EnumSet<Platform> POLICY_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181_MR2, 
                                                                       Platform.J2EE_15);
    public static final EnumSet<Platform> NON_POLICY_VALIDSET = EnumSet.of(Platform.J2EE_14_NONE, 
                                                                           Platform.J2EE_14_JSR_181);
    public static final EnumSet<Platform> JMS_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181_MR2);
    public static final EnumSet<Platform> PLSQL_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181_MR2);
    public static final EnumSet<Platform> JAXRPC_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181_MR2);
    public static final EnumSet<Platform> JAXRPC_WLS_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181_MR2);
    public static final EnumSet<Platform> JAXRPC_OC4J_VALIDSET = EnumSet.of(Platform.J2EE_14_JSR_181);
    public static final EnumSet<Platform> JAXWS_VALIDSET = EnumSet.of(Platform.J2EE_15, Platform.J2EE_15_JAX_WS_RI);
    public static final EnumSet<Platform> ANNOTATIONS_VALIDSET = EnumSet.of(Platform.J2EE_15, Platform.J2EE_15_JAX_WS_RI);
    /**
     * CURRENT_DEFAULT is a member of CURRENT_VALIDSET and CURRENT_JAXRPC_DEFAULT of
     * JAXRPC_VALIDSET, as the dialog's assert requires when they are passed together.
     */
    public static final Platform CURRENT_DEFAULT = PlatformUtils.Platform.J2EE_15;
    public static final Platform CURRENT_JAXRPC_DEFAULT = PlatformUtils.Platform.J2EE_14_JSR_181_MR2;
    /**
     * CURRENT_CLIENT_DEFAULT is a member of CLIENT_STYLE_CURRENT_VALIDSET.
     */
    public static final ClientStyle CURRENT_CLIENT_DEFAULT = PlatformUtils.ClientStyle.JAX_WS;
    public static final EnumSet<ClientStyle> CLIENT_OC4J_SET = EnumSet.of(ClientStyle.JAX_RPC);
    public static final EnumSet<ClientStyle> CLIENT_WLS_SET = EnumSet.of(ClientStyle.JAX_RPC_WLS);
    public static final EnumSet<ClientStyle> CLIENT_RPC_SET =
        EnumSet.of(ClientStyle.JAX_RPC, ClientStyle.JAX_RPC_WLS);
    public static final EnumSet<ClientStyle> CLIENT_WS_SET = EnumSet.of(ClientStyle.JAX_WS, ClientStyle.JAX_WS_RI);
    public static final EnumSet<ClientStyle> CLIENT_STYLE_CURRENT_VALIDSET =
        EnumSet.of(ClientStyle.JAX_RPC_WLS, ClientStyle.JAX_WS);
                                                                             

    /**
     * Given a project, this returns the platform which is targeted for if this 
     * project is treated as a web service service endpoint. This method works
     * by examining the web or EJB deployment descriptor and the support libraries in the project.
     * If nothing is found, this routine will return Platform.NONE.
     * @param project The project for which we are discovering the platform.
     * @return The platform which this project targets for a Webservice.
     */
    public static Platform getServicePlatform(Project project) {
        // Stays NONE when no descriptor version is recognized and no known library is on the
        // project.
        Platform returnPlatform = Platform.NONE;

        WebAppNode webAppNode = WebAppNode.findInElement(project);
        boolean isEJB21 = false;
        boolean isJava = false;

        // A web.xml with a version takes priority. The EJB descriptor is consulted only when there
        // is no web app node or its version is null. A web.xml version not listed below leaves
        // NONE and so relies on the library fallback.
        if (webAppNode != null && webAppNode.getDescriptorVersion() != null) {
            String version = webAppNode.getDescriptorVersion();
            if (version.equals("http://java.sun.com/j2ee/dtds/web-app_2_2.dtd") ||
                version.equals("http://java.sun.com/dtd/web-app_2_3.dtd")) {
                returnPlatform = Platform.J2EE_13;
            } else if (version.equals("http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd")) {
                try {

                    WebApp webApp = webAppNode.getWebApp();
                    ElementList el = webApp.getServlets();
                    Iterator it = el.iterator();
                    boolean found = false;
                    // There is no break, so every servlet is checked and the last recognized one
                    // decides. An Oracle servlet gives J2EE_13, and a servlet under com.sun.xml.ws
                    // gives J2EE_15_JAX_WS_RI. The JMS destination servlet shares the Oracle
                    // prefix but is excluded, so a web.xml holding only that servlet counts as
                    // having no recognized servlet.
                    while (it.hasNext()) {
                        Servlet servlet = (Servlet) it.next();
                        String sc = servlet.getServletClass();
                        if (sc != null && sc.startsWith(SERVLET_PREFIX) &&
                            !sc.startsWith(JMS_SERVLET)) {
                            returnPlatform = Platform.J2EE_13;
                            found = true;
                        } else if (sc != null && sc.startsWith(SUN_SERVLET_PREFIX)) {
                            returnPlatform = Platform.J2EE_15_JAX_WS_RI;
                            found = true;
                        }
                    }
                    // isJava marks a 2.4 web.xml without recognized servlets, which later routes
                    // the J2EE_14_NONE split to the WEB-INF check.
                    if (!found) {
                        returnPlatform = Platform.J2EE_14_NONE;
                        isJava = true;
                    }
                } catch (IOException e) {
                    returnPlatform = Platform.J2EE_14_NONE;
                    isJava = true;
                }
            } else if (version.equals("http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd")) {
                try {
                    WebApp webApp = webAppNode.getWebApp();
                    ElementList el = webApp.getServlets();
                    Iterator it = el.iterator();
                    boolean foundJAXWS_RI = false;
                    // Unlike the 2.4 branch, the first servlet under com.sun.xml.ws ends the loop.
                    // A 2.5 web.xml always yields J2EE_15 or J2EE_15_JAX_WS_RI, so the library
                    // fallback below never runs for it.
                    while (it.hasNext()) {
                        Servlet servlet = (Servlet) it.next();
                        String sc = servlet.getServletClass();
                        if (sc != null && sc.startsWith(SUN_SERVLET_PREFIX)) {
                            returnPlatform = Platform.J2EE_15_JAX_WS_RI;
                            foundJAXWS_RI = true;
                            break;
                        }
                    }
                    if (!foundJAXWS_RI)
                        returnPlatform = Platform.J2EE_15;
                } catch (IOException e) {
                    returnPlatform = Platform.J2EE_15;
                }
            }

        } else {
            // isEJB21 routes the later J2EE_14_NONE split to the META-INF check. Any EJB version
            // that is neither 2.1 nor 3.0 maps to J2EE_13.
            EjbJarNode ejbJarNode = EjbJarNode.findInElement(project);
            if (ejbJarNode != null) {
                String version = ejbJarNode.getDescriptorVersion();
                if (EjbUtils.isEjb21(version)) {
                    returnPlatform = Platform.J2EE_14_NONE;
                    isEJB21 = true;
                } else if (EjbUtils.isEjb30(version)) {
                    returnPlatform = Platform.J2EE_15;
                } else {
                    returnPlatform = Platform.J2EE_13;
                }
            }
        }

        // The library fallback runs only when the descriptors gave NONE or J2EE_14_NONE. Service
        // libraries and "EJB 3.0" end the scan at once, but the client libraries do not, so a
        // later client library overwrites an earlier one. For example, "JAX-RPC Client" followed
        // by "JAX-WS Client" gives J2EE_15, and the reverse order gives J2EE_14_NONE.
        if (returnPlatform.equals(Platform.NONE) || returnPlatform.equals(Platform.J2EE_14_NONE)) {
            JProjectLibraries jpl = JProjectLibraries.getInstance(project);
            for (JLibrary lib : jpl.getLibraries()) {
                String libName = lib.getName();
                if ("JAX-WS Web Services".equals(libName)) {
                    returnPlatform = Platform.J2EE_15;
                    break;
                }
                if ("JAX-WS RI Web Services".equals(libName)) {
                    returnPlatform = Platform.J2EE_15_JAX_WS_RI;
                    break;
                }
                if ("JAX-RPC 10.1.3 Web Services".equals(libName)) {
                    returnPlatform = Platform.J2EE_14_JSR_181;
                    break;
                }
                if ("JAX-RPC 11 Web Services".equals(libName)) {
                    returnPlatform = Platform.J2EE_14_JSR_181_MR2;
                    break;
                }
                if ("JAX-WS Client".equals(libName)) {
                    returnPlatform = Platform.J2EE_15;
                } else if ("JAX-WS RI Client".equals(libName)) {
                    returnPlatform = Platform.J2EE_15;
                } else if ("JAX-RPC Client".equals(libName)) {
                    returnPlatform = Platform.J2EE_14_NONE;
                } else if ("JAX-RPC Web Logic Client".equals(libName)) {
                    returnPlatform = Platform.J2EE_14_JSR_181_MR2;
                } else if ("EJB 3.0".equals(libName)) {
                    returnPlatform = Platform.J2EE_15;
                    break;
                }
            }
            // A J2EE_14_NONE still left here is split by looking for oracle-webservices.xml. With
            // an EJB 2.1 descriptor it is looked for under META-INF. With a 2.4 web.xml that had
            // no recognized servlet it is looked for under WEB-INF of the first HTML root. With
            // neither flag set, for example when only a "JAX-RPC Client" library was found,
            // J2EE_14_NONE is returned as is.
            if (returnPlatform.equals(Platform.J2EE_14_NONE)) {
                // The presence of oracle-webservices.xml distinguishes the OC4J platform from WLS
                if (isEJB21) {
                    URL ejbDDRoot = PathUtils.getMetaInf(project);
                    URL desc = URLFactory.newURL(ejbDDRoot, "oracle-webservices.xml");
                    if (URLFileSystem.exists(desc))
                        returnPlatform = Platform.J2EE_14_JSR_181;
                    else
                        returnPlatform = Platform.J2EE_14_JSR_181_MR2;
                } else if (isJava) {
                    ContentSet htmlRoot = J2eeSettings.getInstance(project).getHtmlContentSet();
                    // Only the first root of the HTML content set is searched for
                    // WEB-INF/oracle-webservices.xml.
                    URL htmlRootDir = htmlRoot.getAllRootDirs().getFirstEntry();
                    URL desc = URLFactory.newURL(htmlRootDir, "WEB-INF/oracle-webservices.xml");
                    if (URLFileSystem.exists(desc))
                        returnPlatform = Platform.J2EE_14_JSR_181;
                    else
                        returnPlatform = Platform.J2EE_14_JSR_181_MR2;
                }
            }
        }
        return returnPlatform;

    }


    /**
     * Helper method to discover the clientStyle of this project. As these settings reside in
     * the persisted artifacts of the wizard, this may be able to read from the project itself.
     * @param project The project with the client artifacts.
     * @return The client style for this platform.
     */
    public static ClientStyle getClientStyle(Project project) {
        ClientStyle returnStyle = ClientStyle.NONE;
        // The client style follows from the detected service platform. The library list is
        // consulted only when that gives NONE or cannot pin the style.
        Platform platform = getServicePlatform(project);

        // If this platform is not set, the client is not set and we likely
        // don't have service artifacts defined either. We need to just discover
        // the library set.
        if (platform.equals(Platform.NONE)) {
            // Either JAX-WS client library maps to ClientStyle.JAX_WS. The first recognized
            // library ends the loop, and with none present NONE is returned.
            JProjectLibraries jpl = JProjectLibraries.getInstance(project);
            for (JLibrary lib : jpl.getLibraries()) {
                String libName = lib.getName();
                if ("JAX-WS Client".equals(libName)) {
                    returnStyle = ClientStyle.JAX_WS;
                    break;
                }
                if ("JAX-WS RI Client".equals(libName)) {
                    returnStyle = ClientStyle.JAX_WS;
                    break;
                }
                if ("JAX-RPC Client".equals(libName)) {
                    returnStyle = ClientStyle.JAX_RPC;
                    break;
                }
                if ("JAX-RPC Web Logic Client".equals(libName)) {
                    returnStyle = ClientStyle.JAX_RPC_WLS;
                    break;
                }
            }
        } else {

            // It is either the default for the platform, or we need to discover
            // based on libraries
            if (platform.equals(Platform.J2EE_15)) {
                // 1.5 only contains JAX-WS service artifacts, so we know
                // that this is the JAX-WS mapping
                returnStyle = ClientStyle.JAX_WS;
            } else if (platform.equals(Platform.J2EE_14_JSR_181)) {
                // 14_JSR contains only JAX_RPC service artifacts, as there is
                // no such thing as JAX-WS for this platform
                returnStyle = ClientStyle.JAX_RPC;
            } else {
                // Every platform other than NONE, J2EE_15 and J2EE_14_JSR_181 lands here. The
                // result is always one of the two JAX-RPC styles, chosen only by whether the
                // "JAX-RPC Client" library is present.
                JProjectLibraries jpl = JProjectLibraries.getInstance(project);
                if (jpl.hasLibrary("JAX-RPC Client")) {
                    returnStyle = ClientStyle.JAX_RPC;
                } else {
                    returnStyle = ClientStyle.JAX_RPC_WLS;
                }
            }
        }
        return returnStyle;
    }

    /**
     * Present a dialog to allow the selection of a platform from a specified set. The supplied headerText
     * will be used in the dialog header.
     * @param platformSet The set of supported platforms
     * @param headerText The text for the dialog header, or null for the default text
     * @return The selected platform
     * @throws CanceledException if the dialog is cancelled
     */
    public static Platform showPlatformSelectionDialog(EnumSet<Platform> platformSet, String headerText) {
        return showPlatformSelectionDialog(platformSet, null, headerText);
    }

    /**
     * Present a dialog to allow the selection of a platform from a specified set. The supplied headerText
     * will be used in the dialog header.
     * @param platformSet The set of supported platforms
     * @param defaultPlatform The default platform for the dialog, or null if no default exists
     * @param headerText The text for the dialog header, or null for the default text
     * @return The selected platform
     * @throws CanceledException if the dialog is cancelled
     */
    public static Platform showPlatformSelectionDialog(EnumSet<Platform> platformSet, Platform defaultPlatform,
                                                       String headerText) {
        // This check runs only with assertions enabled. Otherwise a default outside the set
        // reaches the panel unchecked.
        assert defaultPlatform == null || platformSet.contains(defaultPlatform) : "Set doesn't contain default";
        // The panel reads the allowed set from this Namespace and writes the user's choice into
        // it. The same object is read back after the dialog closes.
        Namespace data = new Namespace();
        data.put(PlatformSelectionPanel.PLATFORM_SET_KEY, platformSet);
        if (defaultPlatform != null) {
            data.put(PlatformUtils.SELECTED_PLATFORM_KEY, defaultPlatform);
        }

        DialogRunnerCallback dcb = new DialogRunnerCallback(){

            @Override
            public void dialogAboutToRun(JDialog dlg) {
                // The help ID is set on the dialog's first child component, which must be a
                // JComponent or the cast fails.
                HelpUtils.setHelpID((JComponent)dlg.getComponent(0), 
                                    "f1_wscreatejavawizardselectplatform_html");
            }

        };

        TDialogLauncher launcher =
            new TDialogLauncher(SwingUtils.getToplevelWindow(), PlatformUtilsArb.getString(PlatformUtilsArb.SELECT_PLATFORM_TITLE), new PlatformSelectionPanel(),
                                data, dcb);
        DialogHeader header = new DialogHeader();
        header.setHeaderImage(OracleIcons.toImage(OracleIcons.getIcon("header/webService.png")));
        if (headerText == null) {
            headerText = PlatformUtilsArb.getString(PlatformUtilsArb.SELECT_PLATFORM_HEADER);
        }
        header.setHeaderDescription(headerText);
        launcher.setDialogHeader(header);
        Dimension size = launcher.getDefaultInitialSize();
        // Only the width is adjusted, to at least 450 pixels. A default of 380 by 300 becomes 450
        // by 300, while 600 by 300 stays unchanged.
        launcher.setInitialSize(new Dimension(Math.max(size.width,450), size.height));
        if (launcher.showDialog()) {
            return (Platform)data.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        }
        // CanceledException is not declared, so callers are not forced to catch it. A cancelled
        // dialog never returns a value.
        throw new CanceledException();
    }
    
    /**
     * Adds the support library for the given platform to the project libraries, if it is not already present.
     * @param jpl The project libraries, may be null
     * @param platform The platform whose library should be added
     */
    public static void addLibraryForPlatform(JProjectLibraries jpl, PlatformUtils.Platform platform) {
        // A null jpl, or the platforms NONE, J2EE_13 and J2EE_14_NONE, change nothing. The
        // hasLibrary test keeps an existing library from being added twice. Each name added
        // matches that platform's getAnnotationLibrary value.
        if (jpl != null) {
            if (platform == Platform.J2EE_14_JSR_181) {
                if (!jpl.hasLibrary("JAX-RPC 10.1.3 Web Services"))
                    jpl.addLibrary("JAX-RPC 10.1.3 Web Services");
            } else if (platform == Platform.J2EE_14_JSR_181_MR2) {
                if (!jpl.hasLibrary("JAX-RPC 11 Web Services"))
                    jpl.addLibrary("JAX-RPC 11 Web Services");
            } else if (platform == Platform.J2EE_15) {
                if (!jpl.hasLibrary("JAX-WS Web Services"))
                    jpl.addLibrary("JAX-WS Web Services");
            } else if (platform == Platform.J2EE_15_JAX_WS_RI) {
                if (!jpl.hasLibrary("JAX-WS RI Web Services"))
                    jpl.addLibrary("JAX-WS RI Web Services");
            }
        }
    }

}
