/*
 * Marker type: extends ResultValue and declares no members of its own.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.sql.result.ResultValue;

public interface SqlResultType extends ResultValue
{
}
