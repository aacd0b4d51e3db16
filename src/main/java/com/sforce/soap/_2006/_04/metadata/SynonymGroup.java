package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A standalone value type, not Metadata. Both properties are repeated elements, with languages
 * written before terms.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynonymGroup", propOrder = {
    "languages",
    "terms"
})
public class SynonymGroup {

    // The string schema type applies to each Language in the list, so each is written as its text
    // value.
    @XmlSchemaType(name = "string")
    protected List<Language> languages;
    // Terms keep their insertion order. Duplicates are not removed.
    protected List<String> terms;

    /**
     * Gets the value of the languages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the languages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLanguages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Language }
     * 
     * 
     */
    public List<Language> getLanguages() {
        // Never returns null. An empty list writes no languages elements, the same as a list never
        // created.
        if (languages == null) {
            languages = new ArrayList<Language>();
        }
        return this.languages;
    }

    /**
     * Gets the value of the terms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the terms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTerms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTerms() {
        // Returns the live list. Terms can only be changed through it, since no setter exists.
        if (terms == null) {
            terms = new ArrayList<String>();
        }
        return this.terms;
    }

}
