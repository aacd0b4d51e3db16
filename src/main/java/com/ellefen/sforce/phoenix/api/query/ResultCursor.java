/*
 * Interface that extends Cursor and declares no members of its own.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.Cursor;

public interface ResultCursor extends Cursor {

}
