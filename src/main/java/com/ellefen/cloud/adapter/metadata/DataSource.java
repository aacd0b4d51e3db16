/*
 * Describes one data source read from XML and loads its metadata from files beside a logical path.
 * readFromXml fills the name, type and option strings. load then picks a dialect from the config
 * options, lets a loader prepare and read a native file, regenerates a map file when needed, and
 * builds the Database from that map. getCatalogSet builds a CatalogSet on first use and caches it.
 */
package com.ellefen.cloud.adapter.metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.cloud.adapter.Adapter;
import com.ellefen.cloud.adapter.Dialect;
import com.ellefen.cloud.adapter.MetadataProvider;
import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.ErrorCatalog;

public class DataSource extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    final static String LOCAL_TYPE = "local";

    private boolean local;
    private String type;
    private String sessionOptions = "";
    private String configOptions = "";
    private Database database;
    private CatalogSet catalogSet;
    private Dialect dialect;
    
    /**
     * Expects the reader on the data source's start tag with a type attribute present, since
     * equals is called on it without a null check; only the exact value "local" sets the local
     * flag.
     */
    final void readFromXml(String location, XMLStreamReader xmlReader) throws XMLStreamException, AdapterException {
        super.name = xmlReader.getAttributeValue(null, "name");
        this.type = xmlReader.getAttributeValue(null, "type");
        if (this.type.equals(LOCAL_TYPE)) {
            this.local = true;
        }
        int event;
        do {
            event = xmlReader.next();
            if (event == XMLStreamReader.START_ELEMENT) {
                // Every child other than ConfigOptions must be SessionOptions, and a repeated
                // element keeps the last text. The loop stops at the first end tag that next()
                // returns.
                if (xmlReader.getLocalName().compareTo("ConfigOptions") == 0) {
                    this.configOptions = readElementText(xmlReader);
                } else {
                    requireElement(xmlReader, "SessionOptions");
                    this.sessionOptions = readElementText(xmlReader);
                }
            }
        } while (event != XMLStreamReader.END_ELEMENT);
    }

    /**
     * Retries once, only when the error code is -530 or -531, the first attempt was not live and a
     * status map was given; the retry uses testLive true and no status map. Other failures, and a
     * failing retry, propagate.
     */
    final void load(String logicalPath, Adapter adapter, boolean testLive, HashMap<String, Integer> status) throws AdapterException {
        try {
            loadInternal(logicalPath, adapter, testLive, status);
        } catch (AdapterException ex) {
            boolean retry = false;
            int errorCode = ex.getErrorCode();
            if ((errorCode == -530 || errorCode == -531) && testLive == false && status != null) {
                retry = true;
            }
            if (!retry) {
                throw ex;
            }
            // redo the load using testLive == true this time
            loadInternal(logicalPath, adapter, true, null);
        }
    }
    
    /**
     * The dialect is chosen first because the provider creates the loader for that dialect; file
     * errors of either kind become AdapterException code 98.
     */
    private final void loadInternal(String logicalPath, Adapter adapter, boolean testLive, HashMap<String, Integer> status) throws AdapterException {
        MetadataProvider provider = adapter.getDatabase();
        this.dialect = provider.findDialect(this.configOptions);
        try {
            // For path "conf/app" and name "crm" the native file is "conf/app.crm.native" and the
            // map file is "conf/app.crm.map".
            String dsBase = logicalPath + "." + this.name + ".native";
            File dsBaseFile = new File(dsBase);
            MetadataLoader loader = provider.createLoader(this.dialect);
 
            boolean delete = loader.prepare(adapter, dsBaseFile, testLive, status);

            InputStream istream = new FileInputStream(dsBaseFile);
            
            try {
                loader.read(dsBaseFile, istream);
            } finally {
                istream.close();
            }

            String dsMap = logicalPath + "." + this.name + ".map";

            File mapFile = new File(dsMap);
            boolean exists = mapFile.exists();
            // The map is rewritten when prepare returned true or no map exists yet; an existing
            // map is deleted first.
            if (delete || !exists) {
                if (exists) {
                    mapFile.delete();
                }
                OutputStream stream = null;
                try {
                    stream = new FileOutputStream(mapFile);
                    adapter.writeMap(loader, this.dialect, stream);
                    stream.close();
                    // Clearing the reference marks success; if writeMap or close throws, the
                    // finally block closes the stream and deletes the partial map so it is
                    // regenerated on the next load.
                    stream = null; // so that the next finally clause is skipped
                } finally {
                    if (stream != null) {
                        stream.close();
                        mapFile.delete();
                    }
                }
            }

            istream = new FileInputStream(mapFile);
            
            try {
                this.database = new Database(this, loader);
                this.database.read(mapFile, istream);
            } finally {
                istream.close();
            }
            
        } catch (FileNotFoundException ex) {
            throw new AdapterException(ex, ErrorCatalog.message(98), 98);
        } catch (IOException ex) {
            throw new AdapterException(ex, ErrorCatalog.message(98), 98);
        }
    }

    public boolean isLocal() {
        return local;
    }

    public String getSessionOptions() {
        return sessionOptions;
    }

    public String getConfigOptions() {
        return configOptions;
    }

    public Dialect getDialect() {
        return this.dialect;
    }

    public String getType() {
        return type;
    }

    public Database getDatabase() {
        return this.database;
    }

    /**
     * Built once, with the adapter passed on the first call, and then cached; later calls get the
     * same set whatever adapter they pass.
     */
    public CatalogSet getCatalogSet(Adapter adapter) throws AdapterException {
        if (this.catalogSet == null) {
            this.catalogSet = new CatalogSet(this, adapter);
        }
        return this.catalogSet;
    }

}
