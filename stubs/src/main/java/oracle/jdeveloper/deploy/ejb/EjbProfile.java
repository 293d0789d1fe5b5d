// Stand-in for the IDE host API (oracle.jdeveloper.deploy.ejb.EjbProfile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.ejb;

import oracle.jdeveloper.deploy.j2ee.J2eeProfile;

/** An EJB module (JAR) profile. */
public class EjbProfile extends J2eeProfile {
}
