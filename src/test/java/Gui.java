import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Drives AWT windows as a user does: the helpers send the events that a click, a menu choice or a
 * list selection sends, on the event thread, and read what the windows show.
 */
public class Gui {

	/**
	 * Runs the step on the event thread, as a user's input runs, and waits for it.
	 */
	static void onEdt(Runnable step) throws Exception {
		try {
			EventQueue.invokeAndWait(step);
		} catch (InvocationTargetException ite) {
			if (ite.getCause() instanceof Error)
				throw (Error) ite.getCause();
			throw (Exception) ite.getCause();
		}
	}

	/**
	 * Sends an event to a component or menu item.
	 */
	static void fire(Object source, AWTEvent e) throws Exception {
		onEdt(() -> {
			if (source instanceof MenuComponent)
				((MenuComponent) source).dispatchEvent(e);
			else
				((Component) source).dispatchEvent(e);
		});
	}

	/**
	 * The newest visible frame whose title starts with the given text.
	 */
	static Frame frame(String title) {
		Frame[] frames = Frame.getFrames();
		for (int i = frames.length - 1; i >= 0; i--)
			if (frames[i].isVisible() && frames[i].getTitle().startsWith(title))
				return frames[i];
		throw new AssertionError("no window " + title);
	}

	/**
	 * Chooses a menu item of the frame by its label; it must be enabled.
	 */
	static void menu(Frame f, String label) throws Exception {
		MenuBar mb = f.getMenuBar();
		for (int m = 0; m < mb.getMenuCount(); m++) {
			Menu menu = mb.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				MenuItem item = menu.getItem(i);
				if (item.getLabel().equals(label)) {
					if (!item.isEnabled())
						throw new AssertionError(label + " is disabled");
					fire(item, new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/**
	 * The n-th component of the type in the container, depth first.
	 */
	static <T> T find(Container c, Class<T> type, int n) {
		ArrayList<T> found = new ArrayList<>();
		collect(c, type, found);
		if (n >= found.size())
			throw new AssertionError("no " + type.getSimpleName() + " " + n + " in " + c);
		return found.get(n);
	}

	private static <T> void collect(Container c, Class<T> type, ArrayList<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
	}

	static void press(Container c, String label) throws Exception {
		ArrayList<Button> buttons = new ArrayList<>();
		collect(c, Button.class, buttons);
		for (Button b : buttons)
			if (b.getLabel().equals(label) && b.isVisible()) {
				fire(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
				return;
			}
		throw new AssertionError("no button " + label + " in " + c);
	}

	/**
	 * Types into the n-th text field or area.
	 */
	static void type(Container c, int n, String text) throws Exception {
		TextComponent t = find(c, TextComponent.class, n);
		onEdt(() -> t.setText(text));
	}

	/**
	 * Presses Enter in the n-th text field or area.
	 */
	static void enter(Container c, int n) throws Exception {
		TextComponent t = find(c, TextComponent.class, n);
		fire(t, new ActionEvent(t, ActionEvent.ACTION_PERFORMED, t.getText()));
	}

	static void choose(Container c, int n, String item) throws Exception {
		Choice choice = find(c, Choice.class, n);
		onEdt(() -> choice.select(item));
	}

	/**
	 * Selects the first item of the n-th list that starts with the given text.
	 */
	static void select(Container c, int n, String start) throws Exception {
		List list = find(c, List.class, n);
		for (int i = 0; i < list.getItemCount(); i++)
			if (list.getItem(i).startsWith(start)) {
				int index = i;
				onEdt(() -> list.select(index));
				fire(list, new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
				return;
			}
		throw new AssertionError("no item " + start + " in " + list);
	}

	/**
	 * The text of the first history pane, the output pane of the tool and connection windows.
	 */
	static String output(Container c) {
		return find(find(c, NFHistoryText.class, 0), TextArea.class, 0).getText();
	}

	static void disposeAll() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}
}
