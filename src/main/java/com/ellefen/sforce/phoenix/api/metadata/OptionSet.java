/*
 * A named, ordered list of Option entries that a field refers to by name, read from and written to
 * an OptionSet XML element. Options keep document order, and lookups by value or label scan the
 * list and return the first match or null.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class OptionSet extends MetadataElement
{
    protected ArrayList<Option> options;

    public OptionSet()
    {
        options = new ArrayList<Option>();
    }

    /**
     * Reads the name, then walks child events until the OptionSet's END_ELEMENT. Each Option.parse
     * leaves the reader on that option's END_ELEMENT, so the next call to next moves past it. Text
     * and other non-start events are skipped, and any child element not named Option makes require
     * throw XMLStreamException.
     */
    protected void parse(XMLStreamReader xsr) throws XMLStreamException
    {
        this.name = xsr.getAttributeValue(null, "name");
        for (int event = xsr.next(); event != XMLStreamReader.END_ELEMENT; event = xsr.next())
        {
            switch (event)
            {
            case XMLStreamReader.START_ELEMENT:
                xsr.require(XMLStreamReader.START_ELEMENT, null, "Option");
                Option newOption = new Option();
                newOption.parse(xsr);
                options.add(newOption);
                break;
            }
        }
    }

    /**
     * Writes the options in list order inside one OptionSet element, so parse rebuilds the same
     * order.
     */
    void persist(XMLStreamWriter xsw) throws XMLStreamException
    {
        xsw.writeStartElement("OptionSet");
        xsw.writeAttribute("name", name);

        int count = options.size();
        for (int i = 0; i < count; i++)
        {
            options.get(i).persist(xsw);
        }
        xsw.writeEndElement();
    }

    public int size()
    {
        return options.size();
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size-1, including on an empty
     * set.
     */
    public Option getOption(int idx)
    {
        Option option = null;
        int size = size();
        if (size > 0 && idx >= 0 && idx < size)
            option = options.get(idx);
        return option;
    }

    /**
     * A linear scan that stops at the first option whose value equals the argument; with duplicate
     * values, the earliest one wins.
     */
    public Option findByValue(String value)
    {
        Option option = null;
        boolean noMatch = true;
        int size = size();
        for (int i = 0; noMatch && i < size; i++)
        {
            Option opt = getOption(i);
            if (opt.getValue().equals(value))
            {
                option = opt;
                noMatch = false;
            }
        }
        return option;
    }

    /**
     * Options without a label are skipped; otherwise the first equal label wins.
     */
    public Option findByLabel(String label)
    {
        Option option = null;
        boolean noMatch = true;
        int size = size();
        for (int i = 0; noMatch && i < size; i++)
        {
            Option opt = getOption(i);
            if (opt.getLabel() != null && opt.getLabel().equals(label))
            {
                option = opt;
                noMatch = false;
            }
        }
        return option;
    }

    /**
     * There is no duplicate check, so an added option whose value already exists is shadowed by
     * the earlier one in findByValue.
     */
    public void addOption(Option option)
    {
        options.add(option);
    }
}
