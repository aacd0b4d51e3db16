package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for BotTemplate complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotTemplate">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="botDialogGroups" type="{http://soap.sforce.com/2006/04/metadata}BotDialogGroup" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botDialogs" type="{http://soap.sforce.com/2006/04/metadata}BotDialog" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="contextVariables" type="{http://soap.sforce.com/2006/04/metadata}ConversationContextVariable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="conversationLanguages" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conversationSystemDialogs" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemDialog" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="conversationVariables" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="entryDialog" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="icon" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="mainMenuDialog" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mlDomain" type="{http://soap.sforce.com/2006/04/metadata}LocalMlDomain" minOccurs="0"/>
 *         &lt;element name="richContentEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotTemplate", propOrder = {"botDialogGroups", "botDialogs", "contextVariables", "conversationLanguages", "conversationSystemDialogs", "conversationVariables", "description", "entryDialog", "icon", "mainMenuDialog", "masterLabel", "mlDomain", "richContentEnabled"})
public class BotTemplate extends Metadata {

  // All six list properties start null and have no setter. Their getters create an empty list on
  // first call, and a null or empty list marshals to no elements. Field order matches propOrder,
  // and inherited Metadata properties are written first.
  protected List<BotDialogGroup> botDialogGroups;
  protected List<BotDialog> botDialogs;
  protected List<ConversationContextVariable> contextVariables;
  // conversationLanguages is a single string, not a list. It is one of only two mandatory
  // elements, along with masterLabel. required = true marks the schema only, and null is stored
  // without a check.
  @XmlElement(required = true)
  protected String conversationLanguages;
  protected List<ConversationSystemDialog> conversationSystemDialogs;
  protected List<ConversationVariable> conversationVariables;
  // Optional string properties; null leaves the element out.
  protected String description;
  // entryDialog and mainMenuDialog are plain strings. Nothing here checks that they name a dialog
  // in botDialogs.
  protected String entryDialog;
  protected String icon;
  protected String mainMenuDialog;
  // Mandatory in the schema but not enforced here, so set it before marshalling.
  @XmlElement(required = true)
  protected String masterLabel;
  // Optional nested object; null leaves it out.
  protected LocalMlDomain mlDomain;
  // Boxed so that null can mean absent, which is distinct from false. isRichContentEnabled() may
  // therefore return null.
  protected Boolean richContentEnabled;

  /**
   * Gets the value of the botDialogGroups property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botDialogGroups property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotDialogGroups().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BotDialogGroup }
   */
  public List<BotDialogGroup> getBotDialogGroups() {
    // Lazy creation keeps the getter from returning null. The returned list is the stored one, so
    // edits through it persist, and replacing the contents means clear() then addAll().
    if (botDialogGroups == null) {
      botDialogGroups = new ArrayList<BotDialogGroup>();
    }
    return botDialogGroups;
  }

  /**
   * Gets the value of the botDialogs property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botDialogs property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotDialogs().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link BotDialog }
   */
  public List<BotDialog> getBotDialogs() {
    // Same lazy pattern. Calling it on a template read without botDialogs turns the null field
    // into an empty list.
    if (botDialogs == null) {
      botDialogs = new ArrayList<BotDialog>();
    }
    return botDialogs;
  }

  /**
   * Gets the value of the contextVariables property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the contextVariables property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getContextVariables().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ConversationContextVariable }
   */
  public List<ConversationContextVariable> getContextVariables() {
    // Lazily created. It holds ConversationContextVariable entries, a different type from
    // conversationVariables.
    if (contextVariables == null) {
      contextVariables = new ArrayList<ConversationContextVariable>();
    }
    return contextVariables;
  }

  /**
   * Gets the value of the conversationLanguages property.
   *
   * @return possible object is {@link String }
   */
  public String getConversationLanguages() {
    // May return null until set or unmarshalled, even though the element is required.
    return conversationLanguages;
  }

  /**
   * Sets the value of the conversationLanguages property.
   *
   * @param value allowed object is {@link String }
   */
  public void setConversationLanguages(String value) {
    conversationLanguages = value;
  }

  /**
   * Gets the value of the conversationSystemDialogs property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the conversationSystemDialogs property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getConversationSystemDialogs().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ConversationSystemDialog }
   */
  public List<ConversationSystemDialog> getConversationSystemDialogs() {
    // Lazily created on first call.
    if (conversationSystemDialogs == null) {
      conversationSystemDialogs = new ArrayList<ConversationSystemDialog>();
    }
    return conversationSystemDialogs;
  }

  /**
   * Gets the value of the conversationVariables property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the conversationVariables property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getConversationVariables().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link ConversationVariable }
   */
  public List<ConversationVariable> getConversationVariables() {
    // Lazily created on first call.
    if (conversationVariables == null) {
      conversationVariables = new ArrayList<ConversationVariable>();
    }
    return conversationVariables;
  }

  /**
   * Gets the value of the description property.
   *
   * @return possible object is {@link String }
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDescription(String value) {
    description = value;
  }

  /**
   * Gets the value of the entryDialog property.
   *
   * @return possible object is {@link String }
   */
  public String getEntryDialog() {
    return entryDialog;
  }

  /**
   * Sets the value of the entryDialog property.
   *
   * @param value allowed object is {@link String }
   */
  public void setEntryDialog(String value) {
    entryDialog = value;
  }

  /**
   * Gets the value of the icon property.
   *
   * @return possible object is {@link String }
   */
  public String getIcon() {
    return icon;
  }

  /**
   * Sets the value of the icon property.
   *
   * @param value allowed object is {@link String }
   */
  public void setIcon(String value) {
    icon = value;
  }

  /**
   * Gets the value of the mainMenuDialog property.
   *
   * @return possible object is {@link String }
   */
  public String getMainMenuDialog() {
    return mainMenuDialog;
  }

  /**
   * Sets the value of the mainMenuDialog property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMainMenuDialog(String value) {
    mainMenuDialog = value;
  }

  /**
   * Gets the value of the masterLabel property.
   *
   * @return possible object is {@link String }
   */
  public String getMasterLabel() {
    return masterLabel;
  }

  /**
   * Sets the value of the masterLabel property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMasterLabel(String value) {
    // Accepts null; no length or content check is made.
    masterLabel = value;
  }

  /**
   * Gets the value of the mlDomain property.
   *
   * @return possible object is {@link LocalMlDomain }
   */
  public LocalMlDomain getMlDomain() {
    return mlDomain;
  }

  /**
   * Sets the value of the mlDomain property.
   *
   * @param value allowed object is {@link LocalMlDomain }
   */
  public void setMlDomain(LocalMlDomain value) {
    mlDomain = value;
  }

  /**
   * Gets the value of the richContentEnabled property.
   *
   * @return possible object is {@link Boolean }
   */
  public Boolean isRichContentEnabled() {
    // Unboxing this result without a null check throws NullPointerException.
    return richContentEnabled;
  }

  /**
   * Sets the value of the richContentEnabled property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setRichContentEnabled(Boolean value) {
    richContentEnabled = value;
  }

}
