package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.compiler.BuildSystemConfiguration;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;

/**
 * Holds a keystore file path and its password. The keystore is loaded only by loadKeyStore; the
 * alias lists are filled from it.
 */
public class KeyStoreUtils
{
    public void setKeyStorePassword(String password)
    {
        m_keyStorePassword = password.toCharArray();
    }
  
    public String getKeyStoreLocation()
    {
        return m_keyStoreLocation;
    }
  
    public void setKeyStoreLocation(String keyStoreLocation)
    {
        this.m_keyStoreLocation = keyStoreLocation;
    }
    
    /**
     * KeyStoreUtils constructor.
     * @param keyStore The URL of the keystore.
     * @param keyStorePassword The keystore password.
     */
    public KeyStoreUtils(URL keyStore, String keyStorePassword)
    {
        // The keystore itself is not loaded until loadKeyStore is called.
        m_keyStoreLocation = URLFileSystem.getPlatformPathName(keyStore);
        // The password is copied into a char array; a null password throws NullPointerException
        // here.
        m_keyStorePassword = new char[keyStorePassword.length()];
        keyStorePassword.getChars(0, keyStorePassword.length(), m_keyStorePassword, 0);
    }
    
    /**
     * KeyStoreUtils constructor
     * @param project The project which contains the keystore.
     * @param keyStore The relative URL of the keystore.
     * @param keyStorePassword The keystore password. 
     */
    public KeyStoreUtils(Project project, String keyStore, String keyStorePassword)
    {
        // The relative keystore path is resolved against the first source path entry of the
        // project, not the project file's directory.
        URL projectDirURL = PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry();
        URL keyStoreURL = URLFactory.newURL(projectDirURL, keyStore);

        m_keyStoreLocation = URLFileSystem.getPlatformPathName(keyStoreURL);
        m_keyStorePassword = new char[keyStorePassword.length()];
        keyStorePassword.getChars(0, keyStorePassword.length(), m_keyStorePassword , 0);
    }
      
    /**
     * Ensure that the keystore will be copied to the output dir on compile
     * by adding it to the project's copy resources list.
     * @param project 
     * @param keystoreExtension file name pattern of the keystore as it is
     * written in the copy resources list.
     */
    public static void setCopyKeystoreOnCompile(Project project, 
                                                String keystoreExtension)
    {
        BuildSystemConfiguration config = BuildSystemConfiguration.getInstance(project);
        String[] copyRes = config.getCopyRes();
            
        // is the keystore extension already in the list
        int i = 0;
        boolean keystoreExtAlreadyThere = false;
        // The check is an exact, case-sensitive match and stops at the first hit.
        while (i < copyRes.length && !keystoreExtAlreadyThere)
        {
            if (copyRes[i].equals(keystoreExtension))
            {
                keystoreExtAlreadyThere = true;
            }
            i++;
        }
        
        // Nothing is added when the pattern is already listed or when getReverseCopyRes is true.
        if (!keystoreExtAlreadyThere && !config.getReverseCopyRes())
        {
            // The list grows by one with the pattern last, e.g. three entries become four with the
            // pattern at index 3.
            String[] newCopyRes = new String[copyRes.length + 1];
            System.arraycopy(copyRes, 0, newCopyRes, 0, copyRes.length);
            newCopyRes[copyRes.length] = keystoreExtension;
            
            // reset
            config.setCopyRes(newCopyRes);
        }
    }
    
