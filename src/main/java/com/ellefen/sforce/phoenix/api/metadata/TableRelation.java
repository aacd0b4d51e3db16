package com.ellefen.sforce.phoenix.api.metadata;

/**
 * A TableRelation represents a one way relationship between two tables. It encapsulates
 * a directional relationship between two columns each of which are in different tables.
 * Relationships can be independently navigable. So a child relationship of sorts might
 * allow you to navigate down to a related child table, but not navigate back up.
 */
@SuppressWarnings("deprecation")
public class TableRelation extends MetadataElement {
    static String footprint = "$Revision$";
    /**
     * isNavigableDown is true unless NAV_UP, and isNavigableUp is true unless NAV_DOWN, so
     * NAV_BOTH gives both.
     */
    private static final int NAV_BOTH = 1;
    private static final int NAV_DOWN = 2;
    private static final int NAV_UP = 3;
    final DatabaseMetadata database;
    private MetaTable sourceTable;
    private ColumnMetadata[] sourceColumns;
    private MetaTable targetTable;
    private ColumnMetadata[] targetColumns;
    final ParentReference parentReference;
    final ChildRelationship2 reference;
    private int direction;

    /** Construct a table relation that is based on a normal
     * relationship from the source table to the target table.
     * @param parentReference     Identifies the relationship
     * @param targetTable        The referencing table
     * @param sourceTable        The referenced table
     */
    public TableRelation(DatabaseMetadata database, MetaTable targetTable, MetaTable sourceTable, ChildRelationship2 reference, ParentReference parentReference) {
        this.database = database;
        this.reference = reference;
        this.parentReference = parentReference;
        this.sourceTable = sourceTable;
        this.targetTable = targetTable;
        int keyCount = parentReference.getKeyPartCount();
        targetColumns = new ColumnMetadata[keyCount];
        for (int keyPart = 0; keyPart < keyCount; ++keyPart)
            targetColumns[keyPart] = this.targetTable.getColumnByField(parentReference.getKeyField(keyPart));
        sourceColumns = this.sourceTable.getPrimaryKeyColumns();
        String direcColumnNamePart = "_B_";
        // If only the parent side navigates the relation goes up. Every other case, including
        // neither side navigable, goes down.
        if (parentReference.canNavigate() && reference.canNavigate())
            direction = NAV_BOTH;
        else if (parentReference.canNavigate()) {
            direction = NAV_UP;
            direcColumnNamePart = "_U_";
        }
        else {
            direction = NAV_DOWN;
            direcColumnNamePart = "_D_";
        }
        // Names are joined without separators. Example: source Account with key Id, target Contact
        // with column AccountId, both navigable: AccountId_B_ContactAccountId.
        StringBuilder sb = new StringBuilder(256);
        sb.append(this.sourceTable.name);
        for (int keyPart = 0; keyPart < sourceColumns.length; ++keyPart)
            sb.append(sourceColumns[keyPart].name);
        sb.append(direcColumnNamePart);
        sb.append(this.targetTable.name);
        for (int keyPart = 0; keyPart < targetColumns.length; ++keyPart)
            sb.append(targetColumns[keyPart].name);
        name = sb.toString();
    }

    /**
     * Has no parent reference, so getParentReference returns null. Always down only, and "_to_"
     * joins the name parts.
     */
    public TableRelation(DatabaseMetadata database, ChildRelationship2 reference, MetaTable sourceTable, MetaTable targetTable, ColumnMetadata[] targetColumns) {
    	this.database = database;
        this.reference = reference;
        this.parentReference = null;
        this.sourceTable = sourceTable;
        this.targetTable = targetTable;
        this.targetColumns = targetColumns;
        sourceColumns = this.sourceTable.getPrimaryKeyColumns();
        direction = NAV_DOWN;
        StringBuilder sb = new StringBuilder(256);
        sb.append(this.sourceTable.name);
        for (int keyPart = 0; keyPart < sourceColumns.length; ++keyPart)
            sb.append(sourceColumns[keyPart].name);
        sb.append("_to_");
        sb.append(targetTable.name);
        for (int keyPart = 0; keyPart < targetColumns.length; ++keyPart)
            sb.append(targetColumns[keyPart].name);
        name = sb.toString();
    }

    /** Returns the number of columns involved in this relationship.
     * This is the number of primary key columns of the source table.
     */
    public int getSourceColumnCount() {
        return sourceColumns.length;
    }

    public MetaTable getSourceTable() {
        return sourceTable;
    }

    public ColumnMetadata getSourceColumn(int keyPart) {
        return sourceColumns[keyPart];
    }

    public ColumnMetadata getFirstSourceColumn() {
        return sourceColumns[0];
    }

    public MetaTable getTargetTable() {
        return targetTable;
    }

    public ColumnMetadata getFirstTargetColumn() {
        return targetColumns[0];
    }

    public ColumnMetadata getTargetColumn(int keyPart) {
        return targetColumns[keyPart];
    }

    public boolean isCascadeDelete() {
        return reference.isCascadeDelete();
    }

    public ChildRelationship2 getReference() {
        return reference;
    }

    public ParentReference getParentReference() {
        return parentReference;
    }

    public boolean isNavigableDown() {
        return direction != NAV_UP;
    }

    public boolean isNavigableUp() {
        return direction != NAV_DOWN;
    }

    public Schema getTargetSchema() {
        return targetTable.schema;
    }

    public Schema getSourceSchema() {
        return sourceTable.schema;
    }

    /** Allows for identification of a column pairing in this
     * relationship.  Matches the target and source columns, returning
     * the key sequence number for this source and target pair.
     * If there is no match then this returns -1.
     */
    public int indexOfColumnPair(ColumnMetadata source, ColumnMetadata target) {
        // Compares by identity, so callers must pass the very column objects held here.
        // targetColumns must be at least as long as sourceColumns.
        int parts = sourceColumns.length;
        for (int keyPart = 0; keyPart < parts; ++keyPart)
            if (source == sourceColumns[keyPart] && target == targetColumns[keyPart])
                return keyPart;
        return -1;
    }
}
