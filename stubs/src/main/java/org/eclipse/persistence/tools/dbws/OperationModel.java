// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

/** One operation of the database web service being built. */
public class OperationModel
{
    protected String name;
    protected boolean isCollection;
    protected boolean isSimpleXMLFormat;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCollection() { return isCollection; }
    public void setIsCollection(boolean b) { isCollection = b; }
    public boolean isSimpleXMLFormat() { return isSimpleXMLFormat; }
    public void setIsSimpleXMLFormat(boolean b) { isSimpleXMLFormat = b; }
}
