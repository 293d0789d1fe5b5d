package oracle.jdevimpl.webservices.util;

import java.net.URI;

public class URIUtil
{
    public URIUtil()
    {
    }
    
    /**
     * Converts a Java-safe String from a URI
     * Non-latin characters kept, initial uppercase.
     */
    public static String uriToJava(URI uri)
    {
        return uriToJava(uri, false, true);
    }
    
    /**
     * Converts a Java-safe String from a URI
     * 
     * @param latinOnly If true, encodes non-latin characters as hex numbers
     */
    public static String uriToJava(URI uri, boolean latinOnly, boolean initUpper)
    {
        if (uri != null)
        {
            return uriToJava(uri.toString(), latinOnly, initUpper);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Converts a Java-safe String from a URI
     * Non-latin characters kept, initial uppercase.
     */
    public static String uriToJava(String uri)
    {
        return uriToJava(uri, false, true);
    }
    
    /**
     * Converts a Java-safe String from a URI
     * 
     * @param latinOnly If true, encodes non-latin characters as hex numbers
     */
    public static String uriToJava(String uri, boolean latinOnly, boolean initUpper)
    {
        // Maps a URI to an identifier-like string. Characters that are not Java identifier parts
        // are dropped and make the next kept character upper case. Example: "urn:foo:order-v2"
        // becomes "UrnFooOrderV2".
        if (uri == null) return null;
        StringBuffer sb = new StringBuffer(); 
        int length = uri.length(); 
        boolean nextCharUpperCase = initUpper; 
        for (int i = 0; i < length; i++)
        {
            char ch = uri.charAt(i);
            // Leading characters that cannot start an identifier, such as digits, are skipped
            // without setting the upper-case flag. So "-abc" with initUpper false gives "abc", and
            // input with no identifier start gives "" rather than null.
            if (sb.length() == 0)
            {
                if (Character.isJavaIdentifierStart(ch))
                {
                    // With latinOnly set, a character outside Basic Latin becomes '_' plus its
                    // lower-case hex code unit, for example 'é' becomes "_e9". Upper-casing is not
                    // applied to it, but the flag is still cleared.
                    if (latinOnly && !Character.UnicodeBlock.of(ch).equals(Character.UnicodeBlock.BASIC_LATIN))
                    {
                        // encode whatever non-latin characters as hex number in the identifier text.
                        sb.append('_');
                        sb.append(Integer.toHexString(ch)); 
                    }
                    else if (nextCharUpperCase)
                    { 
                        sb.append(Character.toUpperCase(ch));
                    }
                    else
                    {
                        sb.append(ch);
                    }
                    
                    nextCharUpperCase = false;
                }
            }
            else if (Character.isJavaIdentifierPart(ch))
            {
                if (nextCharUpperCase)
                {
                    if (latinOnly && !Character.UnicodeBlock.of(ch).equals(Character.UnicodeBlock.BASIC_LATIN))
                    {
                        sb.append('_');
                        sb.append(Integer.toHexString(ch)); 
                    }
                    else
                    {
                        sb.append(Character.toUpperCase(ch));
                    }
                                        
                    nextCharUpperCase = false;
                }
                else
                {
                    if (latinOnly && !Character.UnicodeBlock.of(ch).equals(Character.UnicodeBlock.BASIC_LATIN))
                    {
                        sb.append('_');
                        sb.append(Integer.toHexString(ch)); 
                    }
                    else
                    {
                        sb.append(ch);
                    }
                }
            }
            else
            {
                // Consecutive separators just keep the flag set, so "a--b" gives "AB".
                nextCharUpperCase = true; 
            }
        }
        return sb.toString();
    }

}
