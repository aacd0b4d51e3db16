package com.ellefen.sforce.phoenix.sql.result;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.DataInput;
import java.io.IOException;

/**
 * A LARGE_OBJECT_OP result: a request on a large object, or the answer to one. The sub type says
 * which: 1 get bytes, 2 set bytes, 3 get chars, 4 set chars, 5 and 6 byte and char pattern
 * positions, 7 and 8 create from bytes and chars that follow in the stream, 9 truncate, 10 get
 * length, 11 get a part as a new lob, 12 duplicate; answers 21 bytes, 22 set, 23 chars,
 * 27 created, 29 truncated and 30 length.
 */
public class LobRequest extends Result {

    long lobId;
    int subType;
    long blockOffset;
    long blockLength;
    byte[] byteBlock;
    char[] charBlock;

    LobRequest() {
        super(18);
    }

    /**
     * Reads a lob result from the stream: the lob id, the sub type and what the sub type
     * carries; with readTerminate, the mode byte that ends the message too.
     */
    public static LobRequest fromStream(DataInput in, boolean readTerminate) throws IOException {

        LobRequest result = new LobRequest();

        result.lobId = in.readLong();
        result.subType = in.readInt();

        switch (result.subType) {
            case 1:
            case 3:
            case 7:
            case 8:
            case 11:
            case 12:
                result.blockOffset = in.readLong();
                result.blockLength = in.readLong();
                break;
            case 2:
            case 5:
            case 21:
                result.blockOffset = in.readLong();
                result.blockLength = in.readLong();
                result.byteBlock = new byte[(int) result.blockLength];

                in.readFully(result.byteBlock);
                break;
            case 4:
            case 6:
            case 23:
                result.blockOffset = in.readLong();
                result.blockLength = in.readLong();
                result.charBlock = new char[(int) result.blockLength];

                for (int i = 0; i < result.charBlock.length; i++) {
                    result.charBlock[i] = in.readChar();
                }
                break;
            case 9:
            case 10:
                result.blockOffset = in.readLong();
                break;
            case 22:
            case 29:
            case 30:
                result.blockLength = in.readLong();
                break;
            case 27:
                break;
            default:
                throw ErrorFactory.runtimeError(201, "LobRequest, sub type: " + result.subType);
        }

        if (readTerminate) {
            in.readByte();
        }

        return result;
    }

    private static LobRequest newResponse(int subType, long id, long offset, long length) {

        LobRequest result = new LobRequest();

        result.subType = subType;
        result.lobId = id;
        result.blockOffset = offset;
        result.blockLength = length;

        return result;
    }

    public static LobRequest newLobGetBytesResponse(long id, long offset, byte[] block) {

        LobRequest result = newResponse(21, id, offset, block.length);

        result.byteBlock = block;

        return result;
    }

    public static LobRequest newLobGetCharsResponse(long id, long offset, char[] chars) {

        LobRequest result = newResponse(23, id, offset, chars.length);

        result.charBlock = chars;

        return result;
    }

    /**
     * The answer to a write: the lob's length after it.
     */
    public static LobRequest newLobSetResponse(long id, long length) {
        return newResponse(22, id, 0, length);
    }

    public static LobRequest newLobCreateResponse(long id) {
        return newResponse(27, id, 0, 0);
    }

    public static LobRequest newLobTruncateResponse(long id, long length) {
        return newResponse(29, id, 0, length);
    }

    public static LobRequest newLobGetLengthResponse(long id, long length) {
        return newResponse(30, id, 0, length);
    }

    public long getLobId() {
        return lobId;
    }

    public int getSubType() {
        return subType;
    }

    public long getOffset() {
        return blockOffset;
    }

    public long getBlockLength() {
        return blockLength;
    }

    public byte[] getByteArray() {
        return byteBlock;
    }

    public char[] getCharArray() {
        return charBlock;
    }
}
