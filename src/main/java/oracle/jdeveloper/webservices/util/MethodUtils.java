package oracle.jdeveloper.webservices.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaMethod;

public class MethodUtils {
  /**
   * Filters through the set of methods, eliminating those that override
   * or implement another method in the list.  The first method found with
   * a given name and signature is kept; later methods with the same name
   * whose signature is a subsignature of a kept one are dropped.
   * @param allMethods the full set of methods discovered for the class
   * and its hierarchy
   * @return a filtered list of JavaMethods without overriding or implementing
   * methods
   */
  public static List filterOutOverriddenImplementedMethods(Collection allMethods) {
    List filteredMethods = new ArrayList();

    for (Iterator allIterator = allMethods.iterator(); allIterator.hasNext();) {
      JavaMethod method = (JavaMethod)allIterator.next();
      // The first method seen with a given signature wins, so the result depends on the
      // collection's iteration order. Later methods that override or implement a kept one are
      // dropped.
      if (!containsOverride(filteredMethods, method)) {
        filteredMethods.add(method);
      }
    }

    return filteredMethods;
  }

  /**
   * Returns false for an empty list, so the first method checked is always kept.
   */
  public static boolean containsOverride(List filteredMethods, JavaMethod subject) {
    String name = subject.getName();

    for (Iterator iterator = filteredMethods.iterator(); iterator.hasNext();) {
      JavaMethod filteredMethod = (JavaMethod)iterator.next();
      // Both the name and the subsignature must match. Methods that only share a name, like
      // overloads, are each kept.
      if (name.equals(filteredMethod.getName()) && subject.hasSubsignatureOf(filteredMethod)) {
        return true;
      }
    }

    return false;
  }
}
