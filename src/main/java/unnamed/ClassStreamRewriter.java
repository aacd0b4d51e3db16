/*
 * Rewrites a Java class file held in a stream, replacing a search text inside its CONSTANT_Utf8
 * entries and copying every other byte unchanged. transform stores the search text, replacement,
 * excluded tokens and source stream in instance fields, then either walks the constant pool or
 * copies the bytes straight through, all into an in-memory buffer. rewriteConstantPool reads each
 * entry's tag and uses it to pick how many payload bytes to copy. When the pool is done,
 * copyRemaining passes the rest of the class through. Because the per-call state lives in fields,
 * each transform call must finish before the next one starts on the same instance.
 */
package unnamed;

import com.ellefen.jdbc.branding.HelpFrame;
import com.ellefen.jdbc.branding.MainFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

/**
 * Performs the Java class file stream rewrite.
 */
public final class ClassStreamRewriter {

    private static String placeholder = HelpFrame.equals(29 * 29, "");
    /** Text searched for in the UTF-8 constants.*/
    private String searchText;
    /**
     * Text that is put in place of each match of searchText.
     */
    private String replaceText;
    /**
     * A Utf8 constant that contains any of these tokens is copied unchanged; the array must be
     * non-null whenever the constant pool is rewritten.
     */
    private String[] excludedTokens; 
    /** The stream containing data for the class to rewrite*/
    private InputStream input;
    /** Where we write the modified classdata to.*/
    private ByteArrayOutputStream output;
    /** How many replacements have been made. */
    private int replaceCount;

    /**
     * Resets the per-class state and buffers the whole result, so the stream it returns is
     * independent of classIn; the constant pool is rewritten when brand or
     * JarPatcher.alternateRewrite is set, otherwise the class is copied byte for byte.
     */
    public InputStream transform(InputStream classIn, String name, String value, String[] excluded, boolean brand)
            throws IOException {
        searchText = name;
        replaceText = value;
        excludedTokens = excluded;
        input = classIn;
        
        // The count is per class, so it restarts at zero on each call.
        replaceCount = 0;
        output = new ByteArrayOutputStream();
        
        if (brand){
            rewriteConstantPool();
        }
        else{
            if (JarPatcher.alternateRewrite){
                rewriteConstantPool();
            }
            else{
                copyRemaining();
            }
        }
        // The input field now points at the rewritten bytes, and this new stream is what the
        // caller receives.
        input = new ByteArrayInputStream(output.toByteArray());



        return input;

    }

    /** Copy from the input stream to the output stream until end of stream */
    private final void copyRemaining() throws IOException {
        // Integer.MAX_VALUE only acts as "no limit", because copyBytes stops at end of stream.
        copyBytes(Integer.MAX_VALUE);
    }

