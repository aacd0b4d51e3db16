/*
 * Shows a caller-supplied panel in a frame above a row of OK, Apply and Cancel buttons, and
 * reports which button was pressed. The constructor registers the given Observer with a new
 * NFWindowCB. action() records the pressed button in which and hands this frame to that callback,
 * so an observer can then read getWhich(), getPanel() and getUserData() back from it. The buttons'
 * labels, visibility, enabling, fonts and colours can be changed after construction.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Observer;

public class NFTransient extends Frame {
		private Label label = null;
		private Button ok = null;
		private Button cancel = null;
		private Button apply = null;
		private String okString = "OK";
		private String cancelString = "Cancel";
		private String applyString = "Apply";
		private String title = "Transient";
		/**
		 * Starts at 1, so getWhich() reports OK until a button is pressed.
		 */
		private int which = 1;
		private Observer observer = null;
		private NFWindowCB wcb = null;
		private Panel panel = null;
		private Object userData = null;
		private GridLayout gl = null;
		private Panel buttonPanel = null;
		private Panel flowPanel = null;

		public NFTransient(Observer observer, Panel panel) {
			this.observer = observer;
			this.panel = panel;
		
			wcb = new NFWindowCB();

			wcb.addObserver(observer);

			buttonPanel = new Panel();
			flowPanel = new Panel();
			

			setLayout(new BorderLayout());

			// One row of three columns with 5-pixel gaps. The grid sits inside flowPanel, whose
			// default flow layout keeps the buttons at their preferred size instead of stretching
			// them across the frame's width.
			gl = new GridLayout(1, 3, 5, 5);

			buttonPanel.setLayout(gl);

			ok = new Button(okString);
			cancel = new Button(cancelString);
			apply = new Button(applyString);

			buttonPanel.add(ok);
			buttonPanel.add(apply);
			buttonPanel.add(cancel);

			flowPanel.add(buttonPanel);

			add("Center", panel);

			add("South", flowPanel);

			// Goes through the overridden setTitle so that the title field returned by getTitle()
			// matches the frame's title.
			setTitle(title);
		}

		public void setTitle(String title) {
			this.title = title;
			super.setTitle(title);
		}

		public void show() {
			// Packing on every show sizes the frame to the panel and buttons, including any label
			// or visibility changes made since the last show.
			pack();
			super.show();
		}

		public void hide() {
			super.hide();
		}

		public boolean action(Event evt, Object arg) {

			if (evt.id == Event.ACTION_EVENT) {

				// which: 1 = OK, 2 = Apply, 3 = Cancel
				if (evt.target == ok) {
					which = 1;
				}

				else if (evt.target == apply) {
					which = 2;
				}

				else if (evt.target == cancel) {
					which = 3;
				}

				else {
					return super.action(evt, arg);
				}

				// Only reached for one of the three buttons, because events from any other target
				// were passed to the superclass above.
				wcb.sendUpdate(this);

				return true;
			}

			return false;
		}

		public Panel getPanel() {
			return panel;
		}

		public int getWhich() {
			return which;
		}

		public String getTitle() {
			return title;
		}

		public void setUserData(Object o) {
			userData = o;
		}

		public Object getUserData() {
			return userData;
		}

		public void setOKString(String s) {
			okString = s;
			ok.setLabel(s);
			// The new label can change the button's preferred width, so both panels are laid out
			// again. The frame itself is not re-packed until the next show().
			buttonPanel.layout();
			flowPanel.layout();
		}

		public void setApplyString(String s) {
			applyString = s;
			apply.setLabel(s);
			buttonPanel.layout();
			flowPanel.layout();
		}

		public void setCancelString(String s) {
			cancelString = s;
			cancel.setLabel(s);
			buttonPanel.layout();
			flowPanel.layout();
		}

		public void showOKButton(boolean bool) {
			if (bool)  {
				ok.show();
				// Adding takes the button out of its current place and appends it at the end, so
				// after this call OK sits to the right of whatever other buttons are shown.
				buttonPanel.add(ok);
			}
			else  {
				ok.hide();
				buttonPanel.remove(ok);
			}

			buttonPanel.layout();

		}

		public void showApplyButton(boolean bool) {
			if (bool)  {
				apply.show();
				buttonPanel.add(apply);
			}
			else  {
				apply.hide();
				buttonPanel.remove(apply);
			}

			buttonPanel.layout();
			validate();
		}

		public void showCancelButton(boolean bool) {
			if (bool)  {
				cancel.show();
				buttonPanel.add(cancel);
			}
			else  {
				cancel.hide();
				buttonPanel.remove(cancel);
			}

			buttonPanel.layout();
		}

		public void okEnable(boolean bool) {
			ok.enable(bool);
		}

		public void applyEnable(boolean bool) {
			apply.enable(bool);
		}

		public void cancelEnable(boolean bool) {
			cancel.enable(bool);
		}

		public void setFonts(Font cwFont) {

			apply.setFont(cwFont);
			ok.setFont(cwFont);
			cancel.setFont(cwFont);
		}

		public void setColors(Color panelBG, Color panelFG) {
			panel.setBackground(panelBG);
			buttonPanel.setBackground(panelBG);
			flowPanel.setBackground(panelBG);

			panel.setForeground(panelFG);
			buttonPanel.setForeground(panelFG);
			flowPanel.setForeground(panelFG);
		}
}
