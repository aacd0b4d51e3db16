/*
 * Carries what a conversion needs: a StAX reader for parsing responses, a session for URL date
 * formatting, a DOM document for building request elements, and a logger. Each constructor fills
 * only some of these and leaves the rest null. A converter that needs one of them must therefore
 * be given a context built with it.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;

import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;

public class SfAccessorContext {

    /**
     * Shared context whose reader, session and document are all null.
     */
    public static final SfAccessorContext EMPTY = new SfAccessorContext();
    
    final XMLStreamReader reader;
    
    final SfSession session;

    final Document document;

    final QueuedLogger logBuilder;
    
    private SfAccessorContext() {
        logBuilder = ErrorFactory.getLogBuilder();
        this.session = null;
        this.document = null;
        this.reader = null;
    }
    
    public SfAccessorContext(SfSession session) {
        this(session, (Document) null);
    }
    
    public SfAccessorContext(SfSession session, Document document) {
        logBuilder = ErrorFactory.getLogBuilder();
        this.session = session;
        this.document = document;
        this.reader = null;
    }
    
    public SfAccessorContext(XMLStreamReader reader, SfMetaData meta) {
        logBuilder = ErrorFactory.getLogBuilder();
        document = null;
        session = null;
        this.reader = reader;
    }

    
}
