/*
 * Builds a DatabaseMetadata (schemas, tables, columns and the relationships between them) from a
 * NativeMetaData model and a MetaDatabase's optional schema mapping. The setters must run before
 * build: setMetaNative takes the type factory from the connection, setMetaDatabase supplies the
 * logger that build uses, and setConfigOptions copies naming options into fields. For each
 * package, build reserves a unique schema name, computes initial object and field names, names the
 * schema nodes, turns them into tables through buildTable, then renumbers list-position columns.
 * The usedNames, entriesByObject and pendingEntries fields are shared per package and cleared
 * after each one. The protected hooks (hide*, adjust*, getReportList and others) return
 * pass-through defaults that subclasses can override.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath.MetaEntry;
import com.ellefen.sforce.phoenix.api.parser.KeywordChecker;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements MappingOptions so that buildUniqueName can read the case, special-character and
 * keyword-suffix settings straight from this builder.
 */
public class MetaMapBuilder implements MappingOptions {
	protected MetaDatabase metaDatabase;
	protected NativeMetaData metaNative;
	protected ConfigOptions configOptions;
	protected TypeFactory<?> typeFactory;

	/**
	 * Supplies the type factory in setMetaNative and the driver name that build compares against
	 * package names.
	 */
	protected final ConnectionContext connection;
	protected AbstractRestSession metaContext;

	protected boolean uppercaseIdentifiers;
	protected String keywordConflictSuffix;
	protected boolean useIntegrationNames;
	protected boolean mapSystemColumnNames;
	protected int specialCharBehavior;
	protected String positionName;
	protected int schemaDepth;
	protected int qualifyNormalizedNames;
	protected int flattenArrayBase;
	protected boolean jsonColumns;
	protected int schemaFormat;
	protected int arrayNormalizationThreshold;
	protected boolean legacyVirtualKeys;

	/**
	 * The result under construction; each call to build replaces it with a fresh DatabaseMetadata.
	 */
	protected DatabaseMetadata metaMap;

	QueuedLogger logBuilder;
	static final String KEY_LABEL = "key";
	static final String VALUE_LABEL = "value";

	/**
	 * Rebuilt for each package by buildInitialObjectAndFieldNames before that package's
	 * SchemaFamily is created.
	 */
	Map<MetadataElement, String> objectAndFieldNames;
	Map<MetadataElement, SchemaNode> entriesByObject = new HashMap<>();
	/**
	 * Names already taken within the current package; mapped names and node names accumulate here,
	 * so earlier nodes win the unnumbered names.
	 */
	private final HashSet<String> usedNames = new HashSet<>();
	ArrayList<LinkedList<SchemaNode>> pendingEntries = new ArrayList<>();

	static final char NAME_SEPARATOR = '_';
	static final char DEFAULT_SEPARATOR = '_';
	/**
	 * Matches a name that ends in an underscore and digits, so "Account_3" captures "Account";
	 * buildUniqueName then renumbers from the base instead of producing "Account_3_1".
	 */
	static final Pattern NUMBERED_SUFFIX_PATTERN = Pattern.compile("^(.+)_[0-9]+$");

	public MetaMapBuilder(ConnectionContext connection) {
		this.connection = connection;
	}

	/**
	 * Besides storing the model, this fetches the type factory that the synthetic integer, string,
	 * JSON and raw columns depend on.
	 */
	public MetaMapBuilder setMetaNative(NativeMetaData metaNative) {
		this.metaNative = metaNative;
		typeFactory = connection.getTypeFactory();
		return this;
	}

	public MetaMapBuilder setMetaDatabase(MetaDatabase metaDatabase) {
		this.metaDatabase = metaDatabase;
		logBuilder = metaDatabase.getLogBuilder();
		return this;
	}

	/**
	 * Copies every naming option into a field; an empty KeywordConflictSuffix becomes null, which
	 * turns off keyword suffixing in fixKeywordConflict and buildUniqueName.
	 */
	public MetaMapBuilder setConfigOptions(ConfigOptions configOptions) {
		this.configOptions = configOptions;
		uppercaseIdentifiers = configOptions.getBoolean("UppercaseIdentifiers");
		useIntegrationNames = configOptions.getBoolean("UseIntegrationNames");
		mapSystemColumnNames = configOptions.getBoolean("MapSystemColumnNames");
		specialCharBehavior = configOptions.getInt("SpecialCharBehavior");
		schemaDepth = configOptions.getInt("SchemaDepth");
		qualifyNormalizedNames = configOptions.getInt("QualifyNormalizedNames");
		String temp = configOptions.getString("KeywordConflictSuffix");
		keywordConflictSuffix = CoreUtils.isEmpty(temp) ? null : temp;
		flattenArrayBase = configOptions.getInt("FlattenArrayBase");
		jsonColumns = configOptions.getBoolean("JSONColumns");
		schemaFormat = configOptions.getInt("SchemaFormat");
		arrayNormalizationThreshold = configOptions.getInt("ArrayNormalizationThreshold");
		legacyVirtualKeys = configOptions.getBoolean("LegacyVirtualKeys");
		// The suffix is uppercased along with identifiers so that a name plus suffix stays in one
		// case.
		if (!CoreUtils.isEmpty(keywordConflictSuffix) && uppercaseIdentifiers)
			keywordConflictSuffix = keywordConflictSuffix.toUpperCase();
		String s = configOptions.getString("PositionName");
		// An empty PositionName falls back to the option template's default value.
		if (CoreUtils.isEmpty(s))
			s = (String)configOptions.getTemplate().getOption("PositionName").getDefaultValue();
		positionName = s;
		return this;
	}

