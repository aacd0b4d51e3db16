/*
 * Turns an XML or loosely formed markup stream into a JSON tree. createParserFactory loads a
 * parser factory by reflection and hardens it. parseToJson runs a SAX parse whose XmlTreeHandler
 * grows an XmlNode tree under a placeholder root, then converts that root to JSON. The handler
 * keeps one cursor node: it moves down on each start tag and back up on each end tag.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlToJson {
    private static final Object[][] SECURE_FEATURES;

    private XmlToJson() {
    }

    /**
     * Reflection failures are grouped by kind into three distinct error codes, and the later cast
     * assumes the loaded class is a SAXParserFactory.
     */
    public static SAXParserFactory createParserFactory() {
        Object factory;
        try {
            factory = Class.forName("com.ellefen.sforce.externals.org.ccil.cowan.tagsoup.jaxp.SAXFactoryImpl").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw ErrorFactory.newException((QueuedLogger)null, e, 9605);
        } catch (NoSuchMethodException | SecurityException e) {
            throw ErrorFactory.newException((QueuedLogger)null, e, 9606);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw ErrorFactory.newException((QueuedLogger)null, e, 9607);
        }
        SAXParserFactory saxFactory = (SAXParserFactory)factory;

        // Each feature is set on its own, so a parser that rejects one feature still gets the
        // others.
        for (Object[] settings : SECURE_FEATURES) {
            try {
                saxFactory.setFeature((String)settings[0], (Boolean)settings[1]);
            } catch (Exception e) {
                // features the parser does not support are skipped
            }
        }

        return saxFactory;
    }

    static JsonNode parseToJson(InputStream stream) throws IOException {
        SAXParserFactory factory = createParserFactory();
        // The root is a placeholder with no element of its own, so the document's top element
        // becomes its child.
        XmlNode root = new XmlNode();

        try {
            XmlTreeHandler handler = new XmlTreeHandler(root);
            factory.newSAXParser().parse(stream, handler);
        } catch (SAXException e) {
            throw new IOException(e);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } finally {
            // The stream is closed whether parsing succeeds or fails, and SAX or configuration
            // errors surface as IOException.
            CoreUtils.closeQuietly(stream);
        }

        return root.toJson();
    }

    static {
        // Pairs of feature URI and value: they turn secure processing on and turn off external
        // entities and external DTD loading.
        SECURE_FEATURES = new Object[][]{{"http://javax.xml.XMLConstants/feature/secure-processing", true}, {"http://xml.org/sax/features/external-general-entities", false}, {"http://xml.org/sax/features/external-parameter-entities", false}, {"http://apache.org/xml/features/nonvalidating/load-external-dtd", false}};
    }

    private static class XmlTreeHandler extends DefaultHandler {
        private XmlNode current;

        XmlTreeHandler(XmlNode base) {
            this.current = base;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            String prefix = "";
            // For example, qName "soap:Body" with localName "Body" gives prefix "soap", and an
            // unprefixed name leaves the prefix empty.
            if (qName.endsWith(':' + localName)) {
                prefix = qName.substring(0, qName.length() - localName.length() - 1);
            }

            // The cursor moves to the new element, so its attributes, text and children attach
            // there until endElement moves it back.
            this.current = this.current.addChild(prefix, localName, (String)null);

            for(int i = 0; i < attributes.getLength(); ++i) {
                prefix = "";
                String qn = attributes.getQName(i);
                String ln = attributes.getLocalName(i);
                String value = attributes.getValue(i);
                if (qn.endsWith(':' + ln)) {
                    prefix = qn.substring(0, qn.length() - ln.length() - 1);
                }

                // a span of 1 is the default and is left out
                if (!"1".equals(value) || !"rowspan".equals(ln) && !"colspan".equals(ln)) {
                    // Attributes become children named "@" plus the local name; colspan="1" is
                    // dropped, but colspan="2" and width="1" are kept.
                    this.current.addChild(prefix, '@' + ln, value);
                }
            }

        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // This relies on start and end events being balanced so that the cursor returns to the
            // right parent.
            this.current = this.current.parent;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // text made only of line breaks and tabs is ignored
            boolean empty = true;

            // The scan stops at the first other character, so spaces count as content and "\n  "
            // is kept.
            for(int i = start; i < start + length && empty; ++i) {
                empty = ch[i] == '\n' || ch[i] == '\r' || ch[i] == '\t';
            }

            if (!empty) {
                // SAX may split one text run across several calls, and each call adds its own
                // "#text" child.
                this.current.addChild((String)null, "#text", new String(ch, start, length));
            }

        }
    }
}
