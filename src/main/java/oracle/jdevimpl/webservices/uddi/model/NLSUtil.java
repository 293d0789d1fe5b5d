package oracle.jdevimpl.webservices.uddi.model;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.uddi.message.util.Description;

public final class NLSUtil{
    /**
    * Locale-aware alternative to {@link Description#getDefaultOrFirstDescription(List)}.
    */
    public static final String
        getDescription(List descriptions)
    {
        // prefer a description matching the full locale, then one matching
        // only its language
        Locale currentLocale = Locale.getDefault();
        String country = currentLocale.getCountry();
        String language = currentLocale.getLanguage();

        // With a default locale of en_US this is "en-US", the form compared with each
        // description's lang.
        String preferredLang = language + '-' + country;
        Description preferredDescription = null;
        Description languageDescription = null;

        // check the descriptions for the matching Locale language attributes
        for (Iterator i = descriptions.iterator(); i.hasNext();)
        {
            Description d = (Description)i.next();
            if (preferredLang.equals(d.getLang()))
            {
                preferredDescription = d;
            }

            if (language.equals(d.getLang()))
            {
                languageDescription = d;
            }

            // Stops once both kinds are found. Until then a later match replaces an earlier one of
            // the same kind.
            if ((languageDescription != null) && (preferredDescription != null))
            {
                break;
            }
        }

        // ok, did we get at least one match?
        if (preferredDescription != null)
        {
            // A full-locale match wins over a language-only match, wherever each appears in the
            // list.
            return preferredDescription.getContent();
        }
        else if (languageDescription != null)
        {
            return languageDescription.getContent();
        }
        else
        {
            // fall back to the default or first description
            return Description.getDefaultOrFirstDescription(descriptions);
        }
    }
}
