/*
 * Keeps the tool's settings as a Properties layer over built-in defaults, and turns property
 * strings into trimmed strings, ints, Colors and Fonts. The no-argument constructor installs the
 * defaults. loadConfigFile swaps in a new user layer read from a URL, still backed by those
 * defaults, then copies the driver list into the "jdbc.drivers" system property. The copy
 * constructor layers a fresh Properties over another config's properties, so puts on the copy stay
 * local. Fonts are cached in a static table shared by every instance, while connection colors are
 * parsed once per instance.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

     //***************************************************************************
     /**
     * Manage user configuration of the Swing Tool
     */
     public class JDBCConfig {
          /**
           * Looked up with get(name) by getColor and getConnectionColor; a null result is treated
           * as an unknown color name.
           */
          private NFColor colors=new NFColor();             // Util to convert color string to color
          /**
           * Set only by setDefaultConfig and stays null in a copy; each load of a config file
           * layers its values over this object.
           */
          private Properties defaults=null;                 // Default properties
          private Properties properties=null;               // User (config file) properties
          /**
           * Built lazily on the first getConnectionColor call and never rebuilt, so a later change
           * to ConnectionColors has no effect here; holds names, not Color objects, with unknown
           * names replaced by "white".
           */
          private Vector connColors=null;                   // List of connection colors from config file
          private Vector connColorNames=null;               // Color names ("red", "blue", "cyan", etc) corresponding to connColors
          /**
           * Static and created by whichever constructor runs first; getFont returns it for a
           * missing or unparsable font property.
           */
          private static Font DefaultFont=null;             // Default font
          private static String configFileURL=null;
          /**
           * Keyed by property name only and static, so the first config to resolve a name such as
           * "TextFont" fixes that Font for all instances.
           */
          private static Hashtable fonts=new Hashtable();   // To avoid creating a font twice

         /**
          * Default constructor
          * 
          * Sets the default config
          */
          public JDBCConfig(){
               super();
               setDefaultConfig();
          }

         /**
          * Copy constructor; the given config's properties serve as defaults
          */
          public JDBCConfig(JDBCConfig ja){
               super();
               // Lookups fall back to ja's properties object itself, so later changes there show
               // through here; puts on this copy do not reach ja.
               properties=new Properties(ja.getProperties());
               if(DefaultFont==null){
                    DefaultFont=new Font("Courier",Font.PLAIN,12);
               }
          }

          private void setDefaultConfig(){
               defaults=new Properties();
               defaults.put("Background","white");
               defaults.put("TextBackground","lightgray");
               defaults.put("Foreground","black");
               defaults.put("ButtonFont","TimesRoman,BOLD,10");
               defaults.put("LabelFont","TimesRoman,BOLD,12");
               defaults.put("TextFont","Courier,PLAIN,12");
               defaults.put("TextColor","black");
               defaults.put("LabelColor","black");
               defaults.put("ConnectionColors","blue,darkyellow,cyan,magenta,white");
               defaults.put("ConnectionColor","blue");
               defaults.put("Drivers","sun.jdbc.odbc.JdbcOdbcDriver");
               defaults.put("DefaultDriver","sun.jdbc.odbc.JdbcOdbcDriver");
               defaults.put("Databases","jdbc:odbc:dBASEFile");
               defaults.put("DefaultDatabase","jdbc:odbc:dBASEFile");
               defaults.put("HighlightBorder","YES");
               defaults.put("HighlightText","NO");
               defaults.put("ShowConnectionList","YES");
               defaults.put("ShowOutputText","YES");
               defaults.put("ShowCodeText","YES");
               defaults.put("ResultRows","100");
               defaults.put("ScrollSize","10");
               // Starts empty, so every getProperty falls through to the defaults until a config
               // file or put supplies a value.
               properties = new Properties(defaults);
               if(DefaultFont==null){
                    DefaultFont=new Font("Courier",Font.PLAIN,12);
               }
          }

          ////////////////////////////////////////////////////////////////////////
         /**
          * Copy the configured driver list into the "jdbc.drivers" system property
          */
          public void setSystemProps(){
               try{
                    Properties p = System.getProperties();
                    String driverNames = properties.getProperty("Drivers");
                    // A missing Drivers value makes trim throw a NullPointerException, caught
                    // below, and the system properties are left unchanged.
                    driverNames=driverNames.trim();
                    p.put("jdbc.drivers",driverNames);
                    System.setProperties(p);
               }catch(Exception e){
                    System.out.println("SetSystemProps failed: "+e);
               }
          }

         /**
          * Load the config file
          */
          public void loadConfigFile(String configFileURL){
               try{
                    // Stored before the URL is opened, so it is recorded even when the load fails.
                    JDBCConfig.configFileURL=configFileURL;
                    URL url =new URL(configFileURL);
                    InputStream is=url.openStream();
                    try{
                         // A new layer on each load discards earlier puts, including a
                         // ConnectionColor set by setConnectionColor.
                         properties=new Properties(defaults);
                         properties.load(is);
                    }finally{
                         is.close();
                    }
                    // Reached only when the file loaded without an exception.
                    setSystemProps();
               }catch(Exception e){
                    System.out.println(e);
               }
          }

          ////////////////////////////////////////////////////////////////////////
          /**
          * Get an integer property
          */
          public int getInteger(String propName){
               String res=properties.getProperty(propName);
               res=res.trim();
               // A non-numeric value such as "10x" prints the exception and returns -1; the
               // default ResultRows of "100" gives 100.
               try{
                    return Integer.parseInt(res);
               }catch(Exception e){
                    System.out.println(e);
               }
               return -1;
          }

          ////////////////////////////////////////////////////////////////////////
          /**
          * Get a String property
          */
          public String getString(String propName){
               String res=properties.getProperty(propName);
               if(res!=null){
                    res=res.trim();
               }
               return res;
          }

          ////////////////////////////////////////////////////////////////////////
          /**
          * Get a Color property
          * 
          * The property value is trimmed and looked up as a color name.
          * Missing or unknown colors result in white.
          */
          public Color getColor(String propName){
               String colorName = properties.getProperty(propName);
               if(colorName==null){
                    return Color.white;
               }
               colorName=colorName.trim();
               Color color=(Color)colors.get(colorName);
               if(color==null){
                    return Color.white;
               }
               return color;
          }

          ////////////////////////////////////////////////////////////////////////
         /**
          * Get the nth connection color
          */
          public String getConnectionColor(int nth){
               // Parses ConnectionColors only on the first call and reuses both vectors
               // afterwards.
               if(connColors==null){
                    String names = properties.getProperty("ConnectionColors");
                    connColors = new Vector();
                    connColorNames = new Vector();
                    try{
                         // If ConnectionColors is missing, the tokenizer throws on the null string
                         // and the catch leaves a single "white" entry.
                         StringTokenizer st = new StringTokenizer(names,",");
                         while(st.hasMoreTokens()){
                              String colorStr = st.nextToken();
                              colorStr=colorStr.trim();
                              // Keeps the name as written even when connColors gets "white" for
                              // it, so both vectors stay index-aligned.
                              connColorNames.addElement(colorStr);
                              Color color=(Color)colors.get(colorStr);
                              if(color == null){
                                   System.out.println(colorStr+" is null");
                              }
                              if(color == null){
                                   connColors.addElement("white");
                              }else{
                                   connColors.addElement(colorStr);
                              }
                         }
                    }catch(Exception e){
                         connColors.addElement("white");
                         System.out.println("getConnectionColor failed "+e);
                    }
               }
               // Adding the size before the modulo wraps small negative indexes as well as large
               // ones; with the five default colors, nth=7 gives (7+5)%5=2, "cyan", and nth=-1
               // gives 4, "white".
               int index=(nth+connColors.size()) % connColors.size();
               return(String)connColors.elementAt(index);
          }

          ////////////////////////////////////////////////////////////////////////
         /**
          * Set the nth connection color
          */
          public void setConnectionColor(int nth){
               String color=getConnectionColor(nth);
               // Stores the color name, not a Color, so getColor("ConnectionColor") resolves it
               // later.
               properties.put("ConnectionColor",color);
          }

          ////////////////////////////////////////////////////////////////////////
          /**
          * Get the font
          * 
          * Font property values are expected to have a format of "name,style,size"
          * where style is one of BOLD, ITALIC or PLAIN.
          * Any errors result in the default font.
          */
          public Font getFont(String propName){
               String fontString=properties.getProperty(propName);
               if(fontString==null){
                    return DefaultFont;
               }
               // The cache is consulted only after the property is known to exist, so a missing
               // property still returns DefaultFont.
               Font font=(Font)(fonts.get(propName));
               if(font!=null){
                    return font;
               }
               try{
                    StringTokenizer st=new StringTokenizer(fontString,",");
                    // Fewer than three comma-separated parts throws NoSuchElementException, which
                    // the catch turns into DefaultFont; "TimesRoman,BOLD,10" gives family
                    // TimesRoman, Font.BOLD and size 10.
                    String family=st.nextToken().trim();
                    String styleStr=st.nextToken().trim();
                    String sizeStr=st.nextToken().trim();
                    int style;
                    // The match is case-sensitive, so "bold" or any unknown style becomes
                    // Font.PLAIN.
                    if(styleStr.equals("BOLD")){
                         style=Font.BOLD;
                    }else if(styleStr.equals("ITALIC")){
                         style=Font.ITALIC;
                    }else{
                         style=Font.PLAIN;
                    }
                    int size=Integer.parseInt(sizeStr);
                    font=new Font(family,style,size);
                    if(font==null){
                         return DefaultFont;
                    }
                    // Only fonts that parsed are cached; a bad value is parsed again and reported
                    // on every call.
                    fonts.put(propName,font);
                    return font;
               }catch(Exception e){
                    System.out.println(e);
                    return DefaultFont;
               }
          }

          ////////////////////////////////////////////////////////////////////////
          /**
          * Get the properties
          */
          public Properties getProperties(){
               // Returns the live object, so changes through it are seen by this config and by any
               // copy layered over it.
               return properties;
          }
          /**
           * Writes into this instance's own layer; fonts and connection colors already cached are
           * not refreshed.
           */
          public void put(Object o, Object o1){
               properties.put(o,o1);
          }
     }
