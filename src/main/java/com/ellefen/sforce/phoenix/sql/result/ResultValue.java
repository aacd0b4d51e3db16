package com.ellefen.sforce.phoenix.sql.result;

/**
 * Marks the types whose values a result can carry.
 */
public interface ResultValue {
}
