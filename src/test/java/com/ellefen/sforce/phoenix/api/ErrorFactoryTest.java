package com.ellefen.sforce.phoenix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellefen.sforce.phoenix.sql.SqlException;

import java.io.IOException;

import org.junit.Test;

/**
 * Error codes turned into exceptions through the driver's error factories and the engine's message
 * bundles: the SQL state and text of the code's entry, the parameters in place, the code negated.
 */
public class ErrorFactoryTest {

    @Test
    public void codeWithParameters() {
        ApiException e = ExceptionFactory.newException(9551, "-5", "FETCHSIZE");

        assertTrue(e instanceof SqlException);
        assertEquals("HY024", e.getSQLState());
        assertEquals("invalid value -5 of the option FETCHSIZE", e.getMessage());
        assertEquals(-9551, e.getErrorCode());

        // a value that holds the placeholder is inserted as it is
        assertEquals("invalid value x$$ of the option FETCHSIZE", ErrorFactory.newException(9551, "x$$", "FETCHSIZE").getMessage());
    }

    /** A cause without parameters lends its message; an engine code takes its sub-code's fragment. */
    @Test
    public void causeAndSubCode() {
        ApiException io = ErrorFactory.ioException(new IOException("connection reset"));
        assertEquals("08S01", io.getSQLState());
        assertEquals("input/output error connection reset", io.getMessage());
        assertEquals(-9900, io.getErrorCode());

        ApiException nn = ErrorFactory.error(null, 10, 3, new String[] { "PK_T", "T", "C" });
        assertEquals("23502", nn.getSQLState());
        assertEquals("NULL is not allowed in a NOT NULL column (constraint PK_T, table T, column C)", nn.getMessage());
        assertEquals(-10, nn.getErrorCode());
    }

    /** The served database's error keeps its code and state; its detail (the token) follows the code's text. */
    @Test
    public void servedErrorDetail() {
        ApiException e = ErrorFactory.error(null, 5581, "SELEC");
        assertEquals("42581", e.getSQLState());
        assertEquals("unexpected token: SELEC", e.getMessage());
    }

    /** A state maps back to the first code whose entry has it; an unknown one to 5800. */
    @Test
    public void stateToCode() {
        assertEquals(5501, ErrorFactory.getCode("42501"));
        assertEquals(-1, ErrorFactory.getCode("ZZ999"));

        ApiException e = ErrorFactory.error("refused by the service", "ZZ999");
        assertEquals("ZZ999", e.getSQLState());
        assertEquals(5800, e.getErrorCode());
    }
}
