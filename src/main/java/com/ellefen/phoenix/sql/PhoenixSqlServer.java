/*
 * Adds no members of its own, so it behaves exactly like the base server.
 */
package com.ellefen.phoenix.sql;

public class PhoenixSqlServer extends com.ellefen.sforce.phoenix.sql.server.Server {
}
