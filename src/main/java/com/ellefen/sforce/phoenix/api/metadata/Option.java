/*
 * One choice in an option set: a value, an optional label and a default-selection mark, read from
 * and written to an Option XML element. parse fills a missing label with the value and persist
 * drops a label equal to the value, so the element round-trips.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class Option extends MetadataElement
{
    @SuppressWarnings("unused")
    private static String footprint = "$Revision$";

    private String value;
    private String label;
    private boolean defaultSelected;

    public Option()
    {
    }

    /**
     * Copies through the getters, so the copy holds the same strings but is not linked to the
     * source afterward.
     */
    public void copyFrom(Option src)
    {
        value = src.getValue();
        label = src.getLabel();
        defaultSelected = src.isDefaultSelected();
    }

    /**
     * Unlike parse, this leaves label null when it is absent, and treats only the text true, in
     * any case, as selected. The reader ends on the element's END_ELEMENT.
     */
    protected void initialize(XMLStreamReader xsr) throws XMLStreamException
    {
        value = xsr.getAttributeValue(null, "value");
        label = xsr.getAttributeValue(null, "label");
        String s = xsr.getAttributeValue(null, "defaultValue");
        defaultSelected = false;
        if (s != null)
        {
            defaultSelected = Boolean.parseBoolean(s);
        }
        while (xsr.getEventType() != XMLStreamReader.END_ELEMENT)
            xsr.next();
    }

    /**
     * The reader must be on the Option start element and ends on its END_ELEMENT; OptionSet.parse
     * relies on this to go on to the next sibling.
     */
    protected void parse(XMLStreamReader xsr) throws XMLStreamException
    {
        value = xsr.getAttributeValue(null, "value");
        label = xsr.getAttributeValue(null, "label");
        if (label == null)
            label = value;
        defaultSelected = getAttributeValue(xsr, null, "defaultValue", false);
        while (xsr.getEventType() != XMLStreamReader.END_ELEMENT)
            xsr.next();
    }

    /**
     * value must be non-null, since it is compared with label; the defaultValue attribute is
     * written only when the option is selected.
     */
    void persist(XMLStreamWriter xsw) throws XMLStreamException
    {
        xsw.writeEmptyElement("Option");
        xsw.writeAttribute("value", value);
        if (label != null && !value.equals(label))
            xsw.writeAttribute("label", label);
        if (defaultSelected)
            xsw.writeAttribute("defaultValue", "true");
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public boolean isDefaultSelected()
    {
        return defaultSelected;
    }

    /**
     * Sets defaultSelected; the method name follows the defaultValue XML attribute that holds this
     * flag.
     */
    public void setDefaultValue(boolean defaultValue)
    {
        this.defaultSelected = defaultValue;
    }

}
