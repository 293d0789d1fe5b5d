/*
 * A project-selection page for the PL/SQL web service wizard that carries a database connection
 * and PL/SQL package given at construction into the model's default port type. On any exit other
 * than backward it stores both and derives the Java package from the lowercased connection name.
 * The next page is named by the service platform of the target project.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;

import oracle.ide.model.Workspace;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ProjectPanel;

/**
 * Extends ProjectPanel for PLSQL model.
 */
public class PLSQLProjectPanel extends ProjectPanel {
    public static final String NAME = "PLSQL_PROJECT_PANEL";

	public PLSQLProjectPanel(String webServiceNameHint, Workspace workspace,
						   String connectionName, String dbPackageName) {
		super(webServiceNameHint, workspace);
		m_connectionName = connectionName;
		m_dbPackageName = dbPackageName;
	}

    // implements oracle.ide.panels.Traversable
	public void onExit(TraversableContext ctx) throws TraversalException {
		// The superclass exit runs first; values are written only on non-backward exits, and the
		// connection name must then be non-null because its lowercased form is converted.
		super.onExit(ctx);
		// if not in back mode then store information
		if(ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
			PLSQLPortType portType = ((PLSQLWebService)m_ws).getDefaultPortType();
			portType.setDBConnection(m_connectionName);
			portType.setDBPackage(m_dbPackageName);
			portType.setJavaPackage(convertToJavaIdentifier(portType.getDBConnection().toLowerCase()).toString());
		}
	}

    // implements oracle.ide.panels.Traversable
	public String getHelpID () {
		return "f1_wscreate14plsqlwizardproject_html";
	}

    // implements oracle.ide.panels.Traversable
    public Component getComponent () {
        return this;
    }

	public Object getExitTransition() {
        // The platform object itself is the transition key, and the wizard is told to expect it.
        Object platform = PlatformUtils.getServicePlatform(m_model.getTargetProject());
        m_callbacks.wizardUpdateExpectedTransition(platform);
        return platform;
	}

    /**
     * Returns true exactly when p is J2EE_13 or is in JAXWS_VALIDSET, and false for every other
     * platform.
     */
    protected boolean isPlatformUnsupported(PlatformUtils.Platform p) {
        return (p != PlatformUtils.Platform.J2EE_13) && !PlatformUtils.JAXWS_VALIDSET.contains(p) ? false : true;
    }

    /**
     * Keeps only Java identifier characters, dropping leading ones that cannot start an
     * identifier; "HR_Conn-2", lowercased to "hr_conn-2", yields "hr_conn2".
     */
    private StringBuffer convertToJavaIdentifier(String conn) {
        char next;
        StringBuffer pck = new StringBuffer();
        int size = conn.length();
        for (int i = 0; i < size; i++) {
            next = conn.charAt(i);
            if (pck.length() == 0 ? Character.isJavaIdentifierStart(next) : Character.isJavaIdentifierPart(next)) {
                pck.append(next);
            }
        }
        return pck;
    }
    
    
	private String	m_connectionName = null;
	private String	m_dbPackageName = null;
}
