/*
 * Locates the WS-I testing tools install from user preferences, builds file URLs to its schemas
 * and stylesheets, checks a candidate install folder, reads its version and renders an analyzer
 * XML log as HTML. The home path is read from AnalyzerOptions on every call, and each URL getter
 * appends a fixed relative path to it. generateTransformedHTMLFile parses the XML and applies the
 * stylesheet with the nested resolver, which looks up referenced stylesheets under the home's
 * common/xsl directory. It then rewrites the HTML text in three string passes before writing the
 * file.
 */
package oracle.jdevimpl.webservices.analyzer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;

public class WSIAnalyzerUtils {
    /**
     * Platform separator used to terminate the home path and to build the release notes path; the
     * schema and stylesheet paths below append forward-slash segments directly.
     */
    private static String SLASH = 
        System.getProperty("file.separator");
    /**
     * Marker text searched for in the release notes; whatever follows it on the line is taken as
     * the version.
     */
    private static String WSI_VERSION_STRING = "WS-I Testing Tools V";

    public static String getWSIHome() {
        try {
            AnalyzerOptions analyzerOptions = AnalyzerOptions.getInstance();

            String wsiHome = analyzerOptions.getWSIHome();
            // Guarantees the trailing separator so callers can concatenate relative paths; an
            // empty setting also gets it, so it becomes the separator alone.
            if (wsiHome != null && !wsiHome.endsWith(SLASH))
                wsiHome = wsiHome.concat(SLASH);
            return wsiHome;
        } catch (Throwable ex) {
            // If reading the preferences throws anything, a fixed hard-coded install path is
            // returned instead.
            return "/usr/home/jdoe/software/wsi-test-tools/";
        }
    }

    public static URL getLogSchemaURL() {
        URL logSchemaURL = null;

        // No URL is built without a home path, so callers get null in that case; the same pattern
        // repeats in the three getters below.
        if (ModelUtil.hasLength(getWSIHome())) {
          String schemaFile = getWSIHome() + "common/schemas/log.xsd";
          logSchemaURL = URLFactory.newFileURL(schemaFile);
        }
        return logSchemaURL;
    }

    public static URL getMonitorSchemaURL() {
        URL monitorSchemaURL = null;

        if (ModelUtil.hasLength(getWSIHome())) {
          String schemaFile = 
            getWSIHome() + "common/schemas/monitorConfig.xsd";
          monitorSchemaURL = URLFactory.newFileURL(schemaFile);
        }
        return monitorSchemaURL;
    }

    public static URL getCommonSchemaURL() {
        URL commonSchemaURL = null;
        if (ModelUtil.hasLength(getWSIHome())) {
          String schemaFile = getWSIHome() + "common/schemas/common.xsd";
          commonSchemaURL = URLFactory.newFileURL(schemaFile);
        }
        return commonSchemaURL;
    }

    public static URL getLogStyleSheetURL() {
        URL logStyleSheetURL = null;
        if (ModelUtil.hasLength(getWSIHome())) {
          String styleSheetFile = getWSIHome() + "common/xsl/log.xsl";
          logStyleSheetURL = URLFactory.newFileURL(styleSheetFile);
        }
        return logStyleSheetURL;
    }

    public static URL getReportStyleSheetURL() {
        URL reportStyleSheetURL = null;
        if (getWSIHome() != null && getWSIHome().length() > 0) {
            String styleSheetFile = null;
            AnalyzerOptions options = AnalyzerOptions.getInstance();
            // When the alternative flag is off, styleSheetFile stays null and the bundled
            // common/xsl/report.xsl under the home is used.
            if (options.getUseAlternativeStylesheet()) {
                styleSheetFile = options.getReportStylesheetLocation();
            }
            if (styleSheetFile == null ) {
                styleSheetFile = getWSIHome() + "common/xsl/report.xsl";
            }
            reportStyleSheetURL = URLFactory.newFileURL(styleSheetFile);
        }
        return reportStyleSheetURL;
    }

