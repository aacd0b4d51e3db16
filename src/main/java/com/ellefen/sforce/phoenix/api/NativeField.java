/*
 * Adds native-type data to a metadata field: the native type, resolved by external name through
 * the connection's type factory, a formatting pattern, an optional extraction regex, and several
 * boolean markers kept as bits in the inherited _flags word. The constructors and alterType set
 * precision, scale, length and the type template from the native type, and persistDimensions
 * writes back only the dimensions the type's precision source lets vary. The XML persist and parse
 * methods round-trip the markers, the formatting and the regex as attributes named by
 * AbstractDatabaseMetadata constants. The regex is set directly, read from XML, or derived lazily
 * from a formatting pattern that starts with '~'.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class NativeField extends MetaField {
	/**
	 * Taken from the owning NativeMetaObject; it supplies the type factory for lookups and for
	 * sized type copies.
	 */
	protected final ConnectionContext factory;

	/**
	 * This can be a sized copy made by alterType when the field's precision or scale differ from
	 * those of the looked-up type.
	 */
	protected NativeType nativeType;

	/**
	 * A format pattern for this field. A pattern that starts with {@code "~"} is
	 * compiled as the extraction regular expression.
	 */
	private String formatPattern = null;

	/**
	 * Once true, extractRegex is final; until then, getRegex derives it from formatPattern.
	 */
	private boolean regexResolved = false;
	private Pattern extractRegex = null;

	/**
	 * Create a NativeField of the given native type.
	 * @param parent
	 * @param type
	 */
	public NativeField(MetadataNode parent, String type) {
		super(parent, type);
		// The parent's object must be a NativeMetaObject, or this cast fails.
		factory = ((NativeMetaObject)parent.getObject()).getFactory();
		nativeType = factory.getTypeFactory().getTypeByExternalNativeName(type);
		// Dimensions come straight from the type template, and length mirrors precision.
		hsqlType = nativeType.getTypeTemplate();
		precision = hsqlType.getJDBCPrecision();
		length = precision;
		scale = hsqlType.getJDBCScale();
	}

	public NativeField(MetadataNode parent, String name, String type, long precision, int scale) {
		super(parent, type);
		factory = ((NativeMetaObject)parent.getObject()).getFactory();
		setName(name);
		// alterType resolves the type and sets the dimensions and template; the given precision
		// and scale apply only when the type's precision source allows them.
		alterType(type, precision, scale);
	}

	protected NativeField(NativeMetaObject parent, NativeField original) {
		super(parent, original);
		factory = parent.getFactory();
		// Shares the original's native type, pattern, parent field and compiled regex instead of
		// recomputing them.
		nativeType = original.nativeType;
		formatPattern = original.formatPattern;
		parentField = original.parentField;
		regexResolved = original.regexResolved;
		extractRegex = original.extractRegex;
	}

	@Override
	protected NativeField copyOf(Map<MetadataElement, String> labelMap, boolean includeChildObject, int index) {
		// Index 0 keeps this field's path. Any other index builds an ordinal path under
		// parentField's path, so a nonzero index requires parentField to be set.
		return copyOf(labelMap, includeChildObject, index == 0 ? metaPath
				: new MetaPath(parentField.getMetaPath(), index, SqlType.SIMPLE_ORDINAL));
	}

	@Override
	protected NativeField copyOf(Map<MetadataElement, String> labelMap, boolean includeChildObject, MetaPath newPath) {
		// The copy belongs to this field's owner, which must be a NativeMetaObject.
		return (NativeField)copyOfImpl(new NativeField((NativeMetaObject)owner, this), labelMap, includeChildObject, newPath);
	}

	public void alterType(String typeName, long precision, int scale) {
		nativeType = factory.getTypeFactory().getTypeByExternalNativeName(typeName);
		// Precision sources 1 and 2 take the caller's precision and scale, while any other source
		// uses the type's own JDBC precision and scale; in both cases length mirrors precision.
		switch (nativeType.getPrecisionSource()) {
		case 1:
		case 2:
			this.precision = (int)precision;
			this.scale = scale;
			length = this.precision;
			break;
		default:
			this.precision = nativeType.getJDBCPrecision();
			this.scale = nativeType.getJDBCScale();
			length = this.precision;
		}
		// A sized copy of the type is made when there is no template yet or the dimensions differ
		// from the type's. For example, a type with precision 255 altered to 50 gets a copy with
		// precision 50, so the template matches the field.
		if (hsqlType == null
				|| nativeType.getJDBCPrecision() != this.precision
				|| nativeType.getJDBCScale() != this.scale) {
			nativeType = factory.getTypeFactory().copyType(nativeType.getNativeTypeId(), nativeType.getNativeTypeId(), (long) this.precision, this.scale, nativeType.getProfileString());
		}
		hsqlType = nativeType.getTypeTemplate();
	}

	@Override
	public boolean isSame(MetaField field) {
		if (!super.isSame(field)) return false;
		if (!(field instanceof NativeField)) return false;
		NativeField other = (NativeField)field;
		// After the base comparison, two native fields differ when their formatting patterns
		// differ; the regex is not compared.
		if (!areObjectsEquivalent(formatPattern, other.formatPattern)) { return false; }
		return true;
	}

	/**
	 * @return the id of the native type
	 */
	@Override
	public int getNativeTypeId() {
		return nativeType.getNativeTypeId();
	}

	public NativeType getNativeType() {
		return nativeType;
	}

	public final ConnectionContext getFactory() {
		return factory;
	}

	@Override
	protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
		super.persistNativeAttributes(writer);
		// Each marker is written only when set, and parseNativeAttributes restores the others
		// through their false defaults.
		if (this.isDeleteFlag()) {
			writer.writeAttribute(AbstractDatabaseMetadata.DELETE_FLAG_ATTR, "true");
		}
		if (this.isLastUpdated()) {
			writer.writeAttribute(AbstractDatabaseMetadata.TIMESTAMP_ATTR, "true");
		}
		if (this.isBadKeyCandidate()) {
			writer.writeAttribute(AbstractDatabaseMetadata.NOT_KEY_ATTR, "true");
		}
		if (formatPattern != null) {
			writer.writeAttribute(AbstractDatabaseMetadata.FORMATTING_ATTR, formatPattern);
		}
		// A regex is written only once it exists (set, parsed or already derived). A '~'
		// formatting pattern whose regex was not yet derived is still saved as formatting, so
		// loading can derive the regex again.
		if (extractRegex != null) {
			writer.writeAttribute(AbstractDatabaseMetadata.REGEX_ATTR, extractRegex.pattern());
		}
	}

	@Override
	protected void persistDimensions(XMLStreamWriter writer, MetaField base) throws XMLStreamException {
		// A dimension is written only when this precision source lets it vary and its value
		// differs from base: source 1 writes precision, source 2 writes length, and both write
		// scale. Other sources write nothing, because alterType takes those values from the type.
		switch (nativeType.getPrecisionSource()) {
		case 1:
			if (precision != base.getPrecision()) {
				writer.writeAttribute("precision", Integer.toString(precision));
			}
			if (scale != base.getScale()) {
				writer.writeAttribute("scale", Integer.toString(scale));
			}
			break;
		case 2:
			if (length != base.getLength()) {
				writer.writeAttribute("length", Integer.toString(length));
			}
			if (scale != base.getScale()) {
				writer.writeAttribute("scale", Integer.toString(scale));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void parseNativeAttributes(XMLStreamReader reader) throws XMLStreamException {
		super.parseNativeAttributes(reader);

		this.setLastUpdated(getAttributeValue(reader, null, AbstractDatabaseMetadata.TIMESTAMP_ATTR, false));
		this.setDeleteFlag(getAttributeValue(reader, null, AbstractDatabaseMetadata.DELETE_FLAG_ATTR, false));
		this.setBadKeyCandidate(getAttributeValue(reader, null, AbstractDatabaseMetadata.NOT_KEY_ATTR, false));
		this.setFormatting(reader.getAttributeValue(null, AbstractDatabaseMetadata.FORMATTING_ATTR));

		String regex = reader.getAttributeValue(null, AbstractDatabaseMetadata.REGEX_ATTR);
		if (regex != null) {
			regexResolved = true;
			// The parsed regex is marked resolved, so getRegex won't replace it with one derived
			// from the formatting pattern.
			extractRegex = Pattern.compile(regex);	// this might throw a PatternSyntaxException
		}
	} // parseNativeAttributes

	/* Field Properties */

	/**
	 * @return the deleteFlag
	 */
	public boolean isDeleteFlag() {
		// Each marker owns one bit of _flags. Its setter clears that bit and sets it again only
		// when the flag is true, leaving the other bits unchanged.
		return (_flags & 0x200000) != 0;
	}

	/**
	 * @param flag true if this field is a flag field that is true for records that should be deleted
	 */
	public void setDeleteFlag(boolean flag) {
		_flags = (_flags & ~0x200000) | (flag ? 0x200000 : 0);
	}

	/**
	 * @return the lastUpdated
	 */
	public boolean isLastUpdated() {
		return (_flags & 0x2000) != 0;
	}

	/**
	 * @param flag the lastUpdated to set
	 */
	public void setLastUpdated(boolean flag) {
		_flags = (_flags & ~0x2000) | (flag ? 0x2000 : 0);
	}

	/**
	 * @param formatPattern the formatting to set
	 */
	public void setFormatting(String formatPattern) {
		// Changing the formatting doesn't reset regexResolved, so a regex that was already derived
		// or set stays in effect.
		this.formatPattern = NativeType.internFormat(formatPattern);
	}

	/**
	 * @return the formatting
	 */
	public String getFormatting() {
		return formatPattern;
	}

	public String getExpression() {
		return null;
	}

	public void setExtractPattern(String regex) {
		// Marking the regex resolved right away means a later getRegex call won't replace it with
		// one derived from the formatting.
		regexResolved = true;
		extractRegex = Pattern.compile(regex);
	}

	public String getExtractPattern() {
		Pattern regex = getRegex();
		return regex == null ? null : regex.pattern();
	}

	public Pattern getRegex() {
		if (!regexResolved) {
			// Derived once: a formatting pattern starting with '~' has the rest compiled, so
			// '~(\d+)' becomes (\d+); a null or other pattern gives no regex, and regexResolved
			// caches the outcome.
			if (formatPattern != null && formatPattern.startsWith("~")) {
				extractRegex = Pattern.compile(formatPattern.substring(1));
			} else {
				extractRegex = null;
			}
			regexResolved = true;
		}
		return extractRegex;
	}

	public void setFromHttpContent(boolean flag) {
		// The content, header and ignorable-error markers use bits 0x2000000, 0x4000000 and
		// 0x8000000 of _flags.
		_flags = (_flags & ~0x2000000) | (flag ? 0x2000000 : 0);
	}

	public boolean fromHttpContent() {
		return (_flags & 0x2000000) != 0;
	}

	public void setFromHttpHeader(boolean flag) {
		_flags = (_flags & ~0x4000000) | (flag ? 0x4000000 : 0);
	}

	public boolean fromHttpHeader() {
		return (_flags & 0x4000000) != 0;
	}

	public void setErrorIgnorable(boolean flag) {
		_flags = (_flags & ~0x8000000) | (flag ? 0x8000000 : 0);
	}

	public boolean canIgnoreError() {
		return (_flags & 0x8000000) != 0;
	}

	public void setBadKeyCandidate(boolean flag) {
		_flags = (_flags & ~0x400000) | (flag ? 0x400000 : 0);
	}

	public boolean isBadKeyCandidate() {
		return (_flags & 0x400000) != 0;
	}
}
