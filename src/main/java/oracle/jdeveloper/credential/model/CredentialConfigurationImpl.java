/*
 * Keeps credentials as a list of hash structures under the CREDENTIALS key of the wrapped
 * HashStructure (_hash). Each element is the storage of one CredentialInfo. getInstance returns
 * one shared in-memory configuration when the unit-test system property is set; otherwise it
 * returns a new wrapper over the DATA_KEY node of the given preferences. Every lookup walks the
 * list and matches entries on their CREDENTIAL_NAME string, and adding replaces any entry with the
 * same name. Construction adds the default HTTPS credential when needed.
 */
package oracle.jdeveloper.credential.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.config.ChangeEventSource;
import oracle.ide.config.Preferences;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Copyable;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

public class CredentialConfigurationImpl extends ChangeEventSource implements CredentialConfiguration,
                                                                              Copyable {

    public static final String CREDENTIALS = "CREDENTIALS";
    
    /**
     * Starts from a fresh empty hash and always adds the default HTTPS credential; only
     * getInstance uses it, for unit test mode.
     */
    private CredentialConfigurationImpl() {
        this(HashStructure.newInstance(), true);
    }

    /**
     * The flag decides whether the default HTTPS credential is added; with false the hash is used
     * as given.
     */
    private CredentialConfigurationImpl(HashStructure hash,  boolean newCreation) {
        super(hash);
        if (newCreation) {
            setDefaultHttpsCredetials();
        }
    }

    /**
     * Seeding also runs when a stored configuration has lost its HTTPS entry. For example, after
     * the user renames "HTTPS Credential" to "prod", the next getInstance adds a fresh default
     * beside "prod".
     */
    private CredentialConfigurationImpl(HashStructure hash) {
        super(hash);
        //Only when a new CredentialConfiguration is created set it with default https credentials.
        boolean newCreation = !this.getCredentialNames().contains(CredentialConfiguration.HTTPS_CREDENTIAL_NAME);
        if (newCreation) {
            setDefaultHttpsCredetials();
        }
    }
    
    /**
     * Created lazily on the first unit-test-mode call and reused by every later one; nothing
     * resets it.
     */
    private static CredentialConfigurationImpl _UNIT_TEST_CREDS = null;
    
    /**
     * The property is read on each call, so setting it switches later calls to the shared
     * in-memory instance. Without it, each call builds a new wrapper over the IDE preferences.
     */
    public static CredentialConfiguration getInstance() {
        if (System.getProperty(CredentialConfiguration.ENABLE_UNIT_TEST_MODE) != null) {
            if (_UNIT_TEST_CREDS == null) {
                _UNIT_TEST_CREDS = new CredentialConfigurationImpl();
            }
            return _UNIT_TEST_CREDS;
        }
        return CredentialConfigurationImpl.getInstance(Preferences.getPreferences());
    }
    
    /**
     * Each call returns a new object around the structure found or created under DATA_KEY in
     * prefs.
     */
    public static CredentialConfiguration getInstance(PropertyStorage prefs) {
        return new CredentialConfigurationImpl(findOrCreate(prefs,
                CredentialConfiguration.DATA_KEY));

    }

    public static CredentialConfiguration getInstance(TraversableContext ctx) {
        PropertyStorage prefs = ctx.getPropertyStorage();
        return getInstance(prefs);
    }

    /**
     * Names come back in list order. Null entries and entries without a name are skipped, and a
     * missing list gives an empty result.
     */
    public List<String> getCredentialNames() {
        List<String> credNames = new ArrayList<String>();

        ListStructure ls = _hash.getListStructure(CREDENTIALS);
        if (ls != null) {
            Iterator<HashStructure> listIter = ls.iterator();
            while (listIter.hasNext()) {
                HashStructure hash = listIter.next();
                if (hash != null) {
                    String name = hash.getString(CredentialInfo.CREDENTIAL_NAME);
                    if (name != null) {
                        credNames.add(name);
                    }
                }
            }
        }
        return credNames;
    }

    /**
     * The new credential goes through addCredential, so an existing credential with the same name
     * is replaced.
     */
    public CredentialInfo createNewCredential(String credName) {
        CredentialInfo cred = CredentialInfoImpl.newInstance(credName);
        addCredential(cred);
        return cred;
    }

    /**
     * Renames in place in the stored hash and trims newName, e.g. "  prod " becomes "prod". Only
     * the first entry named oldName changes. Returns null when newName is null or blank or no
     * entry matches.
     */
    public CredentialInfo renameCredential(String oldName, String newName) {
        CredentialInfo cred = null;
        if (newName != null && newName.trim().length() > 0) {
            ListStructure ls = _hash.getListStructure(CREDENTIALS);
            if (ls != null) {
                Iterator<HashStructure> listIter = ls.iterator();
                while (listIter.hasNext()) {
                    HashStructure hash = listIter.next();
                    if (hash != null) {
                        String name = hash.getString(CredentialInfo.CREDENTIAL_NAME);
                        if (name != null && name.equals(oldName)) {
                            hash.putString(CredentialInfo.CREDENTIAL_NAME, newName.trim());
                            cred = new CredentialInfoImpl(hash);
                            break;
                        }
                    }
                }
            }
        }
        return cred;
    }

    /**
     * Does nothing when credInfo or its storage is null, or its name is null or empty. The list is
     * created on first use.
     */
    public void addCredential(CredentialInfo credInfo) {
        if (credInfo != null && credInfo.getStorage() != null) {
            String credName = credInfo.getName();
            if (credName != null && credName.length() > 0) {
                ListStructure ls = _hash.getListStructure(CREDENTIALS);
                if (ls == null) {
                    ls = ListStructure.newInstance();
                    _hash.putListStructure(CREDENTIALS, ls);
                }
                // On a duplicate name the earlier entry is removed before the new storage is
                // appended, so a replaced credential moves to the end of the list.
                List<String> credNames = getCredentialNames();
                if (credNames.contains(credName)) {
                    // There is a credential with the name already
                    removeCredential(credName);
                }
                ls.add(credInfo.getStorage());
            }
        }
    }

    /**
     * Removes only the first entry whose name equals credName. It removes through the iterator, so
     * the stored list itself shrinks. A null or unknown name does nothing.
     */
    public void removeCredential(String credName) {
        if (credName != null) {
            ListStructure ls = _hash.getListStructure(CREDENTIALS);
            if (ls != null) {
                Iterator<HashStructure> listIter = ls.iterator();
                while (listIter.hasNext()) {
                    HashStructure hash = listIter.next();
                    if (hash != null) {
                        String name = hash.getString(CredentialInfo.CREDENTIAL_NAME);
                        if (name != null && name.equals(credName)) {
                            listIter.remove();
                            return;
                        }

                    }
                }
            }
        }
    }

    /**
     * Wraps the stored hash of the first matching entry in a new CredentialInfoImpl, or returns
     * null when the name is null or not found.
     */
    public CredentialInfo getCredential(String credName) {
        CredentialInfo cred = null;
        if (credName != null) {
            ListStructure ls = _hash.getListStructure(CREDENTIALS);
            if (ls != null) {
                Iterator<HashStructure> listIter = ls.iterator();
                while (listIter.hasNext()) {
                    HashStructure hash = listIter.next();
                    if (hash != null) {
                        String name = hash.getString(CredentialInfo.CREDENTIAL_NAME);
                        if (name != null && name.equals(credName)) {
                            cred = new CredentialInfoImpl(hash);
                            break;
                        }
                    }
                }
            }
        }
        return cred;
    }

    /**
     * Wraps every non-null entry in list order, including entries without a name, which
     * getCredentialNames skips.
     */
    public List<CredentialInfo> getAllCredentials() {
        List<CredentialInfo> credInfos = new ArrayList<CredentialInfo>();
        ListStructure ls = _hash.getListStructure(CREDENTIALS);
        if (ls != null) {
            Iterator<HashStructure> listIter = ls.iterator();
            while (listIter.hasNext()) {
                HashStructure hash = listIter.next();
                if (hash != null) {
                    CredentialInfo c= new CredentialInfoImpl(hash);
                    if(c!=null){
                        credInfos.add(c);                        
                    }
                }
            }
        }
        return credInfos;
    }

    /**
     * Delegates to source.copyTo; a null source throws NullPointerException.
     */
    public CredentialInfo copyCredential(CredentialInfo source, CredentialInfo target) {
       return source.copyTo(target);
    }

    /**
     * Builds a credential named HTTPS_CREDENTIAL_NAME with the HTTPS flag set, then lets
     * CredentialInfo.Util fill in keystore paths and passwords.
     */
    private static CredentialInfo getDefaultHttpsCredentials() {
        CredentialInfo httpsCred = new CredentialInfoImpl();
        httpsCred.setName(CredentialConfiguration.HTTPS_CREDENTIAL_NAME);
        httpsCred.setIsHttps(true);

        CredentialInfo.Util.defaultHttpsCredential(httpsCred);

        return httpsCred;
    }

    /**
     * Goes through addCredential, so any existing entry with the HTTPS name is replaced by the
     * default.
     */
    private void setDefaultHttpsCredetials() {
        CredentialInfo httpsCred = getDefaultHttpsCredentials();
        addCredential(httpsCred);
    }

    /**
     * Defers entirely to the superclass copyTo.
     */
    @Override
    public Object copyTo(Object target) {
        return super.copyTo(target);
    }
    
}
