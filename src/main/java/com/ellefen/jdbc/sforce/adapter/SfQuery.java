/*
 * Plain marker holding package-visible query state such as the locator and fetched records; it
 * defines no methods.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.Marker;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

public class SfQuery implements Marker
{
	String objectName;
	String queryLocator;
	List<SObject> sobjects;
  String nextRecordsUrl;
  List<String> fieldNames;
}
