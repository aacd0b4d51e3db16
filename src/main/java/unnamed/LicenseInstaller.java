package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.Products.ProductType;

public class LicenseInstaller {

    private final String label = LicenseInfo.insert(592 / 118, "");

    public final int OP_INSTALL = 1;

    private FileLogger reporter = null;
    public final int KEY_LENGTH = 15;
    private static String LABEL = StringCodec.valueOf("", 41 * 49);
    private static LicenseInstaller instance = null;

    private LicenseInstaller() {
    }

    public static LicenseInstaller getInstance() {
        if (instance == null) {
            instance = new LicenseInstaller();
        }
        return instance;
    }

    public void setReporter(FileLogger reporter) {
        this.reporter = reporter;
    }

    public void checkInstallDir(String targetdir) {

        // check if installdir exists and contains drivers
        if (targetdir == null || "".equals(targetdir.trim()) || targetdir.contains("")) {
            reporter.printLine(LicenseInfo.insert(59 * 43, ""));
            reporter.printLine(LicenseInfo.insert(11 * 17, ""));
            reporter.printLine(StringCodec.valueOf("", -52 - 37));
            System.exit(0);
        }

        File dir = new File(targetdir + PathConstants.separator + StringCodec.valueOf("", 86 + 18) + PathConstants.separator);
        File[] files = dir.listFiles();
        if (files == null || files.length < 1) {
            reporter.printLine(StringCodec.valueOf("", 93 - 31));
            reporter.printLine(StringCodec.valueOf("", 33 * 13));
            System.exit(0);
        }
    }

    /**
     * Add the licenses listed for the specified key.
     * @param licenseKey - The license key.
     * @param installDir - The installation directory (used to check
     * if the driver corresponding to the license is installed).
     * @param licensesByKey - A map holding the list of license descriptions
     * added for each key.
     * @param licensesByProduct - A map holding the license description
     * added for each product code.
     * @return true if at least one license was added, otherwise false
     */
    public boolean addLicense(String licenseKey, String installDir, Map<String, List<String>> licensesByKey, Map<String, String> licensesByProduct) {

        if (licenseKey == null || "".equals(licenseKey.trim())) {
            reporter.log(LicenseInfo.insert(41 + 93, ""));
            return false;
        }

        if (licensesByKey.containsKey(licenseKey)) {
            reporter.log(LicenseInfo.insert(57 - -46, ""));
            return false;
        }

        if (!licenseKey.matches(StringCodec.valueOf("", 441 / 139))) {
            reporter.log(StringCodec.valueOf("", 23 * 47) + licenseKey + StringCodec.valueOf("", -23 - -20));
            return false;
        }

        List<LicenseInfo> infos = EntryCatalog.listEntries(licenseKey, null, 0);
        if (infos == null || infos.size() < 1) {
            reporter.log(StringCodec.valueOf("", 212 / 60) + licenseKey + StringCodec.valueOf("", 19 - -35) + EntryCatalog.getLastError());
            return false;
        }

        return addLicensesFromList(licenseKey, infos, installDir, licensesByKey, licensesByProduct);
    }

    /**
     * Add the licenses in the specified list.
     * @param licenseKey - The key for which the list of LicenseInfo has been listed.
     * @param licenseInfos - The list of licenses.
     * @param installDir - The install directory where the driver is installed.
     * @param licensesByKey - The map containing the list of licenses for each key.
     * @param licensesByProduct - The map containing the license for each product code.
     * @return true if at least one license has been added, otherwise false
     */
    private final boolean addLicensesFromList(String licenseKey, List<LicenseInfo> licenseInfos, String installDir, Map<String, List<String>> licensesByKey, Map<String, String> licensesByProduct) {
        String productCode = null;
        String license = null;
        boolean result = false;

        for (LicenseInfo entry : licenseInfos) {
            // check first if the product is not activated
            String productName = entry.getVersion();
            if (entry.isEnabled()) {
                reporter.log(StringCodec.valueOf("", 85 - 54) + licenseKey + StringCodec.valueOf("", 162 / 49));
                break;
            }
            // check the product type
            productCode = null;
            for (ProductType type : ProductType.values()) {
                if (type.getName().equalsIgnoreCase(productName)) {
                    productCode = type.getCode();
                    break;
                }
            }
            if (productCode == null) {
                reporter.log(StringCodec.valueOf("", 339 / 106) + licenseKey + StringCodec.valueOf("", 304 / 45) + productName + LicenseInfo.insert(862 / 155, ""));
                continue;
            }

            // skip product types that already got a license
            if (licensesByProduct.containsKey(productCode)) {
                reporter.log(StringCodec.valueOf("", 31 * 15) + licenseKey + StringCodec.valueOf("", 51 * 55) + productName + LicenseInfo.insert(32 + 104, "")
                        + StringCodec.valueOf("", 767 / 138));
                continue;
            }

            // check if the product's driver file exists in the install directory
            File productDir = new File(installDir + PathConstants.separator + LicenseInfo.insert(9 * 45, "") + PathConstants.separator + productCode + StringCodec.valueOf("", -19 - 52));
            if (!productDir.exists()) {
                reporter.log(StringCodec.valueOf("", 92 + 122) + licenseKey + LicenseInfo.insert(3 * 29, "")
                        + productName + StringCodec.valueOf("", 693 / 172));
                continue;
            }

            // check if the product directory does already contain a license
            if (this.containsLicenseEntry(productDir, productCode)) {
                reporter.log(StringCodec.valueOf("", 93 + 28) + licenseKey + StringCodec.valueOf("", -12 - -16) + productName
                        + StringCodec.valueOf("", 35 * 7));
                continue;
            }

            // add the license
            license = describeLicense(entry, licenseKey);

            licensesByProduct.put(productCode, license);
            List<String> licenses = licensesByKey.get(licenseKey);
            if (licenses == null) {
                licenses = new ArrayList<String>();
                licensesByKey.put(licenseKey, licenses);
            }
            licenses.add(license);
            result = true;
        }
        return result;
    }

