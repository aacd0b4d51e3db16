package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * One entry of QueueRoutingConfig's skills list. The skill is optional; when null, the entry is
 * written as an element with no children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueRoutingConfigSkill", propOrder = {
    "skill"
})
public class QueueRoutingConfigSkill {

    protected String skill;

    /**
     * Gets the value of the skill property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSkill() {
        return skill;
    }

    /**
     * Sets the value of the skill property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSkill(String value) {
        this.skill = value;
    }

}
