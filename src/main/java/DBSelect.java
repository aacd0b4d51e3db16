/*
 * Presents a dialog for choosing a database and entering credentials. It holds a list of names
 * loaded from the comma-separated Databases setting, a URL field that list selections copy into,
 * and user-name and password fields. The panel is hosted by an NFTransient dialog. When update()
 * sees which value 1, it hides the dialog and notifies the parent observer through an NFWindowCB.
 * It passes itself along, so the parent can call getDBURL, getUserName and getPassword.
 */
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

class DBSelect extends Panel implements Observer
{
  private List DBList = new java.awt.List(10,false);
  private TextField dbURL = new TextField(30);
  private NFTextField name = new NFTextField(70);
  private NFTextField password = new NFTextField(70);
  private Label liLabel = new Label("Defined Databases");
  private Label dbLabel = new Label("Database:",Label.RIGHT);
  private Label unLabel = new Label("User Name:",Label.RIGHT);
  private Label upLabel = new Label("Password:",Label.RIGHT);
  
  private JDBCConfig config = null;
  private JDBCGlobal global = null;
  private NFTransient topLevel = null;
  private NFWindowCB wcb = null;
  
  /**
   * Dialog title; update() reacts only to events whose title equals it.
   */
  private static String SELECTDB = "Select A Database";   

  /**
   * Creates the components only, with no config, layout, dialog or callback, so topLevel and wcb
   * stay null.
   */
  DBSelect()
  {
  }
  
  DBSelect(JDBCGlobal global,Observer parent)
  {
     this.global = global;
     config = global.getConfig();
     buildPanel();
     loadDBNames();
     topLevel = new NFTransient(this,this);
     topLevel.setColors(config.getColor("Background"),
                        config.getColor("Foreground"));
     topLevel.setFonts(config.getFont("ButtonFont"));
     topLevel.setTitle(SELECTDB);
     topLevel.setUserData(this);
     // OK becomes Connect and Apply becomes Cancel, and the Cancel button is hidden, which leaves
     // update() to handle which values 1 and 2.
     topLevel.setOKString("Connect");
     topLevel.setApplyString("Cancel");
     topLevel.showCancelButton(false);  
     // Carries the connect notification to the parent observer passed to this constructor.
     wcb = new NFWindowCB();
     wcb.addObserver(parent);        
  } 
  
  /**
   * Lays out a full-width caption, then the list spanning all columns with both weights 1 so it
   * takes the extra space. Three label/field rows follow, for database, user name and password.
   */
  private void buildPanel()
  {
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    Insets ins = new Insets(5,5,5,5);
    password.setPassword(true);
    name.makeUpperCase(false);
    password.makeUpperCase(false);
  
    setLayout(gb);  
    liLabel.setFont(config.getFont("TextFont"));
    DBList.setFont(config.getFont("TextFont"));
    setFont(config.getFont("LabelFont"));
    setBackground(config.getColor("Background"));
    setForeground(config.getColor("Foreground"));
    dbURL.setBackground(config.getColor("TextBackground"));
    dbURL.setForeground(config.getColor("TextColor"));
    dbURL.setFont(config.getFont("TextFont"));

    name.setBackground(config.getColor("TextBackground"));
    name.setForeground(config.getColor("TextColor"));
    name.setFont(config.getFont("TextFont"));

    password.setBackground(config.getColor("TextBackground"));
    password.setForeground(config.getColor("TextColor"));
    password.setFont(config.getFont("TextFont"));
    DBList.setBackground(config.getColor("TextBackground"));    
    DBList.setForeground(config.getColor("TextColor"));    
       
    setLayout(gb);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.gridx =0;  
    gbc.gridy =0;  
    gbc.insets = new Insets(0,0,0,0);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx=0;  
    gbc.weighty=0;
    gbc.ipadx=0;
    gbc.ipady=0;
    gb.setConstraints(liLabel,gbc);
    add(liLabel);		    
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0,5,0,5);
    gbc.gridy++;
    gbc.weightx = 1;  
    gbc.weighty = 1;  
    gb.setConstraints(DBList,gbc);
    add(DBList);		    
    gbc.gridx =0;
    gbc.gridy++;
    gbc.gridwidth=1;
    gbc.insets=ins;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.weightx=0;  
    gbc.weighty=0;  
    gb.setConstraints(dbLabel,gbc);
    add(dbLabel);
    gbc.gridx =1;
    gbc.weightx=1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gb.setConstraints(dbURL,gbc);
    add(dbURL);
    gbc.gridy++;
    gbc.gridx =0;
    gbc.weightx=.3;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gb.setConstraints(unLabel,gbc);
    add(unLabel);
    gbc.gridx =1;
    gbc.weightx=1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gb.setConstraints(name,gbc);
    add(name);
    gbc.gridy++;
    gbc.gridx =0;
    gbc.weightx=0;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gb.setConstraints(upLabel,gbc);
    add(upLabel);
    gbc.gridx =1;
    gbc.weightx=1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gb.setConstraints(password,gbc);
    add(password);
  }

  public void loadDBNames() 
  {  
     try
     {
        // For example, "dbA,dbB" adds two entries. Any exception while reading or splitting the
        // setting is caught and only printed to standard output.
        StringTokenizer st = new StringTokenizer(config.getString("Databases"),",");
        while (st.hasMoreTokens())
        {
           String s = st.nextToken();
           DBList.addItem(s);
        }
     }    
     catch(Exception e)
     {
        System.out.println("No DB Names To Load");
     }
     // Preselects the first entry and copies it into the URL field, so getDBURL has a value before
     // any click. This method appends without clearing, so call clearList before a reload to avoid
     // duplicate entries.
     if (DBList.countItems() > 0 )
     {
       DBList.select(0);
       String s = DBList.getItem(0);
       dbURL.setText(s);
     }
  }

  public void clearList()
  {  DBList.clear(); }

  /**
   * Uses the AWT 1.0 event model: a list selection overwrites the URL field, and the event still
   * goes to the superclass for default handling. The user can edit the URL afterwards.
   */
  public boolean handleEvent(Event evt)  
  {
     if (evt.target == DBList && evt.id==Event.LIST_SELECT)
     {
         String s = DBList.getSelectedItem();
         dbURL.setText(s);
     }
     return super.handleEvent(evt);
  }     
  
  public String getDBURL()
  { return dbURL.getText(); }

  
  public String getUserName()
  { return name.getText(); }

  public String getPassword()
  { return password.getText(); }
  
  /**
   * Requires exact class names, so subclasses are ignored. A which value of 2 only hides the
   * dialog; 1 hides it and then calls wcb.sendUpdate(this); other values do nothing.
   */
  public void update(Observable o,Object arg)
  {
     if (o.getClass().getName().equals("NFWindowCB") 
           && arg.getClass().getName().equals("NFTransient"))
     {
         NFTransient t = (NFTransient) arg;
         if (t.getTitle().equals(SELECTDB))
         {
             if (t.getWhich() == 2)
             {
                 t.hide();
                 return;
             }
             else if (t.getWhich() == 1)
             {
                 t.hide();
                 wcb.sendUpdate(this);
             }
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
