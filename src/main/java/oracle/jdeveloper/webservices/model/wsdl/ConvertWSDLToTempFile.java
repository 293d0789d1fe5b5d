package oracle.jdeveloper.webservices.model.wsdl;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.tools.FileSystem;

/**
 * Runs as a generator step: writes every .wsdl and .xsd entry of WSDL_FILES into a fresh temporary
 * folder and repoints the entry there.
 */
public class ConvertWSDLToTempFile extends GeneratorAction {
    public ConvertWSDLToTempFile() {
        super(false);
    }

    protected void action() throws Exception {
        // The array is updated in place, so later steps reading WSDL_FILES from the generator see
        // the new locations.
        File[] wsdlFiles = (File[])m_generator.get("WSDL_FILES");
        
        // Create a unique temporary directory.
        // We get a temporary file name and then change it to a folder name.
        URL temporaryWSDLDir = URLFileSystem.createTempFile("TemporaryWSDL", "", null);
        // The temp file exists only to reserve a unique name. It is deleted so that name can be
        // made into a folder.
        URLFileSystem.delete(temporaryWSDLDir);
        
        // Find a folder name that doesn't exist yet by appending a counter to the temporary name
        URL newDirUrl;
        int cnt = 0;
        // Tries the freed name first, then appends 1, 2, ... until a path is free. For example,
        // path P gives P, then P1/, then P2/.
        for (newDirUrl = URLFactory.copyURL(temporaryWSDLDir); 
                URLFileSystem.exists(newDirUrl); 
                newDirUrl = URLFactory.newDirURL(temporaryWSDLDir.getPath() + ++cnt + '/')) {
        }

        // A count of 0 means the original name was free. It only needs a trailing slash to become
        // a folder URL.
        if (cnt == 0) {
            temporaryWSDLDir = URLFactory.newDirURL(temporaryWSDLDir, "/");
        } else {
            temporaryWSDLDir = URLFactory.copyURL(newDirUrl);
        }
        URLFileSystem.mkdir(temporaryWSDLDir);
        String temporaryWSDLFileAsString = URLFileSystem.getPlatformPathName(temporaryWSDLDir);

        // Now that we have a temp folder, convert the WSDL to a file
        FileSystem fileSystem = m_generator.getFileSystem();
        for (int i = 0; i < wsdlFiles.length; i++) {
            File file = wsdlFiles[i];
            // Other entries are left pointing at their original location.
            if (file.getName().endsWith(".wsdl") || file.getName().endsWith(".xsd")) {
                // Write the file into the temporary folder and point the entry at its new location
                File newLocation = new File(temporaryWSDLFileAsString, file.getName());
                fileSystem.makeFileReal(file.toString(), newLocation.toString());
                wsdlFiles[i] = newLocation;
            }
        }
        // Runs only after every matching file has been written out.
        fileSystem.clearNewFiles();
    }
}
