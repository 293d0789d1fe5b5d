/*
 * Registers the two web services analyzers with the audit framework, and holds the localizer and
 * category that their rules share, including the rules built in WSDLQuickFixes.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.jdeveloper.audit.AbstractAuditAddin;
import oracle.jdeveloper.audit.analyzer.Category;
import oracle.jdeveloper.audit.service.Localizer;

public class WebServicesAuditAddin extends AbstractAuditAddin {
    public static final Localizer LOCALIZER =
        Localizer.instance("oracle.jdevimpl.webservices.audit.res.AuditResources");


    public static final Category WS_CATEGORY =
        new Category("webservices", LOCALIZER);
    private static final Class[] ANALYZERS =
    { WSAnnotation.class, WSDLQuickFixes.class };

    @Override
    public Class[] getAnalyzers() {
        return ANALYZERS;
    }
}
