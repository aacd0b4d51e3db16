package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so this setter never runs when XML is read. A check added to it would
 * be skipped during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StrategyNodeUnionBase", propOrder = {
    "limit"
})
@XmlSeeAlso({
    // Listing the subclasses lets the JAXB context resolve an xsi:type that names any of them to
    // the matching class.
    StrategyNodeFilter.class,
    StrategyNodeExclusive.class,
    StrategyNodeIf.class,
    StrategyNodeInvocableAction.class,
    StrategyNodeMap.class,
    StrategyNodeRecommendationLimit.class,
    StrategyNodeRecommendationLoad.class,
    StrategyNodeSort.class,
    StrategyNodeUnion.class
})
public class StrategyNodeUnionBase
    extends StrategyNodeBase
{

    // Null means the element is absent. Unboxing it to int without a check throws
    // NullPointerException.
    protected Integer limit;

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimit(Integer value) {
        this.limit = value;
    }

}
