/*
 * Holds the options for generating Java from a WSDL: package names, a base directory, the WSDL
 * URL, several flags, binding files, an async mode, a sample client type and a filter. The filter
 * is a scope plus a list of QNames. The constructor sets the fixed options. The rest start at
 * defaults (CreateAsync.DEFAULT, FilterScope.ALL, an empty filter list, no client type) and change
 * through setters. setFilters parses a comma-separated string into QNames, and getFiltersString
 * joins them back in the same form.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

public class WsdlToJavaConfig { 
    
    public enum FilterScope {
        SERVICE, PORT, PORTTYPE, BINDING, ALL
    };
    
    

  /**
   * Not set by the constructor, so it is null until setWsdlLocation is called; it is held apart
   * from the wsdl URL.
   */
  private String wsdlLocation;
  private String defaultPackageName;
  private String defaultTypePackageName;
  private String baseDir;
  private URL wsdl;
  private boolean unwrap;
  private boolean mime;
  private boolean enableAnnotations;   
  private URL[] bindingFiles;
  private CreateAsync createAsync = CreateAsync.DEFAULT;  
  private ClientType sampleClientType = null;
  private FilterScope filterScope = FilterScope.ALL;
  /**
   * Starts as an immutable empty list, so adding to what getFilters returns fails until setFilters
   * has installed a modifiable ArrayList.
   */
  private List<QName> filters = Collections.emptyList();

  public WsdlToJavaConfig(String defaultPackageName,
                          String defaultTypePackageName,
                          String baseDir,
                          URL wsdl,
                          boolean unwrap,
                          boolean mime,
                          boolean enableAnnotations,
                          URL[] bindingFiles) {
    this.defaultPackageName = defaultPackageName;
    this.defaultTypePackageName = defaultTypePackageName;
    this.baseDir = baseDir;
    this.wsdl = wsdl;
    this.unwrap = unwrap;
    this.mime = mime;
    this.enableAnnotations = enableAnnotations;
    this.bindingFiles = bindingFiles;
  }

  public String getWsdlLocation() {
    return wsdlLocation;
  }

  public void setWsdlLocation(String wsdlLocation) {
    this.wsdlLocation = wsdlLocation;
  }

  public boolean getUnwrap() {
    return unwrap;
  }

  public boolean getMime() {
    return mime;
  }

  public String getDefaultPackageName() {
    return defaultPackageName;
  }

  public void setDefaultPackageName(String defaultPackageName) {
    this.defaultPackageName = defaultPackageName;
  }   
  
  public String getDefaultTypePackageName() {
    return defaultTypePackageName;
  }
 
  public String getBaseDir() {
    return baseDir;
  }

  public URL getWsdl() {
    return wsdl;
  }

  public boolean getEnableAnnotations() {
     return enableAnnotations;
  }

  public void setCreateAsync(CreateAsync createAsync) {
     // Null resets to CreateAsync.DEFAULT, so a caller can clear a choice without knowing the
     // default.
     this.createAsync = (createAsync == null) ? CreateAsync.DEFAULT : createAsync;
  }
    
  public CreateAsync getCreateAsync() {
     return createAsync;
  }

  public URL[] getBindingFiles() {
    return bindingFiles;
  }
    
    
    public void setFilterScope(FilterScope filterScope) {
        // Null means ALL, matching the field's initial value.
        if (filterScope == null)
            filterScope = FilterScope.ALL;
        this.filterScope = filterScope;
    }

    public FilterScope getFilterScope() {
        return filterScope;
    }

    public void setFilters(String csvQNames) {
        // A new list is built on every call, so null or empty input clears any earlier filters.
        filters = new ArrayList<QName>();
        if ((csvQNames == null) || (csvQNames.length() == 0))
            return;
        boolean done = false;
        int fromPos = 0;
        int nextPos= 0;
        // Each pass takes the text up to the next comma, or to the end on the last pass, and skips
        // empty segments. Each kept segment is trimmed and parsed by QName.valueOf, which reads
        // {namespace}local or a bare local part. For example, "{ns}A,,B" yields {ns}A at the first
        // comma; the second comma gives an empty segment, which is skipped; B comes at the end.
        while (!done) {
            nextPos = csvQNames.indexOf(',', fromPos);
            if (nextPos == -1) {
                nextPos = csvQNames.length();
                done = true;
            }
            if (nextPos > fromPos) {
                String nextQName = csvQNames.substring(fromPos, nextPos).trim();
                filters.add(QName.valueOf(nextQName));
            }
            fromPos = nextPos+1;
        }
    }
    
    public String getFiltersString() {
        // Joins the QName.toString forms with commas and no spaces, so setFilters can read the
        // result back; an empty list gives an empty string.
        StringBuffer sb = new StringBuffer("");
        for (QName qName : filters) {
            if (sb.length() != 0)
                sb.append(',');
            sb.append(qName.toString());
        }
        return sb.toString();
    }
    
    public List<QName> getFilters() {
        return filters;
    }
    
    public void setSampleClientType(ClientType sampleClientType){
        this.sampleClientType = sampleClientType;
    }
    
    public ClientType getSampleClientType(){
        return this.sampleClientType;
    }

}
