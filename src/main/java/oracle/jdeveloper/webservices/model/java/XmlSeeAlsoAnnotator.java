/*
 * Maps the javax.xml.bind.annotation.XmlSeeAlso annotation on a Java web service to and from its
 * list of dependent value types. Reading takes the first annotation's value array, drops any
 * ObjectFactory.class entry, and strips the .class suffix before storing the class names on the
 * JavaWebService. Writing appends .class again and emits a new annotation when that list is not
 * empty. When the list is empty, it returns a copy of an existing source annotation that names
 * only ObjectFactory.class, so that form survives regeneration.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

public class XmlSeeAlsoAnnotator extends Annotator
{
  public static final String ANNOTATION_NAME = "javax.xml.bind.annotation.XmlSeeAlso";

  private static final String VALUE = "value";
  
  private static final String[] PARAMETER_ORDER = { VALUE };

  public XmlSeeAlsoAnnotator()
  {
  }

  protected String getAnnotationName()
  {
    return ANNOTATION_NAME;
  }

  protected int canRead(AnnotationContext context, Annotation annotation, CoreHashStructureModel model, Collection<Annotation.InvalidAnnotation> problems)
  {
    // No duplicate count is taken here; any recognised annotation on a JavaWebService is readable.
    if (canRecognise(annotation) && (model instanceof JavaWebService))
    {
      return CAN_READ;
    }
    else
    {
      return CANT_READ;
    }

  }

  protected String[] getParameterOrder(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  }

  protected void readAnnotations(AnnotationContext context, Annotation[] annotations, CoreHashStructureModel model, List invalidParameters)
  {
    if (false == (model instanceof JavaWebService))
    {
      return;
    }
    JavaWebService jws = (JavaWebService) model;

    Annotation ann = annotations[0];
    // Only the first value parameter of the first annotation is used; a missing parameter or a
    // non-array value leaves the dependent value types unchanged.
    Annotation.Parameter param = ann.getFirstParameter(VALUE);
    if (param != null)
    {
      String name = param.getName();
      Object value = param.getValue();

      if (name.equals(VALUE))
      {
        if (value instanceof Object[])
        {
          jws.getJavaManager();

          List<String> dvts = new ArrayList<String>();
          Object[] objs = (Object[]) value;
          for (Object obj : objs)
          {
            // Example: entries pkg.Foo.class and pkg.ObjectFactory.class store just pkg.Foo.
            // Non-string entries are skipped, and the suffix is cut at the last dot only when the
            // name ends in .class.
            if (obj instanceof String && !((String) obj).contains("ObjectFactory.class"))
            {
              String clsName = (String) obj;
              if (clsName.endsWith(".class"))
              {
                clsName = clsName.substring(0, clsName.lastIndexOf("."));
              }
              dvts.add(clsName);
            }
          }
          // The new list replaces the previous dependent value types rather than merging with
          // them.
          jws.setDependentValueTypes(dvts);
        }
      }
    }
  }

  protected boolean canCreate(Class modelClass)
  {
    return modelClass.equals(JavaWebService.class);
  }

  /**
   * Creates an XmlSeeAlso annotation listing the dependent value types, or keeps
   * an existing one that refers only to ObjectFactory.class.
   */
  protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model)
  {
    if (model != null && model instanceof JavaWebService)
    {
      JavaWebService jws = (JavaWebService) model;
      List<String> dvts = jws.getDependentValueTypes();
      if (!dvts.isEmpty())
      {
        String[] dvtArr = dvts.toArray(new String[dvts.size()]);
        for (int i = 0; i < dvtArr.length; i++)
        {
          // Names already ending in .class are kept as they are, so a stored pkg.Foo becomes the
          // literal pkg.Foo.class.
          if (!dvtArr[i].endsWith(".class"))
          {
            dvtArr[i] = dvtArr[i] + ".class";
          }
        }
        Annotation ann = new Annotation(ANNOTATION_NAME, true, false, true);
        ann.addParameter(false, Annotation.PTYPE_LITERAL, VALUE, dvtArr, false);
        return new Annotation[] { ann };
      }
      else
      {
        // With no dependent value types, the implementation class source is searched for an
        // XmlSeeAlso whose value holds exactly one string containing ObjectFactory.class. A copy
        // of it is returned so that the entry, dropped on reading, is not lost; any other shape
        // yields null.
        JavaPortType jpt = context.getJavaPortType();
        if (jpt != null)
        {
          JavaClass implClass = jpt.getClassJOT();
          if (implClass != null && implClass.isSourceElement())
          {
            Collection<JavaAnnotation> anns = implClass.getAnnotations();
            for (JavaAnnotation ann : anns)
            {
              if (ann.getResolvedType() != null && ann.getResolvedType().getQualifiedName().equals(ANNOTATION_NAME))
              {
                Annotation seeAlsoAnn = new Annotation(ann);
                Annotation.Parameter param = seeAlsoAnn.getFirstParameter(VALUE);
                if (param != null)
                {
                  String name = param.getName();
                  Object value = param.getValue();

                  if (name.equals(VALUE))
                  {
                    if (value instanceof Object[])
                    {
                      Object[] objs = (Object[]) value;
                      if (objs != null && objs.length == 1 && objs[0] instanceof String)
                      {
                        if (((String) objs[0]).contains("ObjectFactory.class"))
                        {
                          return new Annotation[] { seeAlsoAnn };
                        }
                      }

                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return null;
  }

  protected boolean canRecognise(Annotation annotation)
  {
    return annotation.getName().equals(ANNOTATION_NAME);
  }

  protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List properties)
  {
    return;
  }

  protected String[] getAnnotationOnlyProperties(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  }

}
