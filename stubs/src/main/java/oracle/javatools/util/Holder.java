// Stand-in for the host's utilities (oracle.javatools.util.Holder): only the members the plug-in calls.
package oracle.javatools.util;

public class Holder<T> {
  public T value;

  public Holder() {}
  public Holder(T value) { this.value = value; }

  public T get() { return value; }
  public void set(T v) { value = v; }
}
