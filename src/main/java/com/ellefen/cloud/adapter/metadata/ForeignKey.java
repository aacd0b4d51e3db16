/*
 * Reads one foreign key from XML and links it to the tables, columns and key relations already
 * loaded into its Database. The tables named by pkTable and fkTable must already be in the
 * database, because their columns and keys are looked up at once. The enabled states of the two
 * relations are folded into a direction code, which the side-enabled accessors test.
 */
package com.ellefen.cloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ForeignKey extends MetadataBase {
    static String footprint = "$Revision: #1 $";

    private final static int BOTH_DIRECTIONS = 1;
    private final static int NO_DIRECTION = 2;
    private final static int PARENT_ONLY_DIRECTION = 3;

    private final Database database;
    private Table parentTable;
    private ColumnMetadata parentColumn;
    private Table childTable;
    private ColumnMetadata childColumn;
    private ChildRelation childRelation;
    private ParentRelation parentRelation;
    private boolean cascadeDelete;
    private int direction;

    ForeignKey(Database database) {
        this.database = database;
    }

    final void readFromXml(XMLStreamReader xmlReader) throws XMLStreamException {
        super.name = xmlReader.getAttributeValue(null, "name");
        String parentTable = xmlReader.getAttributeValue(null, "pkTable");
        String parentColumn = xmlReader.getAttributeValue(null, "pkColumn");

        String childTable = xmlReader.getAttributeValue(null, "fkTable");
        String childColumn = xmlReader.getAttributeValue(null, "fkColumn");

        this.parentTable = this.database.getTable(parentTable);
        this.parentColumn = this.parentTable.getColumnByName(parentColumn);
        this.childTable = this.database.getTable(childTable);
        this.childColumn = this.childTable.getColumnByName(childColumn);
        Key parent = this.parentTable.getKey();
        Key child = this.childTable.getKey();

        String childToParent = xmlReader.getAttributeValue(null, "childToParent");
        String parentToChild = xmlReader.getAttributeValue(null, "parentToChild");

        this.childRelation = child.getChildRelation(childToParent);
        this.parentRelation = parent.getParentRelation(parentToChild);

        // An absent attribute means no cascade delete.
        this.cascadeDelete = readBooleanAttribute(xmlReader, null, "cascadeDelete", false);

        // Both relations enabled gives BOTH_DIRECTIONS; only the child relation enabled gives
        // PARENT_ONLY_DIRECTION; only the parent relation enabled, or neither, gives NO_DIRECTION.
        if (this.childRelation.isEnabled() && this.parentRelation.isEnabled()) {
            this.direction = BOTH_DIRECTIONS;
        } else if (this.childRelation.isEnabled()) {
            this.direction = PARENT_ONLY_DIRECTION;
        } else {
            this.direction = NO_DIRECTION;
        }

        // Skips all events up to the first end tag, which closes this element when it has no
        // children.
        int event;
        do {
            event = xmlReader.next();
        } while (event != XMLStreamReader.END_ELEMENT);
    }

    public Table getParentTable() {
        return parentTable;
    }

    public ColumnMetadata getParentColumn() {
        return parentColumn;
    }

    public Table getChildTable() {
        return childTable;
    }

    public ColumnMetadata getChildColumn() {
        return childColumn;
    }

    public boolean isCascadeDelete() {
        return cascadeDelete;
    }

    public ParentRelation getParentRelation() {
        return parentRelation;
    }

    public ChildRelation getChildRelation() {
        return childRelation;
    }

    /**
     * False only when the child relation is enabled and the parent relation is not.
     */
    public boolean isParentSideEnabled() {
        return (this.direction != PARENT_ONLY_DIRECTION);
    }

    /**
     * False only when the child relation is disabled, whatever the state of the parent relation.
     */
    public boolean isChildSideEnabled() {
        return (this.direction != NO_DIRECTION);
    }
}
