/*
 * Converts an XML payload into JSON bytes by building a tree of converter nodes from a StAX reader
 * and then serialising that tree. parse walks the events with a parent stack, turns each element
 * and each attribute (named with a leading @) into a child node, and stores element text as
 * values. Repeated sibling elements are merged into one node: addChild bumps that node's
 * generation and flags it as an array, and later children are stamped with that generation so
 * writeObject can split them back into one JSON object per occurrence. writeValue then chooses
 * between null, scalar, forced-list and object output.
 */
package com.ellefen.sforce.phoenix.api.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.sforce.phoenix.api.ErrorFactory;

class XmlToJsonConverter
{
    /**
     * Null only for the root; attribute keys start with @ and prefixed names read p:local.
     */
    private String name;
    // names of the children seen so far, used in list-ness detection
    private HashSet<String> seenNames;
    /**
     * Element and attribute children in document order, gathered across every merged occurrence.
     */
    private LinkedList<XmlToJsonConverter> children;
    /**
     * One entry per closing tag (null for empty text), or the single attribute value.
     */
    private List<String> values;
    private int valueCount;
    private boolean isArray;
    /**
     * The parent's generation when this child was added; writeObject groups children into
     * per-occurrence objects by it.
     */
    private int depth;
    /**
     * Counts occurrences merged into this node: it starts at 1 and each repeat found by addChild
     * adds one.
     */
    private int generation = 1;

    
    public static byte[] convert(InputStream payload)
    {
        XMLInputFactory factory = XMLInputFactory.newFactory();
        // This stops the reader from resolving entities declared outside the payload.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        try
        {
            XMLStreamReader xmlReader = factory.createXMLStreamReader(payload);
            XmlToJsonConverter conv = parse(xmlReader);
            xmlReader.close();
            ByteBuilder builder = new ByteBuilder();
            
            conv.writeValue(builder);
            return builder.toByteArray();
        }
        catch (XMLStreamException e)
        {
            throw ErrorFactory.ioException(new IOException(e));
        }
    }
    
    private static XmlToJsonConverter parse(XMLStreamReader rdr) throws XMLStreamException
    {
        // The root has no name, and its child is the document element, so the output reads
        // {"doc":...}.
        XmlToJsonConverter root = new XmlToJsonConverter();
        XmlToJsonConverter current = root;
        Deque<XmlToJsonConverter> stack = new ArrayDeque<>();
        StringBuilder value = new StringBuilder();
        
        while (true)
        {
            switch (rdr.next())
            {
                case XMLStreamConstants.START_DOCUMENT:
                case XMLStreamConstants.DTD:
                    break;
                
                case XMLStreamConstants.START_ELEMENT:
                    // Text read before a child's start tag is discarded here, so in mixed content
                    // only the text after the last child survives.
                    value.setLength(0);
                    stack.push(current);
                    current = current.addChild(rdr.getPrefix(), rdr.getLocalName(), null);
                    for (int i = 0; i < rdr.getAttributeCount(); ++i)
                    {
                        current.addChild(rdr.getAttributePrefix(i), '@' + rdr.getAttributeLocalName(i), rdr.getAttributeValue(i));
                    }
                    break;
                
                case XMLStreamConstants.END_ELEMENT:
                    // Each closing tag adds exactly one value, so an element merged three times
                    // holds three values.
                    if (current.valueCount++ == 0)
                    {
                        current.values = new ArrayList<>(1);
                    }
                    if (value.length() > 0)
                    {
                        current.values.add(value.toString());
                        value.setLength(0);
                    }
                    else
                    {
                        current.values.add(null);
                    }
                    // go up the heirarchy
                    current = stack.pop();
                    break;
                
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE:
                case XMLStreamConstants.CHARACTERS:
                    // Text is not trimmed; CDATA and whitespace runs become part of the value.
                    value.append(rdr.getText());
                    break;

                case XMLStreamConstants.END_DOCUMENT:
                    return root;
                    
                default:
                    // ignore
                    break;
            }
                
        }
    }
    
    private XmlToJsonConverter addChild(String prefix, String name, String value)
    {
        if (!CoreUtils.isEmpty(prefix))
        {
            if (name.charAt(0) == '@')
            {
                name = String.format("@%s:%s", prefix, name.substring(1));
            }
            else
            {
                name = prefix + ':' + name; 
            }
        }
        if (this.children == null)
        {
            this.children = new LinkedList<>();
        }
        if (!isArray && this.seenNames == null)
        {
            this.seenNames = new HashSet<>();
        }
        // A repeated name first looks for a same-named sibling added during this node's current
        // generation. For <r><a>1</a><a>2</a></r>, the second a finds the first (depth 1 equals
        // r's generation 1), bumps its generation to 2 and reuses it, leaving values "1","2".
        if (this.seenNames != null && this.seenNames.contains(name))
        {
            // check if a real array
            XmlToJsonConverter prev = null;
            for (XmlToJsonConverter x : this.children)
            {
                if (x.name.equals(name) && x.depth == this.generation)
                {
                    prev = x;
                    break;
                }
            }
            // No match means the name was seen in an earlier occurrence of this node. The node is
            // flagged as an array and a fresh child is stamped with the new generation, e.g. x
            // inside the second a of <a><x/></a><a><x/></a> gets depth 2.
            if (prev != null)
            {
                prev.generation++;
                prev.isArray = true;
                return prev;
            }
            else
            {
                // add it
                isArray = true;
            }
        }
        if (this.seenNames != null)
        {
            this.seenNames.add(name);
        }
        XmlToJsonConverter child = new XmlToJsonConverter();
        child.name = name;
        if (value != null)
        {
            if (child.valueCount++ == 0)
            {
                child.values = new ArrayList<>(1);
            }
            child.values.add(value);
        }
        child.depth = this.generation;
        this.children.add(child);
        return child;
    }
    
