package unnamed;

/**
 * Holds license attributes fixed at construction; only six of the eleven fields have getters, and
 * none has a setter.
 */
public class LicenseInfo
{

    private String edition;
    private String product;
    private String serial;
    private String version;
    private String checksum;
    private String owner;
    private String key;
    private String signature;
    private String region;
    private boolean enabled;
    private boolean strict;

    /**
     * Parameter order differs from field declaration order, so callers must follow this signature;
     * every value is stored as given, with no checks.
     */
    public LicenseInfo(boolean enabled, boolean strict, String edition, String region, String product, String owner, String checksum, String version, String signature, String key, String serial)
    {
        this.enabled = enabled;
        this.strict = strict;
        this.edition = edition;
        this.region = region;
        this.product = product;
        this.owner = owner;
        this.checksum = checksum;
        this.version = version;
        this.signature = signature;
        this.key = key;
        this.serial = serial;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isStrict()
    {
        return strict;
    }

    public String getVersion()
    {
        return version;
    }

    public String getChecksum()
    {
        return checksum;
    }

    public String getKey()
    {
        return key;
    }

    public String getSignature()
    {
        return signature;
    }

    // XORs each character with a rolling masked key.
    public static String insert(int key, String text)
    {
        char chars[] = text.toCharArray();
        int length = chars.length;
        int index = 0;
        // The mask works out as (4 << 5) - 1 = 127, then 127 ^ 0x20 = 95 (0x5F), so only bits 0-4
        // and 6 of each key value reach a character.
        for(int mask = (4 << 1 + 4) - 1 ^ 0x20;; key++)
        {
            if(index == length)
                break;
            // The key grows by one per character: starting at 3, the first character is XORed with
            // 3 and the second with 4, so the same call on the result restores the text.
            chars[index++] ^= key & mask;
        }

        return String.valueOf(chars, 0, length).intern();
    }

}
