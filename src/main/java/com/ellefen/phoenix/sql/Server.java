/*
 * Flagged deprecated, so compilers warn on use; otherwise it inherits the base server unchanged.
 */
package com.ellefen.phoenix.sql;

@Deprecated
public class Server extends com.ellefen.sforce.phoenix.sql.server.Server {
}
