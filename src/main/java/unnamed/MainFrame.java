package unnamed;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The launcher's window: the values of the command-line job, with its length limits, and a button that runs the
 * same licence check before the patch job. The labels are the patch job's own names for the values.
 */
public class MainFrame extends JFrame {

  private final JTextField productName = new JTextField(new LimitedDocument(2), null, 2);
  private final JTextField packageName = new JTextField(new LimitedDocument(64), null, 30);
  private final JTextField brandName = new JTextField(new LimitedDocument(32), null, 30);
  private final JTextField fileName = new JTextField(new LimitedDocument(32), null, 30);
  private final JTextField brandText = new JTextField(new LimitedDocument(128), null, 30);
  private final JTextField jarDir = new JTextField(30);
  private final JTextField targetName = new JTextField(HexCipherCodec.valueOf("", 47 * 45), 30);
  private final JCheckBox checkEnabled = new JCheckBox();
  private final JCheckBox strict = new JCheckBox();
  private final JCheckBox removeOld = new JCheckBox();
  private final JCheckBox keepManifest = new JCheckBox();

  public MainFrame() {
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    getContentPane().setLayout(new GridLayout(0, 2));
    addRow("productName", productName);
    addRow("packageName", packageName);
    addRow("brandName", brandName);
    addRow("fileName", fileName);
    addRow("brandText", brandText);
    addRow("jarDir", jarDir);
    addRow("targetName", targetName);
    addRow("checkEnabled", checkEnabled);
    addRow("strict", strict);
    addRow("removeOld", removeOld);
    addRow("keepManifest", keepManifest);
    JButton start = new JButton("execute");
    start.addActionListener(e -> patch());
    getContentPane().add(start);
    setSize(520, 400);
  }

  private void addRow(String label, Component field) {
    getContentPane().add(new JLabel(label));
    getContentPane().add(field);
  }

  /** Runs the patch job in window mode if the jars in the folder hold a licence, as the command line does. */
  private void patch() {
    new LicenseReader(jarDir.getText());
    if (LicenseReader.getTrialFlag() == true) {
      JOptionPane.showMessageDialog(this, HexCipherCodec.valueOf("", 874 / 226));
    } else if (LicenseReader.getValidFlag() == false) {
      JOptionPane.showMessageDialog(this, HexCipherCodec.valueOf("", 5 * 29));
    } else {
      JarPatcher job = new JarPatcher(this, productName.getText(), packageName.getText(), brandName.getText(),
          fileName.getText(), brandText.getText(), jarDir.getText(), targetName.getText(), checkEnabled.isSelected(),
          strict.isSelected(), removeOld.isSelected(), keepManifest.isSelected());
      if (job.hasError() == false) {
        job.execute();
      }
    }
  }
}
