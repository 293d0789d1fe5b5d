package oracle.jdevimpl.webservices.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbContainer;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode;

/** Helper class for accessing EJB/EJB Transformer */
public class EJBUtil {
    /** Constants for use with {@link #getEJBUse(String, Project)} method.
     * N.B.  If you change these, make sure you update getEJBUse accordingly. */
    public static final int EJB_REMOTE_INTERFACE = 1;
    public static final int EJB_BEAN_CLASS = 2;
    public static final int EJB_HOME_INTERFACE = 3;
    public static final int NOT_IN_EJB = 0;


    /** Returns how the given class is used in an EJB of the project, or
     * NOT_IN_EJB if it is not part of any EJB.
     * @param className The className to check; this string must be the fully
     * qualified classname, e.g., "demos.ejb.DemoInterface". */
    public static int getEJBUse(String className,
                                Project project) {
        // we must asks the EJB Transformer Manager for this info
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
        // A project without an EJB module engine counts as NOT_IN_EJB.
        if (eme != null) {
            Iterator engineIter = eme.getEjbEngines().iterator();
            while (engineIter.hasNext()) {
                EjbEngine ejbEngine = (EjbEngine)engineIter.next();
                // Compare with className on the left so that null
                // engine values don't throw NPEs
                if (className.equals(ejbEngine.getRemote())) {
                    return EJB_REMOTE_INTERFACE;
                } else if (className.equals(ejbEngine.getBean())) {
                    return EJB_BEAN_CLASS;
                } else if (className.equals(ejbEngine.getHome())) {
                    return EJB_HOME_INTERFACE;
                }
            }
        }
        return NOT_IN_EJB;
    }

    /** Returns the currently-defined EJBEngines in project, as a List, or null
     * if the project has no EJB jar node. */
    public static java.util.List getEJBEngines(Project project) {
        // Callers must tell apart null (no EJB jar node) from an empty list (a node without EJB
        // containers).
        EjbJarNode ejbNode = EjbAppManager.findEjbJarNode(project);
        java.util.List engines = null;
        if (ejbNode != null) {
            Iterator ejbJarStuff = ejbNode.getChildren();
            engines = new ArrayList();
            // loop through the contents of the ejbjar node, checking to see
            // if each is an EjbContainer (which will be an ejb). If so, then
            // add it to our list and keep going.
            while (ejbJarStuff.hasNext()) {
                Object node = ejbJarStuff.next();
                // Children that are not EjbContainer are skipped.
                if (node instanceof EjbContainer) {
                    EjbContainer ejbCont = (EjbContainer)node;
                    EjbEngine ejbEngine = ejbCont.getEjbEngine();
                    engines.add(ejbEngine);
                }
            }
        }
        return engines;
    }
}