	public void initialize(AbstractRestSession metaContext) {
	}

	/**
	 * A null result means there is no system name, so buildOriginalFieldNamesPhase1 falls through
	 * to its other naming rules.
	 */
	protected String getSystemNameForFieldName(BaseMetaField field) {
		return null;
	}

	protected boolean includeNormalizedSchema() {
		return true;
	}

	protected boolean includeNativeSchema() {
		return false;
	}

	/**
	 * Requires all three setters to have run; it returns a new DatabaseMetadata and stores the
	 * session for the table builders.
	 */
	public DatabaseMetadata build(AbstractRestSession metaContext) {
		this.metaContext = metaContext;
		this.metaMap = new DatabaseMetadata(metaDatabase, metaNative, configOptions);

		DatabaseMapping dbMapping = metaDatabase.mapping;
		ArrayList<TableRelation> tableRelations = new ArrayList<TableRelation>();
		Set<String> rawSchemas = new HashSet<String>();

		int packageCount = metaNative.getPackageCount();
		ArrayList<Schema> allSchemas = new ArrayList<Schema>(packageCount);

		// These reserved names, and the mapped names added below, are seeded into rawSchemas so
		// buildUniqueName never hands them to a generated schema; a package named PUBLIC gets a
		// suffixed or numbered alternative.
		rawSchemas.add("INFORMATION_SCHEMA");
		rawSchemas.add("SYSTEM_LOBS");
		rawSchemas.add("PUBLIC");
		// Mapped schema names are reserved too, so that generated schema names avoid them.
		for (int i = 0; dbMapping != null && i < packageCount; ++ i) {
			SchemaMapping mapped = dbMapping.getSchema(metaNative.getPackage(i).name);
			if (mapped != null && mapped.getMappedName() != null)
				rawSchemas.add(mapped.getMappedName());
		}

		// Native schemas are added first; a non-empty allSchemas later causes empty packages to be
		// skipped.
		if (includeNativeSchema()) {
			for (int i = 0; i < packageCount; ++ i) {
				MetaPackage metaPkg = metaNative.getPackage(i);
				if (metaPkg.getObjectCount() > 0) {
					addNativeSchema(metaContext, metaPkg, allSchemas);
				}
			}
		}

		// True when at least one non-hidden package has objects; only the object count and
		// hidePackage decide it.
		boolean hasVisibleSchemas = false;
		for (int i = 0; i < packageCount; ++ i) {
			MetaPackage metaPkg = metaNative.getPackage(i);
			SchemaMapping schemaMapping = (dbMapping == null ? null : dbMapping.getSchema(metaPkg.name));
			if (!hidePackage(metaPkg) && metaPkg.getObjectCount() > 0) {
				hasVisibleSchemas = true;
				break;
			}
		}

		for (int i = 0; i < packageCount; ++ i) {
			MetaPackage metaPkg = metaNative.getPackage(i);
			SchemaMapping schemaMapping = (dbMapping == null ? null : dbMapping.getSchema(metaPkg.name));
			if (hidePackage(metaPkg))
				continue;
			// Empty packages are dropped whenever anything else will be shown, so an empty package
			// appears only when no package has objects and no native schema exists.
			if (metaPkg.getObjectCount() == 0 && (hasVisibleSchemas || !allSchemas.isEmpty()))
				continue;

			Schema duplicate = null;
			String systemNamespace = connection.getDriver().toUpperCase();
			if (metaPkg.name.equals(systemNamespace)) {
				for (int index = 0, end = allSchemas.size(); index < end && duplicate == null; ++ index) {
					Schema genSchema = allSchemas.get(index);
					if (!genSchema.isLoaded()) {
						if (genSchema.name.equals(systemNamespace)) {
							duplicate = allSchemas.get(index);
						}
					}
				}
			}
			final Schema schema = new Schema(metaMap, metaPkg, metaPkg.isDefault());
			// A mapped name is used as is; otherwise the adjusted package name goes through
			// buildUniqueName, which also reserves it in rawSchemas.
			if (schemaMapping != null && schemaMapping.getMappedName() != null)
				schema.name = schemaMapping.getMappedName();
			else
				schema.name = buildUniqueName(this, adjustSchemaName(metaPkg), rawSchemas, true);
			allSchemas.add(schema);

			objectAndFieldNames = buildInitialObjectAndFieldNames(metaPkg);
			
			SchemaNode schemaNode = new SchemaFamily(this, schema, schemaMapping);

			// Mapped names are reserved before any node is named, so generated table names cannot
			// collide with them.
			if (schemaMapping != null) {
				schemaMapping.collectMappedNames(usedNames);
			}
			// Naming runs in a fixed order: nodes found for this package's objects (with -1), then
			// pending nodes (with -2), then the columns of each. Because usedNames accumulates,
			// the order decides which node keeps the plain name.
			for (MetaObject metaObj : metaPkg.getMetaObjects()) {
				SchemaNode node = entriesByObject.get(metaObj);
				if (node != null) {
					node.buildName(usedNames, -1);
				}
			}
			for (LinkedList<SchemaNode> pending: pendingEntries) {
				for (SchemaNode node: pending) {
					node.buildName(usedNames, -2);
				}
			}
			// Column names come last, after every table name is fixed; buildFinalColumnNames gives
			// each node its own name set.
			for (MetaObject metaObj : metaPkg.getMetaObjects()) {
				SchemaNode node = entriesByObject.get(metaObj);
				if (node != null) {
					buildFinalColumnNames(node);
				}
			}
			for (LinkedList<SchemaNode> pending: pendingEntries) {
				for (SchemaNode node: pending) {
					buildFinalColumnNames(node);
				}
			}

			// Only the direct children of the schema node are passed in; buildTable recurses into
			// nested nodes and adds them to the same list.
			ArrayList<MetaTable> tables = new ArrayList<MetaTable>(schemaNode.children.size());
			for (SchemaNode node: schemaNode.children) {
				buildTable(node, schema, tables, metaContext);
			}

			// Disambiguate position column names by numbering them per name prefix
			String helperPositionName = uppercaseIdentifiers ? positionName.toUpperCase() : positionName;
			char separator = NAME_SEPARATOR;
			String positionSuffix = separator + helperPositionName;
			HashMap<String, LinkedList<ColumnMetadata>> buckets = new HashMap<String, LinkedList<ColumnMetadata>>();

			for (MetaTable table: tables) {
				ColumnMetadata[] columns = table.getColumns();
				for (ColumnMetadata column: columns) {
					if (!column.isListPosition() || column.isExternalId())
						continue;
					int ndx = column.name.lastIndexOf(positionSuffix);
					String bucketName = ndx < 0 ? "" : column.name.substring(0, ndx);
					LinkedList<ColumnMetadata> bucket = buckets.get(bucketName);
					if (bucket == null) {
						bucket = new LinkedList<ColumnMetadata>();
						buckets.put(bucketName, bucket);
					}
					bucket.add(column);
				}
				for (Map.Entry<String, LinkedList<ColumnMetadata>> entry: buckets.entrySet()) {
					LinkedList<ColumnMetadata> bucket = entry.getValue();
					// A lone column in its bucket is left unnumbered; with several columns
					// numbering starts at 1.
					int index = bucket.size() == 1 ? 0 : 1;
					int namePrefix = 0;
					StringBuilder columnNameBuilder = new StringBuilder();
					String bucketName = entry.getKey();
					// A prefix equal to the table name is dropped, so in table "Orders" a bucket
					// "Orders" yields "ord" or "ord_1".
					if (!bucketName.equals(table.name) && !bucketName.isEmpty()) {
						columnNameBuilder.append(bucketName).append(separator);
					}
					columnNameBuilder.append(helperPositionName);
					if (index > 0) {
						columnNameBuilder.append(separator);
						namePrefix = columnNameBuilder.length();
					}
					for (ColumnMetadata column : bucket) {
						if (index > 0) {
							columnNameBuilder.setLength(namePrefix);
							columnNameBuilder.append(index ++);
						}
						String newName = columnNameBuilder.toString();
						// The rename is skipped when the name already fits or another column holds
						// it; the counter has already advanced, so the next column still gets the
						// next number.
						if (column.name.equals(newName)
							|| table.getColumnByName(newName) != null) {
							continue;
						}
						table.renameColumn(column.name, newName);
					}
				}
				// Emptied after each table so that position columns are grouped per table only.
				buckets.clear();
			}

			// At FINEST level, dumps the finished schema, then each table, then each of its
			// columns.
			if (logBuilder.isFinestLoggable()) {
				logBuilder.startLogMessage();
				logBuilder.addText(" ________________________________________________________________________________");
				logBuilder.log(Level.FINEST, "MetaMapBuilder");
				logBuilder.startLogMessage();
				logBuilder.addText("]");
				logBuilder.log(Level.FINEST, "MetaMapBuilder");

				logBuilder.startLogMessage();
				logBuilder.addText("] ").addText(schema.toString());
				logBuilder.log(Level.FINEST, "MetaMapBuilder");

				for (MetaTable table: tables) {
					logBuilder.startLogMessage();
					logBuilder.addText("]   ").addText(table.toString());
					logBuilder.log(Level.FINEST, "MetaMapBuilder");

					for (ColumnMetadata column: table.getColumns()) {
						logBuilder.startLogMessage();
						logBuilder.addText("]     ").addText(column.toString());
						logBuilder.log(Level.FINEST, "MetaMapBuilder");
					}
				}

				logBuilder.startLogMessage();
				logBuilder.addText("]________________________________________________________________________________");
				logBuilder.log(Level.FINEST, "MetaMapBuilder");
			}

			schema.setTables(tables);
			// Routines are loaded lazily by this loader; a null list from getReportList leaves the
			// schema's routines unset.
			schema.setLoader(new Runnable() {
				@Override
				public void run() {
					List<Routine> routines = getReportList(schema);
					if (routines != null) {
						schema.setRoutines(routines);
					}
				}
			});

			// Clearing the per-package state lets the next schema reuse table names that were
			// taken here.
			usedNames.clear();
			entriesByObject.clear();
			pendingEntries.clear();
		}
		// Relationships are built only after all schemas are set, and each schema is matched only
		// against its own tables.
		metaMap.setSchemas(allSchemas);
		for (Schema schema : allSchemas)
			buildRelationships(schema, tableRelations);
		metaMap.setRelationships(tableRelations);

		return metaMap;
	}

