/*
 * Creates the name objects for schema objects and generates names for constraints and copies. A
 * name's identity is a sequence number taken from its owning factory: equals and hashCode use only
 * that number, so two names with the same text differ unless they are the same instance. The
 * static creators use a shared root factory whose counter starts at Integer.MIN_VALUE. Instance
 * creators use the factory's own counter, which starts at 1. A second counter, nameSeq, supplies
 * numeric suffixes for generated names; setValue pushes it past any larger numeric suffix of a
 * SYS_ name it is given, so later generated names don't repeat that number. QuotableName holds the
 * text and quote flag, and SchemaObject adds the quoted form, qualifier, container and type.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.parser.KeywordChecker;
import com.ellefen.sforce.phoenix.api.parser.TreeNode;
import com.ellefen.sforce.phoenix.sql.lib.StringUtil;

/**
 * Factory for the name objects of schema objects (columns, tables, indexes, schemas, etc.). Each name object gets a
 * sequence number from its factory that serves as its identity for equality and hashing.
 */
public final class NameFactory {

    /**
     * Owner of every name made by the static creators and of the predefined column names; its
     * counter is set to Integer.MIN_VALUE in the block below.
     */
    private static final NameFactory rootOwner;

    static {
        rootOwner = new NameFactory();
        rootOwner.hashSeq = Integer.MIN_VALUE;
    }

    /**
     * A name together with the flag telling whether it was quoted.
     */
    public static class QuotableName {

        public String name;
        public boolean quoted;

        private QuotableName() {
        }

        private QuotableName(String name, boolean isNameQuoted) {
            this.name = new String(name);
            quoted = isNameQuoted;
        }

        @Override
        public int hashCode() {
            // Hashes only the text while equals also checks the quote flag, which keeps equal
            // objects' hashes equal.
            return name.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof QuotableName) {
                return ((QuotableName) other).quoted == quoted && ((QuotableName) other).name.equals(name);
            }
            else {
                return false;
            }
        }

        public String getQuotedName() {
            // A quoted name is returned wrapped in double quotes by StringUtil.quote; an unquoted
            // one is returned as is.
            return quoted ? StringUtil.quote(name, '"', true) : name;
        }

