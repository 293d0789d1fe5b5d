/*
 * Builds a greeting from a name and sums two ints.
 */
package hello;

public class Hello {
  public String greet(String name) {
    return "Hello, " + name;
  }

  public int add(int a, int b) {
    return a + b;
  }
}
