/*
 * Lets the user pick a result set type and a concurrency from two drop-down lists. The chosen
 * labels are converted into the matching java.sql.ResultSet constants. The constructor builds the
 * layout once; callers then read the choices through getResultSetType and getResultSetConcur.
 */
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.sql.ResultSet;

class CreateScrollStatement extends Panel 
{
   private Choice rsType = new Choice();
   private Label rtLabel = new Label("resultSetType:",Label.RIGHT);
   private Choice rsConcur = new Choice();
   private Label rcLabel = new Label("resultSetConcurrency:"
                                        ,Label.RIGHT);
   private JDBCGlobal global = null; 
   private JDBCConfig config = null; 
   
   /**
    * Labels shown in the lists. The getters compare the selected item against these strings, so
    * changing a label here changes the mapping too.
    */
   private String TYPE_FORWARD_ONLY = "TYPE_FORWARD_ONLY";
   private String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
   private String TYPE_SCROLL_SENSITIVE = "TYPE_SCROLL_SENSITIVE";
   private String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
   private String CONCUR_UPDATABLE = "CONCUR_UPDATABLE";
   
   CreateScrollStatement(JDBCGlobal global)
   { 
      this.config = global.getConfig();
      this.global = global;
      buildPanel();
   }
   
   /**
    * Builds two label/list rows in a two-column GridBagLayout. Each label carries weighty 1, so
    * the two rows share extra height while the lists themselves keep weighty 0.
    */
   private void buildPanel()
   {
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      Insets ins = new Insets(5,5,5,5);
      rsType.setBackground(config.getColor("TextBackground"));
      rsType.setForeground(config.getColor("TextColor"));   
      rsType.setFont(config.getFont("TextFont"));
      
      rsConcur.setBackground(config.getColor("TextBackground"));
      rsConcur.setForeground(config.getColor("TextColor"));   
      rsConcur.setFont(config.getFont("TextFont"));
      setFont(config.getFont("LabelFont"));
      
      // AWT selects the first item added, so forward-only and read-only are the answers until the
      // user picks something else.
      rsType.addItem(TYPE_FORWARD_ONLY); 
      rsType.addItem(TYPE_SCROLL_INSENSITIVE); 
      rsType.addItem(TYPE_SCROLL_SENSITIVE); 
      
      rsConcur.addItem(CONCUR_READ_ONLY);
      rsConcur.addItem(CONCUR_UPDATABLE);
         
      setLayout(gb);
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx =0;
      gbc.gridy =0;
      gbc.gridwidth=1;
      gbc.insets=ins;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx=0;
      gbc.weighty=1;  
      gb.setConstraints(rtLabel,gbc);
      add(rtLabel);
      gbc.gridx =1;
      gbc.weighty=0;  
      gb.setConstraints(rsType,gbc);
      add(rsType);
      
      gbc.gridy++;
      
      gbc.gridx=0;
      gbc.weighty=1;
      gbc.weightx=0;
      gb.setConstraints(rcLabel,gbc);
      add(rcLabel);
      gbc.gridx=1;
      gbc.weighty=0;
      gb.setConstraints(rsConcur,gbc);
      add(rsConcur);      
   }
      

   /**
    * Anything other than the first two labels falls through to TYPE_SCROLL_SENSITIVE. For example,
    * picking TYPE_SCROLL_INSENSITIVE returns ResultSet.TYPE_SCROLL_INSENSITIVE, which is 1004.
    */
   public int getResultSetType() 
   {   
      int type;
      String selected = rsType.getSelectedItem();
      if (selected.equals(TYPE_FORWARD_ONLY))           type = ResultSet.TYPE_FORWARD_ONLY;
      else if (selected.equals(TYPE_SCROLL_INSENSITIVE))type = ResultSet.TYPE_SCROLL_INSENSITIVE;
      else                                              type = ResultSet.TYPE_SCROLL_SENSITIVE;
      return type;
   }
   
   /**
    * Any selection other than read-only maps to CONCUR_UPDATABLE, so the two-item list covers both
    * constants.
    */
   public int getResultSetConcur() 
   {   
      int concur;
      String selected = rsConcur.getSelectedItem();
      if (selected.equals(CONCUR_READ_ONLY))          concur = ResultSet.CONCUR_READ_ONLY;
      else                                            concur = ResultSet.CONCUR_UPDATABLE;
      return concur;
   }
}