    private void writeValue(ByteBuilder b)
    {
        // Text is written only for childless nodes, so an element carrying attributes or
        // sub-elements loses its own text.
        if (this.children == null)
        {
            if (this.valueCount == 0)
            {
                b.appendByte((byte) 'n').appendByte((byte) 'u').appendByte((byte) 'l').appendByte((byte) 'l');
            }
            else
            {
                boolean isFirst = true;
                // Brackets appear only for a repeated leaf, so <a>1</a> yields the bare string
                // "1".
                if (isArray && this.valueCount > 1)
                {
                    b.appendByte((byte) '[');
                }
                for (String s : this.values)
                {
                    if (isFirst)
                    {
                        isFirst = false;
                    }
                    else
                    {
                        b.appendByte((byte) ',');
                    }
                    if (s == null)
                    {
                        b.appendByte((byte) 'n').appendByte((byte) 'u').appendByte((byte) 'l').appendByte((byte) 'l');
                    }
                    else
                    {
                        writeString(b, s);
                    }
                }
                if (isArray && this.valueCount > 1)
                {
                    b.appendByte((byte) ']');
                }
            }
        }
        else if (matchesListKey(this.name, this.seenNames))
        {
            // forcing the list; ignoring list-ness detection, although that 
            // may need a tweak to catch some edge cases
            b.appendByte((byte) '[');
            boolean isFirst = true;
            for (XmlToJsonConverter x : this.children)
            {
                if (isFirst)
                {
                    isFirst = false;
                }
                else
                {
                    b.appendByte((byte) ',');
                }
                // Clearing isArray makes a repeated leaf print its values comma-separated inside
                // this list, so <Items><Item>1</Item><Item>2</Item></Items> writes Items as
                // ["1","2"].
                x.isArray = false;
                x.writeValue(b);
            }
            b.appendByte((byte) ']');
        }
        else
        {
            // A merged node with children is written as [{...},{...}], with writeObject providing
            // the splits between occurrences.
            if (isArray)
            {
                b.appendByte((byte) '[');
            }
            writeObject(b);
            if (isArray)
            {
                b.appendByte((byte) ']');
            }
        }
    }
    
    
    private void writeObject(ByteBuilder b)
    {
        boolean isFirst = true;
        // Tracks the generation of the object being written. A child stamped with the next
        // generation closes it and opens another, so children x at depth 1 and x at depth 2 give
        // {"x":null},{"x":null}.
        int nesting = 1;
        b.appendByte((byte) '{');
        for (XmlToJsonConverter x : this.children)
        {
            if (isFirst)
            {
                isFirst = false;
            }
            else if (x.depth == nesting + 1)
            {
                b.appendByte((byte) '}').appendByte((byte) ',').appendByte((byte) '{');
                nesting++;
            }
            else
            {
                b.appendByte((byte) ',');
            }
            writeString(b, x.name);
            b.appendByte((byte) ':');
            x.writeValue(b);
        }
        b.appendByte((byte) '}');
    }
    
    /**
     * The root (null name) never qualifies, and a list is forced only when all children share a
     * single name.
     */
    private static boolean matchesListKey(String owner, Set<String> children)
    {
        if (owner == null)
        {
            return false;
        }
        if (children != null && children.size() == 1)
        {
            return namesMatch(owner, children.iterator().next());
        }
        return false;
    }
    
    static boolean namesMatch(String owner, String ref)
    {
        // The owner only has to start with the reference minus its last three characters, e.g.
        // "Items" and "Item" share "I". Failing that, the lowercased owner is singularized and
        // compared ignoring case.
        if (ref.length() >= 4 && owner.startsWith(ref.substring(0, ref.length() - 3)))
        {
            return true;
        }
        return Inflector.singularize(owner.toLowerCase()).equalsIgnoreCase(ref.toLowerCase());
    }
    
    private void writeString(ByteBuilder b, CharSequence value)
    {
        b.appendByte((byte) '"');
        
        int len = value.length();
        byte[] esc = new byte[] { '\\', 'u', '0', '0', '0', '0' };
        for (int i = 0; i < len; ++i)
        {
            char c = value.charAt(i);
            if (c == '\n')
            {
                b.appendChar('\\').appendChar('n');
            }
            else if (c == '\r')
            {
                b.appendChar('\\').appendChar('r');
            }
            else if (c == '\t')
            {
                b.appendChar('\\').appendChar('t');
            }
            else if (c < ' ')
            {
                // escape in 4 digit hex
                esc[4] = (byte) (c < 16 ? '0' : '1');
                c &= 0xf;
                esc[5] = (byte) (c < 10 ? c + '0' : c + 'A' - 10); 
                b.appendBytes(esc);
            }
            else if (c < 0x80)
            {
                if (c == '"' || c == '\\')
                {
                    b.appendChar('\\');
                }
                b.appendByte((byte) c);
            }
            else
            {
                // Characters at or above 0x80 are passed to appendChar without escaping.
                b.appendChar(c);
            }
        }
        b.appendByte((byte) '"');
    }

}
