package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationSystemDialog complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationSystemDialog">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dialog" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemDialogType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationSystemDialog", propOrder = {"dialog", "type"})
public class ConversationSystemDialog {

    // Both elements are required by the schema, but neither field is checked, so a new instance
    // holds nulls until both setters are called.
    @XmlElement(required = true)
    protected String dialog;
    // Written as the enum's XML spelling, for example TransferFailed for TRANSFER_FAILED, not as
    // its constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationSystemDialogType type;

    /**
     * Gets the value of the dialog property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDialog() {
        return dialog;
    }

    /**
     * Sets the value of the dialog property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDialog(String value) {
        this.dialog = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link ConversationSystemDialogType }
     */
    public ConversationSystemDialogType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link ConversationSystemDialogType }
     */
    public void setType(ConversationSystemDialogType value) {
        this.type = value;
    }

}
