/*
 * SAX handler that scans an HTML page for the form whose id is "report" (any case), keeps its
 * action URL and gathers report parameters from its label, input, select and option elements. A
 * stack of HTMLTag entries tracks the open elements of interest inside that form: startElement
 * pushes, endElement checks that the top entry's type matches the closing tag and then pops, and
 * characters adds text to an open label or option. Label text is stored under the label's "for"
 * value and looked up when a field starts, so a label must come before its field. Text inputs and
 * selects other than "drillbreak" become input parameters, and hidden inputs become form
 * parameters that carry values.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SfReportFormHandler extends DefaultHandler
{
  static String footprint = "$Revision$";
  
  private Logger logger = Logger.getLogger("datadirect.cloud.report.sax");
  /**
   * True only between the start and end of the report form; every element outside it is ignored
   * except form start tags.
   */
  private boolean inForm;
  /**
   * Maps a label's "for" value to its collected text, for later lookup by an input's name or a
   * select's id.
   */
  private HashMap<String, String> labelNames;
  private Deque<HTMLTag> tagStack;
  private String reportFormUrl;
  private ArrayList<SfMetaReportParameter> inputParameters = null;
  private ArrayList<SfMetaReportParameter> formParameters = null;
  
  public SfReportFormHandler()
  {
    labelNames = new HashMap();
    tagStack = new LinkedList();
    inputParameters = new ArrayList();
    formParameters = new ArrayList();
  }
  
  /**
   * Returns a new array in the order the parameters were added; it is empty if no report form was
   * found.
   */
  SfMetaReportParameter[] getInputParameters()
  {
    SfMetaReportParameter[] retValues = new SfMetaReportParameter[inputParameters.size()];
    return inputParameters.toArray(retValues);
  }
  
  SfMetaReportParameter[] getFormParameters()
  {
    SfMetaReportParameter[] retValues = new SfMetaReportParameter[formParameters.size()];
    return formParameters.toArray(retValues);
  }
  
  public String getReportFormURL()
  {
    return reportFormUrl;
  }
  
  public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
    throws SAXException
  {
    HTMLTag newTag = null;
    if (inForm)
    {
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("Start Element: <" + localName + ">");
      }
      // Only these four element names push an entry. Other elements inside the form, such as
      // optgroup, leave the stack unchanged.
      if (localName.equalsIgnoreCase("label"))
      {
        processLabel(attrs);
      }
      else if (localName.equalsIgnoreCase("input"))
      {
        processInput(attrs);
      }
      else if (localName.equalsIgnoreCase("select"))
      {
        processSelect(attrs);
      }
      else if (localName.equalsIgnoreCase("option"))
      {
        processOption(attrs);
      }
    }
    else if (localName.equalsIgnoreCase("form"))
    {
      String id = attrs.getValue("id");
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("Form id: " + id);
      }
      // Only a form whose id is "report" in any case is tracked, so the first such form opens
      // collection.
      if ((id != null) && (id.equalsIgnoreCase("report")))
      {
        inForm = true;
        reportFormUrl = attrs.getValue("action");
        SfMetaReportParameter formInfo = new SfMetaReportParameter(id);
        
        // The FORM entry sits at the bottom of the stack so the form's end tag can confirm that
        // every inner entry was popped.
        HTMLTag tag = new HTMLTag(HTMLTagType.FORM);
        tag.setParamInfo(formInfo);
        tagStack.push(tag);
      }
    }
  }
  
  public void endElement(String namespaceURI, String localName, String qName)
    throws SAXException
  {
    if (inForm)
    {
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("End Element:   <" + localName + "/>");
      }
      // Throws if the stack is empty, which can happen only after the form entry has been popped.
      HTMLTag tag = getTopOfTagStack();
      if (localName.equalsIgnoreCase("form"))
      {
        if (!tag.getTagType().equals(HTMLTagType.FORM)) {
          throw new SAXException("Got an FORM end tag when a " + tag.getTagType() + " end tag was expected");
        }
        inForm = false;
        tagStack.pop();
      }
      else if (localName.equalsIgnoreCase("label"))
      {
        if (tag.getTagType().equals(HTMLTagType.LABEL))
        {
          SfMetaReportParameter paramInfo = tag.getParamInfo();
          // The label's "for" value is the key and its gathered text is the value; a later label
          // with the same key replaces the earlier one.
          labelNames.put(paramInfo.getActualName(), paramInfo.getDisplayName());
          if (logger.isLoggable(Level.FINER)) {
            logger.finer("Found label: " + paramInfo.getDisplayName() + "(" + 
              paramInfo.getActualName() + ")");
          }
        }
        else
        {
          throw new SAXException("Got an LABEL end tag when a " + tag.getTagType() + " end tag was expected");
        }
        tagStack.pop();
      }
      else if (localName.equalsIgnoreCase("input"))
      {
        if (tag.getTagType().equals(HTMLTagType.INPUT))
        {
          String type = tag.getAttributes().getValue("type");
          // The same default as processInput, so both sides classify an input without a type as
          // text.
          if (type == null) {
            type = "text";
          }
          // Inputs of other types, such as submit, are popped without being recorded.
          if (type.equalsIgnoreCase("text"))
          {
            inputParameters.add(tag.getParamInfo());
            if (logger.isLoggable(Level.FINEST)) {
              logger.finest("Added info for input parameter " + 
                tag.getParamInfo().getDisplayName() + "(" + 
                tag.getParamInfo().getActualName() + ")");
            }
          }
          else if (type.equalsIgnoreCase("hidden"))
          {
            SfMetaReportParameter paramInfo = tag.getParamInfo();
            formParameters.add(paramInfo);
            if (logger.isLoggable(Level.FINER)) {
              logger.finer("Added info for form parameter " + paramInfo.getActualName() + "=" + 
                paramInfo.getValue());
            }
          }
        }
        else
        {
          throw new SAXException("Got an INPUT end tag when a " + tag.getTagType() + " end tag was expected");
        }
        tagStack.pop();
      }
      else if (localName.equalsIgnoreCase("select"))
      {
        if (tag.getTagType().equals(HTMLTagType.SELECT))
        {
          // A select named "drillbreak" is popped but not recorded; any other select becomes an
          // input parameter with the choices its options added.
          if (!tag.getParamInfo().getActualName().equals("drillbreak"))
          {
            inputParameters.add(tag.getParamInfo());
            if (logger.isLoggable(Level.FINER)) {
              logger.finer("Added info for input parameter " + 
                tag.getParamInfo().getDisplayName() + "(" + 
                tag.getParamInfo().getActualName() + ")");
            }
          }
        }
        else
        {
          throw new SAXException("Got an SELECT end tag when a " + tag.getTagType() + " end tag was expected");
        }
        tagStack.pop();
      }
      else if (localName.equalsIgnoreCase("option"))
      {
        if (tag.getTagType().equals(HTMLTagType.OPTION))
        {
          // The option is popped before it is handled, so its enclosing select is on top of the
          // stack.
          tagStack.pop();
          HTMLTag parentTag = getTopOfTagStack();
          if (parentTag.getTagType().equals(HTMLTagType.SELECT))
          {
            SfMetaReportParameter paramInfo = parentTag.getParamInfo();
            
            SfMetaReportParameter optionInfo = tag.getParamInfo();
            String displayName = optionInfo.getDisplayName();
            String actualName = optionInfo.getActualName();
            // Repeats fixDuplicateName until the display name is unused, so repeated option texts
            // each stay as separate choices.
            while (paramInfo.doesChoiceExist(displayName)) {
              displayName = SfMetaReportParameter.fixDuplicateName(displayName);
            }
            paramInfo.addChoice(displayName, actualName);
            // Only the presence of the selected attribute matters. The default value uses the
            // option's unrenamed text, and a later selected option replaces an earlier one.
            if (tag.getAttributes().getValue("selected") != null)
            {
              paramInfo.setDefaultValue(optionInfo.getDisplayName());
              paramInfo.setValue(optionInfo.getActualName());
            }
            if (logger.isLoggable(Level.FINER)) {
              logger.finer("Added choice # PARAMETER: " + paramInfo.getDisplayName() + 
                " CHOICE: " + displayName + "(" + actualName + ")");
            }
          }
        }
        else
        {
          throw new SAXException("Got an OPTION end tag when a " + tag.getTagType() + " end tag was expected");
        }
      }
      else if (localName.equalsIgnoreCase("optgroup")) {}
    }
  }
  
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    if (inForm)
    {
      // Text can arrive in several chunks, so it is appended rather than set.
      String str = new String(ch, start, length);
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("Characters: " + str);
      }
      HTMLTag tag = getTopOfTagStack();
      // Only label and option entries gather text; text directly inside the form or a select is
      // dropped.
      if (tag.getTagType().equals(HTMLTagType.LABEL)) {
        tag.getParamInfo().appendDisplayName(str);
      } else if (tag.getTagType().equals(HTMLTagType.OPTION)) {
        tag.getParamInfo().appendDisplayName(str);
      }
    }
  }
  
  private void processLabel(Attributes attrs)
  {
    // The label's "for" value becomes the key of its entry, and its text fills the display name.
    String paramName = attrs.getValue("for");
    HTMLTag tag = new HTMLTag(HTMLTagType.LABEL);
    tag.setAttributes(attrs);
    tag.setParamInfo(new SfMetaReportParameter(paramName));
    tagStack.push(tag);
  }
  
  private void processSelect(Attributes attrs)
  {
    String id = attrs.getValue("id");
    String paramName = attrs.getValue("name");
    // A select finds its label by its id, but takes its parameter name from its name attribute;
    // the display name is null if no label came first.
    String displayName = labelNames.get(id);
    HTMLTag tag = new HTMLTag(HTMLTagType.SELECT);
    tag.setAttributes(attrs);
    SfMetaReportParameter paramInfo = new SfMetaReportParameter(paramName);
    paramInfo.setDisplayName(displayName);
    tag.setParamInfo(paramInfo);
    tagStack.push(tag);
  }
  
  private void processOption(Attributes attrs)
    throws SAXException
  {
    HTMLTag parentTag = getTopOfTagStack();
    // An option must be directly under a select entry; its value attribute becomes the choice's
    // actual name, and its text becomes the display name.
    if (parentTag.getTagType().equals(HTMLTagType.SELECT))
    {
      String choiceVal = attrs.getValue("value");
      
      HTMLTag tag = new HTMLTag(HTMLTagType.OPTION);
      tag.setAttributes(attrs);
      tag.setParamInfo(new SfMetaReportParameter(choiceVal));
      tagStack.push(tag);
    }
    else
    {
      SfMetaReportParameter paramInfo = parentTag.getParamInfo();
      throw new SAXException("Got an OPTION tag that is not nesting a SELECT tag.  Parent tag: " + 
        paramInfo.getActualName() + "(" + paramInfo.getDisplayName() + ")");
    }
  }
  
  private void processInput(Attributes attrs)
  {
    String inputType = attrs.getValue("type");
    // A missing type is treated as text, as in browsers.
    if (inputType == null) {
      inputType = "text";
    }
    
    HTMLTag tag = new HTMLTag(HTMLTagType.INPUT);
    tag.setAttributes(attrs);
    if (inputType.equalsIgnoreCase("text"))
    {
      String paramName = attrs.getValue("name");
      // Unlike a select, a text input finds its label by its name attribute.
      String displayName = labelNames.get(paramName);
      SfMetaReportParameter paramInfo = new SfMetaReportParameter(paramName);
      paramInfo.setDisplayName(displayName);
      tag.setParamInfo(paramInfo);
    }
    else if (inputType.equalsIgnoreCase("hidden"))
    {
      String paramName = attrs.getValue("name");
      String paramValue = attrs.getValue("value");
      
      SfMetaReportParameter paramInfo = new SfMetaReportParameter(paramName);
      paramInfo.setValue(paramValue);
      tag.setParamInfo(paramInfo);
    }
    else if (inputType.equalsIgnoreCase("submit")) {}
    // An entry is pushed for every input type, so the matching end tag always finds an INPUT on
    // top, even for submit, which has no parameter info.
    tagStack.push(tag);
  }
  
  /**
   * Peeks without removing, and turns an empty stack into a SAXException rather than returning
   * null.
   */
  private HTMLTag getTopOfTagStack()
    throws SAXException
  {
    if (tagStack.isEmpty()) {
      throw new SAXException("Tag Stack out of sync with parser.  Stack is empty but there are more tags to process");
    }
    return tagStack.peek();
  }
  
  /**
   * One open element on the stack: its type, its attributes and the parameter being built from it.
   */
  static class HTMLTag
  {
    private final SfReportFormHandler.HTMLTagType type;
    private SfMetaReportParameter paramInfo;
    private Attributes attributes;
    
    public HTMLTag(SfReportFormHandler.HTMLTagType tagType)
    {
      type = tagType;
      paramInfo = null;
    }
    
    public SfReportFormHandler.HTMLTagType getTagType()
    {
      return type;
    }
    
    public SfMetaReportParameter getParamInfo()
    {
      return paramInfo;
    }
    
    public void setParamInfo(SfMetaReportParameter paramInfo)
    {
      this.paramInfo = paramInfo;
    }
    
    public Attributes getAttributes()
    {
      return attributes;
    }
    
    public void setAttributes(Attributes attributes)
    {
      this.attributes = attributes;
    }
  }
  
  /**
   * Types of the tracked elements; toString gives the lowercase tag name.
   */
  static enum HTMLTagType
  {
    FORM("form"),  LABEL("label"),  INPUT("input"),  SELECT("select"),  OPTION("option"),  UNKNOWN("unknown");
    
    private final String tagName;
    
    private HTMLTagType(String tagVal)
    {
      tagName = tagVal;
    }
    
    public String toString()
    {
      return tagName;
    }
    
    /**
     * Matches exactly and case-sensitively against the lowercase names, and returns null for any
     * other string.
     */
    public static HTMLTagType parse(String val)
    {
      HTMLTagType tagType = null;
      if (val.equals(FORM.toString())) {
        tagType = FORM;
      } else if (val.equals(LABEL.toString())) {
        tagType = LABEL;
      } else if (val.equals(INPUT.toString())) {
        tagType = INPUT;
      } else if (val.equals(SELECT.toString())) {
        tagType = SELECT;
      } else if (val.equals(OPTION.toString())) {
        tagType = OPTION;
      } else if (val.equals(UNKNOWN.toString())) {
        tagType = UNKNOWN;
      }
      return tagType;
    }
  }
}
