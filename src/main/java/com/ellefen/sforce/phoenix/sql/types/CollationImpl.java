package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.api.type.StringCollation;
import com.ellefen.sforce.phoenix.sql.NameFactory;

import java.text.Collator;
import java.util.Locale;

/**
 * The order in which a character type sorts and compares its strings. Without a collator the
 * strings compare by their UTF-16 code units, either exactly or with case folded; with one they
 * compare by the Unicode collation of the root locale. Case sensitivity can be changed later,
 * and the change is seen by every type holding the instance.
 */
public class CollationImpl implements StringCollation {

    static String footprint = "$Revision$";

    /** Type code of collation names among schema objects. */
    private static final int COLLATION_NAME = 15;

    /** Code-unit order, case sensitive: the default of every character type. */
    public static CollationImpl BINARY;

    /** Code-unit order with case folded. */
    public static CollationImpl CASE_INSENSITIVE;

    /** Unicode collation order. */
    public static CollationImpl UNICODE;

    /** The collation a character type gets when none is named. */
    public static CollationImpl DEFAULT;

    /** GUID text: hexadecimal digits compare the same in either case. */
    public static CollationImpl GUID_COLLATION;

    static {
        initCollations();
    }

    private final NameFactory.SchemaObject name;
    private final Collator                 caseCollator;
    private final Collator                 noCaseCollator;
    private volatile boolean               caseSensitive;

    private CollationImpl(String name, boolean unicode, boolean caseSensitive) {

        this.name          = NameFactory.createTypedNameFlagged(name, false, COLLATION_NAME);
        this.caseSensitive = caseSensitive;

        if (unicode) {
            caseCollator   = Collator.getInstance(Locale.ROOT);
            noCaseCollator = Collator.getInstance(Locale.ROOT);

            caseCollator.setStrength(Collator.TERTIARY);
            noCaseCollator.setStrength(Collator.SECONDARY);
        } else {
            caseCollator   = null;
            noCaseCollator = null;
        }
    }

    /**
     * Makes the predefined collations once; later calls find them made.
     */
    public static synchronized void initCollations() {

        if (BINARY != null) {
            return;
        }

        BINARY           = new CollationImpl("SQL_TEXT", false, true);
        CASE_INSENSITIVE = new CollationImpl("SQL_TEXT_UCC", false, false);
        UNICODE          = new CollationImpl("UNICODE", true, true);
        GUID_COLLATION   = new CollationImpl("GUID", false, false);
        DEFAULT          = BINARY;
    }

    /**
     * A new collation of its own, with the default's name and order.
     */
    public static CollationImpl create() {
        return new CollationImpl("SQL_TEXT", false, true);
    }

    @Override
    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    @Override
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    @Override
    public NameFactory.SchemaObject getCollation() {
        return name;
    }

    /**
     * True when a column of this collation must name it in its definition, that is when the
     * collation orders otherwise than the default.
     */
    public boolean isObjectCollation() {
        return caseCollator != null || !caseSensitive;
    }

    public String getCollateSql() {

        StringBuilder sb = new StringBuilder("COLLATE ");

        if (name.qualifier != null) {
            sb.append(name.qualifier.getQuotedName()).append('.');
        }

        return sb.append(name.getQuotedName()).toString();
    }

    public int compare(String a, String b) {

        int i;

        if (caseCollator != null) {
            i = (caseSensitive ? caseCollator : noCaseCollator).compare(a, b);
        } else if (caseSensitive) {
            i = a.compareTo(b);
        } else {
            i = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        }

        return i == 0 ? 0 : i < 0 ? -1 : 1;
    }

    @Override
    public String toString() {
        return name.name;
    }
}
