/*
 * Offers a dialog with two pulldowns of SQL type names and reports the chosen pair as
 * java.sql.Types codes. The constructor reads colors from the config, builds the form, and then
 * builds the shell that wraps it. When the user presses Ok, the observer passed to the constructor
 * is notified and can then call getFromType and getToType to read the selections. Close only hides
 * the dialog.
 */
import java.awt.Choice;
import java.awt.Color;
import java.sql.Types;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts both as an Observable that notifies the observer given at construction and as the Observer
 * of its own shell's button callbacks.
 */
class SupportsConvert extends Observable implements Observer
{
    // shell
    protected NFTransient topLevel;

    // ui setup
    protected JDBCGlobal global;
    protected JDBCConfig config;
    /**
     * Form built by buildPanel; buildShell wraps it, so it must exist before buildShell runs.
     */
    protected SimpleForm sf;

    // colors
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;

    // components
    private Choice from;
    /**
     * Both pulldowns hold the same type names, and getType reads whichever is currently selected.
     */
    private Choice to;


    /**
     * Needs a non-null global and observer: addObserver throws NullPointerException on null, and
     * the config strings are compared with equals() without a null check.
     */
    public SupportsConvert (JDBCGlobal global,
                            Observer observer)
    {
        topLevel = null;
        this.global = null;
        config = null;
        sf = null;
        
        this.config = global.getConfig();
        this.global = global;

        this.addObserver(observer);

        // panel colors
        if (config.getString("HighlightBorder").equals("YES"))
        {
            panelBG = config.getColor("ConnectionColor");
        }
        else
        {
            panelBG = config.getColor("Background");
        }
        panelFG = config.getColor("Foreground");

        // text colors
        if (config.getString("HighlightText").equals("YES"))
        {
            textFG = config.getColor("ConnectionColor");
        }
        else
        {
            textFG = config.getColor("TextColor");
        }
        textBG = config.getColor("TextBackground");


        // java.util.Observable keeps each observer only once, so registering the same observer
        // again adds nothing, and it is notified once per Ok.
        this.addObserver(observer);

        // Order matters: buildPanel applies the colors computed above and creates sf, which
        // buildShell then hands to the shell.
        buildPanel();
        buildShell();
    } // constructor


    public SimpleForm buildPanel()
    {
        // Both lists hold the same 21 names in the same order, and each name must match a branch
        // in getType, otherwise it maps to VARCHAR.
        sf = new SimpleForm(5,1);
           
        // data for from choice
        from = new Choice();
        from.addItem("BIGINT");
        from.addItem("BINARY");
        from.addItem("BIT");
        from.addItem("CHAR");
        from.addItem("DATE");
        from.addItem("DECIMAL");
        from.addItem("DOUBLE");
        from.addItem("FLOAT");
        from.addItem("INTEGER");
        from.addItem("LONGVARBINARY");
        from.addItem("LONGVARCHAR");
        from.addItem("NULL");
        from.addItem("NUMERIC");
        from.addItem("OTHER");
        from.addItem("REAL");
        from.addItem("SMALLINT");
        from.addItem("TIME");
        from.addItem("TIMESTAMP");
        from.addItem("TINYINT");
        from.addItem("VARBINARY");
        from.addItem("VARCHAR");

        // data for to choice
        to = new Choice();
        to.addItem("BIGINT");
        to.addItem("BINARY");
        to.addItem("BIT");
        to.addItem("CHAR");
        to.addItem("DATE");
        to.addItem("DECIMAL");
        to.addItem("DOUBLE");
        to.addItem("FLOAT");
        to.addItem("INTEGER");
        to.addItem("LONGVARBINARY");
        to.addItem("LONGVARCHAR");
        to.addItem("NULL");
        to.addItem("NUMERIC");
        to.addItem("OTHER");
        to.addItem("REAL");
        to.addItem("SMALLINT");
        to.addItem("TIME");
        to.addItem("TIMESTAMP");
        to.addItem("TINYINT");
        to.addItem("VARBINARY");
        to.addItem("VARCHAR");


        // load colors and fonts
        sf.setColors(panelBG, panelFG, textBG, textFG);
        sf.setFonts(config.getFont("LabelFont"), config.getFont("TextFont"));

        // add items to simple form
        sf.addChoice("from", "From Type", from);
        sf.addChoice("to", "To Type", to);

        return sf;
    }