        public String getNameString() {
            return name;
        }
    }

    private static final SchemaObject[] predefinedNames;
    private static final String[] indexStrings;
    static {
        // Builds 32 cached names, C1 to C32, and the strings "0" to "31"; predefinedName(0)
        // returns C1, and later indexes are served by the methods further down.
        predefinedNames = new SchemaObject[32];
        indexStrings = new String[32];
        for (int i = 0; i < predefinedNames.length; i++) {
            predefinedNames[i] = new SchemaObject(rootOwner, "C" + (i + 1), 0, false);
            indexStrings[i] = String.valueOf(i);
        }
    }

    public static final class SchemaObject extends QuotableName implements TreeNode {

        static SchemaObject[] EMPTY_ARRAY = new SchemaObject[0];
        NameFactory owner;
        public String quotedName;
        public String comment;
        public SchemaObject qualifier;
        public SchemaObject container;
        public com.ellefen.sforce.phoenix.sql.rights.Grantee rights;
        public final int type;
        private final int hashCode;
        /**
         * Checked in this order by reservedPrefixLength; a name matching a prefix counts as
         * reserved.
         */
        static final String reservedPrefixes[] = { "SYS_IDX_", "PK_", "SYS_REF_", "SYS_CT_", "SYS_FK_" };

        /**
         * Takes the next sequence number of the owner as the identity of this name.
         */
        private SchemaObject(NameFactory owner, int type) {

            super();

            this.owner = owner;
            this.type = type;
            // Post-increment: the name gets the current value and the counter moves on, so a new
            // database factory gives its first name 1.
            hashCode = this.owner.hashSeq++;
        }

        private SchemaObject(NameFactory owner, String name, boolean isNameQuoted, int type) {

            this(owner, type);
            setValue(name, isNameQuoted);
        }

        /**
         * Unlike the constructor above, this one sets the fields directly instead of calling
         * setValue, so it skips the length limit, the string copy and the nameSeq update.
         */
        private SchemaObject(NameFactory owner, String name, int type, boolean isNameQuoted) {

            this(owner, type);
            this.name = name;
            quotedName = name;
            quoted = isNameQuoted;

            if (quoted) {
                quotedName = StringUtil.quote(name, '"', true);
            }
        }

        @Override
        public String getQuotedName() {
            return quotedName;
        }

        @Override
        public String getAlias() {

            // Types 22 and 23 always return the bare quoted name. Type 9 returns
            // qualifier.container.name when it has a container other than SYSTEM_SUBQUERY, e.g.
            // S.T.C, with the qualifier part dropped when it is null. Every other type returns
            // qualifier.name, or the name alone when there is no qualifier.
            switch (type){
                case 22:
                case 23:
                    return quotedName;
                case 9:
                    if (container == null || "SYSTEM_SUBQUERY".equals(container.name)) {
                        return quotedName;
                    }
                    StringBuilder ssb = new StringBuilder();
                    if (qualifier != null) {
                        ssb.append(qualifier.getQuotedName()).append('.');
                    }
                    ssb.append(container.getQuotedName()).append('.').append(quotedName);
                    return ssb.toString();
                default:
                    if (qualifier == null) {
                        return quotedName;
                    }
                    else {
                        ssb = new StringBuilder();
                        if (qualifier != null) {
                            ssb.append(qualifier.getQuotedName()).append('.');
                        }
                        ssb.append(quotedName);
                        return ssb.toString();
                    }
            }
        }

        @Override
        public void addChild(TreeNode child) {

            // Takes only the child's text and quote flag; the qualifier, container and identity
            // stay unchanged.
            SchemaObject childName = (SchemaObject) child;

            setValue(childName.name, childName.quoted);
        }

        @Override
        public void setValue(String name, boolean isNameQuoted) {

            // With the owner's limit on, names longer than 1024 characters raise error 5501.
            if (owner.limitLength && name.length() > 1024) {
                throw com.ellefen.sforce.phoenix.sql.error.ErrorFactory.error(5501, name);
            }
            this.name = new String(name);
            quotedName = this.name;
            quoted = isNameQuoted;

            if (quoted) {
                quotedName = StringUtil.quote(name, '"', true);
            }

            // keep generated names unique by advancing the sequence past any SYS_ suffix seen
            if (name.startsWith("SYS_")) {
                int index = name.lastIndexOf('_') + 1;
                try {
                    int suffix = Integer.parseInt(name.substring(index));

                    if (suffix > owner.nameSeq) {
                        owner.nameSeq = suffix;
                    }
                }
                catch (NumberFormatException e) {}
            }
        }

        /**
         * Joins scope and name with an underscore, e.g. "A" and "B" give "A_B", and stores the
         * result through setValue.
         */
        void setQualifiedName(String scope, String scopedName, boolean isNameQuoted) {

            StringBuilder sb = new StringBuilder(scope);

            sb.append('_').append(scopedName);
            setValue(sb.toString(), isNameQuoted);
        }

        @Override
        public void removeChild(TreeNode child) {

            // Sets the qualifier from the child only when none is set yet; an existing qualifier
            // is kept.
            if (qualifier == null) {

                qualifier = (SchemaObject) child;
            }
        }

        /** Two name objects are equal when they have the same sequence number. */
        @Override
        public boolean equals(Object other) {

            if (other instanceof SchemaObject) {
                return hashCode == ((SchemaObject) other).hashCode;
            }
            else {
                return false;
            }
        }

        /**
         * The sequence number of this name object.
         */
        @Override
        public int hashCode() {
            return hashCode;
        }

        /**
         * Returns the length of the reserved prefix the name starts with, or 0 if it has none.
         */
        static int reservedPrefixLength(String name) {
            // Returns the length of the first matching prefix, e.g. 3 for PK_ORDERS.
            for (String p : reservedPrefixes) {
                if (name.startsWith(p)) {
                    return p.length();
                }
            }
            return 0;
        }

        static boolean isReservedName(String name) {
            return reservedPrefixLength(name) > 0;
        }

        boolean isReserved() {
            return isReservedName(name);
        }

        @Override
        public String toString() {

            return getClass().getName() + super.hashCode() + "[this.hashCode()=" + hashCode + ", name=" + name
                    + ", name.hashCode()=" + name.hashCode() + ", isNameQuoted=" + quoted + "]";
        }

        public int compareTo(Object b) {
            return this.hashCode - b.hashCode();
        }

        public static boolean isSimpleIdentifier(String s) {
            // upper-case letters, digits and non-leading underscores only, and not a keyword
            int len = s.length();
            for (int i=0; i<len; i++) {
                char c = s.charAt(i);
                if ((c<'A' || c>'Z') && !(c == '_' && i>0) && (c<'0' || c>'9')) {
                    return false;
                }
            }
            return !KeywordChecker.isKeyword(s);
        }
    }
    /**
     * Names of this factory get sequence numbers starting at 1; generated suffixes start after
     * 10000, at 10001.
     */
    int hashSeq = 1;
    int nameSeq = 10000;
    private SchemaObject publicName;
    /**
     * On by default; the Config constructor replaces it with the configured value.
     */
    private boolean limitLength = true;
    SchemaObject subqueryName;

    public NameFactory() {
    }

    /**
     * Creates the factory of a database together with its PUBLIC and SYSTEM_SUBQUERY names.
     */
    public NameFactory(Config p) {

        // PUBLIC is created first and so takes sequence number 1; it is built before limitLength
        // is read from the config, and its constructor does not check the length anyway.
        publicName = new SchemaObject(this, "PUBLIC", 1, false);
        limitLength = p.limitNameLength;
        // SYSTEM_SUBQUERY takes the next number and goes through setValue, so the configured
        // length limit applies to it.
        subqueryName = new SchemaObject(this, "SYSTEM_SUBQUERY", false, 3);
        subqueryName.qualifier = SystemSchemas.SYSTEM_SCHEMA_ID;
    }

    public SchemaObject getPublicName() {
        return publicName;
    }

    public void setLimitLength(boolean value) {
        limitLength = value;
    }

    public static SchemaObject createSimple(String s, int type) {
        return new SchemaObject(rootOwner, s, type, false);
    }

    public static SchemaObject createQualified(String s, SchemaObject container) {
        // Type 9 name under INFORMATION_SCHEMA inside the given container, numbered by the root
        // factory.
        SchemaObject name = new SchemaObject(rootOwner, s, false, 9);
        name.qualifier = SystemSchemas.INFORMATION_SCHEMA_ID;
        name.container = container;
        return name;
    }

    public static SchemaObject createTypedName(String s) {
        SchemaObject name = new SchemaObject(rootOwner, s, 3, false);
        name.qualifier = SystemSchemas.INFORMATION_SCHEMA_ID;
        return name;
    }

    public static SchemaObject createTypedNameAlt(String s) {
        SchemaObject name = new SchemaObject(rootOwner, s, 3, false);
        name.qualifier = SystemSchemas.INFORMATION_SCHEMA_LOWER_ID;
        return name;
    }
    
    public static SchemaObject createTypedNameFlagged(String s, boolean quoted, int type) {
        SchemaObject name = new SchemaObject(rootOwner, s, type, quoted);
        name.qualifier = SystemSchemas.INFORMATION_SCHEMA_ID;
        return name;
    }

    /** Creates a name with the given qualifier. */
    public SchemaObject createChild(SchemaObject qualifier, String s, int type) {
        SchemaObject name = new SchemaObject(this, s, type, false);
        name.qualifier = qualifier;
        return name;
    }

    public SchemaObject createUnqualified(String name, boolean isNameQuoted, int type) {
        return new SchemaObject(this, name, isNameQuoted, type);
    }

    public SchemaObject createOwned(SchemaObject qualifier, String name, boolean isNameQuoted, int type) {
        SchemaObject o = new SchemaObject(this, name, isNameQuoted, type);
        o.qualifier = qualifier;
        return o;
    }

    public SchemaObject createContained(SchemaObject qualifier, String name, boolean isNameQuoted, int type,
            SchemaObject container) {
        SchemaObject o = new SchemaObject(this, name, isNameQuoted, type);
        o.qualifier = qualifier;
        o.container = container;
        return o;
    }

    public SchemaObject createNestedFromQuotable(SchemaObject parentContainer, QuotableName quotable) {
        return createNested(parentContainer, quotable.name, quotable.quoted);
    }

    public SchemaObject createNested(SchemaObject parentContainer, String name, boolean isNameQuoted) {
        // The new name inherits the parent's qualifier and has the parent as its container, so for
        // type 9 getAlias renders qualifier.parent.name.
        SchemaObject container = new SchemaObject(this, name, isNameQuoted, 9);
        container.qualifier = parentContainer.qualifier;
        container.container = parentContainer;
        return container;
    }

    public SchemaObject getSubqueryName() {
        return subqueryName;
    }

    public SchemaObject createConstraint(String label, SchemaObject qualifier,
            SchemaObject container, int type) {
        return this.createConstraintName(label, null, qualifier, container, type);
    }

    /**
     * Creates a name made of the container's name and the next sequence number.
     */
   public SchemaObject createCopyName(SchemaObject containerName) {
        StringBuilder sb = new StringBuilder();
        // Pre-increment: with nameSeq at 10000, a container named T yields "T_10001" of type 24,
        // keeping T's quote flag.
        sb.append(containerName.name).append('_').append(++nameSeq);
        SchemaObject child = new SchemaObject(this, sb.toString(), 24,
                containerName.quoted);
        child.container = containerName;
        child.qualifier = containerName.qualifier;
        return child;
    }

    public static SchemaObject createFromQuotable(QuotableName quotable) {
        return new SchemaObject(rootOwner, quotable.name, quotable.quoted, 9);
    }

    public static SchemaObject predefinedName(int index) {

        // Indexes from 32 up create a new object on every call, and each gets a new sequence
        // number, so two calls with the same index return names that are not equal; negative
        // indexes throw ArrayIndexOutOfBoundsException.
        if (index < predefinedNames.length) {
            return predefinedNames[index];
        }
        else {
            return new SchemaObject(rootOwner, "C" + (index + 1), 0, false);
        }
    }

    public static String predefinedNameText(int index) {

        if (index < predefinedNames.length) {
            return predefinedNames[index].name;
        }
        else {
            return "C" + (index + 1);
        }
    }

    public static String indexString(int n) {
        if (n < predefinedNames.length) {
            return indexStrings[n];
        }
        else {
            return String.valueOf(n);
        }
    }

    /**
     * For example, c = 5 and k = 2 give "S5_2".
     */
    public static String generatedName(long c, int k) {

        StringBuilder sb = new StringBuilder("S");

        sb.append(c).append('_').append(k);
        return sb.toString();
    }

    /**
     * Builds a generated name from the labels. PK names are made of the qualifier and container names, other labels get
     * the SYS_ prefix and the next sequence number.
     */
    public SchemaObject createConstraintName(String label, String label2, SchemaObject qualifierName,
            SchemaObject containerName, int type) {

        StringBuilder sb = new StringBuilder();

        // With a null label the name is label2 alone; an empty label leaves the name empty.
        if (label == null) {
            sb.append(label2);
        }
        else if (label.length() != 0) {

            // Every label except PK gets the SYS_ prefix; label2, when given, follows the label.
            if (!label.equals("PK")) {
                sb.append("SYS_");
            }
            sb.append(label);
            sb.append('_');

            if (label2 != null) {
                sb.append(label2);
                sb.append('_');
            }

            if (label.equals("PK")) {
                if (qualifierName != null) {
                    sb.append(qualifierName.getNameString()).append('_');
                }
                if (containerName != null) {
                    String pkName = containerName.getNameString();

                    // When the name so far plus the container name would exceed 128 characters, a
                    // hex digest of the container name is appended instead, e.g. "PK_S_" followed
                    // by the digest for a very long table name.
                    if (sb.length() + pkName.length() > 128) {
                        sb.append(CoreUtils.digestHex(pkName));
                    }
                    else {
                        sb.append(pkName);
                    }
                }
            }
            else {
                // Non-PK labels end with the next sequence value: label "FK" with nameSeq 10000
                // gives "SYS_FK_10001".
                sb.append(++nameSeq);
            }
        }
        // This constructor skips setValue, so the generated name is not length-checked and does
        // not move nameSeq.
        SchemaObject child = new SchemaObject(this, sb.toString(), type, false);
        child.qualifier = qualifierName;
        child.container = containerName;
        return child;
    }

    public static QuotableName createQuotableName(String name, boolean isNameQuoted) {
        return new QuotableName(name, isNameQuoted);
    }
}
