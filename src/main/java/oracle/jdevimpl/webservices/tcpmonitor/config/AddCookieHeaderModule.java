/*
 * Adds Cookie headers to an outgoing HTTPClient request, using cookie arrays registered in advance
 * for each connection context. setCookies stores a weak reference to the array in a static map
 * keyed by context, and all module instances share that map. requestHandler later consumes the
 * entry for the request's connection. The response and trailer handlers do nothing and let
 * processing continue.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import HTTPClient.HTTPClientModule;
import HTTPClient.NVPair;
import HTTPClient.Request;
import HTTPClient.Response;
import HTTPClient.RoRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AddCookieHeaderModule implements HTTPClientModule {
    private static Map<Object, WeakReference<String[]>> s_cookies = new HashMap<Object, WeakReference<String[]>>();

    public static void setCookies(Object context, String[] cookies) {
      s_cookies.put(context, new WeakReference<String[]>(cookies));
    }

    public AddCookieHeaderModule() {
    }

    @SuppressWarnings("deprecation")
    public int requestHandler(Request request, Response[] response) {
      // The entry is removed here, so registered cookies apply to one request only. If the array
      // has already been garbage-collected, no header is added.
      WeakReference<String[]> cookieRef = s_cookies.remove(request.getConnection().getContext());
      String[] cookies = cookieRef != null ? cookieRef.get() : null;
      if (cookies != null) {
        NVPair[] headers = request.getHeaders();
        NVPair[] newHeaders = new NVPair[headers.length + cookies.length];
        System.arraycopy(headers, 0, newHeaders, 0, headers.length);
        for (int i = 0; i < cookies.length; i++)
          newHeaders[headers.length + i] = new NVPair("Cookie", cookies[i]);
        request.setHeaders(newHeaders);
      }
      return REQ_CONTINUE;
    }

    public void responsePhase1Handler(Response response, RoRequest request) {
    }

    public int responsePhase2Handler(Response response, Request request) {
      return RSP_CONTINUE;
    }

    public void responsePhase3Handler(Response response, RoRequest request) {
    }

    public void trailerHandler(Response response, RoRequest request) {
    }
  }
