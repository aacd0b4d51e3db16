/*
 * Holds the outcome of one call, with one field each for query, save, upsert and delete results,
 * each null until set.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.PoolMarker;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.UpsertResult;

import java.util.List;

public class SfResult implements PoolMarker {
  public QueryResult queryResult = null;
  public List<SaveResult> saveResults = null;
  public List<UpsertResult> upsertResults = null;
  public List<DeleteResult> deleteResults = null;
}
