package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.IssueAPI;
import com.ellefen.portal.api.MetadataAPI;
import com.ellefen.portal.api.PropertiesAPI;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.portal.impl.util.HexDigests;
import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class ConfigOptions implements PropertiesAPI
   {
   /**
    * PropertyStore Constructor
    *
    * @param factory A Factory object
    * @param template The PropertyTemplate for this PropertyStore
    */
   public ConfigOptions(FactoryAPI factory,PropertySchema template)
      {
      this.factory = factory;
      this.template = template;
      this.secrets = new PropertyContext(factory);

      keyValues = new TreeMap<String,Object>();
      validated = false;
      dirty = false;
      strict = false;
      }

   /**
    * PropertyStore Constructor
    *
    * @param o An existing PropertyStore object
    */
   protected ConfigOptions(ConfigOptions o)
      {
      factory = o.factory;
      template = o.template;
      // The map is shared, not copied, so both stores see each other's value changes. Validation
      // and dirty flags are copied and then diverge.
      keyValues = o.keyValues;
      secrets = o.secrets;
      validated = o.validated;
      dirty = o.dirty;
      strict = o.strict;
      }
    
   /**
    * Returns the factory
    */
   public FactoryAPI getFactory()
      {
      return factory;
      }

   /**
    * Returns true if this PropertyStore is marked as modified
    */
   public boolean isDirty()
      {
      return dirty;
      }

   public void setDirty(boolean dirty)
      {
      this.dirty = dirty;
      }

   public boolean isStrict()
      {
      return strict;
      }

   public void setStrict(boolean b)
      {
      strict = b;
      }

   /**
    * Returns this PropertyStore as a Properties instance.
    *
    * Note that the keys in a Properties object are case-sensitve, while
    * the keys in a PropertyStore are not.  Be sure to use all UPPER case
    * keys.
    */
   public Properties getProperties()
      {
      // The view is built over this store at construction.
      return propertiesView;
      }

   /**
    * Returns the internal storage for this PropertyStore
    */
   Map<String,Object> getKeyValues()
      {
      return keyValues;
      }

   /**
    * Sets the Database name for this Connection.  If databaseName is set, it will override
    * the DATABASENAME property
    *
    * @param databaseName The database name
    *
    * @see #setValue
    */
   public void setDatabaseName(String databaseName)
      {
      this.databaseName = databaseName;
      }

   /**
    * Gets the Database name.  If databaseName is empty, gets the DATABASENAME property
    *
    * @return databaseName
    */
   public String getDatabaseName()
      {
      if (StringUtil.isNullOrEmpty(databaseName))
         return getString("DatabaseName");
      else return databaseName;
      }

   /**
    * Returns the value for "name" as an object.
    *
    * @param name The name of the property to retrieve
    */
   public Object getValue(String name)
      {
      // Keys are stored upper case, so lookups ignore case.
      return keyValues.get(name.toUpperCase());
      }

   /**
    * Returns the boolean value for a named Property
    *
    * @param name The name of the property to retrieve
    *
    * @return true only if the value is set and true
    */
   public boolean getBoolean(String name)
      {
      Boolean b = getBooleanOrNull(name);
      return b != null && b.booleanValue();
      }

   /**
    * Returns true if name is a boolean property and is false
    *
    * @param name The name of the property to check
    */
   public boolean isFalse(String name)
      {
      Boolean b = getBooleanOrNull(name);
      return b != null && !b.booleanValue();
      }

   /**
    * Returns true if name is null
    *
    * @param name The name of the property to check
    */
   public boolean isNull(String name)
      {
      return keyValues.get(name.toUpperCase()) == null;
      }

   /**
    * Returns true if name is empty
    *
    * @param name The name of the property to check
    */
   @SuppressWarnings("unchecked")
   public boolean isEmpty(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         {
         return true;
         }
      else if (obj instanceof String)
         {
         return ((String)obj).isEmpty();
         }
      else if (obj instanceof char[])
         {
         return ((char[])obj).length == 0;
         }
      else return false;
      }

   /**
    * Returns true if name is an enum and its index equals value.
    *
    * @param name The name of the property to check
    */
   @SuppressWarnings("unchecked")
   public boolean isEnumValue(String name, int value)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return false;

      else if (obj instanceof Short)
         {
         return ((Short)obj) == value;
         }
      else
         {
         throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"ENUM");
         }
      }

   /**
    * Returns true if name is an enum and the name is equalsIgnoreCase enumName.
    *
    * @param name The name of the property to check
    */
   @SuppressWarnings("unchecked")
   public boolean isEnumNamed(String name, String enumName)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return false;

      else if (obj instanceof Short)
         {
         // Enums are stored as an index into the template's names for this property.
         return  template
             .getAllowedValues(name)[ ((Short)obj) ]
                .equalsIgnoreCase(enumName);
         }
      else
         {
         throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"ENUM");
         }
      }

   /**
    * Returns the boolean value for a named Property, or null.
    *
    * @param name The name of the property to retrieve
    *
    * @return null if no value is set
    */
   public Boolean getBooleanOrNull(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return null;

      else if (obj instanceof Boolean)
         return (Boolean)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"BOOLEAN");
      }

   /**
    * Returns the character value for a named Property, or null.
    *
    * @param name The name of the property to retrieve
    *
    * @return null if no value is set
    */
   public Character getCharacter(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return null;

      else if (obj instanceof Character)
         return (Character)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"CHARACTER");
      }

   /**
    * Returns the Double value for a named Property.
    *
    * @param name The name of the property to retrieve
    *
    * @return 0.0 if no value is set
    */
   public Double getDouble(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      // Unset numbers read as zero, not null, so "unset" and "zero" cannot be told apart here.
      if (obj == null)
         return 0.0;

      else if (obj instanceof Double)
         return (Double)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"DOUBLE");
      }

   /**
    * Returns the Integer value for a named Property.
    *
    * @param name The name of the property to retrieve
    *
    * @return 0 if no value is set
    */
   public Integer getInteger(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return 0;

      else if (obj instanceof Integer)
         return (Integer)obj;

      else if (obj instanceof Short)
         return (int)(Short)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"INTEGER or ENUM");
      }

   /**
    * Returns the JSONObject value for a named Property, or null.
    * The returned JSONObject will be a copy, and may be modified by the caller.
    *
    * @param name The name of the property to retrieve
    *
    * @return null if no value is set
    */
   public JSONObject getJSON(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         {
         return null;
         }
      else if (obj instanceof JSONObject)
         {
         JSONObject source = (JSONObject) obj;
         JSONObject copy = new JSONObject();
         // The copy omits the empty key, which holds the value's string form.
         for (String key : source.keySet())
            if (!key.isEmpty())
               copy.put(key,source.get(key));
         return copy;
         }
      else
         {
         throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"JSON");
         }
      }

   /**
    * Returns the Long value for a named Property.
    *
    * @param name The name of the property to retrieve
    *
    * @return 0 if no value is set
    */
   public Long getLong(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return 0L;

      else if (obj instanceof Long)
         return (Long)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"LONG");
      }

   /**
    * Returns the Map value for a named Property, or null.
    */
   public Map<String,String> getMap(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return null;

      else if (obj instanceof Map)
         return (Map)obj;

      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"MAP");
      }

   /**
    * Returns the string value for a named Property.
    *
    * @param name The name of the property to retrieve
    *
    * @return null if no value is set
    */
   public String getString(String name)
      {
      String key = name.toUpperCase();
      Object obj = keyValues.get(key);
      // Both null and String land here. An empty SERVERNAME falls back to HOSTNAME.
      if (obj == null || obj instanceof String)
         {
         String s = (String)obj;
         if (StringUtil.isNullOrEmpty(s) && "SERVERNAME".equals(key))
            {
            obj = keyValues.get("HOSTNAME");
            if (obj instanceof String) s = (String)obj;
            }
         return s;
         }
      else if (obj instanceof Short)
         return template.getAllowedValues(name)[ (Short)obj ];

      else if (obj instanceof JSONObject)
         {
         // A JSON value's string form is held under the empty key.
         obj = ((JSONObject)obj).get("");
         return (obj instanceof String) ? (String)obj : null;
         }
      else if (obj instanceof URI)
         return obj.toString();
      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"STRING or ENUM");
      }

   /**
    * Returns the URI value for a named Property.
    *
    * @param name The name of the property to retrieve
    *
    * @return null if no value is set
    */
   public URI getURI(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         {
         return null;
         }
      else if (obj instanceof URI)
         {
         return (URI)obj;
         }
      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"URI");
      }

   /**
    * Returns the decrypted characters of a named secret value.
    */
   public char[] getSecret(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      if (obj == null)
         return null;
      else if (obj instanceof char[])
         return secrets.decrypt((char[])obj);
      else throw factory.newException(null,9556,name,ConfigOptions.typeName(obj),"SECRET");
      }

   /**
    * Gives the type name used in mismatch messages. An enum's Short is reported as ENUM.
    */
   private static String typeName(Object obj)
      {
      if (obj instanceof Boolean)    return "BOOLEAN";
      if (obj instanceof Character)  return "CHARACTER";
      if (obj instanceof Double)     return "DOUBLE";
      if (obj instanceof Short)      return "ENUM";
      if (obj instanceof Integer)    return "INTEGER";
      if (obj instanceof JSONObject) return "JSON";
      if (obj instanceof Long)       return "LONG";
      if (obj instanceof Map)        return "MAP";
      if (obj instanceof char[])     return "SECRET";
      if (obj instanceof String)     return "STRING";
      if (obj instanceof URI)        return "URI";
      return obj.getClass().toString();
      }

   /**
    * Sets a property value
    *
    * @param name The name of the property to set
    * @param val A value consistent with the property's ValueType
    *
    * @exception PropertyException Thrown if there is a problem validating or encoding the value
    *
    * @see PropertyType
    */
   public void setValue(String name, Object val) throws PropertyException
      {
      storeValue(name,val,false,false);
      }

   public void setRawValue(String name, Object val) throws PropertyException
      {
      storeValue(name,val,false,true);
      }

   public void removeValue(String name)
      {
      keyValues.remove(name.toUpperCase());
      }

   /**
    * Parses a connection string and stores the values of the known properties.
    *
    * @param connString The connString
    * @param issues map to receive warnings and errors about properties, or null to throw on errors
    *
    * @exception PropertyException Thrown if there is a problem parsing or validating the connection string
    */
   void parse(String connString, Map<String,IssueAPI> issues) throws PropertyException
      {
      // A null connection string parses as empty.
      if (connString == null)
         connString = "";

      final PropertyStringParser reader = new PropertyStringParser(connString,true);

      int i = reader.getValueStart();
      int length = reader.getLength();

      while (i < length)
         {
         try
            {
            i += reader.parseNext(i);
            }
         catch (PropertyParseException ex)
            {
            // Without an issues map a parse error throws. With one, it is recorded under the empty
            // key and parsing stops; values stored so far are kept.
            if (issues == null)
               throw factory.newException(ex,9501,ex.getOffset());
            else
               {
               issues.put("",new PropertyIssue(ex));
               return;
               }
            }

         final String key = reader.getKey().toUpperCase();
         PropertyDefinition def = template.getDefinition(key);

         // An unknown key is reported once, and its first occurrence is the one recorded.
         if (def == null && issues != null)
            {
            if (issues.get(key) == null)
               issues.put(key,new PropertyIssue(reader,false));
            }

         if (def != null)
            {
            String val = reader.getValue();
            // Empty values are skipped, so an empty entry never overrides a default or an earlier
            // value.
            if (val.length() != 0)
               {
               try
                  {
                  storeValue(def.getName(),val,false,false);
                  if (issues != null)
                     {
                     issues.put(key,new PropertyIssue(reader,true));
                     // When the key is an alias, the issue is also recorded under the canonical
                     // name so lookups by either name find it.
                     if (!key.equalsIgnoreCase(def.getName()))
                        issues.put(def.getName(),new PropertyIssue(reader,true));
                     }
                  }
               catch (PropertyException ex)
                  {
                  if (issues == null)
                     throw ex;
                  else
                     {
                     // A PropertyException has no message: the issue takes the driver's exception
                     // for its code, whose message tells the problem.
                     Exception problem = factory.newException(ex.getCause(),ex.getErrorCode(),ex.getArguments());
                     issues.put(key,new PropertyIssue(reader,problem));
                     if (!key.equalsIgnoreCase(def.getName()))
                        issues.put(def.getName(),new PropertyIssue(reader,problem));
                     }
                  }
               }
            }
         }
      }

   /**
    * Converts from escaped chars, using the same scheme as appendEscaped.
    *
    * @param escaped escaped
    * @return escaped, with escapes removed
    */
   public static String unescape(CharSequence escaped)
      {
      // Strings without the marker are returned unchanged, without copying into a buffer.
      int escapeIndex = indexOfEscape(escaped,0);
      if (escapeIndex == -1)
         return escaped.toString();

      StringBuilder buff = new StringBuilder(escaped.length());

      int offset = 0;
      while (escapeIndex > -1)
         {
         buff.append(escaped.subSequence(offset,escapeIndex));
         char c = decodeEscape(escaped,escapeIndex+1);
         buff.append(c);
         // Each escape is four chars: the marker and three digits.
         offset = escapeIndex+4;
         escapeIndex = indexOfEscape(escaped,offset);
         }

      buff.append(escaped.subSequence(offset,escaped.length()));

      return buff.toString();
      }

   private static int indexOfEscape(CharSequence escaped, int index)
      {
      final int length = escaped.length();
      for (int i=index; i < length; ++i)
         {
         if (escaped.charAt(i) == ESCAPE)
            return i;
         }
      return -1;
      }

   /**
    * Set Property val, with leniency with respect to unknown properties
    *
    * @param name The name of the property to set
    * @param val A value consistent with the property's ValueType
    *
    * @exception PropertyException Thrown if there is a problem validating or encoding the value
    *
    * @see PropertyType
    */
   void setLenient(String name, String val) throws PropertyException
      {
      storeValue(name,val,true,false);
      }


   private void storeValue(String name, Object val, boolean lenient, boolean raw) throws PropertyException
      {
      if (name == null)
         return;
      String key = name.toUpperCase();

      // DATABASE is accepted as an alias and stored under DATABASENAME.
      if (key.equals("DATABASE"))
         key = "DATABASENAME";

      // These two keys configure the cipher directly and are never stored in keyValues, so they
      // never appear in serialized output.
      if (key.equals("RANDOMGENERATOR"))
         {
         if (isLockedChange(key,secrets.getRandomGenerator(),val))
            throw factory.newException(null,9557,key);
         if (val instanceof Short)
            {
            String[] names = factory.getRandomGeneratorNames();
            int s = (int)(Short)val;
            // A Short is an index into the generator names. Out-of-range indexes pick the last
            // name. With no names at all, "SecureRandom" is used.
            if (names == null || names.length == 0)
               val = "SecureRandom";
            else
               val = (s < 0 || s >= names.length) ? names[names.length-1] : names[s];
            }
         secrets.setRandomGenerator((String)val);
         return;
         }
      else if (key.equals("SECURERANDOMALGORITHM"))
         {
         if (isLockedChange(key,secrets.getSecureRandomAlgorithm(),val))
            throw factory.newException(null,9557,key);
         secrets.setSecureRandomAlgorithm((String)val);
         return;
         }

      PropertyType type = template.getValueType(key);
      if (type == null)
         {
         if (lenient)
            type = PropertyType.STRING;
         else
            throw factory.newException(null,9502,key);
         }

      // A null clears the entry only for secrets and for keys starting with '_'. For any other
      // property a null leaves the existing value in place.
      if (val == null)
         {
         if (type == PropertyType.SECRET)
            {
            if (isLockedChange(key,keyValues.get(key),val))
               throw factory.newException(null,9557,key);
            keyValues.put(key,(Object)null);
            }
         else if (key.charAt(0) == '_')
            keyValues.put(key,(Object)null);
         return;
         }

      // Secrets and raw values lose one layer of matching outer quotes, and doubled inner quotes
      // collapse. Example: 'it''s' becomes it's. A string of fewer than two chars is never
      // unquoted.
      if (val instanceof CharSequence && (raw || type == PropertyType.SECRET))
         {
         String s = val.toString();
         char c1 = s.length()  < 2 ? 0 : s.charAt(0),
              c2 = s.length()  < 2 ? 0 : s.charAt(s.length()-1);
         if (c1 == '\'' && c2 == '\'')
            s = s.substring(1,s.length()-1).replace("''","'");
         else if (c1 == '\"' && c2 == '\"')
            s = s.substring(1,s.length()-1).replace("\"\"","\"");
         // In raw mode a single backslash is dropped and a doubled one is kept doubled. Example:
         // a\b\\c becomes ab\\c.
         if (raw && s.indexOf('\\') > -1)
            {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<s.length(); ++i)
               {
               char c = s.charAt(i);
               if (c == '\\')
                  {
                  if (i+1 < s.length() && s.charAt(i+1) == '\\')
                     {
                     sb.append('\\');
                     sb.append('\\');
                     ++i;
                     }
                  }
               else
                  sb.append(c);
               }
            s = sb.toString();
            }
         val = s;
         }

      // The lock check runs after conversion, so the stored and new values are compared in the
      // same converted form.
      Object actual = type.convert(factory,template,key,val,secrets);

      if (isLockedChange(key,keyValues.get(key),actual))
         throw factory.newException(null,9557,key);

      // The actual value (typically) wrapped
      keyValues.put(key,actual);
      }


   /**
    * Before validation every change is allowed. Afterwards, changing a server or local property,
    * including setting or clearing it, is refused. Storing an equal value again is allowed.
    */
   private boolean isLockedChange(String key,Object old,Object newval)
      {
      if (validated == false)
         return false;
      if (old == null && newval == null)
         return false;
      if (old == null || newval == null || !old.equals(newval))
         {
         PropertyDefinition pt = template.getDefinition(key);
         if (isServer(pt) || isLocal(pt))
            return true;
         }
      return false;
      }

   /**
    * Normalizes and validates all values, then builds the serialized forms
    */
   public void normalizeAndValidate()
      {
      // Repeat calls do nothing until invalidate() resets the flag.
      if (validated)
         return;

      // The key set is copied because processors receive this store and may add or remove entries
      // while the loop runs.
      for (String key : new HashSet<String>(keyValues.keySet()))
         {
         PropertyValidator proc = template.getProcessor(key);
         if (proc != null)
            proc.normalize(factory,template.getDefinition(key),this);
         }

       // Validation starts only after every value is normalized, so a validator sees normalized
       // values of other properties.
       for (String key : new HashSet<String>(keyValues.keySet()))
         {
         PropertyValidator proc = template.getProcessor(key);
         if (proc != null)
            proc.validate(factory,template.getDefinition(key),this);
         }

      buildSerialized();

      validated = true;
      }

   private void buildSerialized()
      {
      StringBuilder server = new StringBuilder();
      StringBuilder local = new StringBuilder();
      StringBuilder all = new StringBuilder();
      // keyValues is a TreeMap, so keys are written in sorted order and the same values always
      // produce the same string.
      for (String key : keyValues.keySet())
         {
         PropertyDefinition def = template.getDefinition(key);

         if (keyValues.get(key) == null)
            continue;

         // When users may share a configuration, USER is left out of the server form.
         if (isServer(def) && (!factory.allowUsersToShareConfig() || !key.equals("USER")))
            {
            if (server.length() > 0)
               server.append(';');
            server.append(key);
            server.append('=');
            // In HIDE mode a secret writes nothing after "KEY=", so secrets appear with an empty
            // value.
            appendValue(server,def,keyValues.get(key),secrets,SerializeMode.HIDE);
            }

         if (isLocal(def))
            {
            if (local.length() > 0)
               local.append(';');
            local.append(key);
            local.append('=');
            appendValue(local,def,keyValues.get(key),secrets,SerializeMode.HIDE);
            }

         if (isSerializedInAll(def))
            {
            if (all.length() > 0)
               all.append(';');
            all.append(key);
            all.append('=');
            appendValue(all,def,keyValues.get(key),secrets,SerializeMode.HIDE);
            }
         }
      localSerialized = local.toString();
      serialized = server.toString();
      // If no property is marked for the all form, it falls back to the server form.
      if (all.length() == 0)
         allSerialized = serialized;
      else
         allSerialized = all.toString();
      }

   /**
    * Returns a string representation of all secrets (to be encoded for storage)
    *
    * @return a string consisting of all secrets
    */
   public String getEncryptedString()
      {
      StringBuilder sb = new StringBuilder();
      for (String key : keyValues.keySet())
         {
         PropertyDefinition def = template.getDefinition(key);
         if (def == null || def.getType() != PropertyType.SECRET)
            continue;

         if (sb.length() > 0)
            sb.append(';');
         sb.append(key);
         sb.append('=');
         // ENCRYPT writes the stored secret chars as they are held. A null secret yields just
         // "KEY=".
         appendValue(sb,def,keyValues.get(key),secrets,SerializeMode.ENCRYPT);
         }
      return sb.toString();
      }

   /**
    * Returns a digest of all non-empty secret values
    *
    * @return the digest of all secrets
    */
   /**
    * Whether a secret has a value that is not empty (a stored form, which hides them, has none).
    */
   public boolean hasSecrets()
      {
      for (String key : keyValues.keySet())
         if (template.getValueType(key) == PropertyType.SECRET
               && !StringUtil.isNullOrEmptyArray(getSecret(key)))
            return true;
      return false;
      }

   public String getSecretsDigest()
      {
      StringBuilder sb = new StringBuilder();
      // Secrets are joined in sorted key order and empty ones are skipped, so the digest depends
      // only on non-empty secret values.
      for (String key : keyValues.keySet())
         {
         if (template.getValueType(key) != PropertyType.SECRET)
            continue;

         char[] secret = getSecret(key);
         if (StringUtil.isNullOrEmptyArray(secret))
            continue;

         if (sb.length() > 0)
            sb.append(';');
         sb.append(secret);
         }
      try
         {
         return HexDigests.digestHex(sb.toString());
         }
      catch (NoSuchAlgorithmException ex)
         {
         throw factory.newException(ex,9922,null);
         }
      }

   public static String defaultValueString(PropertyDefinition def)
      {
      StringBuilder b = new StringBuilder();
      appendValue(b,def,def.getDefaultValue(),null,SerializeMode.HIDE);
      return b.toString();
      }

   /**
    * Returns the resolved values of the given arguments, concatenated.
    * An argument is either
    * <ul>
    * <li>a list of property names separated by a bar (|), of which the first with a value is used, or</li>
    * <li>surrounded by apostrophes, in which case it is used literally</li>
    * </ul>
    *
    * @param arg The arguments to resolve
    * @param api Used to look up connection properties that are not set here, or null
    *
    * @return the resolved values
    */
   public String resolveAll(String[] arg, MetadataAPI api)
      {
      StringBuilder buffer = new StringBuilder();
      for (String tmp : arg)
         appendResolved(buffer,tmp,api);
      return buffer.toString();
      }


   /**
    * Returns the resolved value of the given argument.
    * An argument is either
    * <ul>
    * <li>a list of property names separated by a bar (|), of which the first with a value is used, or</li>
    * <li>surrounded by apostrophes, in which case it is used literally</li>
    * </ul>
    *
    * @param arg The argument to resolve
    * @param api Used to look up connection properties that are not set here, or null
    *
    * @return the resolved value
    */
   public String resolve(String arg, MetadataAPI api)
      {
      StringBuilder buffer = new StringBuilder();
      appendResolved(buffer,arg,api);
      return buffer.toString();
      }

   /**
    * An arg quoted like 'abc' is used literally as abc. Otherwise the bar-separated names are
    * tried in order, and the first with a value wins.
    */
   private void appendResolved(StringBuilder buffer, String arg, MetadataAPI api)
      {
      if (StringUtil.isNullOrEmpty(arg))
         return;

      if (arg.matches("'.*'"))
         {
         buffer.append(arg.substring(1,arg.length()-1));
         return;
         }

      String[] tmps = arg.split("\\|");
      for (String val : tmps)
         {
         Object resolveValue = null;

         PropertyDefinition pd = template.getDefinition(val);
         if (pd != null)
            resolveValue = keyValues.get(pd.getName().toUpperCase());

         // The api is asked only for names that are not defined here or have no value set here.
         if (api != null)
            {
            if (pd == null || resolveValue == null)
               {
               resolveValue = api.getConnectionProperty(val);
               }
            }

         if (resolveValue != null)
            {
            appendValue(buffer,pd,resolveValue,secrets,SerializeMode.DECRYPT);
            break;
            }
         }
      }

   // Returns true if c is a valid XML character
   private static boolean isXmlChar(char c)
      {
      return    c == 0x9
             || c == 0xA
             || c == 0xD
             || c >= 0x20   && c <= 0xD7FF
             || c >= 0xE000 && c <= 0xFFFD;
      }

   enum SerializeMode
      {
      HIDE,ENCRYPT,DECRYPT;
      }

   /* Appends a value in serialized form; secrets are hidden, encrypted or decrypted according to mode. */
   private static void appendValue(StringBuilder buff, PropertyDefinition pt, Object val, PropertyContext secrets, SerializeMode mode)
      {
      if (val == null)
         return;

      else if (val instanceof Boolean)
         buff.append(((Boolean)val) ? '1' : '0');
      else if (val instanceof Character)
         buff.append(Integer.toString(((Character)val).charValue()));
      else if (val instanceof Map)
         {
         // A map is written as (k=v;k2=v2), with each key and value escaped.
         Map map = (Map)val;
         buff.append('(');
         boolean first = true;
         for (Map.Entry e : (Set<Map.Entry>)map.entrySet())
            {
            if (first)
               first = false;
            else
               buff.append(';');
            appendEscaped(buff,(CharSequence)e.getKey());
            buff.append('=');
            appendEscaped(buff,(CharSequence)e.getValue());
            }
         buff.append(')');
         }
      else
         {
         if (val instanceof char[])
            {
            // HIDE omits the secret entirely. DECRYPT writes the plain text. ENCRYPT writes the
            // stored form.
            switch (mode)
               {
               case HIDE:
                  return;

               case DECRYPT:
                  val = new CharArraySequence(secrets.decrypt((char[])val));
                  break;

               case ENCRYPT:
                  val = new CharArraySequence(((char[])val));
                  break;
               }
            }

         // Enums are stored as a Short index and written as the allowed value name at that index.
         if (val instanceof Short)
            val =  ((String[])pt.getMaximum())[ (Short)val ];

         // In DECRYPT mode the text is appended unescaped, because resolved values go to callers
         // rather than into a connection string.
         CharSequence display = val instanceof CharSequence ? (CharSequence)val : val.toString();

         if (mode == SerializeMode.DECRYPT)
            buff.append(display);
         else
            appendEscaped(buff,display);
         }
      }

   private static void appendEscaped(StringBuilder buff, CharSequence seq)
      {
      for (int i=0; i<seq.length(); ++i)
         {
         char c = seq.charAt(i);

         // Delimiters, quotes, parentheses and the marker itself are escaped, so a serialized
         // value never ends a pair or list early and unescape can restore it. Chars outside the
         // XML range are escaped too.
         if (   !isXmlChar(c)
             || c == ';' || c == '=' || c == '\'' || c == '"' || c == '(' || c == ')' || c == ESCAPE)
            appendEscapedChar(buff,c);
         else
            buff.append(c);
         }
      }

   private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmno".toCharArray();

   private static final char ESCAPE = 0xB7; // marks the start of an escaped character

   private static final char FIRST_CHAR = ALPHABET[0];

   private static final int ALPHABET_SIZE = ALPHABET.length;

   /**
    * Indexed by letter minus 'A', from 'A' through 'o'. The slots between 'Z' and 'a' stay 0 and
    * are never written by appendEscapedChar.
    */
   private static final int[] DECODE_TABLE = new int[ALPHABET[ALPHABET_SIZE-1]-FIRST_CHAR+1];
   static
      {
      for (int i=0; i<ALPHABET.length; ++i)
         DECODE_TABLE[ALPHABET[i]-FIRST_CHAR] = i;
      }

   /**
    * Writes the marker plus three base-41 digits, least significant first. 41^3 = 68921 covers
    * every char value up to 0xFFFF. Example: ';' (59) gives 59%41 = 18 'S', then 1 'B', then 0
    * 'A', so it becomes marker+"SBA".
    */
   private static void appendEscapedChar(StringBuilder buff, char c)
      {
      buff.append(ESCAPE);
      int i = (int)c;
      buff.append(ALPHABET[(i)%ALPHABET_SIZE]); i = (i-i%ALPHABET_SIZE)/ALPHABET_SIZE;
      buff.append(ALPHABET[(i)%ALPHABET_SIZE]); i = (i-i%ALPHABET_SIZE)/ALPHABET_SIZE;
      buff.append(ALPHABET[(i)%ALPHABET_SIZE]);
      }

   /**
    * Reverses appendEscapedChar. It expects three alphabet letters at offset, least significant
    * first.
    */
   private static char decodeEscape(CharSequence seq, int offset)
      {
      int result = DECODE_TABLE[seq.charAt(offset++)-FIRST_CHAR];
      result += DECODE_TABLE[seq.charAt(offset++)-FIRST_CHAR]*ALPHABET_SIZE;
      result += DECODE_TABLE[seq.charAt(offset++)-FIRST_CHAR]*ALPHABET_SIZE*ALPHABET_SIZE;
      return (char)result;
      }


    public PropertySchema getTemplate()
      {
      return template;
      }


   public String getSerialized()
      {
      if (validated == false)
         throw factory.newException(null,9558,null);
      return serialized;
      }


   public String getLocalSerialized()
      {
      if (validated == false)
         throw factory.newException(null,9558,null);
      return localSerialized;
      }

   public String getAllSerialized()
      {
      if (validated == false)
         throw factory.newException(null,9558,null);
      return allSerialized;
      }


   /**
    * Clears the cached serialized forms, so the getters throw until normalizeAndValidate runs
    * again. It also marks the store modified.
    */
   public void invalidate()
      {
      validated = false;
      serialized = null;
      localSerialized = null;
      allSerialized = null;
      dirty = true;
      }

   @Override
   public String toString()
      {
      StringBuilder buff = new StringBuilder("{");
      for (Map.Entry<String,Object> e : keyValues.entrySet())
         {
         PropertyDefinition pt = template.getDefinition(e.getKey());
         if (buff.length() > 1) buff.append(", ");
         buff.append(e.getKey()).append('=');
         // Secrets never print, not even in hidden form.
         if (pt != null && pt.getType() == PropertyType.SECRET)
            buff.append("«SECRET»");
         else
            appendValue(buff,pt,e.getValue(),secrets,SerializeMode.HIDE);
         }
      buff.append('}');
      return buff.toString();
      }

   /*
    * The definitions mark no server, local or "all" options as such: the options flagged
    * FLAG_REQUIRED identify the session and make the server form, those flagged FLAG_READ_ONLY are
    * local, and the all form holds every option that is set.
    */
   private static boolean isServer(PropertyDefinition def)
      {
      return def != null && def.isRequired();
      }

   private static boolean isLocal(PropertyDefinition def)
      {
      return def != null && def.isReadOnly();
      }

   private static boolean isSerializedInAll(PropertyDefinition def)
      {
      return true;
      }

   // The names by which the driver's classes read the options.

   public int getInt(String name)
      {
      return getInteger(name);
      }

   public int getIntOption(String name)
      {
      return getInteger(name);
      }

   public Integer getIntegerOption(String name)
      {
      return getInteger(name);
      }

   public Long getLongOption(String name)
      {
      return getLong(name);
      }

   public boolean getBooleanOption(String name)
      {
      return getBoolean(name);
      }

   public boolean isTrue(String name)
      {
      return getBoolean(name);
      }

   public boolean isEnabled(String name)
      {
      return getBoolean(name);
      }

   public boolean isSet(String name)
      {
      return getBoolean(name);
      }

   public boolean isDisabled(String name)
      {
      return isFalse(name);
      }

   /**
    * Returns the characters of a text or secret value, secrets decrypted, or null if no value is
    * set.
    */
   public char[] getCharArray(String name)
      {
      Object obj = keyValues.get(name.toUpperCase());
      return obj instanceof char[] ? getSecret(name) : obj == null ? null : getString(name).toCharArray();
      }

   public char[] getChars(String name)
      {
      return getCharArray(name);
      }

   public char[] getOptionValue(String name)
      {
      return getCharArray(name);
      }

   public String expandOption(String arg, MetadataAPI api)
      {
      return resolve(arg,api);
      }

   public String expandPattern(String[] arg, MetadataAPI api)
      {
      return resolveAll(arg,api);
      }

   /**
    * The server form, which identifies the session these options open.
    */
   public String getSessionOptions()
      {
      return getSerialized();
      }

   public String getIdentifier()
      {
      return getSerialized();
      }

   public String toKeyString()
      {
      return getSerialized();
      }

   /**
    * The all form, with every option that is set.
    */
   public String toOptionString()
      {
      return getAllSerialized();
      }

   public String toOptionsString()
      {
      return getAllSerialized();
      }

   /**
    * The form that tells whether two option sets open the same session: every option set but the
    * secrets, which the user hash stands for (a stored form hides them).
    */
   public String toComparableString()
      {
      if (validated == false)
         throw factory.newException(null,9558,null);
      StringBuilder sb = new StringBuilder();
      for (String key : keyValues.keySet())
         {
         PropertyDefinition def = template.getDefinition(key);
         if (keyValues.get(key) == null || (def != null && def.getType() == PropertyType.SECRET))
            continue;
         if (sb.length() > 0)
            sb.append(';');
         sb.append(key).append('=');
         appendValue(sb,def,keyValues.get(key),secrets,SerializeMode.HIDE);
         }
      return sb.toString();
      }

   public void setModified(boolean modified)
      {
      setDirty(modified);
      }

   public void setApplied(boolean applied)
      {
      this.applied = applied;
      }

   public boolean isRefreshRequested()
      {
      return refreshRequested;
      }

   public void setRefreshRequested(boolean refreshRequested)
      {
      this.refreshRequested = refreshRequested;
      }

    private PropertiesView propertiesView = new PropertiesView(this);

    private final FactoryAPI factory;
    private final PropertySchema template;
    private boolean validated;
    private String localSerialized;
    private String allSerialized;
    private String serialized;
    private boolean dirty;
    private boolean strict;
    private boolean applied;
    private boolean refreshRequested;
    private final PropertyContext secrets;
    private final Map<String,Object> keyValues;
    private String databaseName = "";

    }
