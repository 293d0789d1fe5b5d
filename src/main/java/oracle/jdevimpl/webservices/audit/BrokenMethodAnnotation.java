/*
 * Marks a method as a web method. It creates a WebMethod annotation through the source file's
 * factory, attaches it to the method, and adds the javax.jws.WebMethod import so the simple name
 * resolves.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.java.util.SourceUtils;

public class BrokenMethodAnnotation extends Transform
{
  public BrokenMethodAnnotation()
  {
    super(new JavaTransformAdapter(),
          "method-annotation-fix",
          WebServicesAuditAddin.LOCALIZER);
  }
  
  public void apply(JavaTransformContext javaTransformContext, SourceMethod method) throws Exception
  {
    SourceFile sf = (SourceFile)method.getFile();
    sf.getFactory().createAnnotation("WebMethod").addSelf(method);
    SourceUtils.addImport(sf, "javax.jws.WebMethod");
  }

}
