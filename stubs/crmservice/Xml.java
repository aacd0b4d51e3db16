package crmservice;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the CRM web service, for tests and tries: the XML it reads and writes. Requests
 * are read into DOM; answers are written compact (no whitespace between elements), as the
 * service writes them and as the driver's streaming reader of query results expects.
 */
final class Xml {
  static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  private final StringBuilder b = new StringBuilder();

  Xml open(String name) {
    b.append('<').append(name).append('>');
    return this;
  }

  /** Opens an element with attributes given as name, value pairs. */
  Xml open(String name, String... attributes) {
    b.append('<').append(name);
    for (int i = 0; i < attributes.length; i += 2) {
      b.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
    }
    b.append('>');
    return this;
  }

  Xml close(String name) {
    b.append("</").append(name).append('>');
    return this;
  }

  /** An element with text, or with xsi:nil when the text is null. */
  Xml leaf(String name, Object text) {
    if (text == null) {
      b.append('<').append(name).append(" xsi:nil=\"true\"/>");
    } else {
      open(name);
      b.append(escape(text.toString()));
      close(name);
    }
    return this;
  }

  Xml raw(String xml) {
    b.append(xml);
    return this;
  }

  @Override
  public String toString() {
    return b.toString();
  }

  static String escape(String s) {
    StringBuilder e = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      e.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : c == '"' ? "&quot;" : c == '\r' ? "&#13;" : String.valueOf(c));
    }
    return e.toString();
  }

  static Document parse(byte[] body) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
  }

  /** The header and the operation element of a SOAP request. */
  static Element[] soap(byte[] body) throws Exception {
    Element envelope = parse(body).getDocumentElement();
    return new Element[] {child(envelope, "Header"), children(child(envelope, "Body")).get(0)};
  }

  static List<Element> children(Node parent) {
    List<Element> list = new ArrayList<Element>();
    for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        list.add((Element) n);
      }
    }
    return list;
  }

  static Element child(Node parent, String localName) {
    for (Element e : children(parent)) {
      if (e.getLocalName().equals(localName)) {
        return e;
      }
    }
    return null;
  }

  /** The text of a child element; null when it is absent or nil. */
  static String text(Node parent, String localName) {
    Element e = child(parent, localName);
    return e == null || "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent();
  }

  static List<String> texts(Node parent, String localName) {
    List<String> list = new ArrayList<String>();
    for (Element e : children(parent)) {
      if (e.getLocalName().equals(localName)) {
        list.add(e.getTextContent());
      }
    }
    return list;
  }
}
