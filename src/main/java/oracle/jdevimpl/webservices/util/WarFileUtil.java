/*
 * Finds or creates the project's WAR deployment profile for a web service and adjusts the include
 * filters of its "project-output" packaging group. The one-argument findOrCreateNewWar passes a
 * null name to the two-argument form. That form fetches the profile, copies the group's rules into
 * a mutable list, puts include patterns for class files and copied resources at the front, and
 * writes the array back. ensureJavaSourceNodeIsDeployed adds an include pattern for the class of
 * the Java source node selected in the context. Neither method touches the filters when the
 * profile has no "project-output" group.
 */
package oracle.jdevimpl.webservices.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.compiler.BuildSystemConfiguration;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.SelectionRule;
import oracle.jdeveloper.deploy.common.SelectionRules;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;

/**
 * Utility to find or  create a WAR file to deploy the given Web Service.
 */
public class WarFileUtil
{
    /**
     * private ctor. Common practice for Utils.
     */
    private WarFileUtil()
    {
        //block private ctor
    }

    public static WarProfile findOrCreateNewWar(Context context)
    {
        // Passing null as the name leaves the choice of WAR to
        // WebServicesDeploymentProfile.findWAR.
        return findOrCreateNewWar(context,null);
    }

    public static WarProfile findOrCreateNewWar(Context context, String name)
    {
        boolean newWar = (WebServicesDeploymentProfile.findWAR(context.getProject(), name, false)==null);

        // This lookup passes true, and its result is used with no null check, so it must return a
        // profile.
        WarProfile wp = WebServicesDeploymentProfile.findWAR(context.getProject(), name, true);

        // the packaging group holding the project output
        PackagingFileGroup pfg = wp.findPackagingFileGroup("project-output");
        // Without the group the profile is returned unchanged.
        if(pfg != null)
        {
            SelectionRules filters = pfg.getFilters();
            SelectionRule[] rules = filters.getRules();
            ArrayList rulesList = new ArrayList();
            if(rules!=null)
            {
                // NB. Arrays.asList not modifiable.
                rulesList.addAll(Arrays.asList(rules));
            }
            // include class files and copied resources,
            // even if the profile was not newly created
            String classFile = "**.class";
            // isIncluded checks the group's current rules, not rulesList, so a pattern that is
            // already covered is not added twice.
            if(!filters.isIncluded(classFile))
            {
                // Index 0 puts the new include ahead of every rule that was already there.
                rulesList.add(0,SelectionRule.newInclude(classFile));
            }
            Project project = context.getProject();
            BuildSystemConfiguration bsc = BuildSystemConfiguration.getInstance(project);
            String[] exts = bsc.getCopyRes();
            // When reverse copy-res is set, no resource patterns are added; only the class-file
            // rule can change.
            if(!bsc.getReverseCopyRes())
            {
               for (int i = 0; i < exts.length; i++ )
               {
                   String resFile = exts[i];
                    // For example, an entry ".xml" becomes "**.xml".
                    resFile = "**"+resFile;
                   if(!filters.isIncluded(resFile))
                   {
                       // Each pattern goes in at index 0, so later extensions end up ahead of
                       // earlier ones. With [".xml", ".gif"] the list becomes [**.gif, **.xml,
                       // **.class, existing rules...].
                       rulesList.add(0,SelectionRule.newInclude(resFile));
                   }
               }
            }
            SelectionRule[] rulesArray = (SelectionRule[])rulesList.toArray(
                    new SelectionRule[rulesList.size()]);
            // Replaces the group's whole rule array with the rebuilt list.
            filters.setRules(rulesArray);
        }
        return wp;
    }

    public static void ensureJavaSourceNodeIsDeployed(Context context, J2eeProfile wp)
    {
        // Does nothing for any other kind of node, or when the profile has no "project-output"
        // group.
        if(context.getNode() instanceof JavaSourceNode)
        {
            PackagingFileGroup pfg = wp.findPackagingFileGroup("project-output");
            if(pfg != null)
            {
                // Build the fully qualified class name and include its class files
                // (including inner classes) as a path pattern.
                JavaSourceNode jsn = (JavaSourceNode)context.getNode();
                String pkg = jsn.getPackage();
                String name = jsn.getSourceFile();//e.g. "TestService.java";
                if(name.endsWith(".java"))
                {
                    // Removes the 5 characters of ".java": "TestService.java" becomes
                    // "TestService".
                    name = name.substring(0,name.length()-5);
                }
                String fqName = pkg+"."+name;
                List<String> toAdd = new ArrayList<String>();
                toAdd.add(fqName);
                for(String next : toAdd)
                {
                    // For example, "p.q.TestService" becomes the path pattern
                    // "p/q/TestService*.class".
                    String className = next.replace('.', '/') + "*.class";
                    pfg.getFilters().addInclude(className,true);
                }
            }
        }
    }
}
