// Stand-in for WebLogic's SSL trust callback (weblogic.security.SSL.TrustManager): only the member the plug-in implements.
package weblogic.security.SSL;

import java.security.cert.X509Certificate;

public interface TrustManager {
  boolean certificateCallback(X509Certificate[] chain, int validateErr);
}
