import java.awt.Choice;
import java.util.Observer;

//------------------------------------------------------------------------------
/**
* Class for the add index use to assist the admin in the generation of create
* index SQL statements
*/
//------------------------------------------------------------------------------
class IndexInfo extends MDBasePanel implements Observer {

	// Choices which need to be handled differently

	private Choice unique;
	private Choice approx;

	// ---------------------------------------------------------------------------
	/**
	* Standard constructor.
	*
	* @param global Global object holding the configuration
	* @param observer Parent stub for callback
	* @param title Title for the dialog
	* @param okstring String to put in the OK button
	* @param applystring String to put in the apply button
	* @param cancelstring String to put in the cancel button
	*/
	// ---------------------------------------------------------------------------

	public IndexInfo(JDBCGlobal global,
					Observer observer,
					String title,
					String okstring,
					String applystring,
					String cancelstring) {
		super(global,observer,title,okstring,applystring,cancelstring);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to build the panel for adding or updating an index.
	*
	* @return Form for putting in the dialog
	*/
	// ---------------------------------------------------------------------------

	public SimpleForm buildPanel() {
		// The choices are created before the base panel is built and added to the form after it.
		// False is added first, so it is the initial selection.
		unique = new Choice();
		approx = new Choice();
		unique.addItem("False");
		unique.addItem("True");
		approx.addItem("False");
		approx.addItem("True");

		// Call the base class so we can build the field names portion.

		super.buildPanel();

		// Boolean values are offered as False/True choices.

		sf.addChoice("unique","Unique",unique);
		// These go into sf after the base class has built the field names portion.
		sf.addChoice("approx","Approximate",approx);

		return(sf);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to retrieve the unique indicator.
	*
	* @return boolean
	*/
	// ---------------------------------------------------------------------------

	public boolean getUnique() {
		String s = sf.getField("unique");
		// Only the exact text False gives false; any other text yields true.
		if (s.equals("False")) {
			return(false);
		}
		else {
			return(true);
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to retrieve the approx indicator.
	*
	* @return boolean
	*/
	// ---------------------------------------------------------------------------

	public boolean getApprox() {
		String s = sf.getField("approx");
		// This follows the same rule as getUnique: anything but False counts as true.
		if (s.equals("False")) {
			return(false);
		}
		else {
			return(true);
		}
	}

}
