// Stand-in for the HTTPClient library's HTTPClient.HTTPClientModule: a module that sees each request
// before it is sent and each response after it is read (HTTPConnection runs them in order).
package HTTPClient;

public interface HTTPClientModule {
  int REQ_CONTINUE = 0;
  int RSP_CONTINUE = 10;

  int requestHandler(Request request, Response[] response);

  void responsePhase1Handler(Response response, RoRequest request);

  int responsePhase2Handler(Response response, Request request);

  void responsePhase3Handler(Response response, RoRequest request);

  void trailerHandler(Response response, RoRequest request);
}
