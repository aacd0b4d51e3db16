/*
 * Lets the user create a JDBC savepoint, named or unnamed, from a small transient window holding
 * one text field. Button presses on the window arrive in update, which hides the window for button
 * 1 and calls setSavepoint for button 2. setSavepoint asks the JDBCSavepoints object to create the
 * savepoint and then registers it there; for an unnamed savepoint it also prints the identifier
 * through the global output.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.Savepoint;
import java.util.Observable;
import java.util.Observer;

/**
 * Panel for setting a savepoint, optionally by name.
 *
 */

class SetSavepointsPanel extends Panel implements Observer {

    /**
     * Window title; update ignores windows whose title differs.
     */
    private static String title = "Set Savepoints";
    private NFHistoryText outputText;
    private NFHistoryText codeText;
    private NFWindowCB wcb = null;
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;
    private JDBCConfig config = null;
    private JDBCGlobal global = null;
    private JDBCSavepoints savepoints = null;
    private NFTransient topLevel = null;

    private Label spnameLabel = new Label("Name savepoint:", Label.RIGHT);
    private TextField spnameText = new TextField(20);

    SetSavepointsPanel(JDBCGlobal global, JDBCSavepoints savepoints) {
        outputText = global.getOutputText();
        codeText = global.getOutputText();

        config = global.getConfig();
        this.global = global;
        this.savepoints = savepoints;

        if (config.getString("HighlightBorder").equals("YES"))
            panelBG = config.getColor("ConnectionColor");
        else
            panelBG = config.getColor("Background");
        panelFG = config.getColor("Foreground");
        if (config.getString("HighlightText").equals("YES"))
            textFG = config.getColor("ConnectionColor");
        else
            textFG = config.getColor("TextColor");
        textBG = config.getColor("TextBackground");

        topLevel = new NFTransient(this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(title);
        topLevel.setUserData(this);
        // The OK button is relabelled Close, and update hides the window when it is pressed (index
        // 1).
        topLevel.setOKString("Close");
        topLevel.showCancelButton(false);

        buildPanel();
    }

    private void buildPanel() {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets ins = new Insets(5, 5, 5, 5);

        spnameText.setBackground(textBG);
        spnameText.setForeground(textFG);
        spnameText.setFont(config.getFont("TextFont"));

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // -1 is GridBagConstraints.RELATIVE, so the label sits next to the last cell of the row,
        // which the text field then takes.
        gbc.gridwidth = -1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.insets = ins;

        gb.setConstraints(spnameLabel, gbc);
        add(spnameLabel);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(spnameText, gbc);
        add(spnameText);

    }

    public void update(Observable o, Object arg) {
        if (!(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")))
            return;
        NFTransient t = (NFTransient) arg;
        if (!t.getTitle().equals(title))
            return;

        if (t.getWhich() == 1)          // close
        {
            t.hide();
            return;
        }

        // Index 2 creates the savepoint and leaves the window open, so several savepoints can be
        // set in turn.
        if (t.getWhich() == 2) {       // set the savepoint
            setSavepoint();
            return;
        }

        // Index 3 is accepted and does nothing.
        if (t.getWhich() == 3)
        {
            return;
        }
    }

    private void setSavepoint() {
        String name = spnameText.getText();
        // The field is cleared before the savepoint is created, so a failed attempt still loses
        // the typed name.
        spnameText.setText("");

        Savepoint sp = null;
        boolean byName = false;

        // Any non-empty text, even spaces, makes this a named savepoint.
        if (name.compareTo("") != 0)
            byName = true;

        if (byName)
            sp = savepoints.setSavepoint(name);
        else
            sp = savepoints.setSavepoint();

        // A null savepoint means creation failed; nothing is registered or printed.
        if (sp == null)
            return;

        if (byName)
            savepoints.addSavepoint(sp, name);
        else
            savepoints.addSavepoint(sp);
        // Unnamed savepoints are reported by their numeric id, for example "Savepoint identifier :
        // 3", since there is no name to show.
        if (!byName) {
            int id = savepoints.getSavepointId(sp);
            global.doOutput("Savepoint identifier : " + id + "\n");
        }
    }

    public void hide()
    {
        // Hides both the panel and its transient window.
        super.hide();
        topLevel.hide();
    }

    public void show() {
        super.show();
        topLevel.show();
    }
}