	protected void addNativeSchema(AbstractRestSession metaContext, MetaPackage nativePackage, List<Schema> allSchemas) {
	}
	protected MetaField buildIntegerField(AbstractRestSession metaContext, MetadataNode parent) {
		return buildIntegerOrStringField(parent, typeFactory.getDefaultInteger(metaContext));
	}
	protected MetaField buildStringField(AbstractRestSession metaContext, MetadataNode parent) {
		return buildIntegerOrStringField(parent, typeFactory.getDefaultString(metaContext));
	}
	/**
	 * The synthetic column takes the parent's name and is read-only, computed and generated, for
	 * position and hierarchy columns.
	 */
	private MetaField buildIntegerOrStringField(MetadataNode parent, NativeType nativeType) {
		MetaField result = parent.getObject().createNativeMetaField(parent, nativeType.getExternalNativeName());
		result.name = parent.getName();
		result.setCreateable(false);
		result.setUpdateable(false);
		result.setComputed(true);
		result.setGenerated(true);
		return result;
	}
	protected MetaField buildJsonField(AbstractRestSession metaContext, MetadataNode parent) {
		return buildRawOrJsonField(parent, typeFactory.getDefaultJSON(metaContext));
	}
	protected MetaField buildRawField(AbstractRestSession metaContext, MetadataNode parent) {
		return buildRawOrJsonField(parent, typeFactory.getDefaultRaw(metaContext));
	}
	/**
	 * Unlike the integer and string variant, this copies the create and update flags and the
	 * remark from a ComplexField parent, uses a positive flatten limit as the length, and marks
	 * the column nullable and not generated.
	 */
	private MetaField buildRawOrJsonField(MetadataNode parent, NativeType nativeType) {
		MetaField result = parent.getObject().createNativeMetaField(parent, nativeType.getExternalNativeName());
		result.name = parent.getName();
		if (parent instanceof ComplexField) {
			result.setCreateable(((ComplexField)parent).isCreateable());
			result.setUpdateable(((ComplexField)parent).isUpdateable());
			if (((ComplexField)parent).getFlattenLimit() > 0)
				result.length = ((ComplexField)parent).getFlattenLimit();
		} else {
			result.setCreateable(false);
			result.setUpdateable(false);
		}
		result.setComputed(true);
		result.setGenerated(false);
		result.setNullable(true);
		if (parent instanceof ComplexField)
			result.setRemark(((ComplexField)parent).getRemark());
		return result;
	}
	protected String adjustSchemaName(MetaPackage pkg) {
		return pkg.name;
	}
	/**
	 * Each child node becomes a column according to its role. A child that is neither a special
	 * role nor a MetaField is a nested table: it is built recursively and added to allTables
	 * instead of becoming a column. A table without columns is logged and not added.
	 */
	private void buildTable(SchemaNode node, Schema parentSchema, ArrayList<MetaTable> allTables, AbstractRestSession metaContext) {
		MetaTable metaTable;
		// A MetaObject source gives a top-level table; any other source is treated as a
		// ComplexField whose owner supplies the object.
		if (node.source instanceof MetaObject) {
			metaTable = new MetaTable(node.name, parentSchema, (MetaObject)node.source, node.role.getTransform());
		} else {
			ComplexField complexField = (ComplexField)node.source;
			metaTable = new MetaTable(node.name, parentSchema, complexField.owner, complexField, node.role.getTransform());
		}
		if (node.schemaType != null) {
			metaTable.source = node.schemaType;
			metaTable.overridePath = node.schemaType.getMetaPath();
		}
		ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>(node.children.size());
		// Counts stored, non-external-id columns from 0, in child order, to give their primary-key
		// ordinals.
		int pkOrdinal = 0;
		for (SchemaNode child: node.children) {
			BaseMetaField field = (BaseMetaField)child.source;
			ColumnMetadata column;
			// The position column's path is the parent field's path with a POSITION_ORDINAL entry
			// added.
			if (child.role == SchemaElementKind.POSITION) {
				MetaField result = buildIntegerField(metaContext, field.getContainer());
				result.metaPath = new MetaPath(field.parentField.metaPath, 0, SqlType.POSITION_ORDINAL);
				result.setListPosition(true);
				column = new ColumnMetadata(child.name, metaTable, result, columns.size(), child.aggregate);
			} else if (child.role == SchemaElementKind.HIERARCHY) {
				MetaField result = buildStringField(metaContext, field.getContainer());
				result.metaPath = new MetaPath(field.parentField.metaPath, 0, SqlType.HIERARCHY_ORDINAL);
				result.setListPosition(true);
				result.setExternalId(true);
				column = new ColumnMetadata(child.name, metaTable, result, columns.size(), child.aggregate);
			} else if (child.role == SchemaElementKind.JSONIFIED) {
				ComplexField complexField = (ComplexField)field;
				// For a nested complex field, the path is rebuilt on the parent field's path from
				// the entries beyond the parent's entry count, through transplant.
				MetaField result = buildJsonField(metaContext, complexField);
				result.metaPath = complexField.parentField == null ? complexField.metaPath
						: transplant(complexField.parentField.metaPath.countEntries(), complexField.parentField.metaPath, complexField.metaPath);
				result.setJsonified(true);
				column = new ColumnMetadata(child.name, metaTable, result, complexField, columns.size(), child.aggregate);
			} else if (child.role == SchemaElementKind.RAWDATA) {
				ComplexField complexField = (ComplexField)field;
				MetaField result = buildRawField(metaContext, complexField);
				result.metaPath = complexField.parentField == null ? complexField.metaPath 
						: transplant(complexField.parentField.metaPath.countEntries(), complexField.parentField.metaPath, complexField.metaPath);
				result.setRawData(true);
				column = new ColumnMetadata(child.name, metaTable, result, complexField, columns.size(), child.aggregate);
			} else if (field instanceof MetaField) {
				// A mapping on the node takes precedence; the session's type override is consulted
				// only when there is none.
				ColumnMapping mapping = child.aggregate;
				if (mapping == null) {
					mapping = metaContext.getTypeOverride((MetaField)field);
				}
				column = new ColumnMetadata(child.name, metaTable, (MetaField)field, columns.size(), mapping);
				if (child.columnKind == FieldOrigin.FIELD && field.parentField != null) {
					// When the table has no base path, the field's path is re-rooted on its parent
					// field's path, unless it is a SIMPLE_ORDINAL path or does not start with the
					// resolved parent path.
					if (metaTable.basePath == null) {
						MetaPath basePath = field.metaPath.resolveField
								(field.owner, false).getParentField().metaPath;
						if (field.metaPath.getType() != SqlType.SIMPLE_ORDINAL
								&& field.metaPath.startsWith(basePath)) {
							column.metaPath = transplant(basePath.countEntries(), 
									field.parentField.metaPath, field.metaPath);
						}
					} else if (!field.metaPath.startsWith(metaTable.basePath)) {
						MetaPath basePath = field.metaPath.resolveField
								(field.owner, false).getParentField().metaPath;
						if (field.metaPath.startsWith(basePath)) {
							Iterator<MetaEntry> iteratorA = field.metaPath.iterator();
							MetaEntry firstEntryA = iteratorA.next();
							Iterator<MetaEntry> iteratorB = metaTable.basePath.iterator();
							MetaEntry firstEntryB = iteratorB.next();
							if (firstEntryA.name.equals(firstEntryB.name)) {
								column.metaPath = transplant(metaTable.basePath.countEntries(), 
										metaTable.basePath, field.metaPath);
							}
						}
					}
				}
			} else {
				buildTable(child, parentSchema, allTables, metaContext);
				continue;
			}
			// INHERITED deliberately falls through, so it is marked both dirty and overridden;
			// ADDED and APPENDED are only overridden.
			switch (child.columnKind) {
			case INHERITED:
				column.setDirty(true);
			case ADDED:
			case APPENDED:
				column.setOverridden(true);
				break;
			default:
				break;
			}
			if (child.columnKind.isStored() && !column.isExternalId())
				column.setPrimaryKeyOrdinal(pkOrdinal++);
			if (logBuilder.isFineLoggable()) {
				logBuilder.startLogMessage();
				logBuilder.addLogPair("name", metaTable.name);
				MetaPath tablePath = metaTable.getMetaPath();
				logBuilder.addLogPair("table", tablePath == null ? "." : tablePath.toRawString());
				logBuilder.addLogPair("column", column.metaPath.toRawString());
				logBuilder.log(Level.FINE, "MetaMapBuilder");
			}
			columns.add(column);
		}
		if (columns.isEmpty()) {
			if (logBuilder.isWarningLoggable()) {
				logBuilder.startLogMessage();
				logBuilder.addText("Empty table is not being persisted").addLogPair("table", metaTable.getName());
				logBuilder.log(Level.WARNING, "MetaMapBuilder");
			}
		} else {
			metaTable.initColumns(columns);
			allTables.add(metaTable);
		}
	}
	// Appends the entries of fullPath that follow the first skipEntries ones to basePath
	static MetaPath transplant(int skipEntries, MetaPath basePath, MetaPath fullPath) {
		// For example, skipEntries 2, base [a,b] and full [x,y,z] give [a,b,z]; when skipEntries
		// covers every entry, basePath is returned unchanged.
		MetaPath result = basePath;
		Iterator<MetaEntry> iterator = fullPath.iterator();
		while (skipEntries-- > 0 && iterator.hasNext()) {
			iterator.next();
		}
		while (iterator.hasNext()) {
			MetaEntry entry = iterator.next();
			result = new MetaPath(result, entry);
		}
		return result;
	}
	/**
	 * Tables from the same MetaObject are compared in every ordered pair. When table A's
	 * primary-key paths are a leading prefix of table B's, a child relationship from A to B is
	 * created, e.g. A keyed [Id] and B keyed [Id, position] give a one-part key. Objects with only
	 * one table are skipped.
	 */
	protected void buildRelationships(Schema expandedSchema, ArrayList<TableRelation> relationships) {
		// Group the tables by the meta object they come from
		Map<MetaObject, ArrayList<MetaTable>> duplicateChecker = new HashMap<MetaObject, ArrayList<MetaTable>>();
		for (MetaTable table: expandedSchema.getTables()) {
			ArrayList<MetaTable> tables = duplicateChecker.get(table.getMetaObject());
			if (tables == null) {
				tables = new ArrayList<MetaTable>();
				duplicateChecker.put(table.getMetaObject(), tables);
			}
			tables.add(table);
		}
		for (ArrayList<MetaTable> tables: duplicateChecker.values()) {
			if (tables.size() == 1)
				continue;
			// Each row is indexed by primary-key ordinal, so key parts line up in the order
			// buildTable numbered them.
			ColumnMetadata[][] pk = new ColumnMetadata[tables.size()][];
			int index = -1;
			for (MetaTable table: tables) {
				++index;
				pk[index] = new ColumnMetadata[table.getPrimaryKeyColumns().length];
				for (ColumnMetadata pkColumn: table.getPrimaryKeyColumns()) {
					pk[index][pkColumn.getPrimaryKeyOrdinal()] = pkColumn;
				}
			}
			final int imax = tables.size();
			for (int i=0; i<imax; ++i) {
				MetaTable tableA = tables.get(i);
				for (int j=0; j<imax; ++j) {
					if (j != i) {
						MetaTable tableB = tables.get(j);
						MetaObject object = tableB.metaObject;
						int keyPartCount = pk[i].length;
						int prefixLen = startsWith(pk[j], pk[i]);
						if (prefixLen >= keyPartCount) {
							ChildRelationship2 temp = object.createNativeMetaChildRelationship(keyPartCount);
							if (tableB.getSource() != null)
								temp.container = tableB.getSource();
							// For tables "Orders" and "Orders_Items" the name becomes
							// "Orders_Orders_Items_ChildRelationship".
							temp.setName(tableA.getName() + NAME_SEPARATOR + tableB.getName() + "_ChildRelationship");
							temp.setChild(tableB.source == null ? tableB.metaObject : tableB.source);
							// Key fields come from the parent table A and key paths from the child
							// table B, part by part.
							for (int k=0; k<keyPartCount; k++) {
								temp.setKeyField(k, pk[i][k].getColumnSource());
								temp.setKeyPath(k, pk[j][k].getColumnSource().metaPath);
							}
							relationships.add(new TableRelation(metaMap, temp, tableA, tableB, tableB.getPrimaryKeyColumns()));
						}
					}
				}
			}
		}
	}
	/**
	 * Returns the number of leading entries whose paths are equal, the full length of keyB on a
	 * full match, or 0 when keyA is shorter than keyB.
	 */
	private int startsWith(ColumnMetadata[] keyA, ColumnMetadata[] keyB) {
		if (keyA.length < keyB.length)
			return 0;
		for (int i=0; i<keyB.length; ++i) {
			if (!keyA[i].metaPath.equals(keyB[i].metaPath))
				return i;
		}
		return keyB.length;
	}
	/**
	 * Uses a fresh name set, so column names only need to be unique within one table. The count
	 * goes up as each POSITION child is reached and is passed to every child: the first position
	 * column and the columns after it get 1, the second gets 2.
	 */
	private void buildFinalColumnNames(SchemaNode node) {
		HashSet<String> normalizedNames = new HashSet<String>();
		int roleColumnCount = 0;
		for (SchemaNode child: node.children) {
			if (child.role == SchemaElementKind.POSITION)
				++roleColumnCount;
			child.buildName(normalizedNames, roleColumnCount);
		}
	}
	protected String adjustObjectName(MetaObject mo) {
		return mo.name;
	}
	/**
	 * Phase 1 gives an object its adjusted name when it has no singular name or integration names
	 * are on, its singular name when the two differ only in case, and otherwise nothing yet. Phase
	 * 2 runs only without integration names: it overwrites each native object's entry with its
	 * singular name and fills in the fields still missing.
	 */
	private Map<MetadataElement, String> buildInitialObjectAndFieldNames(MetaPackage metaPackage) {
		int objectCount = metaPackage.getObjectCount();
		Map<MetadataElement, String> result = new HashMap<MetadataElement, String>();

		for (int i=0; i<objectCount; ++i) {
			MetaObject metaObject = metaPackage.getMetaObject(i);
			if (hideObject(metaObject))
				continue;
			String name = adjustObjectName(metaObject);
			String singularName = metaObject instanceof NativeMetaObject ? ((NativeMetaObject)metaObject).getSingularName() : null;
			if (singularName == null || useIntegrationNames) {
				result.put(metaObject, name);
			} else if (name.equalsIgnoreCase(singularName)) {
				result.put(metaObject, singularName);
			}
			buildOriginalFieldNamesPhase1(result, metaObject);
		}
		if (!useIntegrationNames) 
			for (int i=0; i<objectCount; ++i) {
				MetaObject metaObject = metaPackage.getMetaObject(i);
				if (hideObject(metaObject) || !(metaObject instanceof NativeMetaObject))
					continue;
				result.put(metaObject, ((NativeMetaObject)metaObject).getSingularName());
				buildOriginalFieldNamesPhase2(result, metaObject);
			}
		return result;
	}
	protected String adjustFieldName(BaseMetaField field) {
		return field.name;
	}
	/**
	 * A field gets its system name when system-name mapping is on and one exists, its adjusted
	 * name under integration names or when it has no label, and its label when the two differ only
	 * in case; otherwise it is left for phase 2. Complex fields are walked recursively.
	 */
	private void buildOriginalFieldNamesPhase1(Map<MetadataElement, String> names, MetadataElement parent) {
		Collection<? extends BaseMetaField> children = (parent instanceof ComplexField
				? ((ComplexField)parent).getFieldList() : ((MetaObject)parent).getFields());
		for (BaseMetaField field: children) {
			if (hideField(field))
				continue;
			String name = adjustFieldName(field);
			String nativeName = field.getLabel();
			if (mapSystemColumnNames && getSystemNameForFieldName(field) != null) {
				names.put(field, getSystemNameForFieldName(field));
			} else if (useIntegrationNames || nativeName == null) {
				names.put(field, name);
			} else if (name.equalsIgnoreCase(nativeName)) {
				names.put(field, nativeName);
			}
			if (field instanceof ComplexField)
				buildOriginalFieldNamesPhase1(names, field);
		}
	}
	/**
	 * Only fields still missing receive a name: the label when present, else the adjusted name. A
	 * field "acct_no" labelled "Account Number" is skipped by phase 1 and gets "Account Number"
	 * here.
	 */
	private void buildOriginalFieldNamesPhase2(Map<MetadataElement, String> names, MetadataElement parent) {
		Collection<? extends BaseMetaField> children = (parent instanceof ComplexField
				? ((ComplexField)parent).getFieldList() : ((MetaObject)parent).getFields());
		for (BaseMetaField field: children) {
			if (hideField(field))
				continue;
			if (!names.containsKey(field)) {
				String nativeName = field.getLabel();
				if (nativeName == null)
					names.put(field, adjustFieldName(field));
				else
					names.put(field, nativeName);
			}
			if (field instanceof ComplexField)
				buildOriginalFieldNamesPhase2(names, field);
		}
	}	
	protected List<Routine> getReportList(Schema schema) {
		return null;
	}
	/**
	 * A relationship is hidden when its child object is hidden or any key field or child field in
	 * its key parts is hidden.
	 */
	protected boolean hideChildRelationship(ChildRelationship2 relationship) {
		if (hideObject(relationship.getChildObject()))
			return true;
		int count = relationship.getKeyPartCount();
		for (int i=0; i<count; i++) {
			if (hideField(relationship.getKeyField(i)))
				return true;
			if (hideField(relationship.getChildField(i)))
				return true;
		}
		return false;
	}
	protected String getExportedKeyNameFromChildRelationship(ChildRelationship2 relationship) {
		return fixNameCase(relationship.getName());
	}
	protected String getImportedKeyNameFromParentRelationship(ParentReference parentReference) {
		return fixNameCase(parentReference.getName());
	}
	protected String fixNameCase(String name) {
		return uppercaseIdentifiers ? name.toUpperCase() : name;
	}
	protected String fixKeywordConflict(String name) {
		if (KeywordChecker.isKeyword(name) && keywordConflictSuffix != null)
			return fixNameCase(name + keywordConflictSuffix);
		return name;
	}
	/**
	 * The case is fixed first, so the keyword check sees the final case, and fixKeywordConflict
	 * re-cases the name once the suffix is added.
	 */
	protected String fixName(String name) {
		return fixKeywordConflict(fixNameCase(name));
	}
	protected boolean isDefaultSchema(MetaPackage pkg) {
		return pkg.isDefault();
	}
	protected boolean hidePackage(MetaPackage pack) {
		return false;
	}
	/**
	 * By default an object is hidden exactly when it cannot be queried;
	 * buildInitialObjectAndFieldNames skips such objects.
	 */
	protected boolean hideObject(MetaObject object) {
		return !object.canQuery();
	}
	protected boolean hideField(BaseMetaField field) {
		return false;
	}
	@Override
	public int getSpecialCharBehavior() {
		return specialCharBehavior;
	}
	@Override
	public boolean useUpperCase() {
		return uppercaseIdentifiers;
	}
	@Override
	public String getKeywordConflictSuffix() {
		return keywordConflictSuffix;
	}
	/**
	 * With special-char behavior 1 the raw name is kept, uppercased if required; an empty name
	 * becomes "_". Otherwise a first character that cannot start an identifier gets a "_" prefix
	 * ("1st" becomes "_1st"). Later characters that are not allowed are dropped, or under behavior
	 * 2 collapsed into one "_" each, so "Order Items#" becomes "Order_Items_". The chosen name is
	 * always added to rawNames.
	 */
	static String buildUniqueName(MappingOptions options, String rawName, Set<String> rawNames, boolean acceptNormal) {
		String result = null;
		boolean useUpperCase = options.useUpperCase();
		String normalizedName;

		if (options.getSpecialCharBehavior() == 1) {
			normalizedName = useUpperCase ? rawName.toUpperCase() : rawName;
		} else if (rawName.isEmpty()) {
			normalizedName = Character.toString(DEFAULT_SEPARATOR);
		} else {
			char[] chars = rawName.toCharArray();
			StringBuilder nameBuilder = new StringBuilder();
			char c = (useUpperCase ? Character.toUpperCase(chars[0]) : chars[0]);
			if (Character.isJavaIdentifierStart(c)) {
				nameBuilder.append(c);
			} else {
				nameBuilder.append(DEFAULT_SEPARATOR);
				if (Character.isJavaIdentifierPart(c))
					nameBuilder.append(c);
			}
			for (int i = 1; i < chars.length; i ++) {
				c = (useUpperCase ? Character.toUpperCase(chars[i]) : chars[i]);
				if (Character.isJavaIdentifierPart(c)) {
					nameBuilder.append(c);
				} else if (options.getSpecialCharBehavior() == 2
						&& nameBuilder.charAt(nameBuilder.length() - 1) != DEFAULT_SEPARATOR) {
					nameBuilder.append(DEFAULT_SEPARATOR);
				}
			}
			normalizedName = nameBuilder.toString();
		}
		// The keyword check always runs on an uppercased form, whatever the case option.
		String nameUC = (useUpperCase ? normalizedName : normalizedName.toUpperCase());
		String fixedName = null;
	
		String suffix = options.getKeywordConflictSuffix();
		// The suffixed name is preferred for keywords; if it is taken, the plain name is tried
		// next, even though it is a keyword.
		if (suffix != null && KeywordChecker.isKeyword(nameUC) 
				&& !rawNames.contains(fixedName = normalizedName + suffix))
		{
			result = fixedName;
		}
		if (result == null && !rawNames.contains(fixedName = normalizedName))
		{
			result = fixedName;
		}
		// A trailing "_digits" is stripped first. With acceptNormal the bare base is used if free,
		// otherwise numbering starts at 1: "Account_1" with {"Account_1"} taken yields "Account",
		// and with "Account" also taken yields "Account_2".
		if (result == null) {
			Matcher matcher = NUMBERED_SUFFIX_PATTERN.matcher(normalizedName);
			if (matcher.matches()) {
				normalizedName = matcher.group(1);
				if (acceptNormal && !rawNames.contains(fixedName = normalizedName)) {
					result = fixedName;
				}
			}
			for (int i = 1; result == null; i ++) {
				fixedName = normalizedName + DEFAULT_SEPARATOR + Integer.toString(i);
				if (!rawNames.contains(fixedName)) {
					result = fixedName;
				}
			}
		}
		rawNames.add(result);
		return result;
	}
}
