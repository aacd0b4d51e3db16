/*
 * Reads an integer count from a length-prefixed wire value into IntegerValue's value field; a
 * negative length marks SQL NULL.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.jdbc.greenplum.wp.PacketReader;
import com.ellefen.jdbc.greenplumbase.IntegerValue;

import java.sql.SQLException;

public class ResultCountValue extends IntegerValue implements WireValue
{
    private static String footprint;

    public ResultCountValue(final GreenplumImplConnection greenplumImplConnection) {
        super(greenplumImplConnection.baseConnection, 170);
    }

    public void readWire(final PacketReader packet) throws SQLException {
        final int length = packet.readInt();
        // With length 0 no integer follows, so value keeps what it held before while isNull
        // becomes false.
        if (length > 0) {
            super.value = packet.readInt();
        }
        super.isNull = (length < 0);
    }

    static {
        ResultCountValue.footprint = "$Revision: #5 $";
    }
}