    public static void generateTransformedHTMLFile(URL xmlFile, 
                                                   URL xslDoc, 
                                                   URL htmlFile) {
        try {
            DOMParser dp = new DOMParser();
            dp.parse(xmlFile);
            Document d = dp.getDocument();
            TransformerFactory tf = TransformerFactory.newInstance();
            // The resolver must be set before newTransformer, because includes and imports are
            // resolved while the stylesheet is compiled.
            tf.setURIResolver(new WsiURIResolver());
            InputStream xslIn = xslDoc.openStream();
            Transformer t;
            // The stylesheet is compiled fully here, so its stream can be closed right after, even
            // if compiling fails.
            try {
              t = tf.newTransformer(new StreamSource(xslIn));
            } finally {
              xslIn.close();
            }
            // Transform the source XML into a string.
            StringWriter sw = new StringWriter();
            Result result = new StreamResult(sw);
            Source src = new DOMSource(d);
            t.transform(src, result);

            // Replace <sl /> tags with <ol /> tags.
            StringBuffer   htmlDoc = new StringBuffer(sw.toString());
            int            startIndex = 0;
            int            foundIndex = 0;
            // Overwrites the first two characters of each "sl>" match, so "<sl>" becomes "<ol>"
            // and "</sl>" becomes "</ol>"; the length is unchanged.
            while ((foundIndex = htmlDoc.indexOf("sl>", 
                                                 startIndex)) != -1) {
              htmlDoc.replace(foundIndex,foundIndex + 2,"ol"); 
              startIndex = foundIndex;
            }

            // Dump <text> and </text> tags.
            startIndex = 0;
            while ((foundIndex =  htmlDoc.indexOf("text>", startIndex)) != -1) {
              // A '/' before the match means a closing tag, so deleting from two characters back
              // removes all seven characters of "</text>"; otherwise deleting from one back
              // removes the six of "<text>".
              if (htmlDoc.charAt(foundIndex-1) == '/') {
                htmlDoc.delete(foundIndex-2,foundIndex + 5);
              } else {
                htmlDoc.delete(foundIndex - 1,foundIndex + 5);
              }
              // Restarting at the same index is enough because the tag just found has been
              // removed.
              startIndex = foundIndex;
            }

            // Dump a leading '#' from anchor names and unwrap
            // header tags found inside the anchor.
            startIndex = 0;
            while ((foundIndex = htmlDoc.indexOf("<a name=", 
                                                 startIndex)) != -1) {
              // Offset 9 skips the eight characters of "<a name=" and the opening quote, so for
              // name="#R1" the '#' is dropped, leaving name="R1".
              if (htmlDoc.charAt(foundIndex + 9) == '#') {
                  htmlDoc.deleteCharAt(foundIndex + 9);
              }
              int closingAnchorIndex = htmlDoc.indexOf("</a>", 
                                                       foundIndex);
              int headerTagOpeningIndex = 
                                  htmlDoc.indexOf("<h",foundIndex);
              // A header tag is unwrapped only when it starts before the anchor's "</a>"; with no
              // "</a>" the index is -1 and nothing is unwrapped. Four characters such as "<h2>"
              // are removed, then five such as "</h2>".
              if ((headerTagOpeningIndex != -1) &&
                  (headerTagOpeningIndex < closingAnchorIndex)) {
                htmlDoc.delete(headerTagOpeningIndex, 
                               headerTagOpeningIndex + 4);
                int headerTagClosingIndex = 
                     htmlDoc.indexOf("</h",headerTagOpeningIndex);
                if ((headerTagClosingIndex != -1) &&
                    (headerTagClosingIndex < closingAnchorIndex)) {
                  htmlDoc.delete(headerTagClosingIndex, 
                                 headerTagClosingIndex + 5);
                }
              }  
              // Moving one past the anchor just handled stops the same "<a name=" from being found
              // again.
              startIndex = foundIndex + 1;
            }

            OutputStream os = 
                URLFileSystem.openOutputStream(htmlFile);
            try {
              // getBytes() with no argument encodes the text in the platform's default charset.
              os.write(htmlDoc.toString().getBytes());
              os.flush();
            } finally {
              os.close();
            }
        } catch (Exception e) {
        }
    }

    public static boolean validateWSIToolsLocation(URL wsiHomeLocation) {
        URL javaDirURL = 
            URLFactory.newDirURL(wsiHomeLocation,"java");
       URL commonDirURL = 
           URLFactory.newDirURL(wsiHomeLocation,"common");
        // Accepts the location only if it is a directory that contains both the java and common
        // entries.
        if (URLFileSystem.isDirectory(wsiHomeLocation) 
            && URLFileSystem.exists(javaDirURL) 
            && URLFileSystem.exists(commonDirURL))
            return true;
        return false;
    }

    /**
     * Reads java/ReleaseNotes.txt under the given home and returns the rest of the first line that
     * holds the marker. It returns null if no line matches, and "??" if the file cannot be opened
     * or read.
     */
    public static String getWSIVersion(URL wsiHomeLocation) {
        URL javaDirURL = 
            URLFactory.newDirURL(wsiHomeLocation,"java");
        String javaDirRoot = URLFileSystem.getPlatformPathName(javaDirURL);
        String version = null;
        try {
            File relNotes = 
                new File(javaDirRoot + SLASH + "ReleaseNotes.txt");
            BufferedReader br = new BufferedReader(new FileReader(relNotes));
            try {
                String readMeLine = null;
                while ((readMeLine = br.readLine()) != null) {
                    int versionIndex = -1;
                    if ((versionIndex = 
                         readMeLine.indexOf(WSI_VERSION_STRING)) > -1) {
                        // The cut starts right after the marker, wherever it appears in the line.
                        version = 
                          readMeLine.substring(versionIndex + WSI_VERSION_STRING.length(),
                                               readMeLine.length());
                        break;
                    }
                }
            } finally {
                try {
                    br.close();
                } catch (IOException closeEx) {
                }
            }
        } catch (IOException ioe) {
            version = "??";
        }
        return version;
    }

    /**
     * Installed on the TransformerFactory by generateTransformedHTMLFile, so hrefs in the report
     * stylesheet are looked up under the home's common/xsl directory, and the base argument is
     * ignored. Under JAXP, returning null after a failure lets the processor fall back to its
     * default resolution.
     */
    private static class WsiURIResolver implements URIResolver {
        /**
         * Resolves stylesheets referenced from an xsl against the
         * WS-I common xsl directory.
         */
        @Override
        public Source resolve(String href, 
                              String base) throws TransformerException {
            Source xslResolved = null;
            try {
                URL resolvedDirURL = 
                  URLFactory.newDirURL(WSIAnalyzerUtils.getWSIHome() + 
                                       "common/xsl/");
                URL resolvedFileURL = 
                  URLFactory.newURL(resolvedDirURL, 
                                    href);
                
                StreamSource xslSource = 
                  new StreamSource(resolvedFileURL.openStream());
                xslResolved = xslSource;
            } catch (Exception e) {
            }
            return xslResolved;
        }
    }

}
