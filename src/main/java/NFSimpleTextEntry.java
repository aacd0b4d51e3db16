/*
 * A small window, placed near a parent frame, that shows a prompt label, a one-line text field and
 * up to three buttons. Any action event records which button fired, if any, then calls
 * wcb.sendUpdate with this window and hides it. The observer given to the constructor is
 * registered on wcb, so it is the party that then reads getValue and getWhich. show packs the
 * frame before display, so setFonts and setColors should be called before it for the size to fit
 * the chosen fonts.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Observer;

public class NFSimpleTextEntry extends Frame
{
	private NFWindowCB  wcb = new NFWindowCB();
	private TextField   tf = null;
	/**
	 * Starts at -1 and becomes 1, 2 or 3 for the button pressed; an action event from any other
	 * target, such as Enter in the text field, leaves the previous value in place.
	 */
	private int         which = -1;
	private Button      but1 = null;
	private Button      but2 = null;
	private Button      but3 = null;
	private String      title = null;
	private Panel       buttonPanel = new Panel();
	private Panel       flowPanel = new Panel();

	public NFSimpleTextEntry(Frame parent, Observer observer, 
		String title, String prompt, String defaultString, 
		String button1, String button2, String button3)
    {
		// parent must not be null; the window opens 30 pixels right of and below the parent's
		// top-left corner.
		Rectangle r = parent.bounds();
		move(r.x+30, r.y+30);

		GridBagConstraints gbc = new GridBagConstraints();			
		GridBagLayout gb = new GridBagLayout();
		wcb.addObserver(observer);

		setTitle(title);
		setLayout(gb);

		// Row 0 puts the label in column 0 and the field in column 1; the field's weights give it
		// all spare width and height.
		Label l = new Label(prompt, Label.LEFT);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.NORTHEAST;
		gb.setConstraints(l, gbc);
		add(l);

		tf = new TextField(30);
		if ( defaultString != null )
		{
			tf.setText(defaultString);
		}
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gb.setConstraints(tf, gbc);
		add(tf);

		// One row of equal-width cells with 5-pixel gaps; a null label creates no button, so that
		// field stays null and its which value can never be set.
		GridLayout gl = new GridLayout(1, 3, 5, 5);
		buttonPanel.setLayout(gl);

		if ( button1 != null )
		{
			but1 = new Button(button1);
			buttonPanel.add(but1);
		}
		if ( button2 != null )
		{
			but2 = new Button(button2);
			buttonPanel.add(but2);
		}
		if ( button3 != null )
		{
			but3 = new Button(button3);
			buttonPanel.add(but3);
		}
		// The button row is row 1 and spans both columns; weighty 0 leaves the extra height to row
		// 0, and the FlowLayout wrapper keeps the buttons at preferred size.
		gbc.gridy = gbc.gridy + 1;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 0;
		flowPanel.setLayout(new FlowLayout());
		flowPanel.add(buttonPanel);
		gb.setConstraints(flowPanel, gbc);
		add(flowPanel);
	}

	public boolean action(Event evt, Object what)
	{
		// Every action event notifies the observer and hides the window, returning true so the
		// event goes no further; other events return false.
		if ( evt.id == Event.ACTION_EVENT )
		{
			if ( evt.target == but1 )
			{
				which = 1;
			}
			else if ( evt.target == but2 )
			{
				which = 2;
			}
			else if ( evt.target == but3 )
			{
				which = 3;
			}

			wcb.sendUpdate(this);
			hide();
			return true;
		}
		return false;
	}

	public String getValue()
	{
		return tf.getText();
	}

	public int getWhich()
	{
		return which;
	}

	public String getTitle()
	{
		return super.getTitle();
	}

	/**
	 * Buttons that were never created are skipped; the label has no font of its own, so it takes
	 * labelFont from the frame.
	 */
	public void setFonts(Font textFont, Font buttonFont, Font labelFont)
	{
		tf.setFont(textFont);
		if ( but1 != null )
		{
			but1.setFont(buttonFont);
		}
		if ( but2 != null )
		{
			but2.setFont(buttonFont);
		}
		if ( but3 != null )
		{
			but3.setFont(buttonFont);
		}
		setFont(labelFont);
		repaint();
	}

	public void setColors(Color panelBG, Color panelFG, Color textBG, 
		Color textFG)
	{
		flowPanel.setBackground(panelBG);
		buttonPanel.setBackground(panelBG);
		flowPanel.setForeground(panelFG);
		buttonPanel.setForeground(panelFG);
		setBackground(panelBG);
		setForeground(panelFG);
		tf.setForeground(textFG);
		tf.setBackground(textBG);
	}

	public void show()
	{
		pack();
		super.show();
	}

	public void hide()
	{
		super.hide();
	}
}
