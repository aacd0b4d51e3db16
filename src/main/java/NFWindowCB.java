import java.util.Observable;

/**
 * Callback of the NF windows and panels: each one sends itself through sendUpdate, and every
 * observer added here gets update(this callback, that window). Observers tell it apart by its
 * exact class name.
 */
public class NFWindowCB extends Observable {

	public void sendUpdate(Object arg) {
		setChanged();
		notifyObservers(arg);
	}
}
