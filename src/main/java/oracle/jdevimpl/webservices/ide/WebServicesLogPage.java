/*
 * Keeps a single shared log page for web services messages, created on the first request and
 * reused afterwards. createOrAccessLogPage either builds the page or optionally clears the
 * existing one. doesLogPageContainString and tail read its text and give false or an empty string
 * before any page exists.
 */
package oracle.jdevimpl.webservices.ide;

import javax.swing.Icon;

import oracle.ide.layout.ViewId;
import oracle.ide.log.MessagePage;
import oracle.jdevimpl.webservices.WebServicesArb;

public class WebServicesLogPage extends MessagePage {

    public static final String WEB_SERVICES_PAGE_ID = "WebServicesPage";
    private static String s_logPageName;
    private static WebServicesLogPage s_page = null;
    private static Icon s_icon = WebServicesArb.getIcon(2);

    private WebServicesLogPage(String name) {
        super(new ViewId(WEB_SERVICES_PAGE_ID, name));
        // The name is held statically, and getName falls back to the resource string when it is
        // null or empty.
        s_logPageName = name;
    }

    public String getName() {
        if( (s_logPageName == null) || (s_logPageName.length()==0) ) {
            s_logPageName = WebServicesArb.getString(14);
        }
        return s_logPageName;
    }

    public Icon getTabIcon() {
        return s_icon;
    }

    public String getToolTip() {
        return "";
    }

    public static WebServicesLogPage createOrAccessLogPage () {
        return createOrAccessLogPage(true);
    }

    /**
     * Passing false returns the existing page with its contents kept, and a newly built page is
     * not cleared.
     */
    public static WebServicesLogPage createOrAccessLogPage (boolean clearPage) {
        if (s_page == null) {
            s_page = new WebServicesLogPage(WebServicesArb.getString(14));
        } else if (clearPage) { 
            s_page.clearAll();
        }
        return s_page;
    }

    public static boolean doesLogPageContainString(String toTest) {
        if (s_page == null) {
            return false;
        }
        String text = s_page.getText();
        return (text.indexOf(toTest) != -1);
    }

    public static String tail(int lines, boolean prefix) {
        StringBuffer sb = new StringBuffer();

        if (lines > 0 && s_page != null) {
            int i, j, end;
            char EOL = '\n';
            String text = s_page.getText();
        
            end = text.length();
            i = j = end;
            /* fast scan the buffer from the end */
            while ((i > 0) && (lines > 0)) {
                j = i;
                /* skip to next i element */
                i = text.lastIndexOf(EOL, (i - 1));
                /* dec counter */
                lines--;
            }
            if (i >= 0) {
                if (prefix) {
                    sb.append("...");
                    sb.append(text.substring(j));
                } else {
                    sb.append(text.substring(i+1));
                }
            } else {
                sb.append(text);
            }
        }
        
        return sb.toString();
    }
}
