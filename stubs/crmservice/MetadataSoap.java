package crmservice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Stand-in for the CRM web service, for tests and tries: the metadata SOAP API at
 * /services/Soap/m/{version}, with the operations the driver calls: describeMetadata,
 * listMetadata and readMetadata, createMetadata of custom objects and fields (they become tables
 * and columns), updateMetadata of profiles (their field permissions are kept), and deleteMetadata
 * of custom objects and fields.
 */
final class MetadataSoap {
  static final String NS = "http://soap.sforce.com/2006/04/metadata";

  private final CrmData data;

  MetadataSoap(CrmData data) {
    this.data = data;
  }

  CrmService.Reply handle(Element header, Element op) {
    String name = op.getLocalName();
    Xml x = new Xml().open(name + "Response");
    try {
      data.session(Xml.text(Xml.child(header, "SessionHeader"), "sessionId"));
      switch (name) {
        case "describeMetadata":
          x.open("result");
          // Only CustomObject and Profile are described here, whereas the real API describes every
          // metadata type the org supports.
          for (String[] type : new String[][] {{"CustomObject", "objects", "object"}, {"Profile", "profiles", "profile"}}) {
            x.open("metadataObjects").leaf("directoryName", type[1]).leaf("inFolder", false).leaf("metaFile", false)
                .leaf("suffix", type[2]).leaf("xmlName", type[0]).close("metadataObjects");
          }
          x.leaf("organizationNamespace", "").leaf("partialSaveAllowed", true).leaf("testRequired", false).close("result");
          break;
        case "listMetadata":
          for (Element query : Xml.children(op)) {
            if (query.getLocalName().equals("queries")) {
              list(x, Xml.text(query, "type"));
            }
          }
          break;
        case "readMetadata":
          read(x, Xml.text(op, "type"), Xml.texts(op, "fullNames"));
          break;
        case "createMetadata":
        case "updateMetadata":
          for (Element m : Xml.children(op)) {
            if (m.getLocalName().equals("metadata")) {
              String type = m.getAttributeNS(Xml.XSI, "type");
              save(x, name.equals("createMetadata"), type.substring(type.indexOf(':') + 1), m);
            }
          }
          break;
        case "deleteMetadata":
          for (String fullName : Xml.texts(op, "fullNames")) {
            delete(x, Xml.text(op, "type"), fullName);
          }
          break;
        default:
          return PartnerSoap.clientFault("No operation available for request {" + NS + "}" + name + " in this stand-in");
      }
    } catch (CrmFault f) {
      return new CrmService.Reply(500, "text/xml; charset=utf-8", PartnerSoap.envelope(NS, "", PartnerSoap.fault(NS, f)));
    }
    return new CrmService.Reply(200, "text/xml; charset=utf-8", PartnerSoap.envelope(NS, "", x.close(name + "Response").toString()));
  }

  private void list(Xml x, String type) {
    List<String> names = new ArrayList<String>();
    // Only Profile and CustomObject are listed; a query for any other type yields no results here
    // instead of that type's components.
    if ("Profile".equals(type)) {
      names.addAll(data.profiles.keySet());
    } else if ("CustomObject".equals(type)) {
      for (CrmData.SObjectType t : data.objects.values()) {
        names.add(t.name);
      }
    }
    for (String n : names) {
      x.open("result").leaf("fileName", type.equals("Profile") ? "profiles/" + n + ".profile" : "objects/" + n + ".object")
          .leaf("fullName", n).leaf("manageableState", "unmanaged").leaf("type", type).close("result");
    }
  }

