/*
 * Base for writing indented XML through StAX. startDocument opens a UTF-8 writer on the caller's
 * stream, and the element methods keep a depth counter that picks the newline-and-tabs prefix.
 * Attribute methods attach to the element most recently started, and finish ends the document.
 * startDocument must come first, since every other method uses the writer it creates.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class XmlWriter {
  static String footprint = "$Revision: #1 $";
  
  /**
   * Indent prefix per depth, from a bare newline at depth 0 up to seven tabs; nesting deeper than
   * depth 7 indexes past the table.
   */
  private static final String [] indents = {
  	"\n", //$NON-NLS-1$
  	"\n\t", //$NON-NLS-1$
  	"\n\t\t", //$NON-NLS-1$
  	"\n\t\t\t", //$NON-NLS-1$
  	"\n\t\t\t\t", //$NON-NLS-1$
  	"\n\t\t\t\t\t", //$NON-NLS-1$
  	"\n\t\t\t\t\t\t", //$NON-NLS-1$
  	"\n\t\t\t\t\t\t\t" //$NON-NLS-1$
  };
  
  private XMLStreamWriter writer;
  private int depth;

  public void startDocument(OutputStream config) throws XMLStreamException {
    writer = XMLOutputFactory.newInstance().createXMLStreamWriter(config, "UTF-8"); //$NON-NLS-1$
    writer.writeStartDocument();
  }
  
  /**
   * Binds the default namespace and writes its xmlns attribute on the current start element.
   */
  public void writeDefaultNamespace(String nsURI) throws XMLStreamException {
  	writer.setDefaultNamespace(nsURI);
  	writer.writeDefaultNamespace(nsURI);
  }

  public void writeNamespace(String prefix, String nsURI) throws XMLStreamException {
  	writer.writeNamespace(prefix, nsURI);
  }

  /**
   * Writes a newline and depth tabs before the tag, then opens one level. Close it with endTextElement
   * or writeEndElement.
   */
  public void writeStartElement(String name) throws XMLStreamException {
  	writer.writeCharacters(indents[depth]);
    writer.writeStartElement(name);
    depth++;
  }
  
  /**
   * Closes without indenting, so an element holding text keeps its text and end tag on the same
   * line.
   */
  public void endTextElement() throws XMLStreamException {
  	depth--;
    writer.writeEndElement();
  }
  
  /**
   * Decrements before indenting so the end tag lines up with its start tag. A start at depth 1 is
   * written after a newline and one tab and raises depth to 2; its end drops depth back to 1 and
   * uses the same prefix.
   */
  public void writeEndElement() throws XMLStreamException {
  	depth--;
  	writer.writeCharacters(indents[depth]);
    writer.writeEndElement();
  }
  
  /**
   * Depth is unchanged because an empty element has no end tag.
   */
  public void writeEmptyElement(String name) throws XMLStreamException {
  	writer.writeCharacters(indents[depth]);
    writer.writeEmptyElement(name);
  }

  public void writeAttribute(String attrName, String value) throws XMLStreamException {
    writer.writeAttribute(attrName, value); 
  }

  public void writeAttributeNs(String prefix, String nsURI, String attrName, String value) 
  	throws XMLStreamException 
  {
  	writer.writeAttribute(prefix, nsURI, attrName, value);
  }

  public void writeBooleanAttributeNs(String prefix, String nsURI, String attrName, boolean value) 
  	throws XMLStreamException 
  {
  	// Written as lowercase true or false, which Boolean.parseBoolean reads back.
  	String result = value ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
  	writer.writeAttribute(prefix, nsURI, attrName, result);
  }

  public void writeIntAttributeNs(String prefix, String nsURI, String attrName, int value) 
  	throws XMLStreamException 
  {
  	writer.writeAttribute(prefix, nsURI, attrName, Integer.toString(value));
  }

  public void writeIntAttribute(String attrName, int value) throws XMLStreamException {
    writer.writeAttribute(attrName, Integer.toString(value)); 
  }

  public void writeBooleanAttribute(String attrName, boolean value) throws XMLStreamException {
  	String result = value ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
    writer.writeAttribute(attrName, result); 
  }

  public void writeCharacters(String text) throws XMLStreamException {
  	writer.writeCharacters(text);
  }

  /**
   * Flushes before closing. Closing a StAX writer does not close the underlying stream, so the
   * caller still owns it and must close it.
   */
  public void finish() throws XMLStreamException {
  	writer.writeEndDocument();
  	writer.flush();
  	writer.close();
  }

}
