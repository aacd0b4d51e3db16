/*
 * Turns an integer license code into a product description and records an error code when it is
 * rejected. parseLicense checks the low 6 bits against a bit count (isChecksumValid,
 * countSetBits), slices product, edition, identifier and version fields out of the higher bits,
 * and for edition 1 runs an external command and reads the file it writes through readLicenseFile.
 * Accepted codes index the labels and versions tables built at class load. Each call leaves its
 * outcome in the shared fields output, errorCode and lastValue, so callers read them after
 * parseLicense returns.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class LicenseParser {

    /**
     * Replaced on each parseLicense call only once the license parses as an integer; holds the
     * descriptive text or an exception string.
     */
    public StringBuffer output;

    /**
     * Set to 0 after success, 1001 for zero, bad checksum or bad number, 1002 for a too-old
     * version, 1003 for a failed edition check, 1004 for a wrong identifier; unchanged when
     * another exception is caught.
     */
    public int errorCode;

    /**
     * Version text from the last successful parse; failures leave it as it was.
     */
    public String lastValue;
    public static final String labels[];
    public static final String versions[];

    public LicenseParser() {
        output = new StringBuffer();

        errorCode = 0;
        lastValue = "";
    }

    static {
        // labels has 32 entries, one per value of the 5-bit product field, and versions has 2, one
        // per value of the edition bit.
        labels = (new String[] {
            new String(ResourceStrings.valueOf("", 747 / 144)), new String(ResourceStrings.valueOf("", 43 - 5)), new String(ResourceStrings.valueOf("", 79 + 58)), new String(LicenseInfo.insert(17 * 37, "")), new String(ResourceStrings.valueOf("", 50 - 37)), new String(ResourceStrings.valueOf("", 21 * 53)), new String(LicenseInfo.insert(829 / 228, "")), new String(LicenseInfo.insert(24 + 42, "")), new String(LicenseInfo.insert(810 / 144, "")), new String(LicenseInfo.insert(42 - 32, "")),
            new String(ResourceStrings.valueOf("", 14 + 79)), new String(ResourceStrings.valueOf("", 440 / 102)), new String(LicenseInfo.insert(-38 - 58, "")), new String(LicenseInfo.insert(1059 / 155, "")), new String(ResourceStrings.valueOf("", 86 + 21)), new String(ResourceStrings.valueOf("", 1223 / 216)), new String(ResourceStrings.valueOf("", 62 + 111)), new String(LicenseInfo.insert(11 * 53, "")), new String(ResourceStrings.valueOf("", 63 * 51)), new String(LicenseInfo.insert(13 * 15, "")),
            new String(LicenseInfo.insert(59 * 59, "")), new String(LicenseInfo.insert(23 + 1, "")), new String(ResourceStrings.valueOf("", 68 + 95)), new String(ResourceStrings.valueOf("", 49 - 14)), new String(LicenseInfo.insert(199 / 58, "")), new String(LicenseInfo.insert(54 + 39, "")), new String(""), new String(ResourceStrings.valueOf("", -24 - 36)), new String(LicenseInfo.insert(1190 / 206, "")), new String(ResourceStrings.valueOf("", 57 - -4)), new String(ResourceStrings.valueOf("", 87 - 7)), new String(LicenseInfo.insert(-48 - 14, "")) }
        );
        versions = (new String[] {
            new String(ResourceStrings.valueOf("", 1053 / 172)), new String(ResourceStrings.valueOf("", 31 * 21))
        });
    }

    /**
     * Returns the text between the delimiters on the first line where the marker appears after
     * position 0, or an empty string when no line matches or the file is absent.
     */
    private static String readLicenseFile(String path)
        throws FileNotFoundException, IOException
    {
        File licenseFile = new File(path);
        String inst = "";
        if(licenseFile.exists()) {
            FileInputStream fis = new FileInputStream(licenseFile);
            BufferedReader buffReader;
            String line;
            for(buffReader = new BufferedReader(new InputStreamReader(fis, ResourceStrings.valueOf("", 53 + 7))); (line = buffReader.readLine()) != null;) {
                if(line.indexOf(ResourceStrings.valueOf("", -48 - -36)) > 0) {
                    int startPos = line.indexOf("", line.indexOf(""));
                    int endPos = line.indexOf("", startPos + 1);
                    inst = line.substring(startPos + 1, endPos);
                    break;
                }
            }

            buffReader.close();
        }
        // The file is deleted whether or not a value was found, so a second read of the same path
        // returns an empty string.
        licenseFile.delete();
        return inst;
    }

    // Counts the set bits in positions 6 to 31.
    public final int countSetBits(int value) {
        // Shifting first and looping exactly 26 times keeps sign bits brought in by >>= on
        // negative values out of the count; e.g. 322 (bits 1, 6 and 8) gives 2.
        value >>= 6;
        int count = 0;
        for(int position = 6; position <= 31; position++) {
            if((value & 1) == 1) {
                count++;
            }
            value >>= 1;
        }
        return count;
    }

    public final int extractBits(int value, int mask, int occupied) {
        // The shift is arithmetic; with mask 63 and shift 0 this yields the low 6 bits, e.g. 322
        // gives 2.
        return (value & mask) >> occupied;
    }

    // The low 6 bits must hold the number of set bits above them.
    public final boolean isChecksumValid(int checksum) {
        int bits = extractBits(checksum, 63, 0);
        int is = countSetBits(checksum);
        // For 322 both sides equal 2, so it passes; 323 would fail with 3 against 2.
        return bits == is;
    }

    public String parseLicense(String license, String moduleVersion) {
        try {
            // Surrounding whitespace is allowed; a non-numeric value goes to the
            // NumberFormatException handler before output is replaced, so text is appended to the
            // previous buffer.
            int licenseValue = Integer.parseInt(license.trim());
            int productCode = 0;
            int identifier = 0;
            int versionCode = 0;
            int editionCode = 0;
            output = new StringBuffer();
            if(licenseValue == 0) {
                errorCode = 1001;
                return null;
            }
            if(!isChecksumValid(licenseValue)) {
                errorCode = 1001;
                return null;
            }
            // Bit layout: 6-10 product, 11 edition, 14-18 identifier, 21-27 version. Example:
            // 164036 = (10 << 14) + (3 << 6) + 4 has four set bits above the low 6, which hold 4,
            // giving product 3, edition 0, identifier 10, version 0.
            productCode = licenseValue >> 6 & 0x1f;
            identifier = licenseValue >> 14 & 0x1f;
            versionCode = licenseValue >> 21 & 0x7f;
            editionCode = licenseValue >> 11 & 1;
            try {
                // Only edition 1 needs a matching system property prefix and an external command
                // whose output file must hold the expected value or nothing.
                if(editionCode == 1) {
                    if(!System.getProperty(ResourceStrings.valueOf("", 338 / 99)).startsWith(ResourceStrings.valueOf("", 528 / 96))) {
                        errorCode = 1003;
                        System.out.println(LicenseInfo.insert(53 * 61, ""));
                        return null;
                    }
                    String installPath = System.getProperty(ResourceStrings.valueOf("", -35 - 24)) + LicenseInfo.insert(1036 / 151, "");
                    File installFile = new File(System.getProperty(LicenseInfo.insert(43 - 29, "")) + ResourceStrings.valueOf("", 478 / 144));
                    if(installFile.exists()) {
                        installFile.delete();
                    }
                    String execPath = ResourceStrings.valueOf("", 21 - 34) + installPath + ResourceStrings.valueOf("", 24 - 20);
                    Process installProcess = Runtime.getRuntime().exec(execPath);
                    try {
                        // An interrupt is only printed, and the file is still read afterwards.
                        installProcess.waitFor();
                    } catch(InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    String inst = readLicenseFile(installPath);
                    if(!inst.equalsIgnoreCase(ResourceStrings.valueOf("", -14 - -49)) && !inst.equals("")) {
                        errorCode = 1003;
                        System.out.println(ResourceStrings.valueOf("", 87 + 33));
                        return null;
                    }
                }
            } catch(IOException ioe) { }
            // Version 0 is accepted for any module version; a non-numeric moduleVersion ends in
            // error 1001.
            if(versionCode < Integer.parseInt(moduleVersion) && versionCode != 0) {
                errorCode = 1002;
                return null;
            }
            if(identifier != 10) {
                errorCode = 1004;
                return null;
            }
            if(editionCode > 1) {
                errorCode = 1001;
                return null;
            }
            // productCode is at most 31 and editionCode at most 1, so both table lookups stay in
            // range.
            output.append(labels[productCode]);
            output.append(ResourceStrings.valueOf("", -15 - -7));
            output.append(versions[editionCode]);
            output.append(LicenseInfo.insert(10 + 44, ""));
            // Versions 0 and 1 map to fixed texts; any other value is shown as its number followed
            // by a suffix.
            if(versionCode == 0) {
                lastValue = LicenseInfo.insert(373 / 114, "");
            } else if(versionCode == 1) {
                lastValue = LicenseInfo.insert(41 + 52, "");
            } else {
                lastValue = versionCode + LicenseInfo.insert(75 - 4, "");
            }
            output.append(lastValue);
            errorCode = 0;
            // The return value joins the parts with spaces, while output uses the separators
            // appended above.
            return labels[productCode] + " " + versions[editionCode] + " " + lastValue;
        } catch(NumberFormatException numberFormatException) {
            output.append(numberFormatException.toString());
            errorCode = 1001;
            return null;
        } catch(Exception exception) {
            output.append(exception.toString());
        }
        return null;
    }
}