    /**
     * Load key giving the locating of the keystore and it password.
     * @throws Exception 
     * @see KeyStore#load
     */
    public void loadKeyStore() throws Exception
    {
        try 
        {
            // load up the keystore
            File keyStoreFile = new File(m_keyStoreLocation);
            FileInputStream fis = new FileInputStream(keyStoreFile);
            
            try
            {
                loadKeyStore(fis, m_keyStorePassword);
            }
            finally
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        catch (KeyStoreException kse)  
        { 
            // Each checked failure maps to its own message resource, and callers see only a plain
            // Exception with that text. A missing file is an IOException, so it gets message 922,
            // as does a wrong password rejected by KeyStore.load.
            throw new Exception(WebServicesArb.getString(925));  
        }
        catch (IOException ioe) 
        { 
            throw new Exception(WebServicesArb.getString(922)); 
        }
        catch (NoSuchAlgorithmException nsae)
        { 
            throw new Exception(WebServicesArb.getString(923)); 
        }
        catch (CertificateException ce) 
        { 
            throw new Exception(WebServicesArb.getString(924)); 
        }
    }

    private void loadKeyStore(InputStream keystoreInputStream, 
                              char[] password) throws KeyStoreException,
                                                       IOException, 
                                                       NoSuchAlgorithmException,
                                                       CertificateException
    {
        // load up the keystore
        m_keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        m_keyStore.load(keystoreInputStream, AnalyzerConfiguration.nullPwd(password));
        
        // Aliases are collected right after loading, so the getters reflect this keystore.
        populateKeyStoreAliases();    
    }


    private void populateKeyStoreAliases() throws KeyStoreException
    {
        m_aliasNames = new ArrayList();
        for (Enumeration aliases = m_keyStore.aliases(); aliases.hasMoreElements();)
        {
            String alias = (String)aliases.nextElement();
            m_aliasNames.add(alias);
        
            // Certificate entries are tested first. Entries that are neither kind appear only in
            // m_aliasNames.
            if (m_keyStore.isCertificateEntry(alias))
            {
                m_certificates.add(alias);
            }
            else if (m_keyStore.isKeyEntry(alias))
            {
                m_keys.add(alias);
            }
        }
    }
    
    /**
     * Get a list of all keys in the keystore.
     * @return A list of aliases for all keys/certificates.
     */
    public List getAllKeyStoreAliases()
    {
        // If loadKeyStore was never called, m_keyStore is null. The resulting NullPointerException
        // is caught, and an empty list is returned.
        if (m_aliasNames == null)
        {
            try
            {
                populateKeyStoreAliases();
            }
            catch (Exception e)
            {
                m_aliasNames = new ArrayList();
            }
        }
        
        return m_aliasNames;
    }

    /**
     * Get a list of private key aliases.
     * @return A list of aliases for private keys.
     */
    public List getKeyAliases()
    {
        // After a failure m_aliasNames is left non-null and empty, so later calls do not retry.
        // m_keys is returned as it stands.
        if (m_aliasNames == null)
        {
            try
            {
                populateKeyStoreAliases();
            }
            catch (Exception e)
            {
                m_aliasNames = new ArrayList();
            }
        } 
        
        return m_keys;
    }

    /**
     * Get a list of certificate aliases
     * @return A list of aliases for certificates.
     */
    public List getCertificateAliases()
    {
        if (m_aliasNames == null)
        {
            try
            {
                populateKeyStoreAliases();
            }
            catch (Exception e)
            {
                m_aliasNames = new ArrayList();
            }
        }
    
        return m_certificates;
    }
    
    /**
     * Converts an OS keystore absolute pathname to a project relative path.
     * @param project The project which contains the keystore.
     * @param keyStore The URL of the keystore.
     */
    public static String getKeyStoreProjectPath(Project project, URL keyStore)
    {
        // Get the current project source root path
        String rootPath = URLFileSystem.getPlatformPathName(PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry());
        String keyStoreLocation = URLFileSystem.getPlatformPathName(keyStore);
        StringBuffer keyStorePath = new StringBuffer(keyStoreLocation);
              
        /// convert the absolute os keystore pathname to a project relative path
        if ( ((rootPath.length() + 1) <  keyStorePath.length())
             &&
             (keyStorePath.substring(0, rootPath.length())).equals(rootPath) ) 
        { 
            keyStorePath.delete(0, rootPath.length() + 1); 
        }
    
        return keyStorePath.toString();
    }
    
    public static void validateKeyStorePassword(URL keyStore, String keyStorePassword) throws Exception
    {
        // Validation is simply a full load. Any failure, including a wrong password, surfaces as
        // the Exception from loadKeyStore.
        KeyStoreUtils ksu = new KeyStoreUtils(keyStore, keyStorePassword);
        ksu.loadKeyStore();
    }
    
    /**
     * Copy the key store for deployment, i.e. place in the META-INF directory
     * of the output directory.
     * @param project The current project
     * @param osKeyStorePath The OS keystore path.
     * @param targetKeyStorePath The path of the target keystore.
     * @throws Exception 
     */
    public static void copyKeyStoreForDeployment(Project project, 
                                                 String osKeyStorePath,
                                                 String targetKeyStorePath) throws Exception
    {
        File osKeyStore = new File(osKeyStorePath);
        
        // If no path has been passed then copy keystore to the default location
        if (targetKeyStorePath == null)
        {
            // With no target given, the copy keeps the source file name and goes into META-INF
            // under the project output directory.
            String ksFileName = osKeyStore.getName();
            
            // assume that the keystore will be copied to META-INF
            File metaInfDir = createMetaInfDir(project);
            
            targetKeyStorePath = metaInfDir.getAbsolutePath() + System.getProperty("file.separator") + ksFileName;
        }
        
        File targetKeyStore = new File(targetKeyStorePath);
                   
        // Perform the copy
        copyFile(osKeyStore, targetKeyStore);    
    }
    
    public static File createMetaInfDir(Project project) throws Exception
    {
        // if there is not a META-INF directory in the output directory then a new one 
        // will need to be created 
        JavaProject javaProj = JavaProject.getInstance(project);
        String outputDir = URLFileSystem.getPlatformPathName( javaProj.getOutputDirectory() );
        
        File dir = new File(outputDir + System.getProperty("file.separator") + "META-INF");
        // A plain file named META-INF would make mkdirs fail, so that case is reported with its
        // own message.
        if (dir.isFile())
          throw new Exception("Unable to create directory as a file already exists with that name: " + dir.getAbsolutePath());

        // now create the directories if they do not exist
        if (!dir.exists())
        {
            boolean result = dir.mkdirs();
            if (!result)
            {
                String msg = "Directory " + dir.getAbsolutePath() + " creation was not successful for an unknown reason";
                throw new Exception(msg);
            }
        }
        
        return dir;
    }
    
    public static void copyFile(File in, File out) throws Exception
    {         
        FileInputStream fis  = new FileInputStream(in);
        try
        {
            FileOutputStream fos = new FileOutputStream(out);
            try
            {
                // Copies in 1 KB chunks. An existing target file is truncated and overwritten.
                byte[] buf = new byte[1024];
                int i = 0;
                while ((i = fis.read(buf)) != -1) 
                {
                    fos.write(buf, 0, i);
                }
            }
            finally
            {
                fos.close();
            }
        }
        finally
        {
            fis.close();
        }
    }

    /**
     * Create the deployment name for the keystore.
     * @param osKeyStore The OS path of the keystore.
     */
    public static String createKeyStoreDeployName(String osKeyStore)
    {
        File osKsFile = new File(osKeyStore); 
        // Always uses '/' whatever the platform separator, and keeps only the file name, e.g.
        // "C:\keys\a.jks" becomes "META-INF/a.jks".
        return "META-INF/" + osKsFile.getName();
    }
  
    /*
     * Validate that the keystore password matches that of the keystore.
     */
    public static void validateKeyStorePassword(Project project, String keyStore, String keyStorePassword) throws Exception
    {     
        // Get the current project source root path
        URL projectDirURL = PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry();
        // Resolved the same way as in the project-based constructor, against the first source path
        // entry.
        URL keyStoreURL = URLFactory.newURL(projectDirURL, keyStore);        
        validateKeyStorePassword(keyStoreURL, keyStorePassword);    
    }

    public static List getKeyAliases(Project project, String keystore, String password) throws Exception
    {
        // The keystore string is a platform path on its own and is not resolved against the
        // project.
        URL keyStoreURL = URLFactory.newFileURL(keystore);
        return getKeyAliases(keyStoreURL, password);    
    }

    public static List getKeyAliases(URL keyStore, String password) throws Exception
    {
        KeyStoreUtils  ksu = new KeyStoreUtils(keyStore, password);
        ksu.loadKeyStore();
        // Only private key aliases are returned; certificate-only entries are left out.
        return ksu.getKeyAliases();    
    }

    private KeyStore m_keyStore;
    private String m_keyStoreLocation;
    private char[] m_keyStorePassword;
    List m_aliasNames;
    List m_keys = new ArrayList();
    List m_certificates = new ArrayList();
}
