/*
 * Marks Java source nodes in the explorer with an icon overlay when their public primary class is
 * a web service, web service client or JAX-RS resource. The tracker framework is told through
 * isControlled to hand over only JavaSourceNodes, and getOverlays receives them in batches.
 * getOverlays groups a batch by project and Java content set and runs cheap annotation-name
 * queries against each group's index. It then parses through JavaManager only the nodes whose URL
 * the index returned, to confirm the annotation really applies. The returned array is parallel to
 * the input, with null where no overlay applies.
 */
package oracle.jdevimpl.webservices.ide;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.ide.explorer.IconOverlay;
import oracle.ide.explorer.IconOverlayCache;
import oracle.ide.explorer.IconOverlayTracker;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ideimpl.index.file.ActiveRootManager;
import oracle.ideimpl.index.util.ContentSetRoot;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaHasAnnotations;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class WebServiceNodeOverlayTracker extends IconOverlayTracker {
    
    private static final String WS_OVERLAY_TYPE_ID =
        "wsOverlayType";
    
    private static final int BATCH_SIZE = 100;
    
    private static final IconOverlay[] EMPTY_ICON_LIST = new IconOverlay[0];

    /**
     * The full tracker id, the same string given to the superclass; for example, wsId x becomes
     * wsOverlayType.x.
     */
    public final String wsId;

    public WebServiceNodeOverlayTracker(String wsId) {
        super("wsOverlayType." + wsId,
              IconOverlayCache.getInstance(),
              BATCH_SIZE);
        this.wsId = "wsOverlayType." + wsId;
    }

    /**
     * Only JavaSourceNode instances are accepted, which is what lets getOverlays cast every
     * element it receives.
     */
    protected boolean isControlled(Element elem) {
        return (elem != null) && (elem instanceof JavaSourceNode);
    }

    protected IconOverlay[] getOverlays(Element[] elements) {
        // An empty batch returns the shared zero-length array without touching any index.
        if (elements.length == 0) {
            return EMPTY_ICON_LIST;
        }
        // There is one slot per input element, and a slot left null means that element gets no
        // overlay.
        IconOverlay[] overlays = new IconOverlay[elements.length];
        /* Gather the JavaSourceNodes into a map by their appropriate java
         * content sets because all of the nodes in the same content set
         * are to be queried together.
         */
        Map<Pair<Project, ContentSet>, Set<JavaSourceNode>> map =
            new HashMap<Pair<Project, ContentSet>, Set<JavaSourceNode>>();
        // Looks up the content-set roots containing each file URL, which yields the project that
        // owns the file.
        ActiveRootManager arm = ActiveRootManager.getInstance();
        /* These vars are used to minimize the map.containsKey operations.
         */
        ContentSet currentContentSet = null;
        // This is the map entry that belongs to currentContentSet, so a hit on the cached content
        // set adds straight into that entry.
        Set<JavaSourceNode> currentSet = null;
        loop1:
        for (Element element : elements) {
            /* since the elements have been vetted by isControlled() before
             * being passed in, the casting here should be safe.
             */
            JavaSourceNode jsn = (JavaSourceNode)element;
            URL url = jsn.getURL();
            /* Consecutive nodes are likely to be in the same content set,
             * so the last one found is tried first.
             */
            if ((currentContentSet != null) &&
                currentContentSet.canHaveMember(url)) {
                currentSet.add(jsn);
            }
            else {
                Collection<ContentSetRoot> collection =
                    arm.getRootsContaining(url);
                // Only the first root that has a project is used, and continue loop1 moves on so a
                // node is added once. A node with no such root is never grouped and keeps a null
                // overlay.
                for (ContentSetRoot csr : collection) {
                    if (csr.getProject() != null) {
                        Project project = csr.getProject();
                        ContentSet content =
                            PathsConfiguration.getInstance(project).getJavaContentSet();
                        Pair<Project, ContentSet> pair =
                            new Pair<Project, ContentSet>(project, content);
                        // Remembering this content set lets the next element in the same set skip
                        // the root lookup.
                        currentContentSet = content;
                        if (!map.containsKey(pair)) {
                            currentSet = new HashSet<JavaSourceNode>();
                            map.put(pair, currentSet);
                        }
                        else {
                            currentSet = map.get(pair);
                        }
                        currentSet.add(jsn);
                        continue loop1;
                    }
                }
            }
        }
        
        /* Now look up each set of resources.
         */
        IndexManager im = IndexManager.getIndexManager();
        // One criteria object is reused, and each put on the same key replaces the previous
        // annotation name before the next query.
        QueryCriteria criteria = new QueryCriteria();
        // These are filled per group and cleared at the end of each iteration, so a URL found in
        // one group cannot mark nodes of another.
        Set<URL> possibleWebServiceNodes = new HashSet<URL>();
        Set<URL> possiblePathNodes = new HashSet<URL>();
        for (Map.Entry<Pair<Project, ContentSet>, Set<JavaSourceNode>> entry :
                 map.entrySet()) {
            Project proj = entry.getKey().getFirst();
            Index index =
                im.getIndex(proj, (ContentSet)entry.getKey().getSecond());
            try {
                // If lock throws, the inner try is never entered, so unlock is skipped, but
                // release in the outer finally still runs.
                index.lock();
                try {
                    criteria.put("java.annotation", "WebService");
                    Collections.addAll(possibleWebServiceNodes,
                                       index.blockingQuery(criteria));
                    criteria.put("java.annotation", "PortableWebService");
                    Collections.addAll(possibleWebServiceNodes,
                                       index.blockingQuery(criteria));
                    criteria.put("java.annotation", "WebServiceProvider");
                    Collections.addAll(possibleWebServiceNodes,
                                       index.blockingQuery(criteria));
                    criteria.put("java.annotation", "WebServiceClient");
                    Collections.addAll(possibleWebServiceNodes,
                                       index.blockingQuery(criteria));
                    // Path hits are kept apart because they are confirmed by isPathElement rather
                    // than isWebServiceElement.
                    criteria.put("java.annotation", "Path");
                    Collections.addAll(possiblePathNodes,
                                       index.blockingQuery(criteria));
                }
                finally {
                    index.unlock();
                }
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag and returns the overlays filled so far; groups not
                // yet processed stay null, and the outer finally still releases the index.
                Thread.currentThread().interrupt();
                return overlays;
            }
            catch (QueryFailedException e) {
                // ignore
            }
            catch (LockFailedException e) {
                // ignore
            }
            finally {
                index.release();
            }
            // Skips parsing when neither query matched anything for this group; a failed lock or
            // query leaves both sets empty, so that group gets no overlays.
            if ((possibleWebServiceNodes.size() > 0) ||
                (possiblePathNodes.size() > 0)) {
                /* Only do this if the query turned up stuff.
                 */
                JavaManager jm = JavaManager.getJavaManager(proj);
                for (JavaSourceNode jsn : entry.getValue()) {
                    URL url = jsn.getURL();
                    // An index hit only shows that the annotation name appears, so each candidate
                    // is parsed to check it. The Path check runs only when the web service check
                    // has not already succeeded.
                    boolean icon = false;
                    if (possibleWebServiceNodes.contains(url) &&
                        isWebServiceElement(jm, jsn)) {
                        icon = true;
                    }
                    if (!icon &&
                        possiblePathNodes.contains(url) &&
                        isPathElement(jm, jsn)) {
                        icon = true;
                    }
                    if (icon) {
                        // Maps the node back to its position in the input by identity; since jsn
                        // came from elements, a position is found.
                        int i = indexOf(jsn, elements);
                        overlays[i] =
                            new IconOverlay(ModelArb.getIcon(222));
                    }
                }
            }
            possibleWebServiceNodes.clear();
            possiblePathNodes.clear();
        }
        return overlays;
    }

    /**
     * True when the file's primary class is public and WebServiceManager recognises it as a
     * non-EJB web service, a provider, a portable web service or a client. A missing source file
     * or primary class gives false.
     */
    private boolean isWebServiceElement(JavaManager jm, JavaSourceNode jsn) {
        SourceFile sf = jm.getSourceFile(jsn.getURL());
        if (sf != null) {
            SourceClass cls = sf.getSourcePrimaryClass();
            if (cls != null) {
                if (cls.isPublic()) {
                    if (WebServiceManager.isNonEjbWebService(cls) ||
                        WebServiceManager.isWebServiceProvider(cls) ||
                        WebServiceManager.isPortableWebService(cls) ||
                        WebServiceManager.isWebServiceClient(cls)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the public primary class, or any of its public methods, carries javax.ws.rs.Path.
     * For example, a public class with no class-level Path but one public method annotated Path
     * still returns true.
     */
    private boolean isPathElement(JavaManager jm, JavaSourceNode jsn) {
        SourceFile sf = jm.getSourceFile(jsn.getURL());
        if (sf != null) {
            SourceClass cls = sf.getSourcePrimaryClass();
            if (cls != null) {
                if (cls.isPublic()) {
                    if (hasPathAnnotation(cls)) {
                        return true;
                    }
                    Collection<SourceMethod> methods = cls.getMethods();
                    for (SourceMethod method : methods) {
                        if (method.isPublic() &&
                            hasPathAnnotation(method)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Compares each annotation's resolved fully qualified name with javax.ws.rs.Path. Annotations
     * whose type cannot be resolved are skipped, so an unresolved Path gives false.
     */
    private boolean hasPathAnnotation(JavaHasAnnotations jha) {
        Collection<JavaAnnotation> col = jha.getAnnotations();
        for (JavaAnnotation ant : col) {
            JavaType resolvedJavatype = ant.getResolvedType();
            if (resolvedJavatype != null) {
                String name = resolvedJavatype.getQualifiedName();
                if (name != null) {
                    if (name.equals("javax.ws.rs.Path")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares by reference rather than equals, and returns -1 when the node is absent.
     */
    private int indexOf(JavaSourceNode jsn, Element[] elements) {
        for (int i = 0; i < elements.length; ++i) {
            if (elements[i] == jsn) {
                return i;
            }
        }
        return -1;
    }

}
