package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes these fields directly and skips the accessors.
 * propOrder fixes the order of the XML elements, so renaming a field means changing its name in
 * this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OmniChannelSettings", propOrder = {
    "enableOmniAutoLoginPrompt",
    "enableOmniChannel",
    "enableOmniSecondaryRoutingPriority",
    "enableOmniSkillsRouting"
})
public class OmniChannelSettings
    extends Metadata
{

    // The flags are boxed Boolean so that null can mean "not set". JAXB leaves a null flag out of
    // the XML rather than writing false.
    protected Boolean enableOmniAutoLoginPrompt;
    protected Boolean enableOmniChannel;
    protected Boolean enableOmniSecondaryRoutingPriority;
    protected Boolean enableOmniSkillsRouting;

    /**
     * Gets the value of the enableOmniAutoLoginPrompt property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniAutoLoginPrompt() {
        // Returns null when the element was absent. Unboxing that into a boolean throws
        // NullPointerException.
        return enableOmniAutoLoginPrompt;
    }

    /**
     * Sets the value of the enableOmniAutoLoginPrompt property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniAutoLoginPrompt(Boolean value) {
        this.enableOmniAutoLoginPrompt = value;
    }

    /**
     * Gets the value of the enableOmniChannel property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniChannel() {
        // Null is possible here as well, so test for it before using the result in a condition.
        return enableOmniChannel;
    }

    /**
     * Sets the value of the enableOmniChannel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniChannel(Boolean value) {
        this.enableOmniChannel = value;
    }

    /**
     * Gets the value of the enableOmniSecondaryRoutingPriority property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniSecondaryRoutingPriority() {
        return enableOmniSecondaryRoutingPriority;
    }

    /**
     * Sets the value of the enableOmniSecondaryRoutingPriority property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniSecondaryRoutingPriority(Boolean value) {
        this.enableOmniSecondaryRoutingPriority = value;
    }

    /**
     * Gets the value of the enableOmniSkillsRouting property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOmniSkillsRouting() {
        return enableOmniSkillsRouting;
    }

    /**
     * Sets the value of the enableOmniSkillsRouting property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOmniSkillsRouting(Boolean value) {
        this.enableOmniSkillsRouting = value;
    }

}
