/**
 * One column of a RecordList: its heading, its alignment and its width in characters.
 */
class Column {
   private String name;
   private boolean leftAligned;
   private int displaySize;

   Column( String name, boolean leftAligned, int displaySize ) {
      this.name = name;
      this.leftAligned = leftAligned;
      this.displaySize = displaySize;
   }

   String getName() { return name; }

   boolean isLeftAligned() { return leftAligned; }

   int getDisplaySize() { return displaySize; }
}
