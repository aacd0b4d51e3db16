package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for AppWorkspaceConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppWorkspaceConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mappings" type="{http://soap.sforce.com/2006/04/metadata}WorkspaceMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppWorkspaceConfig", propOrder = {
    "mappings"
})
public class AppWorkspaceConfig {

    // Stays null until getMappings is first called, and input with no mappings elements can leave
    // it null, which the getter hides.
    protected List<WorkspaceMapping> mappings;

    /**
     * Gets the value of the mappings property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkspaceMapping }
     * 
     * 
     */
    public List<WorkspaceMapping> getMappings() {
        // Lazy creation means the getter never returns null. There is no setter, so callers change
        // the content only through the returned list.
        if (mappings == null) {
            mappings = new ArrayList<WorkspaceMapping>();
        }
        // An empty list marshals to no mappings elements, the same as null.
        return this.mappings;
    }

}
