import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Reports the parameter metadata of a prepared or callable statement: the parameter count, then
 * for each parameter the properties below. Each property is read on its own, so a driver lacking
 * one still reports the others.
 */
public class JDBCParameterMetaData {

  private static final String[] CALLS = { "getParameterType", "getParameterTypeName",
    "getParameterClassName", "getParameterMode", "getPrecision", "getScale", "isNullable",
    "isSigned" };
  private static final String[] LABELS = { "Parameter Type", "Parameter Type Name",
    "Parameter Class Name", "Parameter Mode", "Precision", "Scale", "Is Nullable", "Is Signed" };

  private ParameterMetaData pmd = null;
  private JDBCGlobal global = null;

  public JDBCParameterMetaData(ParameterMetaData pmd, JDBCGlobal global){
    this.pmd = pmd;
    this.global = global;
  }

  /**
   * Returns the report, or null after reporting that the parameter count could not be read.
   */
  public String show(){
    global.writeCode(
      "// GET PARAMETER META DATA VALUES \n" +
      "int count, ival; \n" +
      "String sval; \n" +
      "boolean bval; \n" +
      "try { \n" +
      "    count = pmd.getParameterCount(); \n" +
      "    for (int i = 1; i <= count; i++){ \n" +
      "        ival = pmd.getParameterType(i); \n" +
      "        sval = pmd.getParameterTypeName(i); \n" +
      "        sval = pmd.getParameterClassName(i); \n" +
      "        ival = pmd.getParameterMode(i); \n" +
      "        ival = pmd.getPrecision(i); \n" +
      "        ival = pmd.getScale(i); \n" +
      "        ival = pmd.isNullable(i); \n" +
      "        bval = pmd.isSigned(i); \n" +
      "    } \n" +
      "} catch (Exception e){ \n" +
      "    System.out.println(e); \n" +
      "} \n");

    int count;
    try{
      count = pmd.getParameterCount();
    }catch (SQLException e){
      global.doFailure("getParameterCount()", e);
      return null;
    }catch (Exception ex){
      global.doGeneralFailure("getParameterCount()", ex);
      return null;
    }
    StringBuffer buf = new StringBuffer();
    buf.append(global.sizeField("Parameter Count", ' ', false, 20) + " " + count + "\n");
    for (int i = 1; i <= count; i++){
      buf.append("Parameter " + i + "\n");
      for (int p = 0; p < CALLS.length; p++){
        try {
          buf.append(global.sizeField(LABELS[p], ' ', false, 20) + " " + get(p, i) + "\n");
        }catch (Exception e){
          buf.append(CALLS[p] + "() Failed: " + e + "\n");
        }
      }
    }
    return buf.toString();
  }

  // Property p of CALLS for parameter i
  private Object get(int p, int i) throws SQLException{
    switch (p){
      case 0: return pmd.getParameterType(i);
      case 1: return pmd.getParameterTypeName(i);
      case 2: return pmd.getParameterClassName(i);
      case 3: return pmd.getParameterMode(i);
      case 4: return pmd.getPrecision(i);
      case 5: return pmd.getScale(i);
      case 6: return pmd.isNullable(i);
      default: return pmd.isSigned(i);
    }
  }
}
