/*
 * Selects files for an application-overview category by extension: the index query asks for any
 * file whose extension is .jaxrpc, .proxy or .wsdl, and accept applies the same three-way test to
 * a single URL.
 */
package oracle.jdeveloper.appoverview;

import java.net.URL;

import oracle.ide.category.URLDataProvider;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class WebServiceCategoryDataProvider extends URLDataProvider {
    public WebServiceCategoryDataProvider() {
        super();
    }

    public QueryCriteria getQueryCriteria() {
        QueryCriteria qc = new QueryCriteria();
        // The pipe-joined value lists the alternatives; keep it in step with the three checks in
        // accept so index results and per-URL checks agree.
        qc.put("file.extension",
               JAX_RPC_EXT + "|" + PROXY_RPC_EXT + "|" + WSDL_EXT);
        return qc;
    }

    public boolean accept(Project project, URL url) {
        String suffix = URLFileSystem.getSuffix(url);
        return JAX_RPC_EXT.equals(suffix) || PROXY_RPC_EXT.equals(suffix) ||
            WSDL_EXT.equals(suffix);
    }

    private static final String JAX_RPC_EXT = ".jaxrpc";
    private static final String PROXY_RPC_EXT = ".proxy";
    private static final String WSDL_EXT = ".wsdl";
}