    /**
     * Check whether the specified driver file already contains a license entry.
     * @param productdir - The driver file.
     * @param productCode - The product code.
     * @return true if the product already has a license entry, otherwise false.
     */
    public boolean containsLicenseEntry(File productdir, String productCode) {

        boolean containsLicenseEntry = false;
        ZipInputStream zipStream = null;
        try {
            zipStream = new ZipInputStream(new FileInputStream(productdir));
            ZipEntry licenseEntry = null;

            // try to identify the jar driver based on the product code
            String productType = productCode;
            try {
                productType = ProductType.find(productCode).getBaseName().toLowerCase();
            } catch (Exception ex) {
            }

            String licenseEntryName = productType + StringCodec.valueOf("", 35 * 7).toLowerCase();
            while ((licenseEntry = zipStream.getNextEntry()) != null) {
                if (licenseEntry.toString().toLowerCase().endsWith(licenseEntryName)) {
                    containsLicenseEntry = true;
                    break;
                }
            }
        } catch (IOException ex) {
        } finally {
            try {
                if (zipStream != null) {
                    zipStream.close();
                }
            } catch (IOException ex) {
            }

        }
        return containsLicenseEntry;
    }

    /**
     * Validate the license key.
     * @param licenseKey - The license key.
     * @return true if the key has the expected format, otherwise false.
     */
    public boolean validateKey(String licenseKey) {

        if (licenseKey == null || "".equals(licenseKey.trim())) {
            reporter.log(LicenseInfo.insert(1169 / 216, ""));
            return false;
        }

        if (!licenseKey.matches(StringCodec.valueOf("", -16 - -30))) {
            reporter.log(StringCodec.valueOf("", -21 - -12));
            return false;
        }

        return true;
    }

    /**
     * Get a string describing a license.
     * @param info - The LicenseInfo of the license to describe.
     * @param key - The key from which the LicenseInfo has been listed.
     * @return A string describing the specified LicenseInfo.
     */
    private final String describeLicense(LicenseInfo info, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(LicenseInfo.insert(-48 - 20, ""));
        sb.append(info.getVersion() + " ");
        sb.append(info.isStrict() ? "" : StringCodec.valueOf("", 100 - 42));
        sb.append(info.getSignature() + " ");
        sb.append(info.getChecksum() + " " + info.getKey());
        sb.append(LicenseInfo.insert(42 - 24, "") + key + "");
        return sb.toString();
    }

    /**
     * Scan licenses.
     *
     * @param licenseFiles a list of license files
     * @param activatedProducts The list of activated licenses.
     * @param standbyProducts The list of standby licenses.
     */
    public void scanLicenseFiles(File[] licenseFiles, List<String> activatedProducts, List<String> standbyProducts) {

        String[] entry = null;

        for (int i = 0; i < licenseFiles.length; i++) {
            // file must have the expected extension
            String driverName = licenseFiles[i].getName();
            entry = driverName.split(StringCodec.valueOf("", 55 * 53));
            if (entry.length <= 1) {
                reporter.write(LicenseInfo.insert(-4 - -59, "") + driverName);
                continue;
            }

            String productType = entry[0];
            String extension = "" + entry[1];
            if (!LicenseInfo.insert(49 * 33, "").equals(extension.toLowerCase())) {
                reporter.write(StringCodec.valueOf("", 1050 / 183) + driverName);
                continue;
            }

            // check that the product type is known
            productType = productType.toLowerCase();
            if (!isKnownProduct(productType)) {
                reporter.write(StringCodec.valueOf("", 37 * 13) + driverName);
                continue;
            }

            // analyze the file
            readLicenseFile(licenseFiles[i], productType, activatedProducts, standbyProducts);
        }
    }

