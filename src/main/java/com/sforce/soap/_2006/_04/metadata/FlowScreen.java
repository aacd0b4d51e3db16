package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowScreen complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreen">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="allowBack" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allowFinish" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="allowPause" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="backButtonLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="fields" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenField" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nextOrFinishButtonLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pauseButtonLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pausedText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rules" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenRule" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="showFooter" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="showHeader" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreen", propOrder = {
    "allowBack",
    "allowFinish",
    "allowPause",
    "backButtonLabel",
    "connector",
    "fields",
    "helpText",
    "nextOrFinishButtonLabel",
    "pauseButtonLabel",
    "pausedText",
    "rules",
    "showFooter",
    "showHeader"
})
public class FlowScreen
    extends FlowNode
{

    // JAXB reads and writes these fields directly, so setters are skipped on unmarshal. Field
    // names are element names, and each must stay listed in propOrder, which sets the output
    // order; otherwise the JAXB context fails to build. The Boolean flags have three states: null
    // leaves the element out, which differs from an explicit false.
    protected Boolean allowBack;
    protected Boolean allowFinish;
    protected Boolean allowPause;
    // All the label and text strings are optional. Null omits the element, while an empty string
    // writes an empty element.
    protected String backButtonLabel;
    protected FlowConnector connector;
    // The fields and rules lists stay null until their getter first runs. A null list and an empty
    // one write the same output.
    protected List<FlowScreenField> fields;
    protected String helpText;
    protected String nextOrFinishButtonLabel;
    protected String pauseButtonLabel;
    protected String pausedText;
    protected List<FlowScreenRule> rules;
    protected Boolean showFooter;
    protected Boolean showHeader;

    /**
     * Gets the value of the allowBack property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAllowBack() {
        // May return null. Unboxing it straight into a boolean throws NullPointerException.
        return allowBack;
    }

    /**
     * Sets the value of the allowBack property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAllowBack(Boolean value) {
        // Passing null returns the flag to absent rather than false.
        this.allowBack = value;
    }

    /**
     * Gets the value of the allowFinish property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAllowFinish() {
        // May return null when the element was absent.
        return allowFinish;
    }

    /**
     * Sets the value of the allowFinish property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAllowFinish(Boolean value) {
        this.allowFinish = value;
    }

    /**
     * Gets the value of the allowPause property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAllowPause() {
        // May return null when the element was absent.
        return allowPause;
    }

    /**
     * Sets the value of the allowPause property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAllowPause(Boolean value) {
        this.allowPause = value;
    }

    /**
     * Gets the value of the backButtonLabel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBackButtonLabel() {
        return backButtonLabel;
    }

    /**
     * Sets the value of the backButtonLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBackButtonLabel(String value) {
        // Stores null or any string without checking.
        this.backButtonLabel = value;
    }

    /**
     * Gets the value of the connector property.
     *
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *
     */
    public FlowConnector getConnector() {
        return connector;
    }

    /**
     * Sets the value of the connector property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *
     */
    public void setConnector(FlowConnector value) {
        this.connector = value;
    }

    /**
     * Gets the value of the fields property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fields property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenField }
     *
     *
     */
    public List<FlowScreenField> getFields() {
        // Never returns null. It returns the live list, so adding or removing through it changes
        // this screen. List order is the order in which the elements are written, and there is no
        // setter to replace the list.
        if (fields == null) {
            fields = new ArrayList<FlowScreenField>();
        }
        return this.fields;
    }

    /**
     * Gets the value of the helpText property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the value of the helpText property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHelpText(String value) {
        this.helpText = value;
    }

    /**
     * Gets the value of the nextOrFinishButtonLabel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNextOrFinishButtonLabel() {
        return nextOrFinishButtonLabel;
    }

    /**
     * Sets the value of the nextOrFinishButtonLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNextOrFinishButtonLabel(String value) {
        this.nextOrFinishButtonLabel = value;
    }

    /**
     * Gets the value of the pauseButtonLabel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPauseButtonLabel() {
        return pauseButtonLabel;
    }

    /**
     * Sets the value of the pauseButtonLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPauseButtonLabel(String value) {
        this.pauseButtonLabel = value;
    }

    /**
     * Gets the value of the pausedText property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPausedText() {
        return pausedText;
    }

    /**
     * Sets the value of the pausedText property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPausedText(String value) {
        this.pausedText = value;
    }

    /**
     * Gets the value of the rules property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rules property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRules().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenRule }
     *
     *
     */
    public List<FlowScreenRule> getRules() {
        // Same live-list rule as getFields. An empty list writes no rules elements, just like a
        // null one.
        if (rules == null) {
            rules = new ArrayList<FlowScreenRule>();
        }
        return this.rules;
    }

    /**
     * Gets the value of the showFooter property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isShowFooter() {
        // May return null when the element was absent.
        return showFooter;
    }

    /**
     * Sets the value of the showFooter property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setShowFooter(Boolean value) {
        this.showFooter = value;
    }

    /**
     * Gets the value of the showHeader property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isShowHeader() {
        // May return null when the element was absent.
        return showHeader;
    }

    /**
     * Sets the value of the showHeader property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setShowHeader(Boolean value) {
        this.showHeader = value;
    }

}
