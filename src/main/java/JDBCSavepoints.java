import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * Class that makes wrappers for JDBC savepoints
 *
 */
public class JDBCSavepoints 
{
	/**
	 * Each wrapper first writes an equivalent Java snippet through global.writeCode, then makes
	 * the real call and reports it through doSuccess, doFailure or doGeneralFailure. Exceptions
	 * never reach the caller.
	 */
	private Connection con;
	private JDBCGlobal global;		// access methods
	private Vector savepointList;
	
	// Constructor
	JDBCSavepoints(Connection con, JDBCGlobal global)
	{
		this.con = con;
		this.global = global;
		savepointList = new Vector();
	}
	
	/**
	 * setSavepoint that sets an unnamed savepoint
	 * 
	 * @return Savepoint
	 */
	public Savepoint setSavepoint()
	{
		global.writeCode("// SET UNNAMED SAVEPOINT \n"
						+ "Savepoint sp; \n"
						+ "try { \n"
						+ "    sp = con.setSavepoint(); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		try {
			Savepoint sp = con.setSavepoint();
			global.doSuccess("con.setSavepoint()");
			return sp;
		} catch (SQLException e) {
			global.doFailure("con.setSavepoint()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("con.setSavepoint()", ex);
		}
		// Reached only after a failure has been reported, so callers must be ready for null.
		return null;
	}
	
	/**
	 * setSavepoint that sets a named savepoint
	 * 
	 * @param name
	 * @return Savepoint
	 */
	public Savepoint setSavepoint(String name)
	{
		global.writeCode("// SET NAMED SAVEPOINT \n"
						+ "Savepoint sp; \n"
						+ "String name; \n"
						+ "try { \n"
						+ "    sp = con.setSavepoint(name); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		
		try {
			// The name is passed to the driver unchanged.
			Savepoint sp = con.setSavepoint(name);
			global.doSuccess("con.setSavepoint()");
			return sp;
		} catch (SQLException e) {
			global.doFailure("con.setSavepoint()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("con.setSavepoint()", ex);
		}
		return null;
	}
	
	/**
	 * rollback to the specified savepoint
	 * 
	 * @param sp
	 */
	public void rollback(Savepoint sp)
	{
		global.writeCode("// ROLLBACK SAVEPOINT \n" 
						+ "Savepoint sp; \n"
						+ "try { \n"
						+ "    con.rollback(sp); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		
		try {
			con.rollback(sp);
			global.doSuccess("con.rollback()");
		} catch (SQLException e) {
			global.doFailure("con.rollback()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("con.rollback()", ex);
		}
	}
	
	/**
	 * release the specified savepoint
	 * 
	 * @param sp
	 */
	public void releaseSavepoint(Savepoint sp) 
	{
		global.writeCode("// RELEASE SAVEPOINT \n" 
						+ "Savepoint sp; \n"
						+ "try { \n"
						+ "    con.releaseSavepoint(sp); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		
		try {
			con.releaseSavepoint(sp);
			global.doSuccess("con.releaseSavepoint()");
		} catch (SQLException e) {
			global.doFailure("con.releaseSavepoint()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("con.releaseSavepoint()", ex);
		}
	}
	
	/**
	 * get the name of a savepoint
	 * 
	 * @param sp
	 * @return String
	 */
	public String getSavepointName(Savepoint sp)
	{
		global.writeCode("// GET SAVEPOINT NAME \n" 
						+ "Savepoint sp; \n"
						+ "String name;\n"
						+ "try { \n"
						+ "    name = sp.getSavepointName(); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		
		try {
			String name = sp.getSavepointName();
			global.doSuccess("sp.getSavepointName()");
			return name;
		} catch (SQLException e) {
			global.doFailure("sp.getSavepointName()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("sp.getSavepointName()", ex);
		}
		return null;
	}

	/**
	 * get the id of a savepoint
	 * 
	 * @param sp
	 * @return int
	 */
	public int getSavepointId(Savepoint sp)
	{
		global.writeCode("// GET SAVEPOINT ID \n" 
						+ "Savepoint sp; \n"
						+ "int id;\n"
						+ "try { \n"
						+ "    id = sp.getSavepointId(); \n"
						+ "} catch (Exception e) { \n"
						+ "    System.out.println(e); \n"
						+ "} \n");
		
		try {
			int id = sp.getSavepointId();
			global.doSuccess("sp.getSavepointId()");
			return id;
		} catch (SQLException e) {
			global.doFailure("sp.getSavepointId()", e);
		} catch (Exception ex) {
			global.doGeneralFailure("sp.getSavepointId()", ex);
		}
		// -1 is the value returned when the id could not be read.
		return -1;
	}
	
	
	
	
	//-----------------------------------------------------------//
	// Managing the vector that contains the savepoint elements
	//-----------------------------------------------------------//
	
	
	// get a Savepoint object from its name
	public Savepoint getByName(String name)
	{
		// Matching ignores case and returns the first hit. Savepoints whose name is null or cannot
		// be read are skipped. A null name throws inside the try and is skipped too, so it never
		// matches.
		Enumeration e = savepointList.elements();
		Savepoint sp;
		
	  	while (e.hasMoreElements()) {
	  		sp = (Savepoint) e.nextElement();
	  		String spname;
	  		try {
  				spname = sp.getSavepointName();
		  		if (spname == null)
		  			continue;
		  		if (name.compareToIgnoreCase(spname) == 0)
		  			return sp;
	  		} catch (Exception excpt) {
	  			continue;
	  		}
	  	}
	  	return null;
	}
	
	
	// get a Savepoint object from its id
	public Savepoint getById(int id)
	{
		// Savepoints whose id cannot be read are skipped. The first savepoint with an equal id
		// wins.
		Enumeration e = savepointList.elements();
		Savepoint sp;
		
	  	while (e.hasMoreElements()) {
	  		sp = (Savepoint) e.nextElement();
	  		int spid;
	  		try {
  				spid = sp.getSavepointId();
	  		} catch (Exception excpt) {
	  			continue;
	  		}

	  		if (spid == id)
	  			return sp;
	  	}
	  	return null;
	}

	// Add a Savepoint to the list
	public void addSavepoint(Savepoint  sp)
	{
		savepointList.addElement(sp);
	}

	// Add an unique Savepoint to the list
	public void addSavepoint(Savepoint sp, String name) 
	{
		// Only the first entry with the same name is removed. The list stays free of duplicate
		// names only if every named savepoint is added here.
		Savepoint dupsp = getByName(name);
		if (dupsp != null)
			delSavepoint(dupsp);
		addSavepoint(sp);
	}
	
	// remove a savepoint from the elements list
	public void delSavepoint(Savepoint sp)
	{
		// removeElement drops the first equal entry only.
		savepointList.removeElement(sp);
	}

  // get an Enumeration of the Savepoint elements
	public Enumeration getSavepointsList()
	{
		return savepointList.elements();
	}

	public void removeAllSavepoints() 
	{
		// Only empties the list; nothing is released on the connection.
		savepointList.removeAllElements();
	}
}
