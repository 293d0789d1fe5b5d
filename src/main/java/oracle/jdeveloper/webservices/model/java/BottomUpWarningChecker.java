/*
 * Collects the warnings shown when a Java web service is regenerated bottom-up. The service is
 * either given directly or looked up by key in a namespace on the first getWarnings call, and is
 * then kept. Which warnings appear depends on whether the model is new, whether it was first
 * generated top-down, whether its node already holds WSDL and mapping children, and whether the
 * class carries service annotations. A context-root comparison against the project settings can
 * add one more warning.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WarningChecker;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.ide.MappingFileNode;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

public class BottomUpWarningChecker implements WarningChecker {
	private JavaWebService m_service;
	private Namespace m_namespace;
	private String m_key;

	public BottomUpWarningChecker(JavaWebService service) {
		m_service = service;
	}

	public BottomUpWarningChecker(Namespace namespace, String key) {
		m_namespace = namespace;
		m_key = key;
	}

	public List getWarnings() {
		List warnings = new ArrayList();
		if (m_service == null) {
			// With neither a service nor a complete namespace and key pair there is nothing to
			// check, so an empty list is returned.
			if (m_namespace == null || m_key == null)
				return warnings;
			m_service = (JavaWebService) m_namespace.get(m_key);
		}

		WebServiceNode node = (WebServiceNode) NodeFactory.find(m_service
				.getModelLocation());
		// When no node is found for the model location, WSDL and mapping are both treated as
		// present, which steers the checks toward the warning branches below.
		boolean hasWSDL = node == null
				|| node.hasChildOfType(WSDLArtifactNode.class);
		boolean hasMapping = node == null
				|| node.hasChildOfType(MappingFileNode.class);

		if (!m_service.isNewModel()
				&& m_service.getOriginalGenerationDirection() == WebService.OriginalGenerationDirection.TOP_DOWN
				&& hasWSDL) {
			if (hasMapping)
				warnings.add(new Warning(
						ModelArb.getString(278),
						ModelArb.getString(282), true));
			else
				warnings.add(new Warning(
						ModelArb.getString(278),
						ModelArb
								.getString(283),
						true));
		} else if (AnnotationProcessor.isServiceAnnotated(m_service)) {
			if (!m_service.isNewModel() && hasWSDL) {
				if (hasMapping)
					warnings
							.add(new Warning(
									ModelArb.getString(279),
									ModelArb
											.getString(280),
									true));
				else
					warnings
							.add(new Warning(
									ModelArb.getString(278),
									ModelArb
											.getString(281),
									true));
			}

			// Check if stored context root is the same as calculated context
			// root
			Object platform = PlatformUtils.getServicePlatform(m_service
					.getTargetProject());
            
            String projCtxRoot = J2eeSettings.getInstance(m_service
					.getTargetProject()).getJ2eeWebContextRoot(true);
			// The stored context root must equal the web context root of the project. The message
			// text used depends on whether the service platform is J2EE 1.4 JSR-181 MR2.
			if (!m_service.getContextRoot().equals(projCtxRoot)) {
				warnings
						.add(new Warning(
								ModelArb.getString(284),
								ModelArb
										.getString(PlatformUtils.Platform.J2EE_14_JSR_181_MR2
												.equals(platform) ? 286
												: 285),
								true));
			}
		}
		return warnings;
	}
}
