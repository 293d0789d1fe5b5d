/*
 * Transform for handler chain synchronization violations. Its fix name depends on whether the
 * source side or the handler side is fixed. createContexts returns a single project-adapter
 * context at the violation's location, so the fix runs in project scope even though the transform
 * is built on a Java adapter.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;

public class HandlerChainUnsyncd extends Transform
{
  /**
   * Which side of the synchronization this instance fixes, fixed at construction.
   */
  boolean m_bSource;
  
  public HandlerChainUnsyncd(boolean bSource)
  {
    super(new JavaTransformAdapter(),
          bSource ? "handlerchain-impl-synchronization_src-fix" :  "handlerchain-impl-synchronization_handler-fix",
          WebServicesAuditAddin.LOCALIZER);
    m_bSource = bSource;
  }
  
  public TransformContext[] createContexts(Violation violation)
  {    
    ProjectTransformAdapter projAdap = new ProjectTransformAdapter();
    TransformContext transformContext[] = new TransformContext[1];
    transformContext[0] = projAdap.createContext(this, violation, violation.getLocation());
    return transformContext;
  }    
}
