/*
 * Holds translated text for one flow screen: back, next-or-finish and pause button labels, help
 * text, paused text, a required name, and a list of FlowScreenFieldTranslation entries. FIELD
 * access makes JAXB bind the fields rather than the accessors, and propOrder fixes the order of
 * the XML elements. Strings go in through plain setters, while field translations are added to the
 * list that getFields returns.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Every mapped field must appear in propOrder. A new field needs an entry here, or JAXB rejects
 * the class when building its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenTranslation", propOrder = {
    "backButtonLabel",
    "fields",
    "helpText",
    "name",
    "nextOrFinishButtonLabel",
    "pauseButtonLabel",
    "pausedText"
})
public class FlowScreenTranslation {

    protected String backButtonLabel;
    protected List<FlowScreenFieldTranslation> fields;
    protected String helpText;
    @XmlElement(required = true)
    protected String name;
    protected String nextOrFinishButtonLabel;
    protected String pauseButtonLabel;
    protected String pausedText;

    public String getBackButtonLabel() {
        return backButtonLabel;
    }

    public void setBackButtonLabel(String value) {
        this.backButtonLabel = value;
    }

    // Lazily creates the list and returns it live. A null field only means nothing has been added
    // or read yet, so callers never see null from here.
    public List<FlowScreenFieldTranslation> getFields() {
        if (fields == null) {
            fields = new ArrayList<FlowScreenFieldTranslation>();
        }
        return this.fields;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String value) {
        this.helpText = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNextOrFinishButtonLabel() {
        return nextOrFinishButtonLabel;
    }

    public void setNextOrFinishButtonLabel(String value) {
        this.nextOrFinishButtonLabel = value;
    }

    public String getPauseButtonLabel() {
        return pauseButtonLabel;
    }

    public void setPauseButtonLabel(String value) {
        this.pauseButtonLabel = value;
    }

    public String getPausedText() {
        return pausedText;
    }

    public void setPausedText(String value) {
        this.pausedText = value;
    }

}
