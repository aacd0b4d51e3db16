/*
 * Replaces the normal unmarshalling of query, queryMore, queryAll and retrieve responses with a
 * hand-written StAX walk that builds partner QueryResult and SObject objects; other responses pass
 * through untouched. Field values are converted by the accessor of their SfMetaData field when the
 * field is known, and as strings otherwise. The walk uses require checks, so element order
 * matters. One shared buffer receives the text of every element, so each value is converted before
 * the next element is read.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.cxf.binding.xml.interceptor.XMLMessageInInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.interceptor.AbstractInDatabindingInterceptor;
import com.ellefen.sforce.externals.org.apache.cxf.message.Exchange;
import com.ellefen.sforce.externals.org.apache.cxf.message.Message;
import com.ellefen.sforce.externals.org.apache.cxf.message.MessageContentsList;
import com.ellefen.sforce.externals.org.apache.cxf.service.model.MessageInfo;
import com.ellefen.sforce.externals.org.apache.cxf.service.model.MessagePartInfo;
import com.ellefen.sforce.externals.org.apache.cxf.staxutils.DepthXMLStreamReader;
import com.ellefen.sforce.externals.org.apache.cxf.wsdl.interceptors.DocLiteralInInterceptor;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.type.ConversionException;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

public class SfResultBindingInInterceptor extends AbstractInDatabindingInterceptor {
  static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
  static final String SOBJECT_NAMESPACE = "urn:sobject.partner.soap.sforce.com";
  static final String PARTNER_NAMESPACE = "urn:partner.soap.sforce.com";
  static final String RESULT_ELEMENT = "result";
  static final String DONE_ELEMENT = "done";
  static final String QUERY_LOCATOR_ELEMENT = "queryLocator";
  static final String RECORDS_ELEMENT = "records";
  static final String ID_ELEMENT = "Id";
  static final String TYPE_ELEMENT = "type";
  static final String SIZE_ELEMENT = "size";
  static final String TYPE_ATTR = "type";
  static final String NIL_ATTR = "nil";
  static final String QUERY_RESULT_TYPE = "QueryResult";
  static final String SOBJECT_TYPE = "sf:sObject";
  static final String XSD_PREFIX = "xsd:";
  static final String DATE_TIME_TYPE = "dateTime";
  SfAccessor.SfBuffer sharedBuffer = new SfAccessor.SfBuffer();
  /**
   * Set through setMetadata; parseSObject looks up types in it, so it must be set before any
   * response with records arrives.
   */
  SfMetaData metaData;

  public SfResultBindingInInterceptor() {
    super("unmarshal");

    addAfter(XMLMessageInInterceptor.class.getName());
    addBefore(DocLiteralInInterceptor.class.getName());
  }

  void setMetadata(SfMetaData md) {
    this.metaData = md;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handleMessage(Message message) {
    Exchange exchange = message.getExchange();

    MessageInfo messageInfo =
        getMessageInfo(message, exchange.getBindingOperationInfo(), true);

    /*
     * Intercept the query and retrieve results and unmarshal them with our own parser into
     * sforce objects.
     */
    String soapMethod =
        messageInfo.getMessageParts().get(0).getConcreteName().getLocalPart();

    // The local name of the first message part identifies the operation being answered.
    if (soapMethod.equals("queryResponse") || soapMethod.equals("queryMoreResponse")
            || soapMethod.equals("queryAllResponse")) {
      DepthXMLStreamReader reader = getXMLStreamReader(message);

      // The parsed object is stored as the message's List content, keyed by the first message
      // part.
      MessageContentsList objs = new MessageContentsList();
      Object parsedQueryResultObject = parseQueryResponse(reader);
      objs.put(messageInfo.getMessageParts().get(0), parsedQueryResultObject);

      message.setContent(List.class, objs);
    } else if (soapMethod.equals("retrieveResponse")) {
      DepthXMLStreamReader reader = getXMLStreamReader(message);

      MessageContentsList objs = new MessageContentsList();
      Object parsedSObjectsList = parseRetrieveResponse(reader);
      objs.put(messageInfo.getMessageParts().get(0), parsedSObjectsList);

      message.setContent(List.class, objs);
    }
  }

  /*
   * ResponseElement -> Sequence { ( done, queryLocator, size, records * ) * }
   */
  @SuppressWarnings("deprecation")
  private QueryResult parseQueryResponse(DepthXMLStreamReader reader) {
    // Reads result elements until the response ends; with several, only the last is returned, and
    // with none the result is null.
    QueryResult result = null;
    try {
      int event = reader.next();
      while (event != XMLStreamConstants.END_ELEMENT) {
        // A missing or misplaced element throws XMLStreamException, which is reported as error
        // 12100.
        reader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, RESULT_ELEMENT);

        result = this.parseQueryResult(reader);

        event = reader.next();
      }
    } catch (XMLStreamException e) {
      throw ErrorFactory.newException(null, e, 12100);
    }
    return result;
  }


  /**
   * Parses a retrieve response into a list of SObjects; results marked xsi:nil are skipped.
   *
   * @param reader
   *          the reader positioned at the response element
   */
  @SuppressWarnings("deprecation")
  private List<SObject> parseRetrieveResponse(DepthXMLStreamReader reader) {
    List<SObject> result = new ArrayList<SObject>();
    try {
      int event = reader.next();
      while (event != XMLStreamConstants.END_ELEMENT) {
        reader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, RESULT_ELEMENT);

        // check if the result is nil

        String nil = reader.getAttributeValue(XSI_NAMESPACE, NIL_ATTR);
        // One SObject per non-nil result, so list positions shift past skipped nils; for a nil
        // result the reader moves to its end element.
        if (!"true".equals(nil)) {
          result.add(this.parseSObject(reader));
        } else {
          // Discard the ending element
          reader.next();
        }
        event = reader.next();
      }
    } catch (XMLStreamException e) {
      throw ErrorFactory.newException(null, e, 12100);
    }
    return result;
  }


  /*
   * QueryResult { done, queryLocator?, size, records } // records = SObject
   */
  private QueryResult parseQueryResult(DepthXMLStreamReader reader) throws XMLStreamException {
    // Expects done, then queryLocator, in that order, then records and size in any order until the
    // result ends.
    QueryResult result = new QueryResult();

    int event = reader.next();
    reader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, DONE_ELEMENT);
    SfAccessor.SfBuffer doneBuffer = SfAccessor.parseElementIntoBuffer(reader, sharedBuffer);
    // A null buffer counts as done; only an explicit false value leaves the query open.
    result.setDone(doneBuffer == null || !doneBuffer.isFalse());

    event = reader.next();
    reader.require(XMLStreamConstants.START_ELEMENT, PARTNER_NAMESPACE, QUERY_LOCATOR_ELEMENT);
    result.setQueryLocator(this.parseTextElementAsString(reader));

    List<SObject> records = result.getRecords();
    event = reader.next();
    while (event != XMLStreamConstants.END_ELEMENT) {
      String elementName = reader.getLocalName();
      if (elementName.equals(RECORDS_ELEMENT)) {
        records.add(parseSObject(reader));
      } else if (elementName.equals(SIZE_ELEMENT)) {
        // The size text goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException.
        result.setSize(Integer.parseInt(this.parseTextElementAsString(reader)));
      }
      event = reader.next();
    }

    return result;
  }

  /* SObject { type, Id, * (fields) } */
  private SObject parseSObject(DepthXMLStreamReader reader) throws XMLStreamException {
    // Expects type, then Id, then the field elements until the record ends; nested query results
    // and records recurse.
    SObject sobj = new SObject();

    int event = reader.next(); // type
    SfAccessorContext context = new SfAccessorContext(reader, metaData);
    reader.require(XMLStreamConstants.START_ELEMENT, SOBJECT_NAMESPACE, TYPE_ELEMENT);
    String className = this.parseTextElementAsString(reader);
    sobj.setType(className);
    // Looks the type up in the first package; an unknown type gives null, and then every field is
    // read as a string.
    SfMetaObject mo = (SfMetaObject) metaData.getPackage(0).getMetaObject(className);
    event = reader.next(); // Id
    reader.require(XMLStreamConstants.START_ELEMENT, SOBJECT_NAMESPACE, ID_ELEMENT);
    String id = this.parseTextElementAsString(reader);
    // A null Id leaves the record's Id unset.
    if (id != null) {
      sobj.setId(id);
    }
    event = reader.next();

    List<Object> any = sobj.getAny();
    while (event != XMLStreamConstants.END_ELEMENT) {
      if (event == XMLStreamConstants.START_ELEMENT) // Adding field value in sobject
      {
        String typeStr = reader.getAttributeValue(XSI_NAMESPACE, TYPE_ATTR);
        // Non-XSD types are nested query results or sObjects
        if ((typeStr != null) && !typeStr.startsWith(XSD_PREFIX)) {
          if (typeStr.equals(QUERY_RESULT_TYPE)) {
            any.add(parseQueryResult(reader));
          } else {
            if (typeStr.equals(SOBJECT_TYPE)) {
              any.add(parseSObject(reader));
            } else {
              // Should never get here
              throw new XMLStreamException(String.format(
                  "Unexpected XSI type: %s processing SObject: %s: %s", typeStr, className, id));
            }
          }
        } else {
          SfMetaField smf = null;
          if (mo != null) {
            smf = (SfMetaField) mo.getField(reader.getLocalName());
          }
          try {
            if ((typeStr != null) && typeStr.endsWith(DATE_TIME_TYPE)) {
              // dateTime values are converted by the timestamp accessor and stored as text.
              any.add(((DateTimeImpl) SfAccessorTimestamp.instance.toJava(sharedBuffer, smf, context)).toString());
            } else {
              SfAccessor<?> accessor =
                  (smf != null) ? (SfAccessor<?>) smf.accessor : SfAccessorString.INSTANCE;
              any.add(accessor.toJava(sharedBuffer, smf, context));
            }
          } catch (ConversionException e) {
            // The conversion failure's cause is rethrown as an XMLStreamException.
            throw (XMLStreamException) e.getCause();
          }
        }
      } else {
        // Should never get here; but, just in case
        throw new XMLStreamException(String.format(
            "Unexpected parser state processing SObject: %s: %s", className, id));
      }
      event = reader.next();
    }

    return sobj;
  }

  /**
   * Returns null when parseElementIntoBuffer yields no buffer, otherwise the element's text.
   */
  String parseTextElementAsString(DepthXMLStreamReader reader) {
    SfAccessor.SfBuffer buffer = SfAccessor.parseElementIntoBuffer(reader, sharedBuffer);
    if (buffer == null) {
      return null;
    }
    return buffer.toString();
  }

}
