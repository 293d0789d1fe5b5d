/*
 * Decides whether a URL names a Java source whose primary class passes a test. accept(URL)
 * resolves the file through the project's JavaManager, takes its primary class and hands it to the
 * subclass's accept(SourceClass). Subclasses test the class kind, an exact qualified name, an
 * annotation, or a supertype given by name. That name is resolved once in the constructor into
 * _toMatch. Composite combines several filters, and a class passes it only if every member filter
 * passes.
 */
package oracle.jdevimpl.webservices.index;

import java.net.URL;
import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.net.URLFilter;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.util.SourceUtils;

public abstract class ClassFilter implements URLFilter {

  protected JavaManager _jm;
  /**
   * Null when no name was given; the subclasses that need it reject every class while it is null.
   */
  protected JavaType _toMatch;

  public ClassFilter(Project project) {
    this(project, null);
  }
  
  public ClassFilter(Project project, String toMatch) {
    _jm = JavaManager.getInstance(project);
    if (toMatch != null)
      _toMatch = SourceUtils.getType(_jm, toMatch);
  }
  
  public boolean accept(URL url) {
    SourceFile jf = _jm.getSourceFile(url);
    // A URL that is not a Java source, or has no primary class, is rejected.
    if (jf != null) {
      SourceClass sc = jf.getSourcePrimaryClass();
      return sc != null ? accept(sc) : false;
    }
    return false;
  }
  
  protected abstract boolean accept(SourceClass sc);
  
  public static class Composite extends ClassFilter {
    
    ClassFilter[] _filters;
    
    /**
     * The composite's own project only serves accept(URL); the member filters are asked directly
     * with the class that is already resolved.
     */
    public Composite(Project project, ClassFilter ... filters) {
      super(project);
      _filters = filters;
    }
    
    protected boolean accept(SourceClass sc) {
      // Stops at the first rejecting filter; an empty filter array accepts every class.
      for (ClassFilter f : _filters)
        if (!f.accept(sc))
          return false;
      return true;
    }
  }
  
  public static class IgnoreNamesFilter extends ClassFilter {
    
    String[] _names;
    
    public IgnoreNamesFilter(Project project, String ... names) {
      super(project);
      _names = names;
    }

    public IgnoreNamesFilter(Project project, Collection<String> names) {
      super(project);
      // Copies the names into a new array, so later changes to the collection are not seen.
      _names = names.toArray(new String[names.size()]);
    }

    protected boolean accept(SourceClass sc) {
      String qn = sc.getQualifiedName();
      for (String name : _names)
        if (name.equals(qn))
          return false;
      return true;
    }
    
  }
  
  public static class ClazzFilter extends ClassFilter {
    
    public ClazzFilter(Project project) {
      super(project);
    }
    
    protected boolean accept(SourceClass sc) {
      return sc.isClass();
    }
  }
  
  public static class InterfaceFilter extends ClassFilter {
    
    public InterfaceFilter(Project project) {
      super(project);
    }
    
    protected boolean accept(SourceClass sc) {
      return sc.isInterface();
    }
  }
  
  public static class AnnotatedClassFilter extends ClassFilter {
    
    public AnnotatedClassFilter(Project project, String qualifiedName) {
      super(project, qualifiedName);
    }
    
    protected boolean accept(SourceClass sc) {
      return _toMatch != null && sc.getAnnotation(_toMatch) != null;
    }
  }
  
  public static class ExtendsClassFilter extends ClassFilter {
    
    public ExtendsClassFilter(Project project, String toMatch) {
      super(project, toMatch);
    }
    
    protected boolean accept(SourceClass sc) {
      return _toMatch != null && sc.isSubtypeOf(_toMatch);
    }
  }
  
  public static class ImplementsClassFilter extends ClassFilter {
    
    public ImplementsClassFilter(Project project, String toMatch) {
      super(project, toMatch);
    }
    
    protected boolean accept(SourceClass sc) {
      return _toMatch != null && _toMatch.isAssignableFrom(sc);
    }
  }
}