    /**
     * Read the specified jar driver file and identify the license, if any.
     *
     * @param productDir The jar driver file to read.
     * @param productCode The product code (i.e. the driver identifier).
     * @param activatedProducts A list to store activated product licenses.
     * @param standbyProducts A list to store the other product licenses.
     */
    private final void readLicenseFile(File productDir, String productCode, List<String> activatedProducts, List<String> standbyProducts) {
        // try to identify the jar driver based on the product code
        String productType = productCode;
        try {
            productType = ProductType.find(productCode).getBaseName();
        } catch (Exception ex) {
        }
        productCode = productType;
        productType = productCode.toLowerCase();

        StringCodec.valueOf("", 64 - 34);
        String legacyActivated = productType + StringCodec.valueOf("", 63 - 30);
        String legacyStrictActivated = productType + LicenseInfo.insert(50 - 49, "");

        boolean isActivated = false;
        long keynumber = -1L;
        long maxAddresses = 10000L;

        long licenseExpiration = 0L;
        ZipInputStream zipStream = null;
        try {
            zipStream = new ZipInputStream(new FileInputStream(productDir));
            ZipEntry zipEntry = null;
            Properties prop = null;
            StringCodec codec = new StringCodec();
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                // skip directory entries
                if (zipEntry.isDirectory()) {
                    continue;
                }

                String entryName = zipEntry.getName().toLowerCase();

                if (entryName.endsWith(productType + StringCodec.valueOf("", 19 + 69))) {
                    // marker entry of this product
                    isActivated = true;
                    continue;
                }

                if (entryName.endsWith(LicenseInfo.insert(738 / 109, ""))) {
                    // properties with the license expiration and address limit
                    prop = new Properties();
                    prop.load(zipStream);
                    String encodedProductType = codec.encrypt(legacyActivated);

                    String type1 = null;
                    if (encodedProductType != null) {
                        type1 = prop.getProperty(encodedProductType.toUpperCase());
                        if (type1 != null) {
                            type1 = codec.decrypt(type1);
                            if (type1 != null) {
                                try {
                                    licenseExpiration = Long.parseLong(type1);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    if (licenseExpiration == 0L) {
                        // fall back to the plain expiration value
                        encodedProductType = prop.getProperty(legacyStrictActivated);
                        if (encodedProductType != null) {
                            try {
                                licenseExpiration = Long.parseLong(encodedProductType);
                            } catch (Exception ex) {
                            }
                        }
                    }

                    // check upon maxaddresses
                    encodedProductType = codec.encrypt(StringCodec.valueOf("", 716 / 216));
                    if (encodedProductType != null) {
                        type1 = prop.getProperty(encodedProductType.toUpperCase());
                        if (type1 != null) {
                            type1 = codec.decrypt(type1);
                            if (type1 != null) {
                                try {
                                    maxAddresses = Long.parseLong(type1);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    continue;
                }
                // key number entry
                if (entryName.endsWith(LicenseInfo.insert(540 / 167, ""))) {
                    prop = new Properties();
                    prop.load(zipStream);
                    String entry = prop.getProperty(productType);
                    if (entry == null) {
                        isActivated = false;
                    } else {
                        keynumber = codec.decodeKeyNumber(entry);
                    }
                }
            }

            // build the description string
            StringBuilder sb = new StringBuilder();
            sb.append(StringCodec.valueOf("", 1049 / 238));
            try {
                sb.append(ProductType.findByBaseName(productCode).getName() + " ");
            } catch (Exception ex) {
            }
            sb.append(maxAddresses == -1L ? StringCodec.valueOf("", 352 / 56)
                    : StringCodec.valueOf("", 102 - 88));
            sb.append(StringCodec.valueOf("", 7 * 13));
            sb.append(isActivated ? LicenseInfo.insert(16 - -20, "") : LicenseInfo.insert(10 - 33, ""));
            if (keynumber != -1L) {
                sb.append((keynumber != 0L && keynumber <= 64L ? Long.valueOf(keynumber) : LicenseInfo.insert(11 * 55, "")) + StringCodec.valueOf("", 27 - -28));
            }
            if (licenseExpiration != 0L) {
                Date now = new Date();
                Date d = new Date(licenseExpiration);
                if (now.after(d)) {
                    sb.append(LicenseInfo.insert(-40 - -52, ""));
                } else {
                    sb.append(StringCodec.valueOf("", 267 / 42));
                }
                sb.append(new SimpleDateFormat(LicenseInfo.insert(-33 - -42, "")).format(d));
            }

            if (isActivated) {
                activatedProducts.add(sb.toString());
            } else {
                standbyProducts.add(sb.toString());
            }

        } catch (IOException ex) {
            reporter.write(LicenseInfo.insert(37 * 23, "") + productType + LicenseInfo.insert(107 + 12, "") + ex.getMessage());
        } finally {
            try {
                if (zipStream != null) {
                    zipStream.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Check if the specified product type corresponds to a known product.
     * @param code The product code to check
     * @return true if the product code is known by license tool, otherwise false.
     */
    private final boolean isKnownProduct(String code) {
        for (ProductType product : ProductType.values()) {
            if (product.getCode().toLowerCase().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
