/*
 * Shows and edits four JDBC connection settings in a grid panel hosted by an NFTransient dialog:
 * auto-commit, read-only, catalog and transaction isolation. Dialog events reach update(), which
 * either calls get() to fill the controls from JDBCConnection.getProps or calls set() to encode
 * the controls and pass them to JDBCConnection.setProps. Both directions use one caret-delimited
 * string with four fields in a fixed order: autoCommit, readOnly, catalog, isolation code. An
 * empty catalog travels as a placeholder. Colors and fonts come from the JDBCConfig held by the
 * JDBCGlobal passed in.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.Connection;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

class ConnectionProperties extends Panel implements Observer 
{
   private Checkbox autoCommit = new Checkbox();
   private Checkbox isReadOnly = new Checkbox();
   private TextField catalogName = new TextField(20);
   private Choice transIsolation = new Choice();
   private Label aoLabel = new Label("Auto Commit:",Label.RIGHT);
   private Label irLabel = new Label("Read Only:",Label.RIGHT);
   private Label cnLabel = new Label("Catalog Name:",Label.RIGHT);
   private Label tiLabel = new Label("Transaction Isolation:"
                                                ,Label.RIGHT);
   private Connection con;
   private NFHistoryText outputText;
   private NFHistoryText codeText;
   private NFTransient topLevel = null;
   private JDBCGlobal global = null; 
   private JDBCConfig config = null; 
   /**
    * Delimiter that get() splits on and set() joins with, so both methods must keep the same
    * four-field order.
    */
   String DL = "^";
   
   /**
    * Display strings for the isolation Choice. get() selects by these values and set() compares
    * the selected item against them, so each of the five must stay distinct.
    */
   private String TRANSACTION_NONE = "TRANSACTION_NONE";
   private String TRANSACTION_READ_COMMITTED = "TRANSACTION_COMMITTED";
   private String TRANSACTION_READ_UNCOMMITTED = "TRANSACTION_READ_UNCOMMITTED";
   private String TRANSACTION_REPEATABLE_READ = "TRANSACTION_REPEATABLE_READ";
   private String TRANSACTION_SERIALIZABLE = "TRANSACTION_SERIALIZABLE";
   
   /**
    * Dialog title; update() acts only on events whose dialog title equals it.
    */
   private static final String CONNPROPS = "Connection Properties";
   
   ConnectionProperties(Connection con,NFHistoryText outputText,NFHistoryText codeText
                          ,JDBCGlobal global)
   { 
      this.con = con;
      this.outputText = outputText;
      this.codeText   = codeText;
      this.config = global.getConfig();
      this.global = global;
      buildPanel();
      topLevel = new NFTransient(this,this);
      Color panelBG;
      // Only a HighlightBorder value of exactly "YES" gives the dialog the ConnectionColor
      // background; any other value falls back to Background.
      if (config.getString("HighlightBorder").equals("YES"))
          panelBG = config.getColor("ConnectionColor");
      else 
          panelBG = config.getColor("Background");
      Color panelFG = config.getColor("Foreground"); 
      topLevel.setColors(panelBG,panelFG);
      topLevel.setFonts(config.getFont("ButtonFont"));
      topLevel.setTitle(CONNPROPS);
      topLevel.setUserData(this);
      topLevel.setOKString("Get");
      topLevel.setApplyString("Set");
      topLevel.setCancelString("Close");
   }
   
   /**
    * Lays the controls out as four label/control rows in a two-column GridBagLayout, reusing one
    * constraints object and changing only the fields that differ per cell.
    */
   private void buildPanel()
   {
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      Insets ins = new Insets(5,5,5,5);
      catalogName.setBackground(config.getColor("TextBackground"));
      catalogName.setForeground(config.getColor("TextColor"));
      catalogName.setFont(config.getFont("TextFont"));
      
      transIsolation.setBackground(config.getColor("TextBackground"));
      transIsolation.setForeground(config.getColor("TextColor"));   
      transIsolation.setFont(config.getFont("TextFont"));
      setFont(config.getFont("LabelFont"));
      
      transIsolation.addItem(TRANSACTION_NONE); 
      transIsolation.addItem(TRANSACTION_READ_COMMITTED); 
      transIsolation.addItem(TRANSACTION_READ_UNCOMMITTED); 
      transIsolation.addItem(TRANSACTION_REPEATABLE_READ); 
      transIsolation.addItem(TRANSACTION_SERIALIZABLE);
      
      setLayout(gb);
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx =0;
      gbc.gridy =0;
      gbc.gridwidth=1;
      gbc.insets=ins;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx=0;
      gbc.weighty=0;
      gb.setConstraints(aoLabel,gbc);
      add(aoLabel);   
      gbc.gridx=1;
      gb.setConstraints(autoCommit,gbc);
      add(autoCommit);
      
      gbc.gridy++;
      gbc.gridx =0;  
      gb.setConstraints(irLabel,gbc);
      add(irLabel);
      gbc.gridx=1;
      gb.setConstraints(isReadOnly,gbc);
      add(isReadOnly);
      
      gbc.gridy++;
      gbc.gridx=0;
      gbc.gridwidth=1;
      gbc.weightx=0;
      gb.setConstraints(cnLabel,gbc);
      add(cnLabel);
      gbc.gridx=1;
      // Only the catalog field has horizontal weight, so column 1 takes all extra width, and with
      // fill BOTH every control in that column stretches.
      gbc.weightx=1;
      gb.setConstraints(catalogName,gbc);
      add(catalogName);
      
      gbc.gridy++;
      gbc.gridx=0;
      // The last row's label carries weighty 1, so that row absorbs all extra height and the rows
      // above stay packed at the top.
      gbc.weighty=1;
      gbc.weightx=0;
      gb.setConstraints(tiLabel,gbc);
      add(tiLabel);
      gbc.gridx=1;
      gbc.weighty=0;
      gb.setConstraints(transIsolation,gbc);
      add(transIsolation);      
   }
      
   /**
    * A null from getProps leaves every control untouched. For example, "true^false^_*EMPTY*_^2"
    * checks Auto Commit, clears Read Only and blanks the catalog. It also selects the
    * read-committed entry, because 2 is Connection.TRANSACTION_READ_COMMITTED.
    */
   public void get()
   {
      String propString = JDBCConnection.getProps(con,global);
      if (propString == null)
          return;
      try
      {    
         StringTokenizer st = new StringTokenizer(propString,DL);
         String s = st.nextToken();
         autoCommit.setState(s.equals("true") ? true : false);
         s = st.nextToken();
         isReadOnly.setState(s.equals("true") ? true : false);
         s = st.nextToken();
         // StringTokenizer drops empty tokens, so an empty catalog is sent as this placeholder to
         // keep the isolation code in the fourth position.
         if ("_*EMPTY*_".compareTo(s) == 0)
             s="";
         catalogName.setText(s);
         s = st.nextToken();
         // A code that matches no case leaves the previous selection in place.
         switch(Integer.parseInt(s))
         {
            case Connection.TRANSACTION_NONE:    transIsolation.select(TRANSACTION_NONE);
                                                 break;
            case Connection.TRANSACTION_READ_UNCOMMITTED: transIsolation.select(TRANSACTION_READ_UNCOMMITTED);
                                                 break;
            case Connection.TRANSACTION_READ_COMMITTED: transIsolation.select(TRANSACTION_READ_COMMITTED);
                                                 break;  
            case Connection.TRANSACTION_REPEATABLE_READ: transIsolation.select(TRANSACTION_REPEATABLE_READ);
                                                 break;
            case Connection.TRANSACTION_SERIALIZABLE: transIsolation.select(TRANSACTION_SERIALIZABLE);
                                                 break;
         }   
      }
      catch (Exception e)
      {
         outputText.appendText("get: Error prop string improperly formatted!");
         return;
      }               
   }
   
   /**
    * Encodes the controls in the format get() reads. For example, both boxes checked, catalog
    * "sales" and serializable selected gives "true^true^sales^8".
    */
   public void set()
   {
      int transCode;
      String selected = transIsolation.getSelectedItem();
      // Any item other than the first four maps to serializable.
      if (selected.equals(TRANSACTION_NONE))                    transCode = Connection.TRANSACTION_NONE;
      else if (selected.equals(TRANSACTION_READ_COMMITTED))     transCode = Connection.TRANSACTION_READ_COMMITTED;
      else if (selected.equals(TRANSACTION_READ_UNCOMMITTED))   transCode = Connection.TRANSACTION_READ_UNCOMMITTED;
      else if (selected.equals(TRANSACTION_REPEATABLE_READ))    transCode =  Connection.TRANSACTION_REPEATABLE_READ;
      else                                                      transCode = 
                                                                Connection.TRANSACTION_SERIALIZABLE;
      String catName = catalogName.getText();    
                                                    
      // An empty catalog becomes the placeholder so that get()'s tokenizer still sees four fields.
      if ("".compareTo(catName) == 0)
           catName="_*EMPTY*_";
      if (catName == null)
         catName = "null";          
      String setString = new String(new Boolean(autoCommit.getState()) + DL
                                 + new Boolean(isReadOnly.getState()) + DL 
                                 + catName + DL 
                                 + transCode);
      JDBCConnection.setProps(con,setString,global);
   }
   
   /**
    * Acts only when the observable's class name is exactly NFWindowCB and the argument's is
    * exactly NFTransient, so subclasses are ignored. A which value of 3 hides the dialog, 1 runs
    * get(), and any other value runs set().
    */
   public void update(Observable o,Object arg)
   {
      if (o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient"))
      {
          NFTransient t = (NFTransient) arg;
          if (t.getTitle().equals(CONNPROPS))
          {
              if (t.getWhich() == 3)
              {
                  t.hide();
                  return;
              }
              else if (t.getWhich() == 1)
                  get();      
              else   // Apply
                  set();
          }
      }
   }        
   
   /**
    * Hides the panel and its dialog together; show() below does the same for showing.
    */
   public void hide()
   {
      super.hide();
      topLevel.hide();  
   }
   
   public void show()
   {
      super.show();
      topLevel.show();
   }   
}
