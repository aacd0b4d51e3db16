package com.ellefen.jdbc.resttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A SELECT through the JDBC driver of the test adapter "Resttest" over the table Items of its model
 * (resttest.properties: two rows a page, the next page's token in "next", no page after one whose
 * "more" is false). Its three JSON pages are played back from a DebugPlayback directory: a file:
 * source drops the query, so it cannot tell the pages' requests apart.
 */
public class PagedSelectTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void snapshot(File pages, int p, String contentType, CharSequence body) throws Exception
    {
        Files.write(new File(pages, String.format("snapshot.%05d.txt", p)).toPath(), ("x 2024-01-01T00:00:00.000+0000 1\n"
                + "GET http://127.0.0.1/items\n\n200 HTTP/1.1 OK\nContent-Type=" + contentType + "\n\n" + body)
                .getBytes(StandardCharsets.UTF_8));
    }

    private Connection connect(File pages) throws Exception
    {
        Class.forName(ResttestDriver.class.getName());
        return DriverManager.getConnection("jdbc:ellefen:resttest:User=tester;Password=secret;servername=127.0.0.1;"
                + "encryptionMethod=NoEncryption;SchemaMap=" + new File(tmp.getRoot(), "map/rt.config") + ";DebugPlayback=" + pages);
    }

    /** Rows 2p+1 and 2p+2 on page p: every row of all pages comes back in its columns' types. */
    @Test
    public void rowsOfAllPagesInTheirTypes() throws Exception
    {
        File pages = tmp.newFolder("pages");
        for (int p = 0; p < 3; p++)
        {
            StringBuilder body = new StringBuilder("{\"items\":[");
            for (int id = 2 * p + 1; id <= 2 * p + 2; id++)
                body.append(String.format("{\"id\":%d,\"price\":\"%d.50\",\"created\":\"2024-05-0%dT07:08:09\",\"active\":%b,"
                        + "\"name\":\"item%d\"}%s", id, id, id, id % 2 == 1, id, id % 2 == 1 ? "," : ""));
            body.append("],\"next\":\"p" + (p + 2) + "\",\"more\":" + (p < 2) + '}');
            snapshot(pages, p, "application/json", body);
        }

        try (Connection c = connect(pages);
                ResultSet rs = c.createStatement().executeQuery("SELECT ID, PRICE, CREATED, ACTIVE, NAME, NOTE FROM ITEMS"))
        {
            int id = 0;
            while (rs.next())
            {
                id++;
                assertEquals(id, rs.getObject(1));
                assertEquals(new BigDecimal(id + ".50"), rs.getObject(2));
                assertEquals(Timestamp.valueOf("2024-05-0" + id + " 07:08:09"), rs.getObject(3));
                assertEquals(id % 2 == 1, rs.getObject(4));
                assertEquals("item" + id, rs.getObject(5));
                assertNull(rs.getObject(6));
            }
            assertEquals(6, id);
        }
    }

    /** A page in CSV: a doubled quote inside a quoted field is one quote character of the value. */
    @Test
    public void csvQuotedFieldKeepsDoubledQuote() throws Exception
    {
        File pages = tmp.newFolder("pages");
        snapshot(pages, 0, "text/csv", "id,price,created,active,name,note\n"
                + "1,1.50,2024-05-01T07:08:09,true,\"say \"\"hi\"\", then go\",\"\"\"\"\n");
        try (Connection c = connect(pages);
                ResultSet rs = c.createStatement().executeQuery("SELECT ID, NAME, NOTE FROM ITEMS"))
        {
            assertTrue(rs.next());
            assertEquals(1, rs.getObject(1));
            assertEquals("say \"hi\", then go", rs.getObject(2));
            assertEquals("\"", rs.getObject(3));
            assertFalse(rs.next());
        }
    }
}
