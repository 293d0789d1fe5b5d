/*
 * Web service endpoint class with one operation returning "Hello, " plus the name.
 */
package hello;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService(serviceName = "GreeterService", portName = "GreeterPort")
public class Greeter {
  @WebMethod
  public String greet(String name) {
    return "Hello, " + name;
  }
}
