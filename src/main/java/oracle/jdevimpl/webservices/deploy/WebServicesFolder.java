/*
 * Deployment folder type for web services, inheriting all behaviour from DeployFolder.
 */
package oracle.jdevimpl.webservices.deploy;

import oracle.jdeveloper.deploy.dt.DeployFolder;

public class WebServicesFolder extends DeployFolder {
}
