/*
 * Converts string field values in both directions. Reading (`toJava`) applies the field's
 * formatting code to pick part of the raw string, cuts it to the field precision and canonicalises
 * it. Writing (`toNative`) only truncates to precision. Query output (`toQuery`) quotes according
 * to the native type's formatting, and `toString` abbreviates for display.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.ValueFormatter;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A StringConverter provides code to convert Java String objects to/from the native values of a particular native type.
 * 
 */
public class StringConverter extends BaseTypeConverter
{

   /**
    * The class keeps no instance state, so this one shared instance can serve every field.
    */
   public static final StringConverter INSTANCE = new StringConverter();

   /**
    * Convert the native value of this type from a String to a Java String correctly handling any field-specific
    * formatting
    */
   public String toJavaString(Object rval, NativeField field, AbstractRestSession sess) throws ApiException
   {
      if (rval == null)
      {
         return null;
      }
      String s = (String) rval;
      // The first character of the formatting selects a mode, and the remaining characters are its
      // arguments.
      String formatting = field.getFormatting();

      // no usable formatting attribute: treat as unformatted
      if (formatting == null || formatting.length() <= 1 || formatting == NativeType.TYPED_LITERAL_FORMAT
            || formatting == NativeType.QUOTED_LITERAL_FORMAT || formatting == NativeType.UNQUOTED_FORMAT)
      {
         // The markers are compared by identity, so only those exact constant instances count. A
         // single space matches no case, which leaves `s` unchanged.
         formatting = " ";
      }

      switch (formatting.charAt(0))
      {
      case '*':
      {
         // The second character is the separator and the remaining digits are a 1-based segment
         // number. For example, `*,3` requests index 2 split on commas.
         s = CoreUtils.getNthSegment((CharSequence) s, Integer.parseInt(formatting.substring(2)) - 1,
               formatting.charAt(1));
         break;
      }
      case '+':
      case '-':
      {
         // A `+` code counts the start from the front and a `-` code counts back from the end. An
         // optional `,len` limits how many characters are taken.
         int sep = formatting.indexOf(',');

         int start;
         int end;
         if (sep == -1)
         {
            start = Integer.parseInt(formatting.substring(1));
            if (formatting.charAt(0) == '-')
            {
               // For example, `-3` on "abcdef" gives start 3 and end 6, yielding "def". A count
               // longer than the string clamps start to 0.
               start = Math.max(0, s.length() - start);
            }
            end = s.length();
         }
         else
         {
            start = Integer.parseInt(formatting.substring(1, sep));
            if (formatting.charAt(0) == '-')
            {
               start = Math.max(0, s.length() - start);
            }

            // The number after the comma is a length, not an end index. For example, `+2,3` on
            // "abcdef" gives start 2 and end min(6, 5) = 5, yielding "cde".
            end = Integer.parseInt(formatting.substring(sep + 1));
            // end can lie past the end of the string
            end = Math.min(s.length(), start + end);
         }

         // This happens when a forward start lies past the string, for example `+10` on "abc",
         // where start is 10 and end is 3. When start equals end, `substring` also yields "".
         if (start > end)
         {
            // an empty range yields the empty string rather than null
            s = "";
         }
         else
         {
            s = s.substring(start, end);
         }
         break;
      }
      case '^':
         // excluded formatting
         if (formatting.substring(1).equals(s))
         {
            // The rest of the formatting is a sentinel that reads as null, compared exactly and
            // case-sensitively. For example, `^N/A` maps "N/A" to null.
            s = null;
         }
         break;
      case '~':
         // regex formatting
         Pattern p = field.getRegex();
         // The pattern comes from the field, not from the formatting text. The whole string must
         // match, and capture group 1 becomes the value, so the pattern needs at least one group.
         Matcher m = p.matcher(s);
         if (m.matches())
         {
            s = m.group(1);
         }
         else
         {
            s = null;
         }
         break;
      }

      // Truncate inside Java
      if (s != null && s.length() > field.getPrecision())
      {
         // Truncation runs after formatting, so precision limits the extracted text rather than
         // the raw value.
         s = s.substring(0, field.getPrecision());
      }

      return ValueConverter.canonicalString(s);
   }

   /**
    * Convert the Java String object to the native format of this type, truncating as appropriate for the target field
    */
   public Object truncateToPrecision(String val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // `val` must not be null, because `length()` is called on it directly.
      String result = val;
      if (result.length() > field.getPrecision())
      {
         result = result.substring(0, field.getPrecision());
      }

      return result;
   }

   public Object quoteForQuery(String val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // This uses the native type's formatting, unlike `toJavaString`, which reads the field's own
      // formatting.
      if (field.getNativeType().getFormatting() == NativeType.TYPED_LITERAL_FORMAT
            || field.getNativeType().getFormatting() == NativeType.QUOTED_LITERAL_FORMAT)
      {
         if (val == null)
         {
            return "null";
         }
         else
         {
            if (val.indexOf('\'') == -1)
            {
               // When there is no apostrophe, the value is wrapped directly and the `replace` step
               // is skipped.
               return '\'' + val + '\'';
            }

            // Embedded quotes are doubled, so O'Brien becomes 'O''Brien'.
            return '\'' + val.replace("'", "''") + '\'';
         }
      }
      else if (field.getNativeType().getFormatting() == NativeType.UNQUOTED_FORMAT)
      {
         // not quoted, null becomes empty string
         return val == null ? "" : val;
      }
      // Any other formatting passes the value through unchanged, including null.
      return val;
   }

   public String toStringValue(String val, NativeField field, AbstractRestSession sess) throws ApiException
   {
      // The display form is capped by passing a limit of 128 to `abbreviate`.
      return ValueFormatter.abbreviate(val, 128);
   }

   @Override
   public Object toQueryValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return quoteForQuery((String) value, field, sess);
   }

   @Override
   public Object toNativeValue(final Object value, final NativeField field, final AbstractRestSession sess) throws ApiException
   {
      return truncateToPrecision((String) value, field, sess);
   }

   @Override
   public String toString(final Object value, final Object field, final Object session) throws ApiException
   {
      return toStringValue((String) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toQuery(final Object value, final Object field, final Object session) throws ApiException
   {
      // The untyped entry points call the worker methods directly, so they reach the same code as
      // `toQueryValue` and `toNativeValue`.
      return quoteForQuery((String) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toNative(final Object value, final Object field, final Object session) throws ApiException
   {
      return truncateToPrecision((String) value, (NativeField) field, (AbstractRestSession) session);
   }

   @Override
   public Object toJava(final Object value, final Object field, final Object session) throws ApiException
   {
      // The raw value is passed uncast, because `toJavaString` checks for null before casting it
      // to `String`.
      return toJavaString(value, (NativeField) field, (AbstractRestSession) session);
   }

}
