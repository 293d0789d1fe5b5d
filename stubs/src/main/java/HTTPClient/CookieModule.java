// Stand-in for the HTTPClient library's HTTPClient.CookieModule (a default module of every connection):
// the Set-Cookie headers of an answer become the cookies of the connection's context when the policy
// handler accepts them; listAllCookies answers them. Cookies are not sent back by this replacement.
package HTTPClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CookieModule implements HTTPClientModule {
  private static final Map<Object, List<Cookie>> s_cookies = new WeakHashMap<Object, List<Cookie>>();
  private static CookiePolicyHandler s_policy;

  public static void setCookiePolicyHandler(CookiePolicyHandler handler) {
    s_policy = handler;
  }

  public static Cookie[] listAllCookies(Object context) {
    synchronized (s_cookies) {
      List<Cookie> cookies = s_cookies.get(context);
      return cookies == null ? new Cookie[0] : cookies.toArray(new Cookie[cookies.size()]);
    }
  }

  public int requestHandler(Request request, Response[] response) {
    return REQ_CONTINUE;
  }

  public void responsePhase1Handler(Response response, RoRequest request) {
    Object context = ((Request) request).getConnection().getContext();
    for (String value : response.removeHeaders("Set-Cookie")) {
      Cookie cookie = new Cookie(value);
      CookiePolicyHandler policy = s_policy;
      if (policy == null || policy.acceptCookie(cookie, request, response)) {
        synchronized (s_cookies) {
          List<Cookie> cookies = s_cookies.get(context);
          if (cookies == null)
            s_cookies.put(context, cookies = new ArrayList<Cookie>());
          cookies.add(cookie);
        }
      }
    }
  }

  public int responsePhase2Handler(Response response, Request request) {
    return RSP_CONTINUE;
  }

  public void responsePhase3Handler(Response response, RoRequest request) {
  }

  public void trailerHandler(Response response, RoRequest request) {
  }
}
