package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour BranchManagementSettings complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BranchManagementSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="associateAccountWithBranch" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BranchManagementSettings", propOrder = {
    "associateAccountWithBranch"
})
public class BranchManagementSettings
    extends Metadata
{

    // The Boolean wrapper lets null omit the element, as minOccurs="0" allows. The inherited
    // Metadata elements are written before this one.
    protected Boolean associateAccountWithBranch;

    /**
     * Obtient la valeur de la propri√©t√© associateAccountWithBranch.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAssociateAccountWithBranch() {
        // This returns null when the element was absent. Unboxing to boolean then throws
        // NullPointerException.
        return associateAccountWithBranch;
    }

    /**
     * D√©finit la valeur de la propri√©t√© associateAccountWithBranch.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAssociateAccountWithBranch(Boolean value) {
        this.associateAccountWithBranch = value;
    }

}
