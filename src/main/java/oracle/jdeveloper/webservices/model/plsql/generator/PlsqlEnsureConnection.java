/*
 * Generator step that copies each port type's database connection into the application resources
 * of the service being generated.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.util.List;

import oracle.ide.Context;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;

public class PlsqlEnsureConnection extends GeneratorAction {

  public PlsqlEnsureConnection() {
    super(false);
  }

  protected final void action() throws GenerationException {
    WebService svc = (WebService)m_generator.getModel();
    List portTypes = svc.getPortTypes();
    for (int i = 0; i < portTypes.size(); i++) {
      PLSQLPortType portType = (PLSQLPortType)portTypes.get(i);
      try
      {
        // Ports are handled in order, and the first failing copy is rethrown as a
        // GenerationException with its message, so later ports are skipped. The cast above sits
        // outside the try, so every port type must be a PLSQLPortType.
        AppDatabaseConnections.copyToApplicationResources(portType.getDBConnection(),
                                                        Context.newIdeContext());
      }
      catch (Exception ex)
      {
        throw new GenerationException(ex.getMessage(), ex);
      }

    }
  }

}
