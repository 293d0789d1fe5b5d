/*
 * Builds an editable model of a web service annotation, either from a parsed JavaAnnotation or
 * from a name for a new one, and records which side it and each parameter belong to: the SEI
 * (interface) or the implementation class. When reading parsed components, the constructor
 * normalizes values through convertValue and marks a parameter as default when its name is not
 * written in the source. Callers can merge models with adoptParameters and order parameters with
 * sortParameters. write then regenerates one annotation per side through toJava, which renders
 * only that side's non-default parameters and adds imports when a short name is usable, and remove
 * deletes matching annotations by qualified name. Nested InvalidAnnotation subclasses wrap a model
 * to produce localized problem descriptions.
 */
package oracle.jdeveloper.webservices.model.java;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Annotation represents a single JWS annotation. This class is different from the 
 * signature annotations because it attempts to interpret the JWS annotations that can
 * be applied at both the SEI and Implementation levels in an effort to make it easier
 * to manage between the layers
 */
public class Annotation
  {
    /**
     * Value kinds for Parameter.m_type. createExpressionFromValue uses them to render a value:
     * PTYPE_STRING in double quotes, PTYPE_CLASS and PTYPE_INNER_CLASS_MEMBER with import-aware
     * short names, and PTYPE_LITERAL as its plain text.
     */
    public static final int PTYPE_STRING = 0;
    public static final int PTYPE_LITERAL = 1;
    public static final int PTYPE_CLASS = 2;
    public static final int PTYPE_INNER_CLASS_MEMBER = 3;
    
    /**
     * Side flags. The parsing constructor sets exactly one of them, based on whether the owning
     * class is an interface. The forcing constructor and adoptParameters can leave both set. write
     * uses them to decide which target gets an annotation even when no parameter belongs there.
     */
    private boolean m_foundOnSEI;
    private boolean m_foundOnImpl;
    
    private boolean m_forceWithoutParameters; // Should we force JavaAnnotation creation even when no parameters exist?
    
    private String m_name;
    private List<Parameter> m_parameters;
    private WeakReference<JavaAnnotation> m_original; // If this WS annotation was built from an existing one
    /**
     * False only when the parser could not resolve the annotation type. In that case m_name holds
     * the simplified unresolved name instead of a qualified one, and no parameters are read.
     */
    private boolean m_annotationTypeResolvable;
    
    /**
     * The parser's component map can hold entries that the source does not spell out. Each entry
     * becomes a Parameter, marked default when isConcreteParameter cannot find its key in the
     * argument text. A weak reference to the parsed annotation is kept so convertValue can later
     * reach its source file.
     */
    public Annotation(JavaAnnotation javaAnn)
      {
        m_original = new WeakReference<JavaAnnotation>(javaAnn);
        // An annotation owned by an interface counts as on the SEI, and any other owner counts as
        // the implementation. getOwningClass walks up the owners to the nearest class.
        m_foundOnSEI = getOwningClass(javaAnn).isInterface();
        m_foundOnImpl = !m_foundOnSEI;
        
        if (javaAnn.getAnnotationType() != null)
          {
            m_name = javaAnn.getAnnotationType().getQualifiedName();
            m_annotationTypeResolvable = true;
                      
            Map comps = javaAnn.getComponents();
            // Capacity matches the component count, because exactly one Parameter is added per
            // entry, including empty ones.
            m_parameters = new ArrayList(comps.size());
            
            Iterator it = comps.entrySet().iterator();
            while (it.hasNext())
              {
                Map.Entry next = (Map.Entry)it.next();
                String key = (String)next.getKey();
                Object value = next.getValue();
                Object convertedValue = null;
                // Arrays are converted element by element. Null elements stay null, so positions
                // line up with the source array.
                if (value instanceof Object[])
                  {
                    Object[] valueArr = (Object[])value;
                    convertedValue = new Object[valueArr.length];
                    for (int i = 0; i < valueArr.length; i++)
                      {
                        if (valueArr[i] == null)
                          ((Object[])convertedValue)[i] = null;
                        else
                          ((Object[])convertedValue)[i] = convertValue(valueArr[i]);
                      }
                  }
                else
                  if (value != null)
                    convertedValue = convertValue(value);
                // A null result or an empty string yields a default Parameter with a null value,
                // which toJava never renders. Otherwise the kind is PTYPE_STRING only when the raw
                // value was a String; arrays and other values become PTYPE_LITERAL even if their
                // elements are strings. Example: name = "" gives a default, valueless name
                // parameter.
                if (convertedValue != null && (!(convertedValue instanceof String) || ModelUtil.hasLength((String)convertedValue)))
                  m_parameters.add(new Parameter(!isConcreteParameter(javaAnn,key), key, convertedValue, (value instanceof String)? PTYPE_STRING : PTYPE_LITERAL, m_foundOnSEI)); 
                else
                  m_parameters.add(new Parameter(true, key, null, m_foundOnSEI));
              }
          }
        else
          {
            // Unresolved types get an immutable empty list, so addParameter on such an instance
            // throws. toString then shows just the simplified name.
            m_name = javaAnn.getUnresolvedType().getSimplifiedName();
            m_annotationTypeResolvable = false;
            m_parameters = Collections.emptyList();
          }
      }
    
    /**
     * Decides whether key was actually written in the annotation's source. Non-source annotations
     * have no text to inspect, so every parameter counts as concrete.
     */
    private boolean isConcreteParameter(JavaAnnotation javaAnn, String key)
      {
        if (!(javaAnn instanceof SourceAnnotation))
          return true;
          
        SourceListExpression args = ((SourceAnnotation)javaAnn).getArgumentList();
        SourceElement[] children = args.getContainedElements();
        
        // Any argument at all makes the value entry concrete, since a single bare argument is the
        // value without its name. Example: @X("a") has one child and no "value" text, yet value
        // counts as written.
        if ("value".equals(key) && children.length > 0) // If we have a 'value = ' then clearly we're a non-default parameter
          return true;
        
        // Searches each argument, and through isConcreteParameterRec all of its descendants, for
        // an element whose whole text equals key, such as the name token in name = "X". Text that
        // merely contains key does not match.
        for (int i = 0; i < children.length; i++)
          {
            SourceElement next = children[i];
            if (key.equals(next.getText()))
              return true;
            else
              if (isConcreteParameterRec(next.getChildren(),key))
                return true;
          }
        
        return false;
      }
      
    /**
     * Depth-first search over a raw list of SourceElement children. Returns true at the first
     * exact text match, and false once the subtree is exhausted or empty.
     */
    private boolean isConcreteParameterRec(List children, String key)
      {
        Iterator it = children.iterator();
        while (it.hasNext())
          {
            SourceElement next = (SourceElement)it.next();
            if (key.equals(next.getText()))
              return true;
            else
              if (isConcreteParameterRec(next.getChildren(),key))
                return true;
          }
          
        return false;
      }
    
    /**
     * Constructs an annotation whose locations (implementation and/or SEI) are forced.
     */
    public Annotation(String name, boolean forceOnImpl, boolean forceOnSEI, boolean forceWithoutParameters)
      {
        // Forced annotations start with an empty mutable list and are treated as resolvable. No
        // parsed annotation exists, so m_original stays null.
        m_name = name;
        m_annotationTypeResolvable = true;
        m_parameters = new ArrayList<Parameter>();
        
        m_foundOnImpl = forceOnImpl;
        m_foundOnSEI = forceOnSEI;
        m_forceWithoutParameters = forceWithoutParameters;
      }
    
    public String getName()
      {
        return m_name;
      }
    
    /**
     * Null for forced annotations. Also null once the parsed annotation has been
     * garbage-collected, because only a weak reference is held.
     */
    public JavaAnnotation getOriginalAnnotation()
      {
        return m_original != null ? m_original.get() : null;
      }
    
    /**
     * Returns the live list, not a copy. Changes made by the caller affect equals, write, toString
     * and sortParameters.
     */
    public List<Parameter> getParameters()
      {
        return m_parameters;
      }
        
    /**
     * Names in current list order, duplicates included.
     */
    public List getParameterNames()
      {
        List names = new ArrayList();
        for (Parameter p : m_parameters)
          names.add(p.getName());
          
        return names;
      }
        
    /**
     * Linear scan that returns the first parameter with an exactly equal name, or null when none
     * matches or the list is empty.
     */
    public Parameter getFirstParameter(String name)
      {
        for (Parameter p: m_parameters)
          {
            if (p.getName().equals(name))
              return p;
          }
          
        return null;
      }
    
    public boolean isFoundOnSEI()
      {
        return m_foundOnSEI;
      }
    
    public boolean isFoundOnImpl()
      {
        return m_foundOnImpl;
      }
        
    /**
     * Appends without checking for an existing name, so duplicates are possible. adoptParameters
     * is the merging path that avoids them.
     */
    public void addParameter(boolean defaultValue, int pType, String name, Object value, boolean foundOnSEI)
      {
        m_parameters.add(new Parameter(defaultValue, name, value, pType, foundOnSEI));
      }
      
    public void addParameter(boolean defaultValue, String name, Object value, boolean foundOnSEI)
      {
        addParameter(defaultValue,PTYPE_STRING,name,value,foundOnSEI);
      }
      
    /**
     * Replaces the list by reference. Passing null makes isValidSyntax return false, and most
     * other methods then fail.
     */
    public void setParameters(List<Parameter> parameters)
      {
        m_parameters = parameters;
      }
  
    public boolean isValidSyntax()
      {
        // Both constructors assign a non-null list, so this returns false only after
        // setParameters(null).
        return m_parameters != null;
      }
  
    public boolean isAnnotationTypeResolvable()
      {
        return m_annotationTypeResolvable;
      }
  
    /**
     * Two instances are equal when their names match and they hold the same number of parameters.
     * In addition, each of this instance's parameters must find a same-named parameter in the
     * other that compares equal under Parameter.equals. Order is ignored, so (a, b) equals (b, a).
     * Side flags and m_forceWithoutParameters are not compared.
     */
    public boolean equals(Object o2)
      {
        if (o2 instanceof Annotation)
          {
            Annotation ann = (Annotation)o2;
            if (ann.m_name.equals(m_name) && ann.m_parameters.size() == m_parameters.size())
              {
                for (int i = 0; i < m_parameters.size(); i++)
                  {
                    Parameter next = m_parameters.get(i);
                    boolean match = false;
                    // Only the first same-named parameter in the other list is tried. If it
                    // differs, the result is false even when a later duplicate would match.
                    for (int j = 0; !match && j < ann.m_parameters.size(); j++)
                      {
                        Parameter n2 = ann.m_parameters.get(j);
                        if (n2.m_name.equals(next.m_name))
                          {
                            match = true;
                            if (!n2.equals(next))
                              return false;
                          }
                      }
                      
                    if (!match)
                      return false;
                  }
                
                return true;
              }
              
            return false;
          }
        else
          return false;
      }
  
    public int hashCode()
      {
        // Uses only the name and the parameter count, both of which equals requires to match.
        // Equal instances therefore share a hash regardless of parameter order or values.
        return m_name.hashCode() * 31 + m_parameters.size();
      }

    /**
     * Reorders the live list in place with ParameterComparator, placing names absent from
     * parameterOrder last. Collections.sort is stable, so unlisted parameters keep their relative
     * order.
     */
    public void sortParameters(List parameterOrder)
      {
        Collections.sort(m_parameters, new ParameterComparator(parameterOrder));
      }
      
    /**
     * Writes at most one annotation per target, each built by toJava from that side's parameters
     * only. A target that is null or not a SourceHasModifiers is skipped, so callers can pass null
     * for a side they do not want written.
     */
    public void write(SourceElement implTarget, SourceElement seiTarget)
      {
        if (implTarget instanceof SourceHasModifiers)
          {   
            SourceFile implFile = implTarget.getOwningSourceFile();
            SourceFactory implFac = implFile.getFactory();
          
            // We should only write the annotation if it should appear on the implementation or it has any parameters which
            // should appear on the implementation
            boolean hasParams = false;
            // Stops at the first parameter that belongs to the implementation.
            for (int i = 0; !hasParams && i < m_parameters.size(); i++)
              hasParams = !m_parameters.get(i).isFoundOnSEI();
              
            // Even when this holds, toJava returns null if every parameter for this side is
            // default and m_forceWithoutParameters is false. In that case nothing is added.
            if (m_foundOnImpl || hasParams)
              {
                // Write the annotation for parameters which should appear on the implementation
                SourceAnnotation ann = toJava(implFile,implFac,false);
  
                if (ann != null)
                  ann.addSelf(implTarget);
              }
          }
            
        if (seiTarget instanceof SourceHasModifiers)
          {
            SourceFile seiFile = seiTarget.getOwningSourceFile();
            SourceFactory seiFac = seiFile.getFactory();
            
            // We should only write the annotation if it should appear on the SEI or it has any parameters which
            // should appear on the SEI
            boolean hasParams = false;
            // Mirror of the implementation check: a single parameter flagged for the SEI is enough
            // to write there.
            for (int i = 0; !hasParams && i < m_parameters.size(); i++)
              hasParams = m_parameters.get(i).isFoundOnSEI();
              
            if (m_foundOnSEI || hasParams)
              {    
                // Write the annotation for parameters which should appear on the SEI
                SourceAnnotation ann = toJava(seiFile,seiFac,true);
                if (ann != null)
                  ann.addSelf(seiTarget);
              }
          }
      }

    /**
     * Returns true for an empty list. allParametersOnSEI does the same, so with no parameters both
     * return true.
     */
    public boolean allParametersOnImplementation()
      {
        for (Parameter next: m_parameters)
          if (next.isFoundOnSEI())
            return false;

        return true;
      }

    public boolean allParametersOnSEI()
      {
        for (Parameter next: m_parameters)
          if (!next.isFoundOnSEI())
            return false;

        return true;
      }

    /**
     * On each target, removes every annotation whose resolved qualified name equals m_name,
     * whatever its parameters. Annotations whose type does not resolve are left alone, so an
     * instance built from an unresolved type removes nothing.
     */
    public void remove(SourceElement implTarget, SourceElement seiTarget)
      {
        if (implTarget instanceof SourceHasModifiers)
          {
            List existing = ((SourceHasModifiers)implTarget).getSourceAnnotations();
            // Iterates from the end so that, if removing an annotation shrinks the list, the
            // entries still to be visited keep their indices.
            for (int i = existing.size() - 1; i >= 0; i--)
              {
                SourceAnnotation next = (SourceAnnotation)existing.get(i);
                JavaType nextType = next.getResolvedType();
                if (nextType != null && nextType.getQualifiedName().equals(m_name))
                  next.removeSelf();
              }
          }   
        
        if (seiTarget instanceof SourceHasModifiers)
          {     
            List existing = ((SourceHasModifiers)seiTarget).getSourceAnnotations();
            for (int i = existing.size() - 1; i >= 0; i--)
              {
                SourceAnnotation next = (SourceAnnotation)existing.get(i);
                if (next.getResolvedType() != null && next.getResolvedType().getQualifiedName().equals(m_name))
                  next.removeSelf();
              }
          }      
      }

    /**
     * Adopts the parameters of another annotation into this one.
     */
    public void adoptParameters(Annotation adoptFrom)
      {
        // Side flags are combined with OR, so the merged annotation is written wherever either
        // source appeared.
        m_foundOnSEI = m_foundOnSEI || adoptFrom.m_foundOnSEI;
        m_foundOnImpl = m_foundOnImpl || adoptFrom.m_foundOnImpl;
        
        List toAdopt = adoptFrom.getParameters();
        for (int i = 0; i < toAdopt.size(); i++)
          {
            Parameter adopt = (Parameter)toAdopt.get(i);
            // A fresh Parameter is made so later edits here leave adoptFrom's list untouched. The
            // value object itself, such as an array or a nested Annotation, is shared.
            Parameter copy = new Parameter(adopt.m_defaultValue,adopt.m_name,adopt.m_value,adopt.m_type, adopt.m_foundOnSEI);

            boolean duplicate = false;
            for (int j = 0; !duplicate && j < m_parameters.size(); j++)
              {
                Parameter next = m_parameters.get(j);
                if (next.getName().equals(copy.getName()))
                  {
                    duplicate = true;
                    // When both are default, the incoming copy replaces the existing one.
                    // Otherwise, a copy with a value moves the existing parameter to the copy's
                    // side and fills in the value only if none was present; an existing value is
                    // never overwritten. Example: existing name = null (default, SEI) and incoming
                    // name = "X" (concrete, implementation) give name = "X", concrete, on the
                    // implementation.
                    if (next.hasDefaultValue() && copy.hasDefaultValue()) // Adopt the default default
                      m_parameters.set(j, copy);
                    else
                      if (copy.getValue() != null)
                        {
                          next.m_foundOnSEI = copy.m_foundOnSEI;
                          if (next.m_value == null)
                            {
                              next.m_value = copy.getValue();
                              next.m_defaultValue = copy.m_defaultValue;
                            }
                        }
                  }
              }
            
            if (!duplicate)
              m_parameters.add(copy);
          }    
      }
  
    /**
     * Returns the element itself if it is a JavaClass, otherwise the nearest enclosing one, or
     * null when the owner chain ends without a class.
     */
    private JavaClass getOwningClass(JavaElement element)
      {
        while (element != null && !(element instanceof JavaClass))
          element = element.getOwner();
      
        return (JavaClass)element;
      }

    /**
     * Converts the value of an attribute and performs value type fixups, such as stripping leading and trailing quotes
     * when the value is a string literal and converting fields or classes to their string representation
     */
    private Object convertValue(Object value)
      {
        // Turns a parser component value into the model's form. A field becomes its resolved
        // type's qualified name plus the field name, a nested annotation becomes a new Annotation,
        // a class becomes class-literal text, and anything else goes through toString.
        if (value instanceof String)
          {
            String literal = (String)value;
            int len = literal.length();
            // Drops one trailing double quote when the text is longer than two characters and the
            // character before it is not also a quote. Nothing is removed at the start. Example:
            // text ab" of length three becomes ab.
            if (len > 2 && literal.charAt(len-1) == '"' && literal.charAt(len-2) != '"')
              literal = literal.substring(0, len-1);
              
            return literal;
          }
        else
          if (value instanceof JavaField)
            {
              JavaField jf = (JavaField)value;
              // Uses the field's resolved type, so a field FOO whose type resolves to a.b.Kind
              // becomes the text a.b.Kind.FOO.
              return jf.getResolvedType().getQualifiedName() + "." + jf.getName();
            }
          else 
            if (value instanceof JavaAnnotation)
              return new Annotation((JavaAnnotation)value);
            else if (value instanceof JavaClass) {
         // string like com.foo.ClassName is expected, but we might get
         // an unqualified type if the file is mid-edit
            String clsNm = ((JavaClass)value).getName();
                // Reads the import names of the file that holds the original annotation, so this
                // branch needs m_original to still be reachable.
                SourceFile sf = m_original.get().getSourceElement().getOwningSourceFile();
                Set<String> imports = sf.getSourceImportNames();
                // Picks the shortest usable text. If the name is imported exactly, the result is
                // ShortName.class. If the name equals the simple name of some import, it is used
                // as written. Otherwise the qualified name is used. Example: imports {a.b.C} and
                // name a.b.C give C.class.
                if (imports.contains(clsNm)) {
                  return JotNames.getShortClassName(clsNm)+".class";
                } 
                else
                for (Iterator<String> it = imports.iterator(); it.hasNext(); ) {
                  String name = it.next();
                  if (clsNm.equals(JotNames.getShortClassName(name))) {
                    return clsNm+".class";
                  }
                }
                return ((JavaClass)value).getQualifiedName()+".class";
             }
            else
              return value.toString();
      }
  
    public String toString()
      {
        // Produces a readable form such as @javax.jws.WebService(name = "X", portName = "P"),
        // without parentheses when there are no parameters. Unlike toJava, it includes default
        // parameters and parameters from both sides.
        StringBuffer sb = new StringBuffer();
        sb.append('@');
        sb.append(m_name);
        
        int num = m_parameters.size();
        if (num > 0)
          {
            sb.append('(');
            for (int i = 0; i < num; i++)
              {
                Parameter next = m_parameters.get(i);
                sb.append(next.toString());
                if (i < num - 1)
                  sb.append(", ");
              }
            sb.append(')');
          }
          
        return sb.toString();
      }

    /**
     * Builds the source annotation for one side. Only parameters on that side with non-default
     * values are rendered. Imports collected while rendering parameters, and for the annotation
     * name, are added to the file only when an annotation is actually returned.
     */
    private SourceAnnotation toJava(SourceFile file, SourceFactory factory, boolean paramsOnSEI)
      {
        List paramExpressions = new ArrayList();
        List importList = new ArrayList();
        
        // Counts every parameter, not just those rendered for this side, so the bare value form is
        // used only when the annotation has exactly one parameter overall.
        boolean singleParameter = m_parameters.size() == 1;
        
        for (Parameter next: m_parameters)
          {
            if (next.isFoundOnSEI() == paramsOnSEI && !next.hasDefaultValue())
              {
                SourceExpression expr = next.toJava(file, factory, paramsOnSEI, importList, singleParameter);
                if (expr != null)
                  paramExpressions.add(expr);
              }
          }
        
        String renderName = m_name;
        // When canImport allows, the annotation is written by its simple name and its qualified
        // name is queued for import. Otherwise the full name is kept, so it cannot clash with
        // another import of the same simple name.
        if (canImport(file, m_name))
          {
            renderName = JotNames.getShortClassName(m_name);
            importList.add(m_name);
          }
          
        if (!paramExpressions.isEmpty())
          {
            for (int i = 0; i < importList.size(); i++)
              SourceUtils.addImport(file,(String)importList.get(i));
              
            return factory.createAnnotation(renderName, factory.createArgumentList((SourceExpression[])paramExpressions.toArray(new SourceExpression[paramExpressions.size()])));
          }
        else
          {
            // With no rendered parameters, an annotation is produced only when forced, giving a
            // marker form with no argument list. Otherwise null tells write to add nothing for
            // this side.
            if (m_forceWithoutParameters)
              {
                for (int i = 0; i < importList.size(); i++)
                  SourceUtils.addImport(file,(String)importList.get(i));
                
                return factory.createAnnotation(renderName);
              }
              
            return null;
          }
      }

    /**
     * Look at the incoming file to see if an import exists for this name. (or
     * if it even needed) and return whether or not we can use the class shortname.
     */
    private static boolean canImport(SourceFile file, String impClass)
      {
        // Returns true when impClass is already imported, or when no import shares its simple
        // name. Returns false when a different import has the same simple name. Example: imports
        // {x.y.WebService} and impClass javax.jws.WebService give false, so the full name is
        // rendered.
        Set imports = file.getSourceImportNames();
        if (imports.contains(impClass))
          return true;
        
        String shortImpClass = JotNames.getShortClassName(impClass);
        
        for (Iterator it = imports.iterator(); it.hasNext(); )
          {
            String name = (String)it.next();
            if (shortImpClass.equals(JotNames.getShortClassName(name)))
              return false;
          }
        
        return true;
      }

  /**
   * Test if all parameters of this annotation have default values.
   */
    boolean hasDefaultParameters()
      {
        // Returns true for an empty list, since no parameter is non-default.
        for (Parameter next: m_parameters)
          {
            if (!next.hasDefaultValue())
              return false;
          }
        
        return true;
      }

    /**
     * One name/value pair. m_defaultValue marks a value the source did not spell out, or that has
     * none, and toJava skips such parameters. m_foundOnSEI picks the side it is written to, and
     * m_type picks how its value is rendered. adoptParameters and Annotation.equals read and write
     * these fields directly.
     */
    public static class Parameter
      {
        private boolean m_defaultValue;
        private String m_name;
        private Object m_value;
        private int m_type;
        private boolean m_foundOnSEI;
        
        private Parameter(boolean defaultValue, String name, Object value, int type, boolean foundOnSEI)
          {
            m_defaultValue = defaultValue;
            m_name = name;
            m_value = value;
            m_type = type;
            m_foundOnSEI = foundOnSEI;
          }
          
        /**
         * Same as the full constructor, with PTYPE_STRING as the kind.
         */
        private Parameter(boolean defaultValue, String name, Object value, boolean foundOnSEI)
          {
            m_defaultValue = defaultValue;
            m_name = name;
            m_value = value;
            m_type = PTYPE_STRING;
            m_foundOnSEI = foundOnSEI;  
          }
        
        public String getName()
          {
            return m_name;
          }
        
        /**
         * Returns null for arrays, nested annotations and any other non-string value.
         */
        public String getStringValue()
          {
            if (m_value instanceof String)
              return (String)m_value;
            else
              return null;
          }
        
        public Object getValue()
          {
            return m_value;
          }
        
        /**
         * Setting defaultValue to true hides the value from toJava even when value is non-null.
         */
        public void setValue(boolean defaultValue, Object value)
          {
            m_defaultValue = defaultValue;
            m_value = value;
          }
        
        public void setValue(Object value)
          {
            m_value = value;
          }
  
        boolean isFoundOnSEI()
          {
            return m_foundOnSEI;
          }
        
        boolean hasDefaultValue()
          {
            return m_defaultValue;
          }
        
        // Mark that this parameter has a non-default value
        void setNonDefault()
          {
            m_defaultValue = false;
          }
          
        /**
         * Example: a PTYPE_STRING array renders as names = {"a", "b"}, while a literal kind
         * renders without quotes. A null value leaves just the name followed by " = ".
         */
        public String toString()
          {
            StringBuffer sb = new StringBuffer();
            sb.append(m_name);
            sb.append(" = ");
            if (m_value != null)
              {
                if (m_value instanceof Object[])
                  {
                    sb.append('{');
                    Object[] arr = (Object[])m_value;
                    
                    for (int i = 0; i < arr.length; i++)
                      {
                        if (i > 0)
                          sb.append(", ");
                          
                        if (m_type == PTYPE_STRING)
                          sb.append('"');
                        sb.append(arr[i]);
                        if (m_type == PTYPE_STRING)
                          sb.append('"');
                      }
                      
                    sb.append('}');
                  }
                else
                  { 
                    if (m_type == PTYPE_STRING)
                      sb.append('"');
                    sb.append(m_value);
                    if (m_type == PTYPE_STRING)
                      sb.append('"');
                  }
              }
            return sb.toString();
          }
        
        /**
         * The names must match. Two default parameters are equal whatever their values. Otherwise
         * the values must be equal under ModelUtil.areEqual, or both must be arrays of the same
         * length with pairwise equal elements. Kind and side are not compared.
         */
        public boolean equals(Object o2)
          {
            if (o2 instanceof Parameter)
              {
                Parameter other = (Parameter)o2;
                if (other.getName().equals(m_name))
                  {
                    if (other.hasDefaultValue() && m_defaultValue || ModelUtil.areEqual(other.m_value, m_value))
                      return true;
                    else
                      if (other.m_value != null && other.m_value.getClass().isArray() && 
                          m_value != null && m_value.getClass().isArray())
                        {
                          Object[] arr = (Object[])m_value;
                          Object[] arr2 = (Object[])other.m_value;
                          if (arr.length == arr2.length)
                            {
                              for (int i = 0; i < arr.length; i++)
                                if (!ModelUtil.areEqual(arr[i], arr2[i]))
                                  return false;
                                
                              return true;
                            }
                        }
                  }
              }
              
            return false;
          }
        
        /**
         * Builds the hash from the name, the kind and, for non-default parameters only,
         * getStringValue, which appends the text null for non-string values.
         */
        public int hashCode()
          {
            StringBuffer sb = new StringBuffer();
            sb.append(m_name);
            sb.append(m_type);
            if (!m_defaultValue)
              sb.append(getStringValue());
              
            return sb.toString().hashCode();
          }
          
        /**
         * Renders this parameter as a SourceExpression, which can be added into JWS source code via another
         * SourceExpression.
         */
        public SourceExpression toJava(SourceFile file, SourceFactory factory, boolean paramsOnSEI, List importList, boolean isOnly)
          {           
            // Returns null for an empty array or a null value, and the enclosing annotation's
            // toJava then drops this parameter. Nested annotations are rendered for the same side
            // through their own toJava.
            SourceExpression valueExpr = null;
            if (m_value instanceof Object[])
              {
                Object[] arr = (Object[])m_value;
                if (arr.length == 0)
                  return null; // This doesn't occur naturally since you can omit the array signature if you only have one entry
                else
                  {
                    // Every element is rendered by createExpressionFromValue using this
                    // parameter's single kind, so all elements follow the same quoting and import
                    // rule.
                    SourceExpression[] exprs = new SourceExpression[arr.length];
                    for (int i = 0; i < arr.length; i++)
                      exprs[i] = createExpressionFromValue(arr[i], file, factory, paramsOnSEI, importList);
                      
                    valueExpr = factory.createArrayConstant(exprs);
                  }
              }
            else
              if (m_value instanceof Annotation)
                valueExpr = factory.createAnnotationExpression(((Annotation)m_value).toJava(file,factory,paramsOnSEI));
              else
                if (m_value != null)
                  valueExpr = createExpressionFromValue(m_value, file, factory, paramsOnSEI, importList);
                
            if (valueExpr != null)
              {
                // Example: @Foo(value = "x") as the annotation's only parameter becomes @Foo("x").
                // When any other parameter exists, the name is kept.
                if (isOnly && "value".equals(m_name)) // If there's only one attribute in this annotation and it's the value parameter, hide it
                  return valueExpr;
                SourceExpression lhs = factory.createExpressionFromText(m_name);
                return factory.createAssignment(6,lhs,valueExpr);
              }
            return null;
          }
        
        private SourceExpression createExpressionFromValue(Object value, SourceFile file, SourceFactory factory, boolean paramsOnSEI, List importList)
          {
            // Chooses the rendering from the value's class and m_type. Nested annotations go
            // through their own toJava, PTYPE_STRING puts the value text between double quotes,
            // the two class kinds may shorten names, and anything else is written as plain text.
            if (value instanceof Annotation)
              return factory.createAnnotationExpression(((Annotation)value).toJava(file,factory,paramsOnSEI));
            else
              if (m_type == PTYPE_STRING)
                return factory.createExpressionFromText("\"" + value + "\"");
              else  if (m_type == PTYPE_CLASS)
                {
                // Add the import if possible
                  String className = value.toString();
                  // When the short name is usable, it is rendered and the full name is queued in
                  // importList. toJava adds that import to the file only if the annotation is
                  // produced.
                  if (canImport(file, className))
                    {
                      importList.add(className);
                      return factory.createExpressionFromText(JotNames.getShortClassName(className));
                    }
                  else
                    return factory.createExpressionFromText(className);
                }
              else
                if (m_type == PTYPE_INNER_CLASS_MEMBER)
                  {
                  // If we're handling the inner class, split off the outer class name and determine if we can import it;
                  // if we can, render the last three pieces, otherwise render the full name.
                    String[] components = value.toString().split("\\.");
                    
                    // Example: a.b.Outer.Inner.FIELD splits into five parts. The first loop joins
                    // all but the last two into a.b.Outer as the import; the second joins the last
                    // three into Outer.Inner.FIELD as the shortened rendering.
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < components.length - 2; j++)
                      {
                        if (j > 0)
                          sb.append('.');
                        sb.append(components[j]);
                      }
                       
                    String toImport = sb.toString();
                    
                    sb.setLength(0);
                    for (int j = components.length - 3; j < components.length; j++)
                      {
                        if (sb.length() > 0)
                          sb.append('.');
                        
                        sb.append(components[j]);    
                      }          
                    
                    String renderName = sb.toString();
                    
                    // If the outer class cannot be imported, the whole dotted value is written
                    // unchanged.
                    if (canImport(file, toImport))
                      {
                        importList.add(toImport);
                        return factory.createExpressionFromText(renderName);
                      }
                    else
                      return factory.createExpressionFromText(value.toString());
                  }
                else
                  return factory.createExpressionFromText(value.toString());    
          }
  
      /**  
       *  Tranfers the parameter from the signature into the implementation.
       */  
        public void transferToImpl()
          {
            // Moves this parameter to the implementation and recurses into nested annotations,
            // whether held directly or inside an array, so their parameters move too.
            // Non-annotation array elements are untouched.
            m_foundOnSEI = false; 
       
            if (m_value instanceof Object[])
              {
                Object[] arr = (Object[])m_value;
                if (arr.length == 0)
                  return; 
                else
                  {
                    for (int i = 0; i < arr.length; i++)
                      {
                        if (arr[i] instanceof Annotation)
                          ((Annotation)arr[i]).transferToImpl();
                      }
                  }
              }
            else
              if (m_value instanceof Annotation)
                ((Annotation)m_value).transferToImpl();
          }   
      }
      
      
    /**
     * Orders parameters by the index of their name in the supplied list. Unlisted names get the
     * list size, so they sort after every listed name and tie with each other. Example: order
     * [name, serviceName] and parameters (x, serviceName, name) sort to (name, serviceName, x).
     * Non-Parameter objects compare as equal.
     */
    private class ParameterComparator implements Comparator
      {
        private List m_orderList;
        
        public ParameterComparator(List orderList)
          {
            m_orderList = orderList;
          }
  
        public int compare(Object o1, Object o2)
          {
            if (o1 instanceof Annotation.Parameter && o2 instanceof Annotation.Parameter)
              {
                int idx1 = m_orderList.indexOf(((Annotation.Parameter)o1).getName());
                int idx2 = m_orderList.indexOf(((Annotation.Parameter)o2).getName());
                
                if (idx1 < 0)
                  idx1 = m_orderList.size();
                
                if (idx2 < 0)
                  idx2 = m_orderList.size();
                
                // Both indices lie between zero and the list size, so the subtraction cannot
                // overflow.
                return idx1 - idx2;
              }
          
            return 0;
          }
      }

    /**
     * Base for problem reports about one annotation model. It holds the element the problem is
     * reported on, the annotation's name, and an optional transform and source element that a fix
     * can use. Subclasses supply only the message body through getDescriptionText.
     */
    public static abstract class InvalidAnnotation
      {
        private Annotation m_annotation;
        private CoreHashStructureModel m_errorOn;
        protected String m_annotationName;
        private oracle.jdeveloper.audit.transform.Transform m_fix;
        private SourceElement m_fixElement;
        
        public InvalidAnnotation(CoreHashStructureModel errorOn, Annotation annotation)
          {
            m_annotation = annotation;
            // annotation must be non-null, because its name is read here and stored for the
            // subclasses' messages.
            m_annotationName = annotation.getName();
            m_errorOn = errorOn;
          }
        
        public Annotation getAnnotation()
          {
            return m_annotation;
          }
        
        /**
         * Prefixes the message with the operation's Java name when the error is on a
         * JavaOperation, or on a SOAPOperationBinding whose operation is cast to JavaOperation.
         * For any other target, only the subclass text is returned.
         */
        public final String describe()
          {
            StringBuffer sb = new StringBuffer();
           
            if (m_errorOn instanceof JavaOperation)
              sb.append(ModelArb.format(194,((JavaOperation)m_errorOn).getJavaName()));
            else
              if (m_errorOn instanceof SOAPOperationBinding)
                {
                  JavaOperation op = (JavaOperation)((SOAPOperationBinding)m_errorOn).getOperation();
                  
                  sb.append(ModelArb.format(194,op.getJavaName()));
                }
                
            return sb.append(getDescriptionText()).toString();
          }
        
        protected abstract String getDescriptionText();
        
        /**
         * Only subclasses can attach a fix, and getTransform returns null until one is set.
         */
        protected void setTransform(oracle.jdeveloper.audit.transform.Transform t)
          {
            m_fix = t;
          }
        
        public oracle.jdeveloper.audit.transform.Transform getTransform()
          {
            return m_fix;
          }

        /**
         * Adds an element that this annotation relates to. Primary use is to help a fix determine what 
         * object a transform relates to.
         */
        public void setFixElement(SourceElement se)
          {
            m_fixElement = se;
          }
        
        public SourceElement getFixElement()
          {
            return m_fixElement;
          }
      }
    
    /**
     * Represents a duplicate WS annotation
     */
    public static class DuplicateAnnotation extends InvalidAnnotation
      {    
        public DuplicateAnnotation(CoreHashStructureModel errorOn, Annotation annotation)
          {
            super(errorOn, annotation);
          }
        
        protected String getDescriptionText()
          {
            return ModelArb.format(168, m_annotationName);
          }
      }
    
    public static class MXAnnotation extends InvalidAnnotation
      {
        public MXAnnotation(CoreHashStructureModel errorOn, Annotation annotation)
          {
            super(errorOn, annotation);
          }
        
        protected String getDescriptionText()
          {
            return ModelArb.format(115, m_annotationName);
          }
      }
    
  /**
   * Represents an unrecognised WS annotation parameter
   */
    public static class UnrecognisedAnnotationParameter extends InvalidAnnotation
      {  
        protected String m_parameterName;
        
        /**
         * parameterName is kept separately so fix code can find the offending parameter through
         * getParameterName.
         */
        public UnrecognisedAnnotationParameter(CoreHashStructureModel errorOn, Annotation annotation, String parameterName)
          {
            super(errorOn, annotation);
            m_parameterName = parameterName;
          }
        
        public String getAnnotationName()
          {
            return m_annotationName;
          }
        
        public String getParameterName()
          {
            return m_parameterName;
          }
        
        protected String getDescriptionText()
          {
            return ModelArb.format(167, m_annotationName, m_parameterName);
          }
      }
    
  /**
   * Represents an invalid WS annotation parameter
   */
    public static class InvalidAnnotationParameter extends UnrecognisedAnnotationParameter
      {   
        private String m_reasonWhy;
        
        public InvalidAnnotationParameter(CoreHashStructureModel errorOn, Annotation annotation, String parameterName, String reasonWhy)
          {
            super(errorOn, annotation, parameterName);
            m_reasonWhy = reasonWhy;
          }
        
        public String getReasonWhy()
          {
            return m_reasonWhy;
          }
        
        protected String getDescriptionText()
          {
            // A null parameter name selects the message form that leaves it out, so this class can
            // also report a problem with the annotation as a whole.
            if (m_parameterName != null)
              return ModelArb.format(83, m_annotationName, m_parameterName, m_reasonWhy);
            else
              return ModelArb.format(84, m_annotationName, m_reasonWhy);
          }  
      }
      
    /**
     * Represents a missing WS annotation
     */
    public static class MissingAnnotation extends InvalidAnnotation
      {    
        private boolean m_onSei;
        
        public MissingAnnotation(CoreHashStructureModel errorOn, Annotation annotation, boolean onSei)
          {
            super(errorOn, annotation);
            m_onSei = onSei;
          }

        protected String getDescriptionText()
          {
            // m_onSei selects between the messages for the SEI side and the implementation side.
            if (m_onSei)
              return ModelArb.format(136, m_annotationName);
            else
              return ModelArb.format(135, m_annotationName);
          }
      }
      
    /**
     * Represents a misplaced WS annotation
     */
    public static class MisplacedAnnotation extends InvalidAnnotation
      {    
        private boolean m_onSei;
        
        public MisplacedAnnotation(CoreHashStructureModel errorOn, Annotation annotation, boolean onSei)
          {
            super(errorOn, annotation);
            m_onSei = onSei;
          }

        protected String getDescriptionText()
          {
            // As in MissingAnnotation, m_onSei selects the side-specific message.
            if (m_onSei)
              return ModelArb.format(134, m_annotationName);
            else
              return ModelArb.format(133, m_annotationName);
          }
      }
      
      /**
       * Represents a syntax error in a WS annotation (i.e. an unparseable annotation)
       */
    public static class AnnotationSyntaxError extends InvalidAnnotation
      {
        public AnnotationSyntaxError(CoreHashStructureModel errorOn, Annotation annotation)
          {
            super(errorOn, annotation);
          }
        
        protected String getDescriptionText()
          {
            return ModelArb.format(166, m_annotationName);
          }
      }
      
    /**
     * Represents a WS annotation where the type cannot be resolved
     */
    public static class UnresolvableAnnotationType extends InvalidAnnotation
      {
        public UnresolvableAnnotationType(CoreHashStructureModel errorOn, Annotation annotation)
          {
            super(errorOn, annotation);
          }
        
        protected String getDescriptionText()
          {
            return ModelArb.format(201, m_annotationName);
          }
      }
  
  /**  
   *  Tranfers the annotation and all of its parameters from the signature into the implementation.
   */  
    public void transferToImpl()
      {
        // Moves the whole annotation, then each parameter and their nested annotations, to the
        // implementation. After this, write emits everything on the implementation target and
        // nothing on the SEI.
        m_foundOnImpl = true;
        m_foundOnSEI = false;
          
        for (Parameter next: m_parameters)
          next.transferToImpl();
      }

  }