    public void buildShell() 
    {
        // The apply button is labelled Close and the cancel button is hidden, leaving Ok as button
        // 1 and Close as button 2 for update().
        topLevel = new NFTransient(this, sf);
        topLevel.setBackground(panelBG); 
        topLevel.setForeground(panelFG);
        topLevel.setTitle("Supports Convert");
        topLevel.setUserData(sf);
        topLevel.setOKString("Ok");
        topLevel.setApplyString("Close");
        topLevel.showCancelButton(false); 
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
    }

    public void update(Observable o, Object arg)
    {
        if ((o.getClass().getName().equals("NFWindowCB")) &&
            (arg.getClass().getName().equals("NFTransient")))
        {
            NFTransient t = (NFTransient)arg;

            // 2: the apply button, labelled Close; 1: Ok
            if (t.getWhich() == 2)
            {  
                 t.hide();
            }
            else if (t.getWhich() == 1)
            {
                // notifyObservers() with no argument passes null, so observers must read the
                // choice through getFromType and getToType; the dialog is hidden only after they
                // return.
                setChanged();
                notifyObservers();
                t.hide();
            }
        }    

    }

    public int getFromType()
    {
        return (getType(from));
    }

    public int getToType()
    {
        return (getType(to));
    }

    /**
     * Maps the selected label to its java.sql.Types constant by exact string match. For example,
     * DATE gives 91, and any label not listed gives 12, the same as VARCHAR itself.
     */
    private int getType(Choice c)
    {
        String item = c.getSelectedItem();
        int type;

        // Returns 0 when nothing is selected, the same number as Types.NULL. Both pulldowns always
        // have items, and AWT selects the first one added, so this branch is reached only with an
        // empty Choice.
        if (item == null)
        {   
            System.out.println("type not selected");
            return(0);
        }
        if(item.equals("BIGINT"))
        {   
            type = Types.BIGINT;
        }
        else if(item.equals("BINARY"))
        {   
            type = Types.BINARY;
        }
        else if(item.equals("BIT"))
        {   
            type = Types.BIT;
        }
        else if(item.equals("CHAR"))
        {   
            type = Types.CHAR;
        }
        else if(item.equals("DATE"))
        {   
            type = Types.DATE;
        }
        else if(item.equals("DECIMAL"))
        {   
            type = Types.DECIMAL;
        }
        else if(item.equals("DOUBLE"))
        {   
            type = Types.DOUBLE;
        }
        else if(item.equals("FLOAT"))
        {   
            type = Types.FLOAT;
        }
        else if(item.equals("INTEGER"))
        {   
            type = Types.INTEGER;
        }
        else if(item.equals("LONGVARBINARY"))
        {   
            type = Types.LONGVARBINARY;
        }
        else if(item.equals("LONGVARCHAR"))
        {   
            type = Types.LONGVARCHAR;
        }
        else if(item.equals("NULL"))
        {   
            type = Types.NULL;
        }
        else if(item.equals("NUMERIC"))
        {   
            type = Types.NUMERIC;
        }
        else if(item.equals("OTHER"))
        {   
            type = Types.OTHER;
        }
        else if(item.equals("REAL"))
        {   
            type = Types.REAL;
        }
        else if(item.equals("SMALLINT"))
        {   
            type = Types.SMALLINT;
        }
        else if(item.equals("TIME"))
        {   
            type = Types.TIME;
        }
        else if(item.equals("TIMESTAMP"))
        {   
            type = Types.TIMESTAMP;
        }
        else if(item.equals("TINYINT"))
        {   
            type = Types.TINYINT;
        }
        else if(item.equals("VARBINARY"))
        {   
            type = Types.VARBINARY;
        }
        else
        {
            type = Types.VARCHAR;
        }
        return(type);
    }
      
    /**
     * show() and hide() act on the shell alone, because the form is shown inside it.
     */
    public void hide()
    {
        topLevel.hide();
    }

    public void show()
    {
        topLevel.show();
    }

}