  private void read(Xml x, String type, List<String> fullNames) {
    x.open("result");
    for (String n : fullNames) {
      Map<String, boolean[]> permissions = data.profiles.get(n);
      CrmData.SObjectType t = data.object(n);
      if ("Profile".equals(type) && permissions != null) {
        x.open("records", "xsi:type", "Profile").leaf("fullName", n).leaf("custom", false);
        for (Map.Entry<String, boolean[]> p : permissions.entrySet()) {
          // A profile read here carries only its field permissions, not the object, class or other
          // permissions that the real service returns.
          x.open("fieldPermissions").leaf("editable", p.getValue()[0]).leaf("field", p.getKey())
              .leaf("readable", p.getValue()[1]).close("fieldPermissions");
        }
        x.close("records");
      } else if ("CustomObject".equals(type) && t != null) {
        // A custom object read here carries only its name, labels, a fixed Deployed status and a
        // ReadWrite sharing model, and no fields, unlike the real service, which returns the
        // object's full definition.
        x.open("records", "xsi:type", "CustomObject").leaf("fullName", t.name).leaf("deploymentStatus", "Deployed")
            .leaf("label", t.label).leaf("pluralLabel", t.labelPlural).leaf("sharingModel", "ReadWrite").close("records");
      }
    }
    x.close("result");
  }

  private void delete(Xml x, String type, String fullName) {
    String error = null;
    try {
      if ("CustomObject".equals(type)) {
        CrmData.SObjectType t = data.object(fullName);
        error = t == null || !t.custom ? "no custom object named " + fullName : null;
        if (error == null) {
          data.dropObject(t);
        }
      } else if ("CustomField".equals(type)) {
        int dot = fullName.indexOf('.');
        CrmData.SObjectType t = dot < 0 ? null : data.object(fullName.substring(0, dot));
        CrmData.Field f = t == null ? null : t.field(fullName.substring(dot + 1));
        error = f == null || !f.custom ? "no custom field named " + fullName : null;
        if (error == null) {
          data.dropField(t, f);
        }
      } else {
        // Only custom objects and custom fields can be deleted here; any other type yields an
        // error result.
        error = "the stand-in does not delete metadata of type " + type;
      }
    } catch (SQLException e) {
      error = e.getMessage();
    }
    result(x, fullName, "INVALID_CROSS_REFERENCE_KEY", error);
  }

  private void save(Xml x, boolean create, String type, Element m) {
    String fullName = Xml.text(m, "fullName");
    String error;
    try {
      // Only the fieldPermissions elements of a profile update are kept; every other element in
      // the request is silently ignored.
      if (!create && "Profile".equals(type)) {
        Map<String, boolean[]> permissions = data.profiles.get(fullName);
        error = permissions == null ? "no profile named " + fullName : null;
        for (Element p : Xml.children(m)) {
          if (permissions != null && p.getLocalName().equals("fieldPermissions")) {
            permissions.put(Xml.text(p, "field"),
                new boolean[] {Boolean.parseBoolean(Xml.text(p, "editable")), Boolean.parseBoolean(Xml.text(p, "readable"))});
          }
        }
      } else if (create && "CustomObject".equals(type)) {
        error = createObject(fullName, m);
      } else if (create && "CustomField".equals(type)) {
        error = createField(fullName, m);
      } else {
        // Any pairing of type and operation other than a profile update or the creation of a
        // custom object or field yields an error result here, even for types that the real API
        // saves.
        error = "the stand-in does not " + (create ? "create" : "update") + " metadata of type " + type;
      }
    } catch (SQLException | CrmFault | RuntimeException e) {
      error = e.getMessage();
    }
    result(x, fullName, "FIELD_INTEGRITY_EXCEPTION", error);
  }

  private static void result(Xml x, String fullName, String code, String error) {
    x.open("result");
    if (error != null) {
      x.open("errors").leaf("message", error).leaf("statusCode", error.startsWith("There is already") ? "DUPLICATE_DEVELOPER_NAME" : code)
          .close("errors");
    }
    x.leaf("fullName", fullName).leaf("success", error == null).close("result");
  }

