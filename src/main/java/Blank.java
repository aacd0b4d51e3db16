import java.awt.Label;

/**
 * An empty cell of a SimpleForm; SimpleLayout never lets it span columns.
 */
class Blank extends Label {
}
