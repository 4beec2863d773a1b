/*
 * MIDlet entry point that keeps a static reference to itself and, on the first start only, shows
 * the menu canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
	public static Main instance;
	Display display;
	public Main() {
		instance = this;
	}
	public void startApp() {
		if (display == null) {
			display = Display.getDisplay(this);
			display.setCurrent(new MenuCanvas());
		}
	}
	public void pauseApp() {}
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
