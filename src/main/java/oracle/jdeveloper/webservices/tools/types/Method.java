/*
 * Describes one web-service operation: its name, ordered parameters, declared exceptions, return
 * type, an optional JavaMethod and a reason it was found invalid. Parameters and exceptions
 * accumulate in lists through the add methods and are handed out as new arrays, so changing a
 * returned array leaves the method unchanged. The return type is never null because null becomes
 * "void", and toString builds a Java-like signature from these parts.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.util.ArrayList;

import oracle.javatools.parser.java.v2.model.JavaMethod;

/**
 * Represents a method (operation) in a WebService.  The structure
 * is not precisely correct in J2EE 1.4, but does just enough to
 * represent simple properly facets (parameter counts and types and
 * things like that)
 * 
 */
public class Method
{
  public enum InvalidReason {
      INVALID_PARAMETER,
      MULTIPLE_PARTS_IN_DOC_LITERAL,
      MUST_THROW_REMOTE_EXCEPTION,
      INVALID_EXCEPTION,
      INVALID_RETURN_TYPE,
      INVALID_AMBIGUOUS_INPUT_ELEMENT_NAME
  }

  private String name;
  private ArrayList<Parameter> parameters = new ArrayList<Parameter>();
  private ArrayList<ExceptionInfo> exceptions = new ArrayList<ExceptionInfo>();
  private String returnType;    
  private JavaMethod javaMethod;
  private InvalidReason invalidReason;

  public Method(String name) {
    this.name = name;
    // Goes through the setter so that a new method starts with the return type "void".
    setReturnType(null);
  }

  public String getName ( ) {
    return name;
  }

  public void addParameter(Parameter parameter) {
    parameters.add(parameter);
  }

  /**
   * Returns the array of parameters of this method.
   *
   * @return the array of parameters
   */
  public Parameter[] getParameters ( ) {
    // Copies into a new array on each call; an empty list gives a zero-length array, not null.
    return parameters.toArray(new Parameter[0]);
  }

  public void addException(ExceptionInfo exception) {
    exceptions.add(exception);
  }

  public ExceptionInfo[] getExceptions() {
    return exceptions.toArray(new ExceptionInfo[0]);
  }
  
  public void setReturnType(String returnType) {
    if(returnType == null) returnType = "void";
    this.returnType = returnType;
  }

  public String getReturnType() {
    return returnType;
  }

  public void setJavaMethod(JavaMethod method) {
    this.javaMethod = method;
  }
  
  public JavaMethod getJavaMethod() {
    return javaMethod;
  }

  public InvalidReason getInvalidReason() {
    return invalidReason;
  }

  public void setInvalidReason(InvalidReason invalidReason) {
    this.invalidReason = invalidReason;
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer(returnType);
    sb.append(' ');
    sb.append(name);
    sb.append('(');
    int l = this.parameters.size();
    for(int i = 0; i < l; i++) {
      if ( i > 0 ) {
        sb.append(", ");
      }
      sb.append(parameters.get(i).toString());
    }
    sb.append(')');
    // The first exception is preceded by " throws " and later ones by ", ". With no exceptions the
    // clause is left out, so return type int, name add, two parameters printing as a and b, and
    // one exception E give "int add(a, b) throws E;".
    l = this.exceptions.size();
    for(int i = 0; i < l; i++) {
      if ( i > 0 ) {
        sb.append(", ");        
      } else {
        sb.append(" throws ");
      }
      sb.append(exceptions.get(i).toString());
    }
    sb.append(';');
    return sb.toString();
  }
}
