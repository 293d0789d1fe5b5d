/*
 * Supplies the policies of one type, such as "security" or "wsrm", as selectable values for a
 * string annotation argument. Policies are found through a PolicyQuery passed to the constructor,
 * or else built from the active workspace and project. getListItems turns each policy into a pair
 * of display name and source text, shaping the text for where it will be inserted. The protected
 * helpers give subclasses the policy objects and names from a server query, which they cache in
 * _query.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.expression.SourceAnnotationExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.inspector.StringTypeAdapter;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery.Policy;
import oracle.jdevimpl.webservices.WebServicesArb;

public class PolicyAdapter extends StringTypeAdapter
{
    /**
     * _type is only the display name ("Policy/" plus the type); _rawType is the key passed to
     * getPoliciesForType and tested for default support.
     */
    private String _type;
    private String _rawType;
    private PolicyQuery _query;  
    /**
     * Matters only when no query was supplied: it makes getListItems use a client query regardless
     * of where the annotation sits.
     */
    private boolean _forceClient;
    
    public PolicyAdapter(String type)
    {
        this(type,null,false);
    }
    
    public PolicyAdapter(String type, PolicyQuery query)
    {
        this(type, query, false);
    }
    
    public PolicyAdapter(String type, boolean forceClient)
    {
       this(type,null,forceClient);
    }
    
    public PolicyAdapter(String type, PolicyQuery query, boolean forceClient)
    {
        _type = "Policy/" + type; 
        _rawType = type;
        _query = query;
        _forceClient = forceClient;
    }
    
    public String getTypeDisplayName()
    {
        return _type;
    }

    @SuppressWarnings("unchecked")
    public Pair<String, Object>[] getListItems(SourceAnnotation annotation, 
                                               SourceElement sourceContext)
    {        
        // Only the "mtom", "wsrm" and "addressing" types get an extra first item whose value is
        // the literal "Default Value".
        boolean defaultApplicable = _rawType.equals("mtom") || _rawType.equals("wsrm") ||
                                    _rawType.equals("addressing");        

        PolicyQuery pq = this._query;
        // Without a stored query, one is built on each call and not kept. A client query is used
        // when forced, or when the annotation sits on a field declaration or inside another
        // annotation expression; otherwise a server query is used.
        if (_query == null)
        {
            Context context = new Context(Ide.getActiveWorkspace(), Ide.getActiveProject());
            boolean isClient = false;
            SourceElement parent = annotation.getParent();
            if (_forceClient)
                isClient = true;
            else if (parent instanceof SourceFieldDeclaration)
                isClient = true;
            else if (parent instanceof SourceAnnotationExpression)
                isClient = true;
                    
            pq = PolicyQuery.getPolicyQuery(context,isClient ?
                PolicyQuery.QueryType.CLIENT : PolicyQuery.QueryType.SERVER);
        }

        List<Policy> ofThisType = pq.getPoliciesForType(_rawType);        
        Pair<?,?>[] pairs = null;        
        if (defaultApplicable)
        {
            // With a default item the array is one longer and the loop starts at 1, reading policy
            // i-1. Example: three "wsrm" policies give four pairs, with pairs[1] to pairs[3]
            // holding policies 0 to 2.
            pairs = (Pair<?,?>[])new Pair[ofThisType.size() + 1];
            pairs[0] = (Pair<?,?>)new Pair(WebServicesArb.getString(1509), "Default Value");
        }
        else
        {
            pairs = (Pair<?,?>[])new Pair[ofThisType.size()];
        }
        
        for (int i=defaultApplicable ? 1 : 0; i<pairs.length; i++)
        {
            Policy policy = ofThisType.get(defaultApplicable ? i-1 : i);
            String policyName = policy.getName();
            String actualValue;
                                           
            // A literal or null context gets the bare name, since the literal supplies its own
            // quotes; any other context gets the name wrapped in double quotes.
            if (sourceContext instanceof SourceLiteralExpression || 
                sourceContext == null)
                actualValue = policyName;
            else
                actualValue = '"' + policyName + '"';
            
            Object parent = sourceContext != null ? 
                            sourceContext.getParent() : null;
            // In a list expression directly under an annotation, and only for types without a
            // default item, the quoted name is also wrapped in braces to form an array value.
            // Example: abc becomes {"abc"}.
            if (sourceContext instanceof SourceListExpression && 
                parent instanceof SourceAnnotation && 
                !defaultApplicable)
                actualValue = '{' + actualValue + '}';
            
            pairs[i] = (Pair<?,?>)new Pair(policyName, actualValue);
        }
        
        return (Pair<String, Object>[])pairs;
    }
    
    protected List<Policy> getPolicyObjects()
    {
        // Lazily creates a server query and stores it, so later calls reuse it; once stored,
        // getListItems also uses it instead of choosing between client and server.
        if (this._query == null)
        {
            Context context = new Context(Ide.getActiveWorkspace(), Ide.getActiveProject());
            this._query = PolicyQuery.getPolicyQuery(context, PolicyQuery.QueryType.SERVER);
        }
        return this._query.getPoliciesForType(_rawType);
    }

    protected List<Policy> getPolicyObjects(List<String> policyNames)
    {
        // Keeps the query's order and returns only policies whose name appears in policyNames;
        // names with no matching policy are dropped, and a repeated name does not repeat a policy.
        List<Policy> policies = getPolicyObjects();
        List<Policy> policiesToReturn = new ArrayList<Policy>();
        for (Policy pol : policies)
        {
            if (policyNames.contains(pol.getName()))
                policiesToReturn.add(pol);
        }
        return policiesToReturn;
    }

    protected List<String> getPolicyURIs()
    {
        List<String> uriList = new ArrayList<String>();
        List<Policy> policies = getPolicyObjects();
        for (Policy policy : policies)
        {
            // The policy name is what this adapter treats as the URI; no other conversion is
            // applied.
            uriList.add(policy.getName());
        }
        return uriList;
    }
}