    /**
     * Expects input to be positioned at the first byte of a class file.
     */
    private final void rewriteConstantPool() throws IOException {

        // u4 magic, u2 minor_version, u2 major_version
        int toWrite = copyBytes(4 + 2 + 2);
        
            // An empty stream leaves output empty and skips the pool walk.
            if (toWrite == 0) return;
            int val;

            // u2 constant_pool_count
            val = input.read();
            output.write(val);
            // constant_pool_count is a big-endian u2, so bytes 0x01 0x2C give 300.
            int poolCount = (val & 0xFF) << 8;
            val = input.read();
            output.write(val);
            poolCount = poolCount + (val & 0xFF);
            // Pool indices run from 1 to count-1, so a count of 300 means 299 slots to read.
            poolCount--;
            for (int i = 0; i < poolCount; i++) {
                int tag = input.read();
                output.write(tag);

                switch (tag) {
                case 1: // CONSTANT_Utf8
                    {
                        // The Utf8 length is a big-endian u2 that counts encoded bytes, not
                        // characters.
                        int len = (input.read() & 0xFF) << 8;
                        len |= (input.read() & 0xFF);
                        byte[] buf = new byte[len];

                        for (int j = 0; j < buf.length; j++) {
                            buf[j] = (byte) input.read();
                        }

                        // the constant is modified UTF-8 behind its length in bytes
                        String str = new DataInputStream(new SequenceInputStream(new ByteArrayInputStream(
                                new byte[] {(byte) (len >>> 8), (byte) len}), new ByteArrayInputStream(buf))).readUTF();
                        int matchIndex = -1;
                        boolean skipConversion = false;

                        // Any excluded token found anywhere in the constant blocks replacement for
                        // the whole constant.
                        for (int j = 0; j < excludedTokens.length; j++) {
                            if (str.indexOf(excludedTokens[j]) != -1 ) {
                                
                                skipConversion=true;
                                break;
                            }
                        }
                        
                        matchIndex = str.indexOf(searchText);
                        if (matchIndex != -1 && !skipConversion) {
                            if (!JarPatcher.alternateRewrite){
                                // The count goes up once per changed constant, however many
                                // occurrences the constant holds.
                                replaceCount++;
                                // every match replaced in one pass, as modified UTF-8 behind its length in bytes
                                new DataOutputStream(output).writeUTF(str.replace(searchText, replaceText));
                            }
                            else{
                                // adjust the search text, then replace every occurrence of it
                                StringBuffer sb;
                                // The search text is first adjusted by the three loops below, and
                                // the adjusted form is what gets matched in str.
                                String s3Branded = searchText;
                                int p2=0;
                                for (p2=0;s3Branded.indexOf(MainFrame.concat("", 8 + 119),p2)>0;p2 = s3Branded.indexOf(HelpFrame.equals(125 - 32, ""),p2)+HelpFrame.equals(1148 / 214, "").length()){
                                    sb = new StringBuffer (s3Branded);
                                    sb.replace(s3Branded.indexOf(HelpFrame.equals(55 * 7, ""),p2),s3Branded.indexOf(MainFrame.concat("", 39 + 119),p2)+HelpFrame.equals(970 / 168, "").length(), MainFrame.concat("", 639 / 168));
                                    s3Branded = sb.toString();
                                }

                                for (p2=0;s3Branded.indexOf(MainFrame.concat("", 15 + 38),p2)>0;p2 = s3Branded.indexOf(HelpFrame.equals(530 / 140, ""),p2)+MainFrame.concat("", 768 / 247).length()){
                                    sb = new StringBuffer (s3Branded);
                                    sb.replace(s3Branded.indexOf(HelpFrame.equals(29 * 33, ""),p2),s3Branded.indexOf(MainFrame.concat("", 51 * 3),p2)+HelpFrame.equals(61 * 15, "").length(), HelpFrame.equals(-38 - 19, ""));
                                    s3Branded = sb.toString();
                                }

                                for (p2=0;s3Branded.indexOf(MainFrame.concat("", 45 + 54),p2)>0;p2 = s3Branded.indexOf(MainFrame.concat("", 31 * 13),p2)+MainFrame.concat("", 17 - -54).length()){
                                    sb = new StringBuffer (s3Branded);
                                    sb.replace(s3Branded.indexOf(HelpFrame.equals(57 * 53, ""),p2),s3Branded.indexOf(HelpFrame.equals(59 + 24, ""),p2)+MainFrame.concat("", 14 - 6).length(), HelpFrame.equals(-12 - 11, ""));
                                    s3Branded = sb.toString();
                                }
                                // Each round replaces the first match at or after p2; the next
                                // search starts just past the next occurrence of replaceText,
                                // normally the text that was just inserted.
                                for (p2 = 0;str.indexOf(s3Branded,p2)>=0;p2 = str.indexOf(replaceText,p2)+replaceText.length()){
                                    sb = new StringBuffer (str);
                                    sb.replace(str.indexOf(s3Branded,p2),str.indexOf(s3Branded,p2)+s3Branded.length(), replaceText);
                                    str = sb.toString();
                                }

                                int newLen;
                                // The new bytes are written behind a fresh big-endian u2 length,
                                // because the byte count can differ from len.
                                byte [] buf2 = str.getBytes(MainFrame.concat("", 713 / 168));
                                newLen = buf2.length;
                                output.write((newLen >>> 8) & 0xFF);
                                output.write(newLen & 0xFF);
                                output.write(buf2);
                            }
                        } else {
                            // we know this is Utf8 with a pass through don't bother converting
                            output.write((len >>> 8) & 0xFF);
                            output.write(len & 0xFF);
                            output.write(buf, 0, len);
                        }

                        break;
                    }
                    // Constants with same length payload
                case 9: // Fieldref
                case 10: // Methodref
                case 11: // InterfaceMethodRef
                case 3: // Integer
                case 4: // Float 
                case 12: //NameAndType                     
                case 17: // Dynamic
                case 18: // InvokeDynamic
                    {
                        // Each of these payloads is four bytes: two u2 indices, or one u4 value.
                        copyBytes(4);
                        break;
                    }
                    // Constants with same length payload
                case 5: // Long
                case 6: // Double
                    {
                        // A Long or Double takes two pool slots under the class file format, so
                        // i++ skips the slot after it; without this skip the loop would try to
                        // read one entry too many.
                        copyBytes(8);
                        //take two spaces;
                        i++;
                        break;
                    }
                case 7: // Class
                case 8: // String
                case 16: // MethodType
                case 19: // Module
                case 20: // Package
                    {
                        // Each of these payloads is a single u2 index.
                        copyBytes(2);
                        break;
                    }
                case 15: // MethodHandle
                    {
                        // A MethodHandle payload is a u1 reference kind followed by a u2 index.
                        copyBytes(3);
                        break;
                    }
                    // For an unknown tag the payload length is unknown, so parsing cannot
                    // continue; a read of -1 at end of stream also lands here.
                    default:
                        // unsupported constant pool type
                        throw new IOException(
                                HelpFrame.equals(55 + 94, ""));
                }
            }

            // Access flags, fields, methods and attributes pass through untouched, and their pool
            // indices stay valid because the number of entries never changes.
            copyRemaining();
    }

    /**
     * Returns how many bytes were copied, which is less than requested at end of stream:
     * copyBytes(8) on a 5-byte stream returns 5.
     */
    public final int copyBytes(final int bytesToCopy) throws IOException {

        int i = 0;
        int val = 0;

        for (i = 0; i < bytesToCopy; i++) {
            val = input.read();
            if (val == -1) return i;
            output.write(val);
        }
        return i;
    }
}