  private String createObject(String fullName, Element m) throws SQLException, CrmFault {
    if (fullName == null || !fullName.endsWith("__c")) {
      return "The name of a custom object must end with __c: " + fullName;
    }
    if (data.object(fullName) != null) {
      return "There is already an object named " + fullName;
    }
    CrmData.SObjectType t = new CrmData.SObjectType();
    t.name = fullName;
    t.label = Xml.text(m, "label");
    t.labelPlural = Xml.text(m, "pluralLabel");
    t.keyPrefix = data.nextCustomPrefix();
    t.custom = true;
    Element nameField = Xml.child(m, "nameField");
    CrmData.Field name = new CrmData.Field();
    name.name = "Name";
    name.label = nameField == null ? t.label + " Name" : Xml.text(nameField, "label");
    name.type = "string";
    name.length = 80;
    name.autoNumber = nameField != null && "AutoNumber".equals(Xml.text(nameField, "type"));
    name.createable = !name.autoNumber;
    name.updateable = !name.autoNumber;
    name.nillable = name.autoNumber;
    List<CrmData.Field> fields = new ArrayList<CrmData.Field>();
    fields.add(name);
    if (data.object("User") != null) {
      CrmData.Field owner = new CrmData.Field();
      owner.name = "OwnerId";
      owner.label = "Owner ID";
      owner.type = "reference";
      owner.length = 18;
      owner.referenceTo.add("User");
      owner.relationshipName = "Owner";
      fields.add(owner);
    }
    data.addObject(t, fields);
    return null;
  }

  private String createField(String fullName, Element m) throws SQLException, CrmFault {
    int dot = fullName == null ? -1 : fullName.indexOf('.');
    CrmData.SObjectType t = dot < 0 ? null : data.object(fullName.substring(0, dot));
    if (t == null) {
      return "no object for the field " + fullName;
    }
    CrmData.Field f = new CrmData.Field();
    f.name = fullName.substring(dot + 1);
    if (!f.name.endsWith("__c")) {
      return "The name of a custom field must end with __c: " + f.name;
    }
    if (t.field(f.name) != null) {
      return "There is already a field named " + f.name + " on " + t.name;
    }
    String type = String.valueOf(Xml.text(m, "type"));
    f.label = Xml.text(m, "label") == null ? f.name : Xml.text(m, "label");
    f.custom = true;
    f.length = intText(m, "length", 255);
    f.precision = intText(m, "precision", 18);
    f.scale = intText(m, "scale", 0);
    f.unique = Boolean.parseBoolean(Xml.text(m, "unique"));
    f.externalId = Boolean.parseBoolean(Xml.text(m, "externalId"));
    f.nillable = !Boolean.parseBoolean(Xml.text(m, "required")) && !"MasterDetail".equals(type);
    f.defaultValue = Xml.text(m, "defaultValue");
    // Only these field types can be created; any other type, such as Picklist or a formula, yields
    // an error result below, although the real API creates those types.
    String[][] types = {{"AutoNumber", "string"}, {"Checkbox", "boolean"}, {"Currency", "currency"}, {"Date", "date"},
        {"DateTime", "datetime"}, {"Email", "email"}, {"EncryptedText", "encryptedstring"}, {"Html", "textarea"},
        {"LongTextArea", "textarea"}, {"Lookup", "reference"}, {"MasterDetail", "reference"}, {"Number", "double"},
        {"Percent", "percent"}, {"Phone", "phone"}, {"Text", "string"}, {"TextArea", "textarea"}, {"Url", "url"}};
    for (String[] pair : types) {
      f.type = pair[0].equals(type) ? pair[1] : f.type;
    }
    if (f.type == null) {
      return "the stand-in does not create fields of type " + type;
    }
    if (type.equals("AutoNumber")) {
      f.autoNumber = true;
      f.createable = false;
      f.updateable = false;
      f.length = 30;
    } else if (f.type.equals("boolean")) {
      f.nillable = false;
      f.defaultValue = f.defaultValue == null ? "false" : f.defaultValue;
    } else if (f.type.equals("reference")) {
      f.referenceTo.add(Xml.text(m, "referenceTo"));
      f.relationshipName = Xml.text(m, "relationshipName") + "__r";
      f.childRelationshipName = f.relationshipName;
      f.length = 18;
      if (data.object(Xml.text(m, "referenceTo")) == null) {
        return "no object named " + Xml.text(m, "referenceTo") + " for the relationship of " + fullName;
      }
    } else if (type.equals("TextArea") || type.equals("Url")) {
      f.length = 255;
    }
    data.addField(t, f);
    return null;
  }

  private static int intText(Element m, String name, int otherwise) {
    String s = Xml.text(m, name);
    return s == null ? otherwise : Integer.parseInt(s.trim());
  }
}
