package unnamed;

/**
 * The products the licence tool knows: the drivers of this suite.
 */
public class Products {

  /**
   * A driver: the code its jar is named by, and the base name of its classes, which is also the product name
   * that the licence entries carry.
   */
  public enum ProductType {
    SFORCE(DriverJars.SFORCE, "SForce"),
    POSTGRESQL(DriverJars.POSTGRESQL, "PostgreSQL"),
    GREENPLUM(DriverJars.GREENPLUM, "Greenplum"),
    ORACLE(DriverJars.ORACLE, "Oracle");

    private final String code;
    private final String baseName;

    ProductType(String code, String baseName) {
      this.code = code;
      this.baseName = baseName;
    }

    public String getCode() {
      return code;
    }

    public String getBaseName() {
      return baseName;
    }

    public String getName() {
      return baseName;
    }

    public static ProductType find(String code) {
      for (ProductType type : values()) {
        if (type.code.equalsIgnoreCase(code)) {
          return type;
        }
      }
      return null;
    }

    public static ProductType findByBaseName(String baseName) {
      for (ProductType type : values()) {
        if (type.baseName.equalsIgnoreCase(baseName)) {
          return type;
        }
      }
      return null;
    }
  }
}
