/*
 * Abstract base for a data source's native metadata model: packages, option sets and a synthetic
 * package of native types. The model is read from a versioned "Native" XML stream by initialize
 * and written back in the same layout by persistToStream. setup builds the native-type fields that
 * getDummyField serves from. postInitialize applies configuration rules and then post-initializes
 * each package, so packages must already be loaded or set. Subclasses supply type tables and
 * version data through the abstract getters, and they extend parsing and writing through the empty
 * hooks.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.types.ScaleRules;

public abstract class NativeMetaData extends MetadataElement
{
    static String footprint = "$Revision$";

    protected final MetaDatabase metaDatabase;
    protected final QueuedLogger logBuilder;
    private String nativeMetadataTimestamp;
    private MetaPackage packages[];
    private final HashMap<String, MetaPackage> packagesByName;
    private final HashMap<String, OptionSet> optionSets;
    protected MetaPackage nativePackage;
    protected MetaObject nativeMetaObject;
    /**
     * Built by setup; getDummyField adds to it on demand, so setup must run before getDummyField.
     */
    protected HashMap<String, MetaField> nativeTypeFields;

    protected NativeMetaData(MetaDatabase metaDatabase)
    {
        super();
        this.packagesByName=new HashMap<String, MetaPackage>();
        this.optionSets=new HashMap<String, OptionSet>();
        this.metaDatabase=metaDatabase;
        this.logBuilder=this.metaDatabase.getLogBuilder();
    }

    public void setup(AbstractRestSession sess)
    {
        nativePackage = createNativePackage();
        nativeMetaObject = nativePackage.createNativeMetaObject();
        nativeTypeFields = new HashMap<String, MetaField>();
        int typeCount = getNativeTypeCount();
        for (int i = 0; i < typeCount; ++i)
        {
            String typeName = getNativeTypeName(i);
            MetaField ftype = nativeMetaObject.createNativeMetaField(nativeMetaObject, typeName);
            nativeTypeFields.put(typeName, ftype);
        }
    }

    public MetaDatabase getMetaDatabase()
    {
        return this.metaDatabase;
    }

    /**
     * Returns the cached field for a type name, creating and caching a native field the first time
     * an unknown name is requested, so repeated calls return the same object.
     */
    MetaField getDummyField(String name)
    {
        MetaField field = nativeTypeFields.get(name);
        if (null != field)
            return field;

        field = nativeMetaObject.createNativeMetaField(nativeMetaObject, name);
        nativeTypeFields.put(name, field);

        return field;
    }

    /**
     * Creates the package that holds the native meta data.
     */
    protected abstract MetaPackage createNativePackage();

    public OptionSet getOptionSet(String name)
    {
        return this.optionSets.get(name);
    }

    public void addOptionSet(OptionSet optionSet)
    {
        this.optionSets.put(optionSet.getName(), optionSet);
    }

    public MetaPackage getMetaPackage(String name)
    {
        return this.packagesByName.get(name);
    }

    public void setNativeMetadataTimestamp(String timestamp)
    {
        this.nativeMetadataTimestamp = timestamp;
    }

    public String getNativeMetadataTimestamp()
    {
        return this.nativeMetadataTimestamp;
    }

    /**
     * Checks if the newTimestamp is not the same as the native metadata timestamp.
     * An empty newTimestamp counts as changed only when the current timestamp is empty too.
     */
    public boolean hasNativeMetadataChanged(String newTimestamp)
    {
        // For example, a current timestamp of "A" with a new one of "B" is changed, and a current
        // timestamp of null with a new "A" is also changed.
        if (CoreUtils.isEmpty(newTimestamp))
        {
            return CoreUtils.isEmpty(this.nativeMetadataTimestamp);
        }
        else
        {
            return !newTimestamp.equals(this.nativeMetadataTimestamp);
            }
    }

    public boolean initialize(InputStream input, String adapterDir)
    {
        XMLInputFactory inputFactory=BaseDataAdapter.newXMLInputFactoryInstance();
        try
        {
            XMLStreamReader src=inputFactory.createXMLStreamReader(input, "UTF-8");
            for (int ev=src.next(); ev!=XMLStreamConstants.END_DOCUMENT; ev=src.next())
            {
                if (ev==XMLStreamConstants.START_ELEMENT)
                {
                    requireElement(src, "Native");

                    // A nativeVersion of 0 is treated as unusable and raises error 9547; 0 is also
                    // the default passed for an absent attribute.
                    int version = getAttributeValue(src, null, "version", 0);
                    int nativeVersion = getAttributeValue(src, null, "nativeVersion", 0);

                    if (nativeVersion == 0){
                        throw ExceptionFactory.newException(
                                9547,
                                new Object[] { adapterDir, adapterDir
                                });
                    }

                    // A format or expected-version mismatch returns false without parsing, so the
                    // caller can rebuild the metadata instead of failing.
                    if (version != 12 || getExpectedVersion() != nativeVersion) {
                        return false;
                    }

                    // the native xml is the right version... continue parsing
                    parseNativeElement(src);
                }
            }
            src.close();
        }
        catch (XMLStreamException e)
        {
            throw ErrorFactory.xmlStreamError(e);
        }
        return true;
    }

    /**
     * Config rules are applied before the packages are post-initialized; packages must be non-null
     * here, set by parsing, setPackages or addPackage.
     */
    public void postInitialize(AbstractRestSession sess, ArrayList<SObjectTable> schemaTables)
    {
        applyConfigRules(schemaTables);

        for (int i=0, size=this.packages.length; i<size; i++)
            this.packages[i].postInitialize(sess);
    }

    public void parseNativeElement(XMLStreamReader src) throws XMLStreamException
    {
        parseNativeAttributes(src);

        for (int ev=src.next(); ev!=XMLStreamConstants.END_ELEMENT;  ev=src.next())
        {
            if (ev==XMLStreamConstants.START_ELEMENT)
            {
                // Options is matched first, so parseCustomElement never sees it; any other element
                // a subclass does not claim is checked against Packages.
                if ("Options".equals(src.getLocalName()))
                    parseOptions(src);
                else if (!parseCustomElement(src))
                {
                    // default NativeMetaData's parser
                    requireElement(src, "Packages");
                    parsePackages(src);
                }
            }
        }
    }

    protected void parseNativeAttributes(XMLStreamReader src) throws XMLStreamException
    {

    }

    protected boolean parseCustomElement(XMLStreamReader src) throws XMLStreamException
    {
        return false;
    }

    protected void parseOptions(XMLStreamReader src) throws XMLStreamException
    {
        for (int ev=src.next(); ev!=XMLStreamConstants.END_ELEMENT; ev=src.next()){
            if (ev == XMLStreamConstants.START_ELEMENT){
                requireElement(src, "OptionSet");
                OptionSet optionSet = new OptionSet();
                optionSet.parse(src);
                this.optionSets.put(optionSet.name, optionSet);
            }
        }
    }

    protected void parsePackages(XMLStreamReader src) throws XMLStreamException
    {
        ArrayList<MetaPackage> packages = new ArrayList<MetaPackage>();

        for (int ev=src.next(); ev!=XMLStreamConstants.END_ELEMENT; ev=src.next())
        {
            if (ev==XMLStreamConstants.START_ELEMENT)
            {
                requireElement(src, "Package");
                MetaPackage pkg = createNativePackage();
                pkg.parse(src);
                packages.add(pkg);
            }
        }

        setPackages(packages);
    }

    /**
     * Replaces the array but adds to the name map without clearing it; a package with an existing
     * name replaces that map entry.
     */
    public final void setPackages(ArrayList<MetaPackage> packages)
    {
        this.packages = new MetaPackage[packages.size()];
        packages.toArray(this.packages);
        for (MetaPackage pkg : this.packages)
            this.packagesByName.put(pkg.getName(), pkg);
    }

    /**
     * Copies the array into one that is a slot longer, so the new package is appended after all
     * existing ones.
     */
    public final void addPackage(MetaPackage newPackage)
    {
        this.packagesByName.put(newPackage.getName(), newPackage);

        // need to expand this.packages
        if (this.packages == null || this.packages.length == 0)
        {
            this.packages = new MetaPackage[]
                    { newPackage
                    };
        }
        else
        {
            MetaPackage[] temp = this.packages;
            this.packages = new MetaPackage[temp.length + 1];
            System.arraycopy(temp, 0, this.packages, 0, temp.length);
            this.packages[temp.length] = newPackage;
        }
    }

    public void persistToStream(OutputStream out)
    {
        try
        {
            XMLOutputFactory factory = BaseDataAdapter.newXMLOutputFactoryInstance();
            XMLStreamWriter base=factory.createXMLStreamWriter(out, "UTF-8");
            // The wrapper around the base writer is what persist writes through, including the
            // namespace on the root element.
            XMLStreamWriter dst=new NamespaceXmlWriter(base);
            dst.writeStartDocument();
            if (this.logBuilder.isFineLoggable())
            {
                this.logBuilder.startLogMessage();
                this.logBuilder.addText(")|( Writing .native");
                this.logBuilder.log(Level.FINE, "MetaDatabase");
            }
            persist(dst);
            dst.writeEndDocument();
            dst.flush();
            dst.close();
        }
        catch (XMLStreamException e)
        {
            throw ErrorFactory.xmlStreamError(e);
        }
    }

    private void persist(XMLStreamWriter dst) throws XMLStreamException
    {
        dst.writeStartElement("Native");
        dst.writeNamespace(null, "http://vendor.example/cloud/native");
        // The same literal 12 is the format version initialize requires, so a written file reads
        // back only while both agree.
        dst.writeAttribute("version",Integer.toString(12));
        dst.writeAttribute("nativeVersion", Integer.toString(getExpectedVersion()));

        // Subclass attributes must come before any child element is started, because attributes
        // can only be added to the element still open.
        persistNativeAttributes(dst);
        persistNativeElements(dst);

        // Options is omitted when there are no option sets; parseNativeElement accepts a Native
        // element without it.
        if (!this.optionSets.isEmpty())
        {
            dst.writeStartElement("Options");
            for (OptionSet optionSet : this.optionSets.values())
            {
                optionSet.persist(dst);
            }
            dst.writeEndElement();
        }

        dst.writeStartElement("Packages");
        final MetaPackage[] packages = this.packages;
        // Uses the packages array, so the order written is the order the packages were parsed or
        // added.
        for (MetaPackage pkg : packages)
            pkg.persist(dst);
        dst.writeEndElement();
        dst.writeEndElement();
    }

    protected void persistNativeAttributes(XMLStreamWriter dst) throws XMLStreamException
    {

    }

    protected void persistNativeElements(XMLStreamWriter dst) throws XMLStreamException
    {

    }

    /**
     * Both index accessors assume packages has been set; before that the array is null.
     */
    public MetaPackage getPackage(int index)
    {
        return packages[index];
    }

    public int getPackageCount()
    {
        return packages.length;
    }

    public MetaPackage getPackage(String name)
    {
        return packagesByName.get(name);
    }

    /**
     * Utility method to apply a few configuration rules at the end of the
     * initialize phase.
     */
    protected void applyConfigRules(ArrayList<SObjectTable> schemaTables)
    {

    }

    /**
     * Determines whether Reference Filters may be combined with the context filter or not.
     *
     * @return True if the Reference Filter and context filter may be combined, else false.
     */
    public boolean combineReferenceFiltersWithContextFilter()
    {
        return true;
    }

    public int getDefaultRefreshMode()
    {
        return 0;
    }

    public void validateRefreshMode(int refreshMode)
    {
        // Only modes 0 to 4 are accepted; anything else raises error 9087 naming REFRESH_MODE, and
        // the default of 0 lies within that range.
        switch (refreshMode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                throw ExceptionFactory.newException(
                        9087,
                        new Object[]
                            { "REFRESH_MODE"
                                });
        }

    }

    public boolean canDoRefreshOneTripForTable(MetaTable table)
    {
        return true;
    }

    public boolean canDoOrderBy()
    {
        return true;
    }

    public boolean canHaveReferencingOption()
    {
        return true;
    }

    public boolean supportCreateDropCacheWhenReadOnly()
    {
        return false;
    }

    public abstract int getNativeTypeCount();

    public abstract String getNativeTypeName(int i);

    public abstract int getTypeIdCount();

    public abstract int getTypeId(int i);

    public abstract String getTypeName(int i);

    public abstract int getTypeSqlType(int i);

    public abstract Integer getTypePrecision(int i);

    public abstract Integer getTypeNullable(int i);

    public abstract String getTypeCreateParams(int i);

    public abstract Boolean getTypeCaseSensitive(int i);

    public abstract Boolean getTypesUnsignedAttribute(int i);

    public abstract Boolean getTypeFixedPrecScale(int i);

    public abstract Boolean getTypeAutoIncrement(int i);

    public abstract String getTypeLocalName(int i);

    public abstract Integer getTypeMinScale(int i);

    public abstract Integer getTypeMaxScale(int i);

    public abstract Integer getTypeNumPrecRadix(int i);

    public abstract Integer getTypeRank(int i);

    public abstract String getLiteralPrefix(int i);

    public abstract String getLiteralSuffix(int i);

    public abstract Integer getColumnPrecision(MetaField field);

    public abstract Integer getColumnScale(MetaField field);

    public abstract int getExpectedVersion();

    public abstract String getRowIdColumnName();

    protected abstract void initializeNativeMetaData(AbstractRestSession sess);

    /**
     * Initializes the native meta data with a boolean parameter that is used for additive model.
     * @param sess The current session.
     * @param additive If the model being initialized is additive.
     */
    protected void initializeNativeMetaDataWithAdditiveOption(AbstractRestSession sess, boolean additive)
    {
        // Default: the additive flag is ignored.
        initializeNativeMetaData(sess);
    }

    public abstract String getDatabaseVersion();

    public abstract String getNativeAdapterVersion();

    /**
     * Maps the type's SQL type through ScaleRules to the JDBC searchability constants: fully
     * searchable, or no predicates allowed.
     */
    public Integer getTypesSearchable(int i)
    {
        if (ScaleRules.isSearchable(getTypeSqlType(i)))
        {
            return ValueConverter.cachedInteger(DatabaseMetaData.typeSearchable);
        }
        else
        {
            return ValueConverter.cachedInteger(DatabaseMetaData.typePredNone);
        }
    }

    public boolean getPersistNativeFile()
    {
        return true;
    }

    public void schemaCompletedAction(AbstractRestSession sess)
    {
            // Default: Do nothing.
    }

    public Character getCatalogSchemaSeparator()
    {
        return null;
    }
}
